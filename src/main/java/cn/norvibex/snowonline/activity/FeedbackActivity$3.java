/*
 * Submit button listener: it checks that a question type is chosen and the feedback text is
 * non-empty, then shows a progress indicator and sends the text, type id and contact field through
 * HttpMallHelper.addFeedback with FeedbackActivity$3$1 as callback.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.http.HttpMallHelper;

class FeedbackActivity$3 implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackActivity$3(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The contact field is not checked, so an empty one is sent as an empty string; a missing
        // type or empty feedback text shows a prompt toast instead.
        if (activity.questionTypeId!=null&&activity.myideaQuetionStyle.getText().toString().length() > 0 && activity.myideaEtuserIdea.getText().toString().length() > 0) {
            activity.showNormalProgress(activity);
            HttpMallHelper.getInstance()
                              .addFeedback("FeedbackActivity",
                                      activity,
                                      activity.myideaEtuserIdea.getText().toString(),
                                      activity.questionTypeId,activity.myideaEtuserNumber.getText().toString(),
                                      new FeedbackActivity$3$1(this));
                } else {
                    Toast.makeText(activity, "请填写完善信息", Toast.LENGTH_SHORT).show();
                }
    }
}
