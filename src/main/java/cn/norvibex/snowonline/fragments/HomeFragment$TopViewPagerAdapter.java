/*
 * Pager adapter for the top banner, with one page per item in the region's list. Each page is an
 * inflated header showing the item's word and an image loaded asynchronously over a placeholder.
 * The page image carries its position as a tag and shares the fragment's itemClickListener, which
 * resolves the tag against region 0 of the page detail. Pages are plain views added to the
 * container, so isViewFromObject compares identity and destroyItem removes the view.
 */
package cn.norvibex.snowonline.fragments;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.PageDetailInfoBean.DataBean.RegionBean;
import cn.norvibex.snowonline.config.Constants;

import com.nostra13.universalimageloader.core.ImageLoader;

public class HomeFragment$TopViewPagerAdapter extends PagerAdapter {
    final HomeFragment fragment;
    private RegionBean region;

    public HomeFragment$TopViewPagerAdapter(HomeFragment fragment, RegionBean region) {
        super();
        this.fragment = fragment;
        this.region = region;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return region.getAList().size();

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.listview_headerview, null);
        try {
            ImageView imageview = (ImageView) v.findViewById(R.id.list_header_imageview);
            TextView textView = (TextView) v.findViewById(R.id.list_header_textview);
            textView.setText(region.getAList().get(position).getWord());

            imageview.setImageResource(R.drawable.abc_list_selector_holo_light);

            ImageLoader.getInstance().displayImage(region.getAList().get(position).getPic(), imageview, fragment.options);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageview.getLayoutParams();
            params.width = Constants.screenWidth;
            // The height keeps a 1125:576 ratio to the screen width: a width of 1080 px gives
            // 1080*576/1125 = 552 px after integer division.
            params.height = params.width * 576 / 1125;
            imageview.setLayoutParams(params);

            imageview.setTag(position);
            imageview.setOnClickListener(fragment.itemClickListener);

            container.addView(v, 0);


        } catch (Exception e) {
            // Errors while building the page are printed, and the inflated view is still returned.
            e.printStackTrace();
        }

        return v;


    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
