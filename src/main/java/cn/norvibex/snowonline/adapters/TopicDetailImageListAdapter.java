/*
 * Reuses the topic list's single-image grid adapter to show a topic's detail images.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;

import cn.norvibex.snowonline.beans.TopicDetailBean;
import cn.norvibex.snowonline.beans.TopicListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情的图片格子，与列表里的图片格子相同。
 */
public class TopicDetailImageListAdapter extends SingleImageAdapter {

    public TopicDetailImageListAdapter(Context context, List<TopicDetailBean.ImgsBean> imgs) {
        // This compiles because detail image rows subclass list image rows; the ArrayList
        // constructor copies them into a new list of the list's type.
        super(context, new ArrayList<TopicListBean.ItemListBean.ImgsBean>(imgs));
    }
}
