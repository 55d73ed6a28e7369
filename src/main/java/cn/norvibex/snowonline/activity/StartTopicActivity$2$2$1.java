/*
 * Handles the reply to one image upload; the upload thread registers a new instance for each
 * image, and all instances share the counters and url lists held on the activity. Each success
 * adds the returned full-size and small urls and raises uploadedCount. When the count reaches
 * uploadTotal, the urls are paired into a JSON array, the compressed files are deleted and the
 * topic is published with its images. An empty, failed or thrown reply instead resets the count,
 * drops uploadedImageUrls, deletes the compressed files and posts a runnable that closes the
 * progress dialog.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.beans.UploadTopicImageBean;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.FileUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class StartTopicActivity$2$2$1 implements HttpUICallback {
    final StartTopicActivity$2$2 uploadThread;

    StartTopicActivity$2$2$1(final StartTopicActivity$2$2 thread) {
        this.uploadThread = thread;
    }

    @Override
    public void dataEmpty(int code) {
        this.uploadThread.publishListener.activity.uploadedCount = 0;
        if(this.uploadThread.publishListener.activity.uploadedImageUrls != null) {
            this.uploadThread.publishListener.activity.uploadedImageUrls.removeAll(this.uploadThread.publishListener.activity.uploadedImageUrls);
            this.uploadThread.publishListener.activity.uploadedImageUrls = null;
        }

        // Walks every slot of compressedPaths; slots the upload thread has not filled yet are
        // still null here, such as the last slot when the list ended in the add-photo marker.
        for(int i = 0; i < this.uploadThread.compressedPaths.length; ++i) {
            FileUtils.deleteFile(this.uploadThread.compressedPaths[i]);
        }

        // The dialog is closed through runOnUiThread because this reply may arrive off the main
        // thread; no toast is shown for an empty reply.
        this.uploadThread.publishListener.activity.runOnUiThread(new StartTopicActivity$2$2$1$2(this));
    }

    @Override
    public void success(final String data, int code) {
        // Each successful upload adds one full-size url and one small url. A reply missing either
        // one aborts the batch like an empty response, so the two lists stay paired.
        UploadTopicImageBean uploadImageBean = (new Gson()).fromJson(data, UploadTopicImageBean.class);
        if(uploadImageBean == null || TextUtils.isEmpty(uploadImageBean.getImg_url()) || TextUtils.isEmpty(uploadImageBean.getSm_img_url())) {
            this.dataEmpty(code);
            return;
        }
        // A null list, as left by an earlier empty or failed reply, skips the add.
        if(this.uploadThread.publishListener.activity.uploadedImageUrls != null && uploadImageBean != null && !TextUtils.isEmpty(uploadImageBean.getImg_url())) {
            this.uploadThread.publishListener.activity.uploadedImageUrls.add(uploadImageBean.getImg_url());
        }

        if(this.uploadThread.publishListener.activity.uploadedSmallImageUrls != null && uploadImageBean != null && !TextUtils.isEmpty(uploadImageBean.getSm_img_url())) {
            this.uploadThread.publishListener.activity.uploadedSmallImageUrls.add(uploadImageBean.getSm_img_url());
        }

        // The count rises only for replies that carried both urls.
        this.uploadThread.publishListener.activity.uploadedCount = this.uploadThread.publishListener.activity.uploadedCount + 1;
        // once every image is uploaded, publish the topic with all image urls
        if(this.uploadThread.publishListener.activity.uploadedCount == this.uploadThread.publishListener.activity.uploadTotal && this.uploadThread.publishListener.activity.uploadedImageUrls != null && this.uploadThread.publishListener.activity.uploadedImageUrls.size() > 0) {
            // Example: urls [u1, u2] and small urls [s1, s2] become
            // [{"imgurl":"u1","smimgurl":"s1"},{"imgurl":"u2","smimgurl":"s2"}]; pairs follow the
            // order in which replies arrived, not the order of the images.
            JSONArray jsonArray = new JSONArray();

            for(int index = 0; index < this.uploadThread.publishListener.activity.uploadedImageUrls.size(); ++index) {
                JSONObject jsonObject = new JSONObject();

                try {
                    // An index with no matching small url leaves its object empty, and that empty
                    // object is still added to the array.
                    if(index < this.uploadThread.publishListener.activity.uploadedImageUrls.size() && index < this.uploadThread.publishListener.activity.uploadedSmallImageUrls.size()) {
                        jsonObject.put("imgurl", this.uploadThread.publishListener.activity.uploadedImageUrls.get(index));
                        jsonObject.put("smimgurl", this.uploadThread.publishListener.activity.uploadedSmallImageUrls.get(index));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The dialog is closed on a JSON error, but the loop goes on and the publish
                    // below still runs.
                    this.uploadThread.publishListener.activity.dismissNormalProgress();
                }

                jsonArray.put(jsonObject);
            }

            // The compressed copies are deleted before publishing, since from here on only their
            // uploaded urls are needed.
            for(int i = 0; i < this.uploadThread.compressedPaths.length; ++i) {
                FileUtils.deleteFile(this.uploadThread.compressedPaths[i]);
            }

            // The request carries the tag that onDestroy cancels. Latitude and longitude go as
            // decimal text, e.g. 0.0 when no location was read; city, address and cityCode then
            // keep their empty starting values.
            HttpPartyHelper.getInstance().publishTopic("StartTopicActivity", this.uploadThread.publishListener.activity, this.uploadThread.publishListener.activity.circleId, this.uploadThread.publishListener.activity.activityStartTopicContent.getText().toString(), jsonArray.toString(), this.uploadThread.publishListener.activity.city, this.uploadThread.publishListener.activity.address, this.uploadThread.publishListener.activity.cityCode, String.valueOf(this.uploadThread.publishListener.activity.latitude), String.valueOf(this.uploadThread.publishListener.activity.longitude), new StartTopicActivity$2$2$1$1(this));
        }

    }

    /**
     * A failed upload aborts the batch the same way an empty response does, then shows msg.
     */
    @Override
    public void failure(int code, final String msg, String content) {
        this.uploadThread.publishListener.activity.uploadedCount = 0;
        if(this.uploadThread.publishListener.activity.uploadedImageUrls != null) {
            this.uploadThread.publishListener.activity.uploadedImageUrls.removeAll(this.uploadThread.publishListener.activity.uploadedImageUrls);
            this.uploadThread.publishListener.activity.uploadedImageUrls = null;
        }

        for(int i = 0; i < this.uploadThread.compressedPaths.length; ++i) {
            FileUtils.deleteFile(this.uploadThread.compressedPaths[i]);
        }

        // The message is handed to the runnable because the toast must be shown on the UI thread.
        this.uploadThread.publishListener.activity.runOnUiThread(new StartTopicActivity$2$2$1$4(this, msg));
    }

    @Override
    public void exception(final String errorMsg) {
        this.uploadThread.publishListener.activity.uploadedCount = 0;
        if(this.uploadThread.publishListener.activity.uploadedImageUrls != null) {
            this.uploadThread.publishListener.activity.uploadedImageUrls.removeAll(this.uploadThread.publishListener.activity.uploadedImageUrls);
            this.uploadThread.publishListener.activity.uploadedImageUrls = null;
        }

        for(int i = 0; i < this.uploadThread.compressedPaths.length; ++i) {
            FileUtils.deleteFile(this.uploadThread.compressedPaths[i]);
        }

        // The thrown error text is not passed on.
        this.uploadThread.publishListener.activity.runOnUiThread(new StartTopicActivity$2$2$1$3(this));
    }

    @Override
    public void emergency(String code, String message) {
        // Unlike the other non-success paths, this one neither resets the count and url lists nor
        // deletes the compressed files.
        this.uploadThread.publishListener.activity.runOnUiThread(new StartTopicActivity$2$2$1$2(this));
        Intent emergencyactivity = new Intent(this.uploadThread.publishListener.activity, EmergencyActivity.class);
        emergencyactivity.putExtra("emergencyCode", code);
        emergencyactivity.putExtra("emergencyMessage", message);
        this.uploadThread.publishListener.activity.startActivity(emergencyactivity);
    }
}
