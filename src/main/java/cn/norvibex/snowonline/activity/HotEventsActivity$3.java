/*
 * Opens the tapped event in WebViewActivity with type 1000 and the row's link, title and picture
 * as the url and share extras.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HotEventsActivity$3 implements AdapterView.OnItemClickListener {
    final HotEventsActivity activity;

    HotEventsActivity$3(HotEventsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used as a direct index into rows, which matches only while the list shows no
        // header rows before the adapter's items.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("type", 1000);
        intent.putExtra("url", activity.rows.get(position).getLink());
        intent.putExtra("shareTitle", activity.rows.get(position).getTitle());
        intent.putExtra("sharePic", activity.rows.get(position).getPicPath());
        activity.startActivity(intent);
    }
}
