package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CircleListActivity$2 implements AdapterView.OnItemClickListener {
    final CircleListActivity activity;

    CircleListActivity$2(CircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // When this list was opened to pick a circle for a new topic, the choice goes back with
        // RESULT_OK and the list closes. Otherwise the circle's own screen opens.
        if (activity.getIntent().getBooleanExtra("isFromStartTopic", false)) {
            Intent intent = new Intent();
            intent.putExtra("gatherCircleId", activity.items.get(position).getId());
            intent.putExtra("gatherCircleName", activity.items.get(position).getName());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            Intent intent = new Intent(activity, CircleActivity.class);
            intent.putExtra("circleId", activity.items.get(position).getId());
            activity.startActivity(intent);
        }
    }
}
