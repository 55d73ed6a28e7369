/*
 * Product information screen inside CommodityActivity. After the view is bound, onActivityCreated
 * reads the productid extra from the activity's intent and starts three independent requests:
 * comments, promotions (in two steps) and the product detail. Each is answered by its own callback
 * class, which writes into this fragment's package-private fields. The detail callback stores the
 * product, rebuilds the feature grids and picks the pager or the single image; choosing a feature
 * looks up the matching product id and reloads the detail. All requests share one tag, which
 * onDestroyView cancels.
 */
package cn.norvibex.snowonline.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.adapters.ProductCommentListAdapter;
import cn.norvibex.snowonline.adapters.PromotionEventsListAdapter;
import cn.norvibex.snowonline.beans.ProductCommentBean.RowsBean;
import cn.norvibex.snowonline.beans.CommodityDetailBean.DataBean.ProductBean;
import cn.norvibex.snowonline.beans.PageDetailInfoBean.DataBean.RegionBean.AListBean;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpCommodityHelper;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.interfaces.GetCommoditydetailsUri;
import cn.norvibex.snowonline.interfaces.GetpositionInterface;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.PicturePreviewIntent;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.widgets.ListViewForScrollView;
import cn.norvibex.snowonline.widgets.LoopViewPager;

import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 商品信息 Fragment
 */

public class CommodityInfoFragment extends BaseFragment {

    /**
     * The host activity, cast in onAttach; after each detail load it receives the product's name,
     * description, shared URL and list image.
     */
    CommodityInfoFragment$CommodityListener listener;
    @BindView(R.id.goodsScrowview)
    ScrollView goodsScrowview;
    @BindView(R.id.commodityShowAlllinearlayout)
    LinearLayout commodityShowAlllinearlayout;
    @BindView(R.id.goodsMarketprice)
    TextView goodsMarketprice;
    @BindView(R.id.goodsSaleprice)
    TextView goodsSaleprice;
    @BindView(R.id.goodsName)
    TextView goodsName;
    @BindView(R.id.goodsDescription)
    TextView goodsDescription;
    @BindView(R.id.commodityOnimageIv)
    ImageView commodityOnimageIv;
    @BindView(R.id.commodityOnimageTv)
    TextView commodityOnimageTv;
    @BindView(R.id.commodityOnimageRelayout)
    RelativeLayout commodityOnimageRelayout;
    @BindView(R.id.commodityShowAlllinearTextlayout)
    RelativeLayout commodityShowAlllinearTextlayout;
    @BindView(R.id.commodityDetailButton)
    Button commodityDetailButton;
    @BindView(R.id.goodsEvaluationListview)
    ListViewForScrollView goodsEvaluationListview;
    @BindView(R.id.hotActionListView)
    ListViewForScrollView hotActionListView;
    @BindView(R.id.goodsEvaluationMore)
    TextView goodsEvaluationMore;
    /**
     * One id per feature category, in category order; each detail load rebuilds it, the grid
     * adapters and grid clicks fill it, and it is joined with underscores for the product-id
     * lookup.
     */
    String[] selectedFeatureIds = null;
    DisplayImageOptions imageOptions;
    ProductCommentListAdapter commentAdapter;
    LinearLayout pageIndicatorLayout;
    /**
     * Set by the host through setDetailUriListener; the detail callback passes it the product's
     * detail URI, so it must be set before the first detail response arrives.
     */
    GetCommoditydetailsUri detailUriListener;
    /**
     * Set through setPositionListener; onClick calls it directly, so it must be set before either
     * clickable view is tapped.
     */
    GetpositionInterface positionListener;
    //商品标识
    String productId = "";
    ProductBean product;
    ArrayList<RowsBean> comments;
    private LoopViewPager topViewPager;
    CommodityActivity activity;
    PromotionEventsListAdapter promotionAdapter;
    /**
     * Starts empty and only grows as promotion responses append to it; the promotions adapter and
     * its item-click handler both read this same list.
     */
    ArrayList<AListBean> promotionItems = new ArrayList<>();

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The cast to CommodityActivity throws ClassCastException for any other host before the
        // listener cast is tried.
        activity = (CommodityActivity) context;
        try {
            listener = (CommodityInfoFragment$CommodityListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement IndexListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_commodityinfo, container,
                false);
        // Binding fills the @BindView fields and attaches listeners to the two @OnClick views; the
        // returned unbinder is discarded.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.commodityDetailButton, R.id.goodsEvaluationMore})
    public void onClick(View view) {
        // 1 is passed for the detail button and 2 for the "more evaluations" link; what each
        // number selects is up to the position listener.
        switch (view.getId()) {
            case R.id.commodityDetailButton:
                positionListener.getPosition(1);
                break;
            case R.id.goodsEvaluationMore:
                positionListener.getPosition(2);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Display options must exist before any picture is shown, and initViews must find the
        // pager and hide the content before the requests can answer.
        imageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.ic_product_detail_header_default);
        goodsScrowview.scrollTo(0, 0);
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Cancels the requests this fragment started, all of which carry this tag string.
        OkHttpUtils.getInstance().cancelTag("CommodityInfoFragment");
        super.onDestroyView();
    }

    private void loadData() {
        // The same intent extra feeds all three requests unchanged, even when it is null.
        String productId = getActivity().getIntent().getStringExtra("productid");
        loadComments(productId);
        loadPromotions();
        loadDetail(true, productId);
    }

    public void setDetailUriListener(GetCommoditydetailsUri detailUriListener) {
        this.detailUriListener = detailUriListener;
    }

    public void setPositionListener(GetpositionInterface positionListener) {
        this.positionListener = positionListener;
    }

    private void initViews() {
        // The content stays hidden until a detail response with data makes it visible.
        goodsScrowview.setVisibility(View.GONE);
        goodsEvaluationListview.setFocusable(false);
        // The pager and the indicator layout belong to the activity's layout, so they are looked
        // up through getActivity() and exist only if the activity inflated them.
        topViewPager = (LoopViewPager) getActivity().findViewById(
                R.id.topViewPager);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topViewPager
                .getLayoutParams();
        params.width = Constants.screenWidth;
        params.height = params.width * 1098 / 1125;
        topViewPager.setLayoutParams(params);

        pageIndicatorLayout = (LinearLayout) getActivity().findViewById(
                R.id.pageIndicatorLayout);

        hotActionListView.setFocusable(false);
        hotActionListView.setOnItemClickListener(new CommodityInfoFragment$1(this));


    }

    public void loadComments(String productId) {

        // Passes 1 and 2 as the numeric arguments after the product id; the callback shows
        // whatever rows come back.
        HttpCommodityHelper.getInstance().getProductComments("CommodityInfoFragment",
                getActivity(), productId, 1, 2, new CommodityInfoFragment$4(this));

    }

    /**
     * showDialog is true on the first load and false on a reload after a feature change; the
     * callback dismisses the dialog only when it was shown.
     */
    private void loadDetail(final boolean showDialog, String productId) {
        if (showDialog)
            showLoadingDialog(getActivity());
        HttpCommodityHelper.getInstance().getProductFeatureDetail("CommodityInfoFragment",
                getActivity(), productId, new CommodityInfoFragment$3(this, showDialog));
    }

    private void loadPromotions() {
        HttpMallHelper.getInstance().getPageDataId("CommodityInfoFragment", getActivity(), "PRODUCT_PROMOTION",
                new CommodityInfoFragment$5(this));
    }

    /**
     * Called by the detail callback when the product has more than one picture. It rebuilds one
     * dot per picture, 7 dp square with 3 dp on each side, selects the first, and installs a fresh
     * pager adapter and page listener.
     */
    public void showPictureIndicators() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topViewPager
                .getLayoutParams();
        params.width = Constants.screenWidth;
        params.height = params.width * 1098 / 1125;
        topViewPager.setLayoutParams(params);

        if (pageIndicatorLayout != null) {
            pageIndicatorLayout.removeAllViews();
        }

        for (int i = 0; i < product.getPictures().size(); i++) {
            LinearLayout.LayoutParams pointLp = new LinearLayout.LayoutParams(
                    UiUtils.dip2px(getActivity(), 7),
                    UiUtils.dip2px(getActivity(), 7));
            pointLp.leftMargin = UiUtils.dip2px(getActivity(), 3);
            pointLp.rightMargin = UiUtils.dip2px(getActivity(), 3);
            ImageView dotView = createDotView(i);
            pageIndicatorLayout.addView(dotView, pointLp);
        }
        // Selecting dot 0 matches the pager's first page; the page listener moves the selection
        // after that.
        pageIndicatorLayout.getChildAt(0).setSelected(true);

        topViewPager.setAdapter(new CommodityInfoFragment$TopViewPagerAdapter(this));
        topViewPager.setOnPageChangeListener(new CommodityInfoFragment$TopPageChangeListener(this));

        commodityDetailButton.setVisibility(View.VISIBLE);
    }

