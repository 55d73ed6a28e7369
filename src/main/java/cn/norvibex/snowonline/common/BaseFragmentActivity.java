package cn.norvibex.snowonline.common;

import android.content.Context;

/** The base of the screens that host fragments; showProgress is the waiting dialog. */
public class BaseFragmentActivity extends BaseActivity {
    public void showProgress(Context context) {
        showNormalProgress(context);
    }

    public void dismissProgress() {
        dismissNormalProgress();
    }
}
