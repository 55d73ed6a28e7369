/*
 * Opens the full-screen picture preview when an image in a topic's grid is tapped.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.beans.TopicListBean;

import java.util.ArrayList;

class TopicListAdapter$3 implements AdapterView.OnItemClickListener {
    final TopicListAdapter adapter;

    TopicListAdapter$3(TopicListAdapter topicListAdapter) {
        this.adapter = topicListAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index comes from the grid's tag, while position is the tapped image within that
        // row and becomes the preview's first page.
        int newPosition = ((Integer) parent.getTag()).intValue();
        ArrayList<String> pictrueList = new ArrayList<String>();
        // Image URLs are collected in grid order, so tapping the second of three images opens page
        // 1.
        for (int i = 0; i < this.adapter.itemList.get(newPosition).getImgs().size(); i++) {
            pictrueList.add(((TopicListBean.ItemListBean.ImgsBean) this.adapter.itemList.get(newPosition).getImgs().get(i)).getImgurl());
        }
        this.adapter.showPicturePreview(pictrueList, position);
    }
}
