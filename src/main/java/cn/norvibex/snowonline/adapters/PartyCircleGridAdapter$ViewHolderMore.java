/*
 * Holds the "more" cell's container layout, found once by id so that getView can attach the click
 * listener to it.
 */
package cn.norvibex.snowonline.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import cn.norvibex.snowonline.R;

class PartyCircleGridAdapter$ViewHolderMore {

    RelativeLayout moreLayout;

    PartyCircleGridAdapter$ViewHolderMore(View view) {
        moreLayout = (RelativeLayout) view.findViewById(R.id.item_partycircle_more_layout);
    }
}
