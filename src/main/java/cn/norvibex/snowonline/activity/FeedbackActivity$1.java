/*
 * Handles the reply to the question-type list request started by FeedbackActivity. On success it
 * parses the JSON into a FeedbackQuestionStyleBean stored on the activity and appends each row's
 * name and id to the activity's two lists, so index i in one matches index i in the other, then
 * sets a default selection; an emergency reply opens EmergencyActivity, and the other outcomes do
 * nothing.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;

import cn.norvibex.snowonline.beans.FeedbackQuestionStyleBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class FeedbackActivity$1 implements HttpUICallback{
    final FeedbackActivity activity;

    FeedbackActivity$1(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEmpty(int code) {

    }

    @Override
    public void emergency(String code, String msg) {
       Intent intent = new Intent(activity,EmergencyActivity.class);
       intent.putExtra("emergencyCode",code);
       intent.putExtra("emergencyMessage",msg);
       activity.startActivity(intent);
    }

    @Override
    public void exception(String exceptionMessage) {

    }

    @Override
    public void failure(int code, String msg, String detail) {

    }

    @Override
    public void success(String result, int code) {
        activity.questionBean = new Gson().fromJson(result,FeedbackQuestionStyleBean.class);
        for (int i = 0; i < activity.questionBean.getRows().size(); i++) {
            activity.questionTypeNames.add(activity.questionBean.getRows().get(i).getQuestionTypeName());
            activity.questionTypeIds.add(activity.questionBean.getRows().get(i).getQuestionTypeId());
        }
        // the last question type is preselected
        if (activity.questionTypeNames.size()>0&&activity.questionTypeIds.size()>0) {
          // Example: with rows A (id 1) and B (id 2), the lists become [A, B] and [1, 2], so
          // questionTypeId becomes 2 and the text shows B.
          activity.questionTypeId = activity.questionTypeIds.get(activity.questionTypeIds.size()-1);
          activity.myideaQuetionStyle.setText(activity.questionTypeNames.get(activity.questionTypeNames.size()-1));
        }
    }
}
