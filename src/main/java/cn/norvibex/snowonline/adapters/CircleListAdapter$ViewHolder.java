/*
 * Holds the views of one circle list row. The constructor binds the annotated fields from
 * itemView's children by their ids, so each listed id must exist in the row layout, and the holder
 * is ready to use as soon as it is built.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.RoundImageView;

class CircleListAdapter$ViewHolder {
    @BindView(R.id.gather_fragment_item_top_divider_view)
    View dividerView;
    @BindView(R.id.gather_fragment_item_divider_view)
    View dividerLineView;
    @BindView(R.id.gather_fragment_gridview_quanziiv)
    RoundImageView gatherFragmentGridViewQuanziiv;
    @BindView(R.id.gather_fragment_gridview_contenttv)
    TextView gatherFragmentGridviewContenttv;
    @BindView(R.id.gather_fragment_gridview_descriptiontv)
    TextView gatherFragmentGridviewDescriptiontv;
    @BindView(R.id.gather_fragment_gridview_counttv)
    TextView gatherFragmentGridviewCounttv;


    CircleListAdapter$ViewHolder(View itemView){
        ButterKnife.bind(this,itemView);
    }

}
