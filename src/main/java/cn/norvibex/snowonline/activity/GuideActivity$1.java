/*
 * Enter-button click handler: stores the seen-guide flag first, then opens the main screen, which
 * also finishes the guide.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;

class GuideActivity$1 implements View.OnClickListener {
    final GuideActivity guideActivity;

    GuideActivity$1(GuideActivity activity) {
        guideActivity = activity;
    }

    @Override
    public void onClick(View v) {
        guideActivity.saveFirstInFlag();
        guideActivity.startMainActivity();
    }
}
