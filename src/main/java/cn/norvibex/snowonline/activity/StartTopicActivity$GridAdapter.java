/*
 * Feeds the image grid from the activity's imagePaths list, which it holds and may shorten rather
 * than copy. Each cell is a square image sized to a quarter of the screen width less 32 dp. A cell
 * shows the add-photo picture for the marker entry, or otherwise the photo loaded by Glide.
 */
package cn.norvibex.snowonline.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.utils.UiUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

class StartTopicActivity$GridAdapter extends BaseAdapter {
    final StartTopicActivity activity;
    private ArrayList<String> items;
    private LayoutInflater inflater;
    private Context context;

    public StartTopicActivity$GridAdapter(StartTopicActivity activity, ArrayList items, Context context) {
        this.activity = activity;
        // items is the same list object as imagePaths, so the removal below also changes what the
        // upload code counts.
        this.items = items;
        this.context = context;
        // nine photos selected: drop the trailing add-photo cell
        if(items.size() == 10) {
            // Removing the marker also hides the add cell, so no further photos can be added from
            // the grid.
            items.remove(items.size() - 1);
        }

        this.inflater = LayoutInflater.from(activity);
    }

    public String getItemPath(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getItemPath(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        StartTopicActivity$GridAdapter$ViewHolder holder;
        // A new cell is inflated only when there is none to reuse; a reused cell gets its holder
        // back from the tag.
        if(view == null) {
            holder = new StartTopicActivity$GridAdapter$ViewHolder(this);
            view = this.inflater.inflate(R.layout.item_image_photo, viewGroup, false);
            holder.imageView = (ImageView)view.findViewById(R.id.photo_image);
            view.setTag(holder);
        } else {
            holder = (StartTopicActivity$GridAdapter$ViewHolder) view.getTag();
        }

        String path = this.items.get(i);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
        // Example: on a 1080 px wide screen where 32 dp comes to 96 px, each side is (1080 - 96) /
        // 4 = 246 px.
        para.width = (Constants.screenWidth - UiUtils.dip2px(activity, 32.0F)) / 4;
        para.height = para.width;
        holder.imageView.setLayoutParams(para);
        if(path.equals("000000")) {
            holder.imageView.setImageResource(R.drawable.add_picture);
        } else {
            Glide.with(activity).load(path).placeholder(R.mipmap.default_error).error(R.mipmap.default_error).centerCrop().crossFade().into(holder.imageView);
        }

        return view;
    }
}
