/*
 * Releases the four view references that LogisticsMessageActivity$$ViewBinder assigned, so the
 * activity stops holding its views after unbinding. Unbinding works once per binding: a second
 * call finds target null and throws IllegalStateException.
 */
package cn.norvibex.snowonline.activity;

import butterknife.Unbinder;

public class LogisticsMessageActivity$$ViewBinder$InnerUnbinder<T extends LogisticsMessageActivity> implements Unbinder {
    private T target;

    protected LogisticsMessageActivity$$ViewBinder$InnerUnbinder(T target) {
        this.target = target;
    }

    @Override
    public final void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        clearFields(target);
        target = null;
    }

    /**
     * Subclasses can override this to clear more fields. It runs before target is set to null, so
     * the reference it gets is still valid.
     */
    protected void clearFields(T target) {
        target.logisticMessageNumber = null;
        target.logisticMessageAddress = null;
        target.logisticMessageListView = null;
        target.logisticMessageContextkefu = null;
    }
}
