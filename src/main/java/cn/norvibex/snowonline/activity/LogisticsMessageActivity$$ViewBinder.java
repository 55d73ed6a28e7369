/*
 * Binds the four view fields of LogisticsMessageActivity through ButterKnife's Finder. For each
 * field it looks up the required view ID in source and casts the view to the field's type. It then
 * returns an unbinder that clears those fields again. The unbinder is created before any lookup,
 * and the fields are set in declaration order.
 */
package cn.norvibex.snowonline.activity;


import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.norvibex.snowonline.R;

public class LogisticsMessageActivity$$ViewBinder<T extends LogisticsMessageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        LogisticsMessageActivity$$ViewBinder$InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView reports a failure that names the field from its description string when
        // the ID is absent. A layout missing any of these views therefore stops binding at that
        // field.
        target.logisticMessageNumber = finder.castView(finder.findRequiredView(source, R.id.logisticMessageNumber, "field 'logisticMessageNumber'"), R.id.logisticMessageNumber, "field 'logisticMessageNumber'");
        target.logisticMessageAddress = finder.castView(finder.findRequiredView(source, R.id.logisticMessageAddress, "field 'logisticMessageAddress'"), R.id.logisticMessageAddress, "field 'logisticMessageAddress'");
        target.logisticMessageListView = finder.castView(finder.findRequiredView(source, R.id.logisticMessageListView, "field 'logisticMessageListView'"), R.id.logisticMessageListView, "field 'logisticMessageListView'");
        target.logisticMessageContextkefu = finder.castView(finder.findRequiredView(source, R.id.logisticMessageContextkefu, "field 'logisticMessageContextkefu'"), R.id.logisticMessageContextkefu, "field 'logisticMessageContextkefu'");
        return unbinder;
    }

    /**
     * Protected hook so that a subclass binder can return an unbinder that clears extra fields.
     */
    protected LogisticsMessageActivity$$ViewBinder$InnerUnbinder<T> createUnbinder(T target) {
        return new LogisticsMessageActivity$$ViewBinder$InnerUnbinder<>(target);
    }
}
