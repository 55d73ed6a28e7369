/*
 * Feeds a list view with topic rows and wires up each row's actions. getView binds a new or
 * recycled row through its view holder and fills author, date, group, text, counters, avatar and
 * picture grid. It attaches click listeners for detail, popup menu, picture preview, praise, share
 * and comment. Those listeners and their network callbacks reach back into the package-level
 * fields itemList, context, fromView and editDialog, and call this adapter's preview, popup and
 * loading-dialog methods. fromView names the hosting screen and decides which extras, transitions
 * and broadcasts apply.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.TopicListBean;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.PicturePreviewIntent;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.EditDialog;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TopicListAdapter extends MyBaseAdapter {

    /**
     * The given list object itself is stored, so callbacks that remove a deleted row change the
     * caller's list as well. Avatars use display options built around the no_image drawable.
     */
    public TopicListAdapter(String fromView, ArrayList<TopicListBean.ItemListBean> data, Context context) {
        this.fromView = fromView;
        this.itemList = data;
        this.context = context;
        displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.no_image);
    }

    /**
     * Set by the report menu listener while its dialog is open and cleared by the submit listener
     * after sending; null otherwise.
     */
    EditDialog editDialog = null;

    /**
     * position is the index within images of the picture to show first.
     */
    void showPicturePreview(ArrayList<String> images, int position) {
        PicturePreviewIntent picturePreviewIntent = new PicturePreviewIntent(context);
        picturePreviewIntent.setCurrentItem(position);
        picturePreviewIntent.setPictureList(images);
        context.startActivity(picturePreviewIntent);
    }

    /**
     * v is only the anchor used to place the popup. position selects the topic that the menu
     * entries act on.
     */
    public void showPopupMenu(View v, int position) {
        View popupView = LayoutInflater.from(context).inflate(R.layout.home_more_pop_window, null);
        RelativeLayout reportLY = (RelativeLayout) popupView.findViewById(R.id.report_popup_layout);
        ImageView iv_report = (ImageView) popupView.findViewById(R.id.report_popup_iv);
        iv_report.setImageResource(R.drawable.report_icon);
        TextView popup_report = (TextView) popupView.findViewById(R.id.report_popup_text);
        popup_report.setText("举报");
        View view_divider2 = popupView.findViewById(R.id.divider2);
        view_divider2.setVisibility(View.VISIBLE);

        RelativeLayout blackLY = (RelativeLayout) popupView.findViewById(R.id.black_popup_layout);
        ImageView iv_black = (ImageView) popupView.findViewById(R.id.black_popup_iv);
        iv_black.setImageResource(R.drawable.block_icon);
        TextView popup_black = (TextView) popupView.findViewById(R.id.black_popup_text);
        popup_black.setText("拉黑");
        blackLY.setVisibility(View.VISIBLE);

        View view_divider1 = popupView.findViewById(R.id.divider1);

        RelativeLayout deleteLY = (RelativeLayout) popupView.findViewById(R.id.delete_popup_layout);

        // The delete entry and its divider show only when canDelete is 1. Any other value hides
        // both, leaving only report and block in the menu.
        if (itemList.get(position).getCanDelete() == 1) {
            view_divider1.setVisibility(View.VISIBLE);
            ImageView iv_delete = (ImageView) popupView.findViewById(R.id.delete_popup_iv);
            iv_delete.setImageResource(R.drawable.delete_icon);
            TextView popup_delete = (TextView) popupView.findViewById(R.id.delete_popup_text);
            popup_delete.setText("删除");
            deleteLY.setVisibility(View.VISIBLE);
        } else {
            view_divider1.setVisibility(View.GONE);
            deleteLY.setVisibility(View.GONE);
        }

        // The popup is 140 dp wide. The x position below, screen width minus 145 dp, leaves
        // roughly a 5 dp gap on the right.
        final PopupWindow window = new PopupWindow(popupView,
                UiUtils.dip2px(context, 140f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, together with the two calls below, a touch outside
        // or the back key closes the popup.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.setFocusable(true);
        //获取控件(你要放置的位置)在屏幕中的位置.得到一个长度为2的数组  x,y
        int location[] = new int[2];
        // location[1] is the anchor's top edge on screen, and the popup's top is placed 40 dp
        // below it.
        v.getLocationOnScreen(location);
        //根据x,y得到出现的位置
        window.showAtLocation(v, Gravity.NO_GRAVITY,
                Constants.screenWidth - UiUtils.dip2px(context, 145f),
                location[1] + UiUtils.dip2px(context, 40f));

        // Each entry gets the window, so it can dismiss the popup, and the row position to act on.
        reportLY.setOnClickListener(new TopicListAdapter$8(this, window, position));

        blackLY.setOnClickListener(new TopicListAdapter$9(this, window, position));

        deleteLY.setOnClickListener(new TopicListAdapter$10(this, window, position));
    }

    @Override
    public int getCount() {
        // itemList must be non-null here.
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift when a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TopicListAdapter$ViewHolder viewHolder;
        // A row is inflated and given a new holder only when no recycled view is supplied. Reused
        // rows get their holder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gather_fragment_listview_adapter, parent, false);
            viewHolder = new TopicListAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicListAdapter$ViewHolder) convertView.getTag();
        }
        // The row index goes in the tag, and the detail listener reads it back at click time.
        viewHolder.itemLayout.setTag(position);
        viewHolder.itemLayout.setOnClickListener(new TopicListAdapter$1(this));

        // Captured now and passed to the praise listeners, whose callbacks set the count to this
        // value plus or minus one.
        int zanNumber = itemList.get(position).getPraiseCount();

        if (null != itemList) {
            // Null name, date or group leaves those views holding whatever text they already had.
            if (null != itemList.get(position).getUserName()) {
                viewHolder.gatherFragmentListviewUserName.setText(itemList.get(position).getUserName());
            }
            if (null != itemList.get(position).getCreateTime()) {
                viewHolder.gatherFragmentListviewUserDate.setText(itemList.get(position).getCreateTime());
            }
            if (null != itemList.get(position).getGroupName()) {
                viewHolder.gatherFragmentListviewUserQuanzi.setText("来自：" + itemList.get(position).getGroupName());
            }
            viewHolder.gatherFragmentListviewContent.setText(itemList.get(position).getContent());
            viewHolder.zhuanfaText.setText(String.valueOf(itemList.get(position).getForwardCount()));
            viewHolder.commentText.setText(String.valueOf(itemList.get(position).getCommentCount()));
            viewHolder.gatherFragmentListviewZancount.setText(String.valueOf(itemList.get(position).getPraiseCount()));
            if (null != itemList.get(position).getUserImg())
                ImageLoader.getInstance().displayImage(itemList.get(position).getUserImg(), viewHolder.gatherFragmentListviewUserImage, displayOptions);

            // 设置更多功能菜单
            viewHolder.moreFunctionLayout.setTag(position);
            // The keyed tag carries the row layout to the popup listener, which uses it as the
            // popup's anchor.
            viewHolder.moreFunctionLayout.setTag(R.string.tag_convert_layout, viewHolder.convertLayout);
            viewHolder.moreFunctionLayout.setOnClickListener(new TopicListAdapter$2(this));

            viewHolder.topicImageGridView.setTag(position);
            viewHolder.topicImageGridView.setOnItemClickListener(new TopicListAdapter$3(this));

            // Hidden first so a recycled row does not keep showing images for a topic that has
            // none.
            viewHolder.topicImageGridView.setVisibility(View.GONE);
            if (null != itemList.get(position).getImgs() && itemList.get(position).getImgs().size() > 0) {
                viewHolder.topicImageGridView.setVisibility(View.VISIBLE);
                try {
                    // If building the image adapter throws, the stack trace is printed and the
                    // grid stays visible with its previous adapter.
                    SingleImageAdapter imageAdapter = new SingleImageAdapter(context, itemList.get(position).getImgs());
                    viewHolder.topicImageGridView.setAdapter(imageAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 显示赞的情况
        if (itemList.get(position).getIsPraise() == 0) {
            // This branch handles isPraise 0 and attaches the praise listener. A value of 1
            // attaches the opposite listener, and any other value draws this unpraised look
            // without setting a listener.
            viewHolder.gatherFragmentListviewZanimage.setImageResource(R.drawable.topic_list_praise_none);
            viewHolder.gatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.gray_6));

            viewHolder.gatherFragmentListviewZanlayout.setOnClickListener(new TopicListAdapter$4(this, position, zanNumber));
        } else if (itemList.get(position).getIsPraise() == 1) {
            viewHolder.gatherFragmentListviewZanimage.setImageResource(R.drawable.topic_praise_light);
            viewHolder.gatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.blue_file));

            viewHolder.gatherFragmentListviewZanlayout.setOnClickListener(new TopicListAdapter$5(this, position, zanNumber));
        } else {
            viewHolder.gatherFragmentListviewZanimage.setImageResource(R.drawable.topic_list_praise_none);
            viewHolder.gatherFragmentListviewZancount.setTextColor(context.getResources().getColor(R.color.gray_6));
        }


        // 设置分享功能
        viewHolder.shareLayout.setOnClickListener(new TopicListAdapter$6(this, position));


        // 设置评论功能
        viewHolder.commentLayout.setOnClickListener(new TopicListAdapter$7(this, position));

        return convertView;
    }


    /**
     * Shared with the listener and callback classes in this package. They read it, update praise
     * state in it, and remove rows from it after a delete.
     */
    ArrayList<TopicListBean.ItemListBean> itemList;
    Context context;
    private DisplayImageOptions displayOptions;
    /**
     * Compared with CircleActivity and PartyFragment by the listeners. Any other value skips the
     * screen-specific extras, transitions and broadcasts.
     */
    String fromView;
}
