/*
 * Pager adapter that shows one page per product picture, reading fragment.product each time
 * instead of keeping its own copy. Each page inflates a layout, sets the product name and a click
 * handler that opens the preview at that position, and sizes the image to the screen-width ratio.
 * It then loads the picture through ImageLoader with the fragment's display options and adds the
 * page to the container.
 */
package cn.norvibex.snowonline.fragments;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.config.Constants;

import com.nostra13.universalimageloader.core.ImageLoader;

public class CommodityInfoFragment$TopViewPagerAdapter extends PagerAdapter {

    public CommodityInfoFragment$TopViewPagerAdapter(CommodityInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      
        container.removeView((View) object);
        }

      @Override
      public int getCount() {
        // The count comes straight from the product's pictures; the fragment installs this adapter
        // only when there are at least two.
        return fragment.product.getPictures().size();
        }

      @Override
      public boolean isViewFromObject(View view, Object object) {
        return view == object;
        }

      @Override
      public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.include_commodity, null);
        try {
          if (fragment.product != null) {
            final ImageView imageIv = (ImageView) view.findViewById(R.id.commodity_pager_image);
            imageIv.setOnClickListener(new CommodityInfoFragment$TopViewPagerAdapter$1(this, position));
            TextView desTv = (TextView) view.findViewById(R.id.commodity_pager_name);
            if (!TextUtils.isEmpty(fragment.product.getProductName())) {
              desTv.setText(fragment.product.getProductName());
             }
            
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageIv
                .getLayoutParams();
            params.width = Constants.screenWidth;
            // Height keeps a 1125:1098 width-to-height ratio with integer division; a screen 1080
            // pixels wide gives 1080 * 1098 / 1125 = 1054.
            params.height = params.width * 1098 / 1125;
            imageIv.setLayoutParams(params);

            if (fragment.product.getPictures() != null
                && !TextUtils.isEmpty(fragment.product.getPictures().get(
                    position).getImageUri())) {
              ImageLoader.getInstance().displayImage(
                  fragment.product.getPictures().get(position)
                      .getImageUri(), imageIv,
                  fragment.imageOptions);
              }
            // Adding at index 0 puts the new page first among the container's children.
            container.addView(view, 0);
            }
          } catch (Exception e) {
            e.printStackTrace();
            }
        return view;
          }
  
  
  
  final CommodityInfoFragment fragment;
}
