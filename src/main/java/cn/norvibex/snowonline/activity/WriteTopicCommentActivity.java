/*
 * Posts the user's text as a comment on a topic, or as a reply when a comment id above zero is
 * passed, and then closes. sendComment rejects empty input, shows a progress dialog and sends the
 * request under a fixed tag, which onDestroy cancels. A success and an empty-data response both
 * lead to onCommentSent. That method hides the keyboard and broadcasts to the screens that asked
 * to be refreshed. A failure keeps the screen open and shows the message, so the text is not lost.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UIHelper;

import com.http.okhttp.OkHttpUtils;

/**
 * Writes a comment on a topic ("topicId"), or a reply to one of its comments ("topicCommentId").
 * After posting it tells the screens named by "updateView"/"fromView" to refresh; "updateType"
 * (101) is passed on to the topic lists.
 */
public class WriteTopicCommentActivity extends BaseActivity {
    private EditText contentEditText;
    /**
     * Both ids default to 0 when their extras are absent, and a commentId of 0 means a plain
     * comment rather than a reply.
     */
    private long topicId;
    private long commentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        topicId = getIntent().getLongExtra("topicId", 0);
        commentId = getIntent().getLongExtra("topicCommentId", 0);
        contentEditText = (EditText) findViewById(R.id.comment_content_edittext);
        ((TextView) findViewById(R.id.head_title)).setText(commentId > 0 ? "回复" : "评论");
        findViewById(R.id.head_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.head_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
    }

    private void sendComment() {
        // The text is trimmed first, so input made only of spaces counts as empty and sends
        // nothing.
        String content = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入评论内容");
            return;
        }
        showNormalProgress(this);
        HttpPartyHelper.getInstance().publishComment("WriteTopicCommentActivity", this, topicId, commentId, content, new HttpUICallback() {
            @Override
            public void success(String data, int code) {
                onCommentSent();
            }

            // A reply with no data still means the comment was accepted, so it is handled the same
            // way as a success.
            @Override
            public void dataEmpty(int code) {
                onCommentSent();
            }

            @Override
            public void failure(int code, String msg, String detail) {
                dismissNormalProgress();
                showToast(msg);
            }

            @Override
            public void exception(String msg) {
                dismissNormalProgress();
                showToast(msg);
            }

            @Override
            public void emergency(String code, String msg) {
                dismissNormalProgress();
                Intent intent = new Intent(WriteTopicCommentActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                startActivity(intent);
            }
        });
    }

    private void onCommentSent() {
        dismissNormalProgress();
        showToast("评论成功");
        UIHelper.hideKeyboard(contentEditText);
        String updateView = getIntent().getStringExtra("updateView");
        // The topic detail refresh is sent only when updateView names that screen exactly.
        if ("TopicDetailActivity".equals(updateView)) {
            sendBroadcast(new Intent("PARTY_DETAIL_UPDATE_DATA_ACTION"));
        }
        int updateType = getIntent().getIntExtra("updateType", -1);
        // A value of -1 means the extra was not passed, and then no list broadcast goes out.
        // Example: updateType 101, fromView "CircleActivity" and no updateView send the fragment
        // broadcast and the circle broadcast, but no detail broadcast.
        if (updateType != -1) {
            sendBroadcast(new Intent("PARTY_FRAGMENT_UPDATE_DATA_ACTION").putExtra("updateType", updateType).putExtra("topicId", topicId));
            if ("CircleActivity".equals(updateView) || "CircleActivity".equals(getIntent().getStringExtra("fromView"))) {
                sendBroadcast(new Intent("CIRCLE_ACTIVITY_UPDATE_DATA_ACTION").putExtra("updateType", updateType).putExtra("topicId", topicId));
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // This tag must match the string passed to publishComment for the cancel to reach the
        // request.
        OkHttpUtils.getInstance().cancelTag("WriteTopicCommentActivity");
        super.onDestroy();
    }
}
