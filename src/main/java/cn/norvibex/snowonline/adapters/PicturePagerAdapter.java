/*
 * Pages through images given as path strings, loading each one with Glide into a zoomable
 * PhotoView. Paths starting with http load as URIs, and all others load as local files. Each
 * page's image view carries its position as a tag. It also gets tap and long-press listeners that
 * forward to the optional listener set through setPhotoViewClickListener.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.norvibex.snowonline.R;
import uk.co.senab.photoview.PhotoView;

public class PicturePagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<String> paths = new ArrayList<String>();
    private Context context;
    public PicturePagerAdapter$PhotoViewClickListener listener;

    public PicturePagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    public void setPhotoViewClickListener(PicturePagerAdapter$PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // If the last entry equals the string "000000", it is left off the pager; for example,
        // four paths ending in it give three pages.
        if (!paths.get(paths.size() - 1).equals("000000")) {
            return paths.size();
        } else {
            return paths.size() - 1;
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
        // the existing ones.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View imageLayout = inflater.inflate(R.layout.photopicker_item_preview, container, false);
        PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
        String path = paths.get(position);
        Uri uri;
        // Any path starting with http, https included, is parsed as a URI.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Glide.with(context)
                .load(uri)
                .error(R.drawable.no_image)
                .crossFade()
                .into(imageView);
        imageView.setOnPhotoTapListener(new PicturePagerAdapter$1(this));
        // The long-press listener reads this tag back to report the page's position.
        imageView.setTag(position);

        imageView.setOnLongClickListener(new PicturePagerAdapter$2(this));

        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