    /**
     * Used for exactly one picture: it shows the static image at the screen ratio, hides the pager
     * and lets a tap preview that picture.
     */
    public void showSinglePicture() {
        commodityOnimageRelayout.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commodityOnimageIv
                .getLayoutParams();
        params.width = Constants.screenWidth;
        params.height = params.width * 1098 / 1125;
        commodityOnimageIv.setLayoutParams(params);
        // The same params object is applied to both the image and its container, so both get the
        // full screen width and the computed height.
        commodityOnimageRelayout.setLayoutParams(params);

        topViewPager.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(
                product.getPictures().get(0).getImageUri(), commodityOnimageIv,
                imageOptions);
        commodityOnimageIv.setOnClickListener(new CommodityInfoFragment$2(this));

        commodityDetailButton.setVisibility(View.VISIBLE);
    }

    private ImageView createDotView(int i) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dotView = li.inflate(R.layout.indicator_dots, null);
        ImageView iv = (ImageView) dotView.findViewById(R.id.indicator_dot_iv);
        iv.setId(i);
        return iv;
    }

    private void showPicturePreview(ArrayList<String> urls, int position) {
        PicturePreviewIntent intent = new PicturePreviewIntent(getActivity());
        intent.setCurrentItem(position);
        intent.setPictureList(urls);
        startActivity(intent);
    }

    // Lets the listener classes of this fragment reach its private methods
    static void previewPictures(CommodityInfoFragment fragment, ArrayList<String> urls, int position) {
        fragment.showPicturePreview(urls, position);
    }

    /**
     * The feature-lookup callback uses this to re-render with the new product id, passing false so
     * no loading dialog is shown.
     */
    static void reloadDetail(CommodityInfoFragment fragment, boolean showDialog, String productId) {
        fragment.loadDetail(showDialog, productId);
    }

}
