/*
 * Holds one regular grid cell's name text, topic-count text and round image. ButterKnife fills
 * them from the annotated resource ids when the holder is constructed.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.RoundImageView;

class PartyCircleGridAdapter$ViewHolder {
    @BindView(R.id.item_fragment_partycircle_gridview_content_tv)
    TextView gatherFragmentGridviewContenttv;
    @BindView(R.id.item_fragment_partycircle_gridview_count_tv)
    TextView gatherFragmentGridviewCounttv;
    @BindView(R.id.item_fragment_partycircle_gridview_count_iv)
    RoundImageView gatherFragmentGridviewCountIv;

    /**
     * The view must contain all three ids, because the binding looks up each one as required.
     */
    PartyCircleGridAdapter$ViewHolder(View view) {
        //初始化(ButterKnife框架)
        ButterKnife.bind(this, view);
    }


}
