/*
 * Turns a list of topic comments into reusable rows that show name, date, text with emoticon
 * images, reply count and favour count. getView fills a row through the holder stored in the row's
 * tag, sets up the reply and favour actions, and passes the more button to showMorePopup, which
 * offers report, block and, when allowed, delete. Each action first checks
 * BaseApplication.userLoginBean and opens LoginActivity when it is null. Server calls go through
 * HttpPartyHelper. Confirmation toasts and list changes happen in dataEmpty, while success only
 * closes the loading dialog. The adapter stores the list it was given, not a copy, so deletions
 * and favour changes made here also appear in the caller's list.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.activity.TopicDetailActivity;
import cn.norvibex.snowonline.activity.WriteTopicCommentActivity;
import cn.norvibex.snowonline.beans.TopicCommentListBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpPartyHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.BitmapHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.ResourcesHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.EditDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicCommentListAdapter extends MyBaseAdapter {
    /**
     * Sent as the tag for report, block and delete requests. Favour toggles send the literal
     * "PartyFragment" instead.
     */
    String requestTag;
    /**
     * Used to inflate rows, start activities and open assets. The reply action also casts it to
     * TopicDetailActivity, so it must be that activity whenever reply is tapped.
     */
    Context context;
    ArrayList<TopicCommentListBean.ItemListBean> comments;
    private DisplayImageOptions imageOptions;
    /**
     * Kept as a field because the submit listener, which is created inside the dialog's own
     * constructor call, reads the typed text back through it. It is set to null after each
     * accepted submit.
     */
    EditDialog editDialog = null;
    /**
     * Sent as the "topicId" extra when the user writes a reply.
     */
    long topicId = -1;

    public TopicCommentListAdapter(String requestTag, Context context, long topicId, ArrayList<TopicCommentListBean.ItemListBean> comments) {
        this.requestTag = requestTag;
        this.context = context;
        this.topicId = topicId;
        this.comments = comments;
        // Built once here and reused for every row's avatar load.
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.mipmap.uploadpicture1);
    }

    /**
     * 聊天文本转换成Spannable
     *
     * @param text
     * @param face
     */
    private SpannableStringBuilder parseEmoticons(TextView textView, String text, String face) {
        // The text is not changed. Each recognised [name] token keeps its characters and gets an
        // ImageSpan drawn over them, so a token with no image simply stays as plain text.
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Matches a bracketed name of 1 to 100 Chinese characters or ASCII letters. Digits and
        // spaces break a match. In "ok[smile]!" the match is "[smile]" at 2 to 9 (end exclusive).
        String regexEmotion = "(\\[)[\u4e00-\u9fa5a-zA-Z]{1,100}(\\])";
        Pattern patternEmotion = Pattern.compile(regexEmotion);
        Matcher matcherEmotion = patternEmotion.matcher(text);
        //循环遍历每一个表情
        while (matcherEmotion.find()) {
            //获取表情图片key
            String key = matcherEmotion.group();

            // Removes one character from each end, so "[smile]" becomes "smile".
            String emotion = key.substring("[".length(), key.length() - "]".length());
            //显示表情
            try {
                // A null path means the name has no face image, and the token is left unstyled.
                String name = ResourcesHelper.getFaceImagePath(emotion);
                if (name != null) {
                    //获取图片输入流
                    InputStream inputStream = context.getAssets().open(ResourcesHelper.getFaceImagePath(emotion));
                    //将输入流转换为bitmap位图
                    Bitmap bitmap = BitmapHelper.decodeScaledStream(inputStream, UiUtils.dip2px(context, 30), UiUtils.dip2px(context, 30));
                    inputStream.close();
                    ImageSpan span = new ImageSpan(context, bitmap);
                    //开始准备显示表情
                    spannable.setSpan(span, matcherEmotion.start(), matcherEmotion.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (IOException e) {
                // An asset that fails to open or decode affects only that token. The loop goes on
                // to the next match.
                e.printStackTrace();
            }
        }
        return spannable;
    }

    /**
     * 显示更多菜单
     */
    public void showMorePopup(View view, int position) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.popup_layout_detail, null);
        // The popup layout has three rows. Row 1 becomes report, row 2 block and row 3 delete, and
        // each row's icon and label are set here.
        RelativeLayout informLayout = (RelativeLayout) contentView.findViewById(R.id.popup_layout_detail_layout1);
        ImageView informImage = (ImageView) contentView.findViewById(R.id.popup_layout_detail_image1);
        informImage.setImageResource(R.mipmap.comment_nice_bad);
        TextView informText = (TextView) contentView.findViewById(R.id.popup_layout_detail_text1);
        informText.setText("举报");

        // view1 and view2 are the separators between rows. The first is always shown, and the
        // second only together with the delete row.
        View informView = contentView.findViewById(R.id.popup_layout_detail_view1);
        informView.setVisibility(View.VISIBLE);

        RelativeLayout blockLayout = (RelativeLayout) contentView.findViewById(R.id.popup_layout_detail_layout2);
        ImageView blockImage = (ImageView) contentView.findViewById(R.id.popup_layout_detail_image2);
        blockImage.setImageResource(R.mipmap.comment_nobody);
        TextView blockText = (TextView) contentView.findViewById(R.id.popup_layout_detail_text2);
        blockText.setText("拉黑");
        blockLayout.setVisibility(View.VISIBLE);

        View deleteView = contentView.findViewById(R.id.popup_layout_detail_view2);
        RelativeLayout deleteLayout = (RelativeLayout) contentView.findViewById(R.id.popup_layout_detail_layout3);

        // Delete is offered only when the comment's getCanDelete() is 1. Otherwise the delete row
        // and its separator are both hidden, so the popup shows two rows.
        if (comments.get(position).getCanDelete() == 1) {
            deleteView.setVisibility(View.VISIBLE);
            ImageView deleteImage = (ImageView) contentView.findViewById(R.id.popup_layout_detail_image3);
            deleteImage.setImageResource(R.mipmap.comment_delete);
            TextView deleteText = (TextView) contentView.findViewById(R.id.popup_layout_detail_text3);
            deleteText.setText("删除");
            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
            deleteLayout.setVisibility(View.GONE);
        }

        // 140dp wide, and its height wraps the visible rows.
        final PopupWindow window = new PopupWindow(contentView,
                UiUtils.dip2px(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置好参数之后再show
        window.setBackgroundDrawable(new BitmapDrawable());
        // A popup counts taps outside it only if it has a background, which is why an empty
        // BitmapDrawable is set just above. Focusable lets the popup take focus so the back key
        // can close it.
        window.setOutsideTouchable(true);
        window.setFocusable(true);

        // Filled with the anchor row's screen x and y.
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // x is the anchor's left edge plus screenWidth minus 145dp, and y is 40dp below the
        // anchor's top. For example, with x 0, screenWidth 1080 and 145dp equal to 435px, the
        // popup starts at x 645. Its 140dp width, 420px, then ends 5dp short of 1080.
        window.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + Constants.screenWidth - UiUtils.dip2px(context, 145), location[1] + UiUtils.dip2px(context, 40));

        // The window is final so each row listener can close it before it acts.
        informLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }

                // Signed-out users are sent to log in, and no dialog opens.
                if (BaseApplication.userLoginBean == null) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } else {
                    // The click listener passed here reads the reason through editDialog. That
                    // only works because the field is set as soon as this constructor returns.
                    editDialog = new EditDialog(context, R.style.MyEditDialog, 6, false, false, "", "", "提交", null, "请输入您的举报理由...", "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty reason shows a prompt and keeps the dialog open. Any other
                            // text starts the report for the comment at the position the popup was
                            // opened with.
                            if (!TextUtils.isEmpty(editDialog.getEditContent())) {
                                showLoadingDialog(context);
                                HttpPartyHelper.getInstance().reportComment(requestTag, context, comments.get(position).getId(), editDialog.getEditContent(), new HttpUICallback() {
                                    @Override
                                    public void dataEmpty(int code) {
                                        dismissLoadingDialog();
                                        Toast.makeText(context, "举报成功", Toast.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void success(String jsonData, int code) {
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void failure(int code, String message, String detail) {
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void exception(String message) {
                                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                        dismissLoadingDialog();
                                    }

                                    @Override
                                    public void emergency(String code, String msg) {
                                        dismissLoadingDialog();
                                        Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
                                        emergencyIntent.putExtra("emergencyCode", code);
                                        emergencyIntent.putExtra("emergencyMessage", msg);
                                        context.startActivity(emergencyIntent);
                                    }
                                });

                                // The dialog closes right after the request is sent, not when it
                                // answers. The loading dialog covers the wait.
                                editDialog.dismiss();
                                editDialog = null;

                            } else {
                                Toast.makeText(context, "请输入举报理由", Toast.LENGTH_LONG).show();
                            }
                        }
                    }, null);
                    editDialog.show();
                }
            }
        });

        blockLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }

                if (BaseApplication.userLoginBean == null) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } else {

                    showLoadingDialog(context);
                    // Sends the signed-in user's id and the comment author's id. The list itself
                    // is not changed after a block.
                    HttpPartyHelper.getInstance().blackUser(requestTag, context, BaseApplication.userLoginBean.getUserId(), comments.get(position).getUserId(), new HttpUICallback() {
                        @Override
                        public void dataEmpty(int code) {
                            dismissLoadingDialog();
                            Toast.makeText(context, "拉黑成功", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void success(String jsonData, int code) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(int code, String message, String detail) {
                            dismissLoadingDialog();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void exception(String message) {
                            dismissLoadingDialog();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void emergency(String code, String msg) {
                            dismissLoadingDialog();
                            Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
                            emergencyIntent.putExtra("emergencyCode", code);
                            emergencyIntent.putExtra("emergencyMessage", msg);
                            context.startActivity(emergencyIntent);
                        }
                    });
                }
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (window != null && window.isShowing()) {
                    window.dismiss();
                }

                if (BaseApplication.userLoginBean == null) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } else {
                    showLoadingDialog(context);
                    // Deletes by comment id. The row removed locally is chosen by the position
                    // captured when the popup opened.
                    HttpPartyHelper.getInstance().deleteComment(requestTag, context, comments.get(position).getId(), new HttpUICallback() {
                        @Override
                        public void dataEmpty(int code) {
                            dismissLoadingDialog();
                            Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();

                            // Removes the comment from the shared list and redraws, so getCount
                            // and the rows below shift up by one.
                            if(comments != null){
                                comments.remove(position);
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void success(String jsonData, int code) {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void failure(int code, String message, String detail) {
                            dismissLoadingDialog();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void exception(String message) {
                            dismissLoadingDialog();
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void emergency(String code, String msg) {
                            dismissLoadingDialog();
                            Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
                            emergencyIntent.putExtra("emergencyCode", code);
                            emergencyIntent.putExtra("emergencyMessage", msg);
                            context.startActivity(emergencyIntent);
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getCount() {
        // Reads the shared list each time, so a removal shows after the next notifyDataSetChanged.
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so a row's id changes when a comment above it is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicCommentListAdapter$ViewHolder holder;
        // The favour count is captured when the row is drawn. The favour callbacks add or subtract
        // one from this value instead of reading the bean again.
        final int usefulCount = comments.get(position).getUsefulCount();
        // A new row is inflated, and its holder stored in the tag, only when no recycled view is
        // offered. Otherwise the stored holder is reused. Every field below is written on each
        // call so the previous comment's values get replaced.
        if (convertView == null) {
            // Passing false for attachToRoot lets the list add the row itself while the parent
            // still supplies layout parameters.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_gather_fragment_listview, parent, false);
            holder = new TopicCommentListAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicCommentListAdapter$ViewHolder) convertView.getTag();
        }

        holder.commentGatherFragmentListviewUserName.setText(comments.get(position).getUserName());
        holder.commentGatherFragmentListviewUserDate.setText(comments.get(position).getCreateTime());
        // Turns [name] tokens into emoticon images before the text is shown.
        SpannableStringBuilder builder = parseEmoticons(holder.commentGatherFragmentListviewContent, comments.get(position).getContent(), "qq");
        holder.commentGatherFragmentListviewContent.setText(builder);
        holder.commentGatherFragmentListviewCommentcount.setText(String.valueOf(comments.get(position).getReplyCount()));
        holder.commentGatherFragmentListviewZancount.setText(String.valueOf(comments.get(position).getUsefulCount()));

        // isReply 0 shows the plain reply icon in grey, and 1 shows the lit icon in blue. Any
        // other value leaves the icon and colour as they were.
        if (comments.get(position).getIsReply() == 0) {
            holder.commentGatherFragmentListViewCommnetImage.setImageResource(R.mipmap.comment_none);
            holder.commentGatherFragmentListviewCommentcount.setTextColor(context.getResources().getColor(R.color.gray_6));
        } else if (comments.get(position).getIsReply() == 1) {
            holder.commentGatherFragmentListViewCommnetImage.setImageResource(R.mipmap.comment_light);
            holder.commentGatherFragmentListviewCommentcount.setTextColor(context.getResources().getColor(R.color.blue_file));
        }

        // Loads the avatar URL into the round image using the options built in the constructor.
        ImageLoader.getInstance().displayImage(comments.get(position).getHeadImg(), holder.commentGatherFragmentListviewUserImage, imageOptions);

        holder.repeatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BaseApplication.userLoginBean == null) {
                    Intent loginIntent = new Intent(context, LoginActivity.class);
                    context.startActivity(loginIntent);
                } else {
                    // Opens the reply editor with the topic id, this comment's id and
                    // "TopicDetailActivity" under "updateView". The transition override after
                    // startActivity casts context, so it runs only inside TopicDetailActivity.
                    Intent writeCommentIntent = new Intent(context, WriteTopicCommentActivity.class);
                    writeCommentIntent.putExtra("topicId", topicId);
                    writeCommentIntent.putExtra("topicCommentId", comments.get(position).getId());
                    writeCommentIntent.putExtra("updateView", "TopicDetailActivity");
                    context.startActivity(writeCommentIntent);
                    ((TopicDetailActivity) context).overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
                }
            }
        });

        // isUseful 0 shows the unfavoured look, and a click favours the comment. 1 shows the lit
        // look, and a click unfavours it. Both directions call the same changeCommentUseful. The
        // callback flips the local flag and count and then redraws, which rebinds the listener for
        // the opposite direction.
        if (comments.get(position).getIsUseful() == 0) {
            holder.commentGatherFragmentListviewZanimage.setImageResource(R.mipmap.comment_favor_none);
            holder.commentGatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.gray_6));
            holder.favorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BaseApplication.userLoginBean == null) {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        context.startActivity(loginIntent);
                    } else {
                        // No loading dialog is shown here. A failure only shows a toast and leaves
                        // the row unchanged.
                        HttpPartyHelper.getInstance().changeCommentUseful("PartyFragment", context, comments.get(position).getId(), new HttpUICallback() {
                            @Override
                            public void dataEmpty(int code) {
                                // Marks the comment favoured and raises the count from the
                                // captured value, so 5 becomes 6.
                                comments.get(position).setIsUseful(1);
                                comments.get(position).setUsefulCount(usefulCount + 1);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void success(String jsonData, int code) {
                            }

                            @Override
                            public void failure(int code, String message, String detail) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void exception(String message) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void emergency(String code, String msg) {
                                Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
                                emergencyIntent.putExtra("emergencyCode", code);
                                emergencyIntent.putExtra("emergencyMessage", msg);
                                context.startActivity(emergencyIntent);
                            }
                        });
                    }
                }
            });
        } else if (comments.get(position).getIsUseful() == 1) {
            holder.commentGatherFragmentListviewZanimage.setImageResource(R.mipmap.comment_favor_light);
            holder.commentGatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.blue_file));

            holder.favorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (BaseApplication.userLoginBean == null) {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        context.startActivity(loginIntent);
                    } else {
                        HttpPartyHelper.getInstance().changeCommentUseful("PartyFragment", context, comments.get(position).getId(), new HttpUICallback() {
                            @Override
                            public void dataEmpty(int code) {
                                // Clears the favoured flag and lowers the count from the captured
                                // value, so 6 becomes 5.
                                comments.get(position).setIsUseful(0);
                                comments.get(position).setUsefulCount(usefulCount - 1);
                                notifyDataSetChanged();
                            }

                            @Override
                            public void success(String jsonData, int code) {

                            }

                            @Override
                            public void failure(int code, String message, String detail) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void exception(String message) {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void emergency(String code, String msg) {
                                Intent emergencyIntent = new Intent(context, EmergencyActivity.class);
                                emergencyIntent.putExtra("emergencyCode", code);
                                emergencyIntent.putExtra("emergencyMessage", msg);
                                context.startActivity(emergencyIntent);
                            }
                        });
                    }
                }
            });
        } else {
            // Any other flag value shows the unfavoured look, and no new favour listener is
            // attached.
            holder.commentGatherFragmentListviewZanimage.setImageResource(R.mipmap.comment_favor_none);
            holder.commentGatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.gray_6));
        }

        // The default tag holds the position, so the click handler reads the position stored on
        // this row when it is tapped.
        holder.moreFunctionLayout.setTag(position);
        // the row layout is kept under a separate tag key as the popup anchor
        holder.moreFunctionLayout.setTag(R.string.tag_convert_layout, holder.convertLayout);
        // The popup is anchored on the whole row, and its offsets in showMorePopup are measured
        // from the row's top-left corner.
        holder.moreFunctionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the getView parameter, and its value comes from the tag.
                int position = (int) v.getTag();
                LinearLayout convertLayout = (LinearLayout) v.getTag(R.string.tag_convert_layout);
                showMorePopup(convertLayout, position);
            }
        });
        return convertView;
    }
}
