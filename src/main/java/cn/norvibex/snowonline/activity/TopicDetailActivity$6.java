/*
 * Fills the list header with the topic from the detail request. On success it parses the JSON into
 * topicDetail, which the share, report, block, delete and menu code read. It then shows the menu
 * button, loads the avatar, sets the texts, fills or hides the image grid and sets the praise
 * icon. Exceptions, failures and empty replies are ignored; only an emergency opens
 * EmergencyActivity.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.adapters.TopicDetailImageListAdapter;
import cn.norvibex.snowonline.beans.TopicDetailBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

class TopicDetailActivity$6 implements HttpUICallback {
    final TopicDetailActivity activity;

    TopicDetailActivity$6(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dataEmpty(int code) {
    }

    @Override
    public void emergency(String code, String message) {
        Intent intent = new Intent(activity, EmergencyActivity.class);
        intent.putExtra("emergencyCode", code);
        intent.putExtra("emergencyMessage", message);
        activity.startActivity(intent);
    }

    @Override
    public void exception(String message) {
    }

    @Override
    public void failure(int code, String message, String errInfo) {
    }

    @Override
    public void success(String data, int code) {
        // The share button is shown even when parsing yields null; the share handler checks
        // topicDetail itself.
        activity.shareLayout.setVisibility(View.VISIBLE);
        activity.topicDetail = new Gson().fromJson(data, TopicDetailBean.class);
        if (activity.topicDetail != null) {
            // initTitleBar hides the menu button, and it appears only here once a topic is parsed,
            // so showMenu never runs with topicDetail unset.
            activity.menuButton.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity.topicDetail.getUserImg(), activity.avatarView, activity.avatarOptions);
            if (activity.topicDetail.getUserName() != null) {
                activity.userNameView.setText(activity.topicDetail.getUserName());
            }
            activity.createTimeView.setText(activity.topicDetail.getCreateTime());
            if (!TextUtil.isEmpty(activity.topicDetail.getGroupName())) {
                activity.groupNameView.setText("来自：" + activity.topicDetail.getGroupName());
            }
            activity.contentView.setText(activity.topicDetail.getContent());
            if ((activity.topicDetail.getImgs() != null) && (activity.topicDetail.getImgs().size() > 0)) {
                activity.imageGrid.setVisibility(View.VISIBLE);
                TopicDetailImageListAdapter imageListAdapter = new TopicDetailImageListAdapter(activity, activity.topicDetail.getImgs());
                activity.imageGrid.setAdapter(imageListAdapter);
            } else {
                activity.imageGrid.setVisibility(View.GONE);
            }
            // praiseState follows the server's isPraise. A value other than 0 or 1 leaves the icon
            // unchanged, and the praise button then ignores taps.
            activity.praiseState = activity.topicDetail.getIsPraise();
            if (activity.praiseState == 0) {
                activity.zanimage.setImageResource(R.drawable.topic_praise_none);
            } else if (activity.praiseState == 1) {
                activity.zanimage.setImageResource(R.drawable.topic_praise_light);
            }
        }
    }
}
