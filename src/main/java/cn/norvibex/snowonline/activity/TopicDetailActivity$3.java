/*
 * Opens the picture preview when an image in the header grid is tapped. The image URLs of the
 * loaded topic are copied in their own order, so the grid position picks the same picture in the
 * list. Nothing happens before the topic has loaded or when it has no images.
 */
package cn.norvibex.snowonline.activity;

import android.view.View;
import android.widget.AdapterView;

import cn.norvibex.snowonline.beans.TopicDetailBean;

import java.util.ArrayList;

class TopicDetailActivity$3 implements AdapterView.OnItemClickListener {
    final TopicDetailActivity activity;

    TopicDetailActivity$3(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ((activity.topicDetail != null) && (activity.topicDetail.getImgs() != null) && (activity.topicDetail.getImgs().size() > 0)) {
            ArrayList<String> uriList = new ArrayList<>();
            for (int i = 0; i < activity.topicDetail.getImgs().size(); i++) {
                uriList.add(((TopicDetailBean.ImgsBean) activity.topicDetail.getImgs().get(i)).getImgurl());
            }
            TopicDetailActivity.openPicturePreview(activity, uriList, position);
        }
    }
}
