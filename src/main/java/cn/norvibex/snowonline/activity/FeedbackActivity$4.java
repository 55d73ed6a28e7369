/*
 * Item listener for the question-type dialog: picking row i closes the dialog, shows name i and
 * stores id i, relying on the two lists sharing indices.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;

class FeedbackActivity$4 implements AdapterView.OnItemClickListener {
    final FeedbackActivity activity;

    FeedbackActivity$4(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
          activity.questionDialog.dismiss();
          activity.myideaQuetionStyle.setText(activity.questionTypeNames.get(i));
          activity.questionTypeId = activity.questionTypeIds.get(i);
          // The dialog is cleared so the next row click builds a fresh one.
          activity.questionDialog = null;
    }
}
