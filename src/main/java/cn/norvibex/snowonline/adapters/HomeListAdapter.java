/*
 * Feeds the home-page list with regions taken from the supplied region list, starting at its third
 * entry, and applies the same offset of two in count, item and type lookups. Each region's render
 * type id picks one of five row kinds: a four-image block, a horizontally scrolling image strip, a
 * titled list of banners, a titled category grid, or an empty placeholder for any other id. Row
 * views are recycled with holder objects kept in each view's tag. Tappable images carry their
 * target's open type, id, word and picture as keyed view tags. A single shared listener reads
 * those tags back and passes them to HomeHelper.openTarget, while grid taps look the same four
 * values up from the region's item list.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.AllCategoryActivity;
import cn.norvibex.snowonline.activity.HotEventsActivity;
import cn.norvibex.snowonline.activity.HotSceneActivity;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.HomeHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;
import cn.norvibex.snowonline.widgets.ListViewForScrollView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Replaced in the constructor by the caller's list reference; adapter position p always reads
     * element p + 2, so the list needs at least two entries before any row can appear.
     */
    private List<PageDetailInfoBean.DataBean.RegionBean> regions = new ArrayList<PageDetailInfoBean.DataBean.RegionBean>();
    private DisplayImageOptions displayOptions;
    /**
     * These row fields are overwritten on every getView call and only hold the row being bound in
     * that call, so they do not cache views across rows.
     */
    private View imageRowView = null;
    private View scrollRowView = null;
    private View hotActionView = null;
    private View spareView = null;
    private View categoryView = null;

    /**
     * One instance serves every tagged image, which works because it keeps no state and reads
     * everything from the clicked view's tags.
     */
    private View.OnClickListener tagClickListener = new TagClickListener();

    public HomeListAdapter(Context context, List<PageDetailInfoBean.DataBean.RegionBean> regions) {
        this.context = context;
        // Built once and reused for every image this adapter loads, with the given drawable
        // resource passed to ImageLoaderHelper.
        displayOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.moren);
        this.inflater = LayoutInflater.from(context);
        this.regions = regions;
    }

    /**
     * Keys the tags by resource ids so TagClickListener can read each value back from the clicked
     * view; the region type id is stored as well.
     */
    private void setItemTags(View view, PageDetailInfoBean.DataBean.RegionBean.AListBean item, PageDetailInfoBean.DataBean.RegionBean regionBean) {
        view.setTag(R.id.open_type, item.getOpenType());
        view.setTag(R.id.open_id, item.getOpenId());
        view.setTag(R.id.open_word, item.getWord());
        view.setTag(R.id.open_pic, item.getPic());
        view.setTag(R.id.open_regionTypeId, regionBean.getRegionTypeId());
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above the largest value getItemViewType returns (4), because ListView expects
        // view types in the range 0 to count - 1.
        return 5;
    }

    //前两个区域不由此列表显示
    @Override
    public int getCount() {
        // For example, 6 regions give 4 rows, and positions 0 to 3 map to regions 2 to 5.
        return regions.size() - 2;
    }

    @Override
    public Object getItem(int i) {
        return regions.get(i + 2);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps render id "3" to 1 (four images), "7" to 2 (scrolling strip), "4" to 3 (titled
        // list) and "5" to 4 (grid), and any other id to 0; the id must be non-null because equals
        // is called on it.
        return regions.get(position + 2).getRenderTypeId().equals("3") ? 1 :
                regions.get(position + 2).getRenderTypeId().equals("7") ? 2 :
                        regions.get(position + 2).getRenderTypeId().equals("4") ? 3 :
                                regions.get(position + 2).getRenderTypeId().equals("5") ? 4 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // All four holders are created on every call, but only the one matching this row's type is
        // filled in, or replaced by the recycled view's tag.
        HomeListAdapter.ImageItem1ViewHolder imageItem1Holder = new HomeListAdapter.ImageItem1ViewHolder();
        HomeListAdapter.ImageItem2ViewHolder imageItem2Holder = new HomeListAdapter.ImageItem2ViewHolder();
        HomeListAdapter.HotActioViewHolder hotActionHolder = new HomeListAdapter.HotActioViewHolder();
        HotCateroryViewHolder hotCategoryHolder = new HotCateroryViewHolder();
        // Fetched before the type is known; placeholder rows (type 0) never read it.
        final List<PageDetailInfoBean.DataBean.RegionBean.AListBean> list = regions.get(position + 2).getAList();

        //未知类型 使用空视图
        if (getItemViewType(position) == 0) {
            // ListView only hands back a recycled view of the same type, so the tag cast here and
            // in the branches below matches what that branch stored.
            imageRowView = view;
            if (imageRowView == null) {
                imageRowView = new View(context);
                imageRowView.setTag(imageItem1Holder);
            } else {
                imageItem1Holder = (HomeListAdapter.ImageItem1ViewHolder) view.getTag();
            }
            view = imageRowView;
        }

        //使用图片1模板  两个区域各放两张图1
        if (getItemViewType(position) == 1) {
            imageRowView = view;
            if (imageRowView == null) {
                imageRowView = inflater.inflate(R.layout.image_item_1_layout, null);
                imageItem1Holder.mainImage = (ImageView) imageRowView.findViewById(R.id.main_view);
                imageItem1Holder.subImage = (ImageView) imageRowView.findViewById(R.id.sub_view);
                imageItem1Holder.sideImageTop = (ImageView) imageRowView.findViewById(R.id.side_view_top);
                imageItem1Holder.sideImageBottom = (ImageView) imageRowView.findViewById(R.id.side_view_bottom);
                imageRowView.setTag(imageItem1Holder);
            } else {
                imageItem1Holder = (HomeListAdapter.ImageItem1ViewHolder) view.getTag();
            }

            // This layout needs at least four items; with fewer, list.get throws
            // IndexOutOfBoundsException.
            setItemTags(imageItem1Holder.mainImage, list.get(0), regions.get(position + 2));
            setItemTags(imageItem1Holder.subImage, list.get(1), regions.get(position + 2));
            setItemTags(imageItem1Holder.sideImageTop, list.get(2), regions.get(position + 2));
            setItemTags(imageItem1Holder.sideImageBottom, list.get(3), regions.get(position + 2));

            //基准宽度的一半   视图的大小设置
            LinearLayout.LayoutParams mainLayoutParams = (LinearLayout.LayoutParams) imageItem1Holder.mainImage.getLayoutParams();
            mainLayoutParams.width = Constants.screenWidth / 2;
            // Heights are scaled from the main image: with screenWidth 1080, main is 540 wide and
            // 540*630/564 = 603 high. The sub image is 603*279/630 = 267 high, and each side image
            // is 270 wide and 603*351/630 = 335 high. Since 279 + 351 = 630, sub plus one side
            // height matches the main height, apart from truncation (602 versus 603).
            mainLayoutParams.height = mainLayoutParams.width * 630 / 564;
            imageItem1Holder.mainImage.setLayoutParams(mainLayoutParams);

            LinearLayout.LayoutParams subLayoutParams = (LinearLayout.LayoutParams) imageItem1Holder.subImage.getLayoutParams();
            subLayoutParams.width = Constants.screenWidth / 2;
            subLayoutParams.height = mainLayoutParams.height * 279 / 630;
            imageItem1Holder.subImage.setLayoutParams(subLayoutParams);
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) imageItem1Holder.sideImageTop.getLayoutParams();
            topLayoutParams.width = Constants.screenWidth / 4;
            topLayoutParams.height = mainLayoutParams.height * 351 / 630;
            imageItem1Holder.sideImageTop.setLayoutParams(topLayoutParams);
            LinearLayout.LayoutParams bottomLayoutParams = (LinearLayout.LayoutParams) imageItem1Holder.sideImageBottom.getLayoutParams();
            bottomLayoutParams.width = Constants.screenWidth / 4;
            bottomLayoutParams.height = mainLayoutParams.height * 351 / 630;
            imageItem1Holder.sideImageBottom.setLayoutParams(bottomLayoutParams);

            // Universal Image Loader displays each picture into its view using the shared options.
            ImageLoader.getInstance().displayImage(list.get(0).getPic(), imageItem1Holder.mainImage, displayOptions);
            ImageLoader.getInstance().displayImage(list.get(1).getPic(), imageItem1Holder.subImage, displayOptions);
            ImageLoader.getInstance().displayImage(list.get(2).getPic(), imageItem1Holder.sideImageTop, displayOptions);
            ImageLoader.getInstance().displayImage(list.get(3).getPic(), imageItem1Holder.sideImageBottom, displayOptions);

            // Listeners are reattached on each bind; the target data they act on comes from the
            // tags just set above.
            imageItem1Holder.mainImage.setOnClickListener(tagClickListener);
            imageItem1Holder.subImage.setOnClickListener(tagClickListener);
            imageItem1Holder.sideImageTop.setOnClickListener(tagClickListener);
            imageItem1Holder.sideImageBottom.setOnClickListener(tagClickListener);
            view = imageRowView;
        }
        //2目标区域可左右滑动
        else if (getItemViewType(position) == 2) {
            scrollRowView = view;
            if (scrollRowView == null) {
                scrollRowView = inflater.inflate(R.layout.image_item_2_layout, null);
                imageItem2Holder.container = (LinearLayout) scrollRowView.findViewById(R.id.container);
                scrollRowView.setTag(imageItem2Holder);
            } else {
                imageItem2Holder = (ImageItem2ViewHolder) view.getTag();
            }
            //移除所有视图  循环加载
            if (imageItem2Holder.container.getChildCount() > 0)
                imageItem2Holder.container.removeAllViews();

            if (list.size() > 0) {
                // Any exception while building stops the loop and is only printed, leaving the
                // items added so far in the strip.
                try {
                    for (int i = 0; i < list.size(); i++) {
                        View imageView = LayoutInflater.from(context).inflate(R.layout.hsv_item_layout, null);
                        imageView.setTag(i);
                        ImageView ivImage = (ImageView) imageView.findViewById(R.id.iv_image);
                        View divider = imageView.findViewById(R.id.divider);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                        // Square tiles sized from screen width minus the pixel value
                        // UiUtils.dip2px returns for 20; e.g. if it returns 60 on a 1080-wide
                        // screen, (1080 - 60) * 10 / 23 = 443.
                        layoutParams.width = (Constants.screenWidth - UiUtils.dip2px(context, 20.0F)) * 10 / 23;
                        layoutParams.height = layoutParams.width;
                        ivImage.setLayoutParams(layoutParams);
                        setItemTags(ivImage, list.get(i), regions.get(position + 2));
                        ivImage.setOnClickListener(tagClickListener);
                        // The last tile gets no divider; every other tile gets a gap as tall as
                        // the tile and as wide as dip2px(context, 10.0F).
                        if (i == list.size() - 1) {
                            divider.setVisibility(View.GONE);
                        } else {
                            divider.setVisibility(View.VISIBLE);
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) divider.getLayoutParams();
                            params.width = UiUtils.dip2px(context, 10.0F);
                            params.height = layoutParams.height;
                            divider.setLayoutParams(params);
                        }
                        ImageLoader.getInstance().displayImage(list.get(i).getPic(), ivImage, displayOptions);
                        imageItem2Holder.container.addView(imageView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            view = scrollRowView;
        }
        //标题加图片列表
        else if (getItemViewType(position) == 3) {
            hotActionView = view;
            if (hotActionView == null) {
                hotActionView = inflater.inflate(R.layout.text_item_layout, null);
                hotActionHolder.moreView = (TextView) hotActionView.findViewById(R.id.more_view);
                hotActionHolder.titleView = (TextView) hotActionView.findViewById(R.id.title_view);
                hotActionHolder.listView = (ListViewForScrollView) hotActionView.findViewById(R.id.list_view);
                hotActionView.setTag(hotActionHolder);
            } else {
                hotActionHolder = (HotActioViewHolder) view.getTag();
            }
            // Region type "2" links "more" to HotEventsActivity and "4" to HotSceneActivity;
            // clearing the listener otherwise keeps a recycled row from keeping the previous
            // region's link.
            if (regions.get(position + 2).getRegionTypeId().equals("2")){
                hotActionHolder.moreView.setOnClickListener(new OpenHotEventsListener());
            } else if (regions.get(position + 2).getRegionTypeId().equals("4")){
                hotActionHolder.moreView.setOnClickListener(new OpenHotSceneListener());
            } else {
                hotActionHolder.moreView.setOnClickListener(null);
            }
            try {
                if (regions.get(position + 2).getTitle() != null)
                    hotActionHolder.titleView.setText(regions.get(position + 2).getTitle());
                else
                    hotActionHolder.titleView.setText("");
                if (list.size() > 0) {
                    // A new inner adapter is built on every bind from this region's items.
                    HomeListHotListviewForScrollviewAdapter adapter = new HomeListHotListviewForScrollviewAdapter(context, list);
                    hotActionHolder.listView.setAdapter(adapter);
                } else {
                    // Clearing the adapter keeps a recycled row from showing the previous region's
                    // banners when this region has none.
                    hotActionHolder.listView.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            view = hotActionView;
        }
        //九宫格
        else if (getItemViewType(position) == 4) {
            categoryView = view;
            if (categoryView == null) {
                categoryView = inflater.inflate(R.layout.grid_layout, null);
                hotCategoryHolder.titleView = (TextView) categoryView.findViewById(R.id.category_title);
                hotCategoryHolder.gridView = (GridViewForScrollView) categoryView.findViewById(R.id.gridview);
                categoryView.setTag(hotCategoryHolder);
            } else {
                hotCategoryHolder = (HotCateroryViewHolder) view.getTag();
            }
            // The grid adapter is set on each bind, bound to the list of the region at this
            // position.
            CategoryGridAdapter adapter = new CategoryGridAdapter(regions.get(position + 2).getAList());
            hotCategoryHolder.gridView.setAdapter(adapter);
            // The title always opens AllCategoryActivity, whatever the region.
            hotCategoryHolder.titleView.setOnClickListener(new OpenAllCategoryListener());
            // The listener looks items up by grid position in this region's item list, so
            // positions must line up with the grid adapter's items.
            hotCategoryHolder.gridView.setOnItemClickListener(new GridItemClickListener(list));
            view = categoryView;
        }
        // getItemViewType only returns 0 to 4, so one of the branches above always assigns the
        // returned view.
        return view;
    }

    /**
     * Also serves as the tag of the empty type-0 placeholder, whose fields stay null there.
     */
    private class ImageItem1ViewHolder {
        ImageView mainImage;
        ImageView subImage;
        ImageView sideImageTop;
        ImageView sideImageBottom;
    }

    private class ImageItem2ViewHolder {
        LinearLayout container;
    }

    private class HotActioViewHolder {
        TextView moreView;
        TextView titleView;
        ListViewForScrollView listView;
    }

    /**
     * The String casts rely on setItemTags having stored String values; an untagged view yields
     * nulls, which are passed on as they are.
     */
    private class TagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            String openType = (String) view.getTag(R.id.open_type);
            String openId = (String) view.getTag(R.id.open_id);
            String openWord = (String) view.getTag(R.id.open_word);
            String openPic = (String) view.getTag(R.id.open_pic);
            HomeHelper.openTarget(context, openType, openId, openWord, openPic);
        }
    }

    private class HotCateroryViewHolder {
        TextView titleView;
        GridViewForScrollView gridView;
    }

    private class OpenAllCategoryListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, AllCategoryActivity.class);
            context.startActivity(intent);
        }
    }


    /**
     * Keeps a raw List and casts each element to AListBean on every tap.
     */
    private class GridItemClickListener implements AdapterView.OnItemClickListener {
        private List list;

        public GridItemClickListener(List list) {
            this.list = list;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String openType = ((PageDetailInfoBean.DataBean.RegionBean.AListBean) list.get(position)).getOpenType();
            String openId = ((PageDetailInfoBean.DataBean.RegionBean.AListBean) list.get(position)).getOpenId();
            String openWord = ((PageDetailInfoBean.DataBean.RegionBean.AListBean) list.get(position)).getWord();
            String openPic = ((PageDetailInfoBean.DataBean.RegionBean.AListBean) list.get(position)).getPic();
            HomeHelper.openTarget(context, openType, openId, openWord, openPic);
        }
    }


    private class OpenHotEventsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, HotEventsActivity.class);
            context.startActivity(intent);
        }
    }

    private class OpenHotSceneListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, HotSceneActivity.class);
            context.startActivity(intent);
        }
    }
}
