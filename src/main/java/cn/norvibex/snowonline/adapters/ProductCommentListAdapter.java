/*
 * Binds product comments into list rows and handles two actions per row, both gated on
 * `BaseApplication.userLoginBean`, which opens `LoginActivity` when null. Each row shows the
 * rating, commentor, time, text, useful count and an icon chosen by whether the user already
 * marked it useful. Tapping the count text posts a useful-count request, copies the returned count
 * and flag into the shared comment list and rebinds the rows. Tapping the useful layout opens a
 * small popup near the row whose click opens an input dialog that submits a report for that
 * comment id. Every request shows a progress dialog first, and each callback branch dismisses it.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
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

import com.google.gson.Gson;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.beans.ProductCommentBean;
import cn.norvibex.snowonline.beans.CommentUsefulCountBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.CircleImageView;
import cn.norvibex.snowonline.widgets.EditDialog;
import cn.norvibex.snowonline.widgets.MyRatingBar;

import java.util.ArrayList;

public class ProductCommentListAdapter extends MyBaseAdapter {

    /**
     * Held by reference, not copied, and read directly by `getCount`, so it must be non-null. The
     * success callback for the useful count writes into these same beans.
     */
    ArrayList<ProductCommentBean.RowsBean> comments;
    Context context;
    /**
     * Passed through to both HTTP helper calls. It is also compared with
     * "CommodityCommentFragment" to pick the divider height, so it must be non-null whenever rows
     * are bound.
     */
    String source;
    /**
     * The report dialog currently shown. Its submit listener reads the typed text through this
     * field, and the field is cleared after a submission so the next report builds a fresh dialog.
     */
    EditDialog dialog = null;

    public ProductCommentListAdapter(String source, ArrayList<ProductCommentBean.RowsBean> comments, Context context) {
        super();
        this.comments = comments;
        this.context = context;
        this.source = source;
        notifyDataSetChanged();
    }

    /**
     * Builds a one-shot popup for the given comment; its single clickable area leads either to
     * login or to the report dialog. The popup is created anew on each call and not kept in a
     * field.
     */
    public void showReportPopup(View parent, String commentId) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_box, null);
        ImageView icon = (ImageView) contentView.findViewById(R.id.popup_icon);
        TextView title = (TextView) contentView.findViewById(R.id.title);
        final RelativeLayout container = (RelativeLayout) contentView.findViewById(R.id.popup_container);

        icon.setImageResource(R.drawable.report_icon);
        title.setText("举报");

        // Popup is a fixed 140 × 60 dp box regardless of content.
        final PopupWindow popup = new PopupWindow(contentView,
                UiUtils.dip2px(context, 140), UiUtils.dip2px(context, 60));

        // 需要设置一下此参数，点击外边可消失
        popup.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击窗口外边窗口消失
        popup.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击
        popup.setFocusable(true);

        // x is the anchor's left edge plus the screen width minus 150 dp, and y is the anchor's
        // top plus 50 dp. For example, with an anchor at (0, 300), a 1080 px screen, and 150 dp
        // and 50 dp giving 450 px and 150 px, the popup appears at (630, 450).
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        popup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + Constants.screenWidth - UiUtils.dip2px(context, 150),location[1] + UiUtils.dip2px(context, 50));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before navigating or opening the dialog, so it does not
                // stay over the next screen.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }

                if (BaseApplication.userLoginBean == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    dialog = new EditDialog(context, R.style.MyDialog, 6, false, false, "", "", "提交", null, "请输入您的举报理由...", "",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Empty or null input leaves the dialog open and only shows a
                                    // hint toast; no request is sent.
                                    if (!TextUtils.isEmpty(dialog.getEditContent())) {
                                        // The progress dialog stays up until one of the five
                                        // callbacks below dismisses it.
                                        showProgressDialog(context);
                                        HttpCommodityHelper.getInstance().addProductCommentReport(source, context, commentId, dialog.getEditContent(), new HttpUICallback() {

                                            @Override
                                            public void failure(int code, String msg, String errorInfo) {
                                                dismissProgressDialog();
                                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                            }

                                            @Override
                                            public void exception(String msg) {
                                                dismissProgressDialog();
                                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                                            }

                                            @Override
                                            public void emergency(String code, String message) {
                                                dismissProgressDialog();
                                                Intent intent = new Intent(context, EmergencyActivity.class);
                                                intent.putExtra("emergencyCode", code);
                                                intent.putExtra("emergencyMessage", message);
                                                context.startActivity(intent);
                                            }

                                            @Override
                                            public void dataEmpty(int code) {
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void success(String data, int code) {
                                                dismissProgressDialog();
                                                Toast.makeText(context, "举报成功", Toast.LENGTH_LONG).show();
                                            }
                                        });
                                        // The dialog closes as soon as the request is dispatched,
                                        // without waiting for the result. The outcome is reported
                                        // only through the toasts in the callbacks.
                                        dialog.dismiss();
                                        dialog = null;
                                    } else {
                                        Toast.makeText(context, "请输入举报理由", Toast.LENGTH_LONG).show();
                                    }
                                }
                            }, null);
                    dialog.show();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows have no stable id; the id is just the index.
        return position;
    }

    /**
     * Caches the row's child views so they are looked up once per inflated row and then reused
     * through the view's tag.
     */
    public class MyViewHolder {
        LinearLayout container;
        View divider;
        CircleImageView avatar;
        TextView nickname;
        TextView createdTime;
        TextView content;
        TextView usefulCountText;
        MyRatingBar ratingBar;
        ImageView usefulIcon;
        ImageView icon;
        LinearLayout usefulLayout;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder = null;
        // A fresh row is inflated only when there is no recycled view. Otherwise the holder stored
        // in the tag is reused, so every field below must be reset on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_comment, parent, false);
            mViewHolder = new MyViewHolder();
            mViewHolder.container = (LinearLayout) convertView.findViewById(R.id.container);
            mViewHolder.divider = convertView.findViewById(R.id.divider);
            mViewHolder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            mViewHolder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            mViewHolder.createdTime = (TextView) convertView.findViewById(R.id.createdTime);
            mViewHolder.usefulIcon = (ImageView) convertView.findViewById(R.id.usefulIcon);
            mViewHolder.usefulCountText = (TextView) convertView.findViewById(R.id.usefulCountText);
            mViewHolder.content = (TextView) convertView.findViewById(R.id.content);
            mViewHolder.ratingBar = (MyRatingBar) convertView.findViewById(R.id.ratingBar);
            mViewHolder.usefulLayout = (LinearLayout) convertView.findViewById(R.id.usefulLayout);
            mViewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();
        }

        if (comments != null && comments.size() > 0) {
            // Only the first row from that source gets a 10 dp divider; all others get 1 px. Both
            // branches set the height because a recycled view may still carry the other one.
            if (position == 0 && source.equals("CommodityCommentFragment")) {
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(context, 10));
                mViewHolder.divider.setLayoutParams(layoutParams2);
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                mViewHolder.divider.setLayoutParams(layoutParams);
            }
            // A missing or non-numeric comment level shows as zero. Any other exception while
            // binding is caught and printed, and the remaining fields of this row are left unbound.
            try {
                mViewHolder.ratingBar.setIsIndicator(true);
                // `Integer.valueOf` accepts only whole numbers. For example, "4" gives 4, while
                // "4.5" throws and leaves the rating at 0.
                int level = 0;
                if (comments.get(position).getCommentLevel() != null) {
                    try {
                        level = Integer.valueOf(comments.get(position).getCommentLevel());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                mViewHolder.ratingBar.setRating(level);
                // Null fields are set to "" rather than skipped, so a recycled row never shows the
                // previous comment's text.
                if (comments.get(position).getCommentor() != null) {
                    mViewHolder.nickname.setText(comments.get(position).getCommentor());
                } else {
                    mViewHolder.nickname.setText("");
                }
                if (comments.get(position).getCreatedStamp() != null) {
                    mViewHolder.createdTime.setText(comments.get(position).getCreatedStamp());
                } else {
                    mViewHolder.createdTime.setText("");
                }
                if (comments.get(position).getCommentText() != null) {
                    mViewHolder.content.setText(comments.get(position).getCommentText());
                } else {
                    mViewHolder.content.setText("");
                }
                // For example, a count of "12" shows "有用 (12)". Null or empty shows "有用 (0)", and
                // the stored value is shown as-is without numeric parsing.
                if (!TextUtils.isEmpty(comments.get(position).getUsefulCount())) {
                    mViewHolder.usefulCountText.setText("有用 (" + comments.get(position).getUsefulCount() + ")");
                } else {
                    mViewHolder.usefulCountText.setText("有用 (0)");
                }
                if (comments.get(position).isAddUsefulCountAlready()) {
                    mViewHolder.usefulIcon.setImageResource(R.drawable.appraise_have);
                } else {
                    mViewHolder.usefulIcon.setImageResource(R.drawable.select_icon);
                }

                // Position and container are stored as tags and rewritten on every bind. The
                // listener therefore reads them at click time, so a recycled view acts on the row
                // it currently shows.
                mViewHolder.usefulLayout.setTag(position);
                mViewHolder.usefulLayout.setTag(R.id.tag_comment_container, mViewHolder.container);
                mViewHolder.usefulLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (Integer) v.getTag();
                        LinearLayout container = (LinearLayout) v.getTag(R.id.tag_comment_container);
                        // The popup is anchored to the row's container and carries that comment's
                        // id.
                        showReportPopup(container, comments.get(pos).getCommentId());
                    }
                });
                // Same tag approach as above: the click reads the position from the view rather
                // than from the bound `position`.
                mViewHolder.usefulCountText.setTag(position);
                mViewHolder.usefulCountText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (BaseApplication.userLoginBean == null) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent);
                        } else {
                            // The index is captured before the request, and the success callback
                            // updates whatever bean sits at that index when the response arrives.
                            final int pos = (Integer) v.getTag();
                            showProgressDialog(context);
                            HttpCommodityHelper.getInstance().addProductCommentUsefulCount(source, context, comments.get(pos).getCommentId(), new HttpUICallback() {

                                @Override
                                public void failure(int code, String msg, String errorInfo) {
                                    dismissProgressDialog();
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void exception(String msg) {
                                    dismissProgressDialog();
                                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                                }

                                @Override
                                public void emergency(String code, String message) {
                                    dismissProgressDialog();
                                    Intent intent = new Intent(context, EmergencyActivity.class);
                                    intent.putExtra("emergencyCode", code);
                                    intent.putExtra("emergencyMessage", message);
                                    context.startActivity(intent);
                                }

                                @Override
                                public void dataEmpty(int code) {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void success(String data, int code) {

                                    dismissProgressDialog();

                                    // The response body is parsed with Gson. If the bean or its
                                    // data is null, nothing is updated and the row keeps its old
                                    // count.
                                    CommentUsefulCountBean countBean = new Gson().fromJson(data, CommentUsefulCountBean.class);

                                    if (countBean != null && countBean.getData() != null) {
                                        comments.get(pos).setUsefulCount(countBean.getData().getUsefulCount());
                                        // The local flag is set to exactly the server's value, so
                                        // a second tap can turn the icon off again if the server
                                        // reports it.
                                        if (countBean.getData().isAddUsefulCountAlready()) {
                                            comments.get(pos).setAddUsefulCountAlready(true);
                                        } else {
                                            comments.get(pos).setAddUsefulCountAlready(false);
                                        }
                                        // Triggers `getView` again for visible rows, which redraws
                                        // the new count and icon from the updated bean.
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return convertView;
    }
}
