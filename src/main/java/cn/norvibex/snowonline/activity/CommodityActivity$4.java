/*
 * Passes the details URI reported by the product info fragment straight to the details fragment
 * captured at construction, which then loads it.
 */
package cn.norvibex.snowonline.activity;

import cn.norvibex.snowonline.fragments.CommodityDetailFragment;
import cn.norvibex.snowonline.interfaces.GetCommoditydetailsUri;

class CommodityActivity$4 implements GetCommoditydetailsUri {
    final CommodityActivity activity;
    final CommodityDetailFragment fragment;

    CommodityActivity$4(CommodityActivity activity, CommodityDetailFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void getDetailsUri(String uristr) {
        fragment.loadUrl(uristr);
    }
}
