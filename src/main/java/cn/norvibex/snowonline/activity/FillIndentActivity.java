/*
 * Drives the order confirmation screen for either a buy-now purchase or a cart checkout, chosen by
 * the isFromBuyNow extra read in onCreate. onCreate binds the views, then starts two requests: one
 * for the default postal address and one for the order preview of the matching mode. The preview's
 * success callback fills the price totals and inflates one row per product. Address, invoice and
 * coupon choices come back through onActivityResult under request codes 1000, 1001 and 1002 and
 * are stored in fields, and a new coupon triggers a fresh preview. Submitting needs a non-empty
 * addressId, sends the stored fields to the mode's commit endpoint, and on success opens the
 * payment screen with the new order id and closes this one.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.AddressInfoBean;
import cn.norvibex.snowonline.beans.CommitIndentResultBean;
import cn.norvibex.snowonline.beans.FillIndentInfoBean;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 立即购买或购物车结算的订单填单页面
 */
public class FillIndentActivity extends BaseActivity {

    /**
     * 内容区域的ScrollView
     */
    ScrollView contentScroll;
    /**
     * 收件人姓名TextView
     */
    TextView receiverText;
    /**
     * 收件人手机号码TextView
     */
    TextView mobileText;
    /**
     * 详细收货地址TextView
     */
    TextView addressText;

    /**
     * 包含订单中所有商品的布局
     */
    private LinearLayout productContainer;

    /**
     * 商品金额总价TextView
     */
    TextView totalProductPriceText;

    /**
     * 促销优惠金额TextView
     */
    TextView promotionAmountText;

    /**
     * 配送金额TextView
     */
    TextView expressFeeText;
    /**
     * 配送金额汇总TextView
     */
    TextView expressFeeSummaryText;

    /**
     * 应付金额合计TextView
     */
    TextView totalPayableText;

    /**
     * 用户协议布局
     */
    private LinearLayout protocolLayout;

    /**
     * 提交订单按钮
     */
    private Button submitButton;

    /**
     * 收件人地址信息布局
     */
    RelativeLayout addressInfoLayout;

    /**
     * 发票信息布局
     */
    private RelativeLayout invoiceLayout;

    /**
     * 优惠券布局
     */
    private RelativeLayout couponLayout;

    /**
     * 商品项的布局集合
     */
    private ArrayList<LinearLayout> productItemLayouts;

    /**
     * 商品总价，未减去优惠显示的金额
     */
    double totalProductPrice = 0D;

    /**
     * 订单所有商品参与促销的总金额
     */
    double totalPromotionAmount = 0D;

    /**
     * 配送金额
     */
    double expressFee = 0D;

    /**
     * 最终订单应付的总金额
     */
    double totalAmountPayable = 0D;

    private JSONArray productJsonArray = new JSONArray();

    /**
     * 是否是立即购买的订单
     */
    boolean fromBuyNow = false;

    /**
     * 提交订单时的参数
     */
    String commitIds = "";

    /**
     * 发票类型
     */
    private String invoiceType = "";

    /**
     * 发票抬头
     */
    private String invoiceTitle = "";

    /**
     * 发票的内容
     */
    private String invoiceContentId = "";

    /**
     * 发票内容名字
     */
    private String invoiceContentName = "";

    /**
     * 提交订单的时候传递的地址ID
     */
    String addressId = "";

    /**
     * 收件人
     */
    String receiver = "";

    /**
     * 收件人手机号码
     */
    String mobile = "";

    /**
     * 收货地址
     */
    String fullAddress = "";

    /**
     * 优惠券
     */
    private String couponId = "";
    /**
     * Paired with couponId: both come back from the coupon picker and both are sent on submit, and
     * a preview refresh runs only when both are non-empty.
     */
    private String couponKey = "";

    /**
     * 优惠券名称
     */
    private String couponName = "";

    /**
     * 订单的备注
     */
    private String remark = "";

    /**
     * 产品的图片DisplayImageOptions
     */
    private DisplayImageOptions imageOptions;

    /**
     * 收货地址布局
     */
    private RelativeLayout addressLayout;

    /**
     * 尚未选择收货地址时显示的提示
     */
    TextView addressHintText;

    /**
     * 发票抬头、发票内容和优惠券名称的TextView
     */
    private TextView invoiceTitleText;
    /**
     * Shows the invoice content name, while the matching id is kept in invoiceContentId for
     * submission.
     */
    private TextView invoiceContentText;
    /**
     * Shows the couponName returned by the coupon picker, set whether or not a preview refresh
     * follows.
     */
    private TextView couponNameText;

    /**
     * 逐个添加商品项
     *
     * @param position 该商品集合中的位置
     * @param bean     商品对象
     */
    private void addProductItem(int position,
                                FillIndentInfoBean.DataBean.OrderProductListBean bean) {
        // The row is inflated with a null parent, so the root's XML layout params are dropped, and
        // explicit params are set on it further down before it is added to the container.
        LinearLayout productItemLayout = (LinearLayout) LayoutInflater.from(
                FillIndentActivity.this).inflate(
                R.layout.item_indent_fill_product_item, null);

        ImageView productImage = (ImageView) productItemLayout
                .findViewById(R.id.ImageView_product);

        // The image's parent in the row layout is a RelativeLayout, so its params are cast to that
        // type; moving the image under a different parent in the layout file would make this cast
        // throw.
        RelativeLayout.LayoutParams ivParams = (RelativeLayout.LayoutParams) productImage
                .getLayoutParams();
        // The width is 47/200 of the screen width in integer arithmetic: on a 1080-pixel screen,
        // 1080 * 47 = 50760, and 50760 / 200 = 253 pixels.
        ivParams.width = Constants.screenWidth * 47 / 200;
        // The height copies the width so the thumbnail is square, 253 by 253 in the example above.
        ivParams.height = ivParams.width;
        productImage.setLayoutParams(ivParams);

        TextView productNameText = (TextView) productItemLayout
                .findViewById(R.id.TextView_productName);
        TextView productPriceText = (TextView) productItemLayout
                .findViewById(R.id.TextView_productPrice);
        TextView productCountText = (TextView) productItemLayout
                .findViewById(R.id.TextView_productCount);

        // The gift and activity tag rows sit inside this container, so they are looked up from it
        // rather than from the whole row.
        LinearLayout holidayProductGiftLayout = (LinearLayout) productItemLayout
                .findViewById(R.id.layout_product_holiday_gift);
        RelativeLayout productGiftTagLayout = (RelativeLayout) holidayProductGiftLayout
                .findViewById(R.id.layout_productGiftTag);
        productGiftTagLayout.setVisibility(View.VISIBLE);
        TextView productGiftTagText = (TextView) holidayProductGiftLayout
                .findViewById(R.id.TextView_productGiftTag);
        TextView productGiftNameText = (TextView) holidayProductGiftLayout
                .findViewById(R.id.TextView_productGiftName);
        RelativeLayout productActivityTagLayout = (RelativeLayout) holidayProductGiftLayout
                .findViewById(R.id.layout_groupBuying_activity);
        productActivityTagLayout.setVisibility(View.VISIBLE);
        TextView productActivityTagText = (TextView) holidayProductGiftLayout
                .findViewById(R.id.TextView_productActivityTag);
        TextView productActivityNameText = (TextView) holidayProductGiftLayout
                .findViewById(R.id.TextView_productActivityTagName);

        LinearLayout.LayoutParams productItemLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Without these params the row would carry no layout params, because of the null parent
        // used when it was inflated.
        productItemLayout.setLayoutParams(productItemLp);

        // The tag holds the row's index in the list passed to renderProductList.
        productItemLayout.setTag(position);
        // Kept in step with the container's children, because renderProductList clears both before
        // it rebuilds the rows.
        productItemLayouts.add(productItemLayout);
        productContainer.addView(productItemLayout);

        // 加载商品图片
        ImageLoader.getInstance().displayImage(
                bean.getOrderProductDetail().getListPageImgUri(), productImage,
                imageOptions);

        productNameText.setText(bean.getOrderProductDetail().getProductName());
        // The price is the currency string resource followed directly by the product's payable
        // price, without the format string used for the totals.
        productPriceText.setText(getResources().getString(
                R.string.string_text_ruby)
                + bean.getOrderProductPrice().getPayablePrice());
        // Shows the quantity as an x followed by the count, for example x2 for two items.
        productCountText.setText("x" + bean.getCount());

        // All three promotion views are hidden here, before the loop, so a product with no
        // matching promotion shows no promotion area at all.
        holidayProductGiftLayout.setVisibility(View.GONE);
        productActivityTagLayout.setVisibility(View.GONE);
        productGiftTagLayout.setVisibility(View.GONE);

        /**
         * 判断产品的类型
         */
        for (int i = 0; i < bean.getPromotionList().size(); i++) {
            // Only the types GROUPBUYING and PRODUCT_GIFT reveal anything, and any other type
            // leaves the views hidden. If one of each is present, both tag rows show. If two
            // entries share a type, the later entry's tag and name overwrite the earlier one's,
            // because both write to the same TextViews.
            if (bean.getPromotionList().get(i).getType()
                    .equals("GROUPBUYING")) {
                /**
                 * 团购产品
                 */
                holidayProductGiftLayout.setVisibility(View.VISIBLE);
                productActivityTagLayout.setVisibility(View.VISIBLE);

                productActivityTagText.setText(bean.getPromotionList().get(i)
                        .getTag());
                productActivityNameText.setText(bean.getPromotionList().get(i)
                        .getName());
            } else if (bean.getPromotionList().get(i).getType()
                    .equals("PRODUCT_GIFT")) {
                /**
                 * 节日赠品
                 */
                holidayProductGiftLayout.setVisibility(View.VISIBLE);
                productGiftTagLayout.setVisibility(View.VISIBLE);

                productGiftTagText.setText(bean.getPromotionList().get(i)
                        .getTag());
                productGiftNameText.setText(bean.getPromotionList().get(i)
                        .getName());
            }
        }
    }

    /**
     * 处理提交订单的结果，各种的轻重缓急统一处理。
     *
     * @param result json字符串的结果
     */
    private void handleCommitResult(String result) {
        // Gson returns null for empty input. That case falls into the failure branch below,
        // together with a success value other than the string true and a missing data object.
        CommitIndentResultBean resultBean = new Gson().fromJson(result,
                CommitIndentResultBean.class);
        // Success is compared as the exact string true, so a value such as TRUE, or a missing
        // field, counts as failure and only shows the toast.
        if (resultBean != null && "true".equals(resultBean.getSuccess())
                && resultBean.getData() != null) {
            /**
             * 提交订单成功!
             */
            Intent intent = new Intent(FillIndentActivity.this,
                    SelectPaymentActivity.class);
            // The payment screen receives the order id and the payable total from the commit
            // response, not the totals shown on this screen.
            intent.putExtra("orderId", resultBean.getData().getOrderId());
            intent.putExtra("totalAmountPayable", resultBean.getData()
                    .getTotalAmountPayable());
            startActivity(intent);
            // Finishing removes this form from the back stack, so backing out of the payment
            // screen does not return to an order that was already submitted.
            finish();
        } else {
            showToast("提交订单失败");
        }
    }

    /**
     * 遍历商品的集合
     *
     * @param productList 商品的集合
     */
    private void renderProductList(
            List<FillIndentInfoBean.DataBean.OrderProductListBean> productList) {
        // Old rows are removed first because a coupon change calls this method again with a fresh
        // list; without this step every product would appear twice.
        productContainer.removeAllViews();
        // A fresh list is created for each render, to match the container that was just emptied.
        productItemLayouts = new ArrayList<>();
        productItemLayouts.removeAll(productItemLayouts);
        // Rows are built in list order, and each row is tagged with its index. An empty list
        // leaves the container empty.
        for (int i = 0; i < productList.size(); i++) {
            addProductItem(i, productList.get(i));
        }
    }

    /*
     *初始化标题栏
     */
    private void initTitleBar() {
        // The title bar is an included layout, so its children are looked up inside it rather than
        // across the whole activity.
        RelativeLayout titleBarLayout = (RelativeLayout) findViewById(R.id.include_titleBar);
        // 左侧返回
        ImageView backImage = (ImageView) titleBarLayout
                .findViewById(R.id.ImageView_back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back only closes the screen; nothing entered on the form is submitted or saved.
                finish();
            }
        });
        // 标题内容
        TextView titleText = (TextView) titleBarLayout
                .findViewById(R.id.TextView_titleName);
        titleText.setText("确认订单");
        // 右侧
        ImageView cartImage = (ImageView) titleBarLayout
                .findViewById(R.id.ImageView_titleShoppingCart);
        // The shopping cart shortcut in the shared title bar is hidden on this screen.
        cartImage.setVisibility(View.GONE);
    }

    /**
     * 加载默认的用户地址
     */
    private void loadDefaultAddress() {
        // Runs alongside the preview request, with no loading dialog. The exception, failure and
        // dataEmpty callbacks change nothing on screen and leave addressId as it was.
        HttpMallHelper.getInstance().getDefaultPostalAddress("FillIndentActivity",
                FillIndentActivity.this, new HttpUICallback() {
                    @Override
                    public void exception(String exception) {
                    }

                    @Override
                    public void failure(int code, String message, String detail) {
                    }

                    @Override
                    public void success(final String result, int code) {
                        // An address counts as present only when the response, its data and its
                        // postal address info are all non-null; anything less shows the hint
                        // instead.
                        AddressInfoBean addressInfoBean = new Gson().fromJson(result,
                                AddressInfoBean.class);
                        if (addressInfoBean != null && addressInfoBean.getData() != null
                                && addressInfoBean.getData().getPostalAddressInfo() != null) {
                            /**
                             *已经有默认的收货地址，显示默认地址
                             */
                            addressHintText.setVisibility(View.GONE);
                            // Filling addressId here is what lets submitOrder go ahead without the
                            // user ever opening the address picker.
                            addressInfoLayout.setVisibility(View.VISIBLE);
                            // 更新内容
                            addressId = addressInfoBean.getData()
                                    .getPostalAddressInfo().getAddressId();
                            receiver = addressInfoBean.getData()
                                    .getPostalAddressInfo().getReceiver();
                            mobile = addressInfoBean.getData()
                                    .getPostalAddressInfo().getMobile();
                            // The full address joins province, city, district and detail address
                            // with no separator between the parts.
                            fullAddress = addressInfoBean.getData()
                                    .getProvinceName()
                                    + addressInfoBean.getData().getCityName()
                                    + addressInfoBean.getData().getDistrictName()
                                    + addressInfoBean.getData()
                                    .getPostalAddressInfo().getDetailAddress();
                            receiverText.setText(receiver);
                            mobileText.setText(mobile);
                            addressText.setText(fullAddress);
                        } else {
                            /**
                             * 尚未有默认的收获地址，显示"请选地址"
                             */
                            addressInfoLayout.setVisibility(View.GONE);
                            // With no default address, addressId stays empty, so submitOrder asks
                            // the user to choose one before it sends anything.
                            addressHintText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void dataEmpty(int code) {

                    }

                    @Override
                    public void emergency(String code, String msg) {
                        // The emergency screen opens on top of this one, which is not finished and
                        // stays underneath.
                        Intent intent = new Intent(FillIndentActivity.this,
                                EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 立即购买的订单填单页面加载
     */
    private void requestBuyNowInfo() {
        // The loading dialog opened here is dismissed in every callback branch below, so any new
        // branch must dismiss it as well.
        showLoadingDialog(FillIndentActivity.this);
        // The buy-now preview sends commitIds and the current couponId. After a coupon is picked,
        // this request runs again with the new couponId.
        HttpIndentHelper.getInstance().getBuyNowProductInfo("FillIndentActivity",
                FillIndentActivity.this, commitIds, couponId, "",
                new HttpUICallback() {
                    @Override
                    public void exception(String exception) {
                        dismissLoadingDialog();
                        showToast(exception);
                    }

                    @Override
                    public void failure(int code, String message, String detail) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    public void success(final String result, int code) {
                        // The content area hidden in initViews is shown only when a preview
                        // succeeds; failures and empty responses keep it hidden.
                        contentScroll.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                        FillIndentInfoBean fillIndentInfoBean = new Gson().fromJson(
                                result, FillIndentInfoBean.class);
                        // 显示费用的合计
                        String priceFormat = getResources().getString(
                                R.string.string_format_text_ruby);
                        // The totals are taken directly from the response and are not summed on
                        // the client, and each successful response overwrites the values stored
                        // before.
                        totalProductPrice = fillIndentInfoBean.getData()
                                .getTotalProductPrice();
                        totalPromotionAmount = fillIndentInfoBean.getData()
                                .getTotalPromotionAmount();
                        expressFee = fillIndentInfoBean.getData().getExpressFee();
                        totalAmountPayable = fillIndentInfoBean.getData()
                                .getTotalAmountPayable();
                        // 赋值
                        totalProductPriceText.setText(String.format(priceFormat,
                                totalProductPrice));
                        promotionAmountText.setText(String.format(priceFormat,
                                totalPromotionAmount));
                        // The same express fee is shown twice: once on its own line and once in
                        // the summary.
                        expressFeeText
                                .setText(String.format(priceFormat, expressFee));
                        expressFeeSummaryText.setText(String.format(priceFormat,
                                expressFee));
                        totalPayableText.setText(String.format(priceFormat,
                                totalAmountPayable));
                        // 显示商品的详情
                        renderProductList(fillIndentInfoBean.getData()
                                .getOrderProductList());
                    }

                    @Override
                    public void dataEmpty(int code) {
                        // An empty response only closes the dialog, and the content area stays
                        // hidden.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void emergency(String code, String msg) {
                        dismissLoadingDialog();
                        Intent intent = new Intent(FillIndentActivity.this,
                                EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 购物车结算的订单填单页面加载
     */
    private void requestCartInfo() {
        // Same flow as requestBuyNowInfo, except that the cart preview request carries only
        // couponId and commitIds is not sent.
        showLoadingDialog(FillIndentActivity.this);
        HttpIndentHelper.getInstance().getCartBalanceProductInfo("FillIndentActivity",
                FillIndentActivity.this, couponId, new HttpUICallback() {
                    @Override
                    public void exception(String exception) {
                        dismissLoadingDialog();
                        showToast(exception);
                    }

                    @Override
                    public void failure(int code, String message, String detail) {
                        dismissLoadingDialog();
                        showToast(message);
                    }

                    @Override
                    public void success(final String result, int code) {
                        // This success handler matches the buy-now one line for line, so any
                        // change to how totals or products are shown has to be made in both.
                        contentScroll.setVisibility(View.VISIBLE);
                        dismissLoadingDialog();
                        FillIndentInfoBean fillIndentInfoBean = new Gson().fromJson(
                                result, FillIndentInfoBean.class);
                        // 显示费用的合计
                        String priceFormat = getResources().getString(
                                R.string.string_format_text_ruby);
                        totalProductPrice = fillIndentInfoBean.getData()
                                .getTotalProductPrice();
                        totalPromotionAmount = fillIndentInfoBean.getData()
                                .getTotalPromotionAmount();
                        expressFee = fillIndentInfoBean.getData().getExpressFee();
                        totalAmountPayable = fillIndentInfoBean.getData()
                                .getTotalAmountPayable();
                        // 赋值
                        totalProductPriceText.setText(String.format(priceFormat,
                                totalProductPrice));
                        promotionAmountText.setText(String.format(priceFormat,
                                totalPromotionAmount));
                        expressFeeText
                                .setText(String.format(priceFormat, expressFee));
                        expressFeeSummaryText.setText(String.format(priceFormat,
                                expressFee));
                        totalPayableText.setText(String.format(priceFormat,
                                totalAmountPayable));
                        // 显示商品的详情
                        renderProductList(fillIndentInfoBean.getData()
                                .getOrderProductList());
                    }

                    @Override
                    public void dataEmpty(int code) {
                        // Closes the dialog only; the content area stays hidden and the stored
                        // totals keep their earlier values.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void emergency(String code, String msg) {
                        // The dialog is closed before the emergency screen opens, so it is not
                        // left showing over this screen.
                        dismissLoadingDialog();
                        Intent intent = new Intent(FillIndentActivity.this,
                                EmergencyActivity.class);
                        intent.putExtra("emergencyCode", code);
                        intent.putExtra("emergencyMessage", msg);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 提交订单的方法
     */
    final void submitOrder() {
        // TextUtils.isEmpty is true both for the initial empty string and for the null that
        // getStringExtra returns when the address picker leaves out addressId.
        if (TextUtils.isEmpty(addressId)) {
            showToast("请选择收货地址");
        } else {
            // This progress indicator is separate from the loading dialog used for previews, and
            // it is dismissed in every callback branch below.
            showNormalProgress(FillIndentActivity.this);
            // The mode read in onCreate picks the endpoint: the buy-now commit sends commitIds,
            // while the cart commit does not.
            if (fromBuyNow) {
                // The invoice fields stay empty strings unless the invoice screen returned
                // isNeedInvoice as true, and couponId and couponKey stay empty until a coupon is
                // picked.
                HttpIndentHelper.getInstance().commitOrderForBuyNow("FillIndentActivity",
                        FillIndentActivity.this, commitIds, couponId,
                        couponKey, remark, addressId,
                        String.valueOf(invoiceType), invoiceTitle,
                        invoiceContentId, new HttpUICallback() {
                            @Override
                            public void exception(String exception) {
                                dismissNormalProgress();
                                showToast(exception);
                            }

                            @Override
                            public void failure(int code, String msg, String detail) {
                                dismissNormalProgress();
                                // 以防失败的时候返回的message为null，消息就不发了
                                if (!TextUtils.isEmpty(msg)) {
                                    showToast(msg);
                                }
                            }

                            @Override
                            public void success(final String result, int code) {
                                dismissNormalProgress();
                                // Every successful response goes through handleCommitResult, which
                                // either opens the payment screen or shows an error toast.
                                handleCommitResult(result);
                            }

                            @Override
                            public void dataEmpty(int code) {
                                dismissNormalProgress();
                            }

                            @Override
                            public void emergency(String code, String msg) {
                                dismissNormalProgress();
                                Intent intent = new Intent(
                                        FillIndentActivity.this,
                                        EmergencyActivity.class);
                                intent.putExtra("emergencyCode", code);
                                intent.putExtra("emergencyMessage", msg);
                                startActivity(intent);
                            }
                        });
            } else {
                // Mirrors the buy-now branch callback for callback, so the two must be kept in
                // step when either one changes.
                HttpIndentHelper.getInstance()
                        .commitOrderForCartBalance("FillIndentActivity",
                                FillIndentActivity.this, couponId, couponKey,
                                remark, addressId, String.valueOf(invoiceType),
                                invoiceTitle, invoiceContentId,
                                new HttpUICallback() {
                                    @Override
                                    public void exception(String exception) {
                                        dismissNormalProgress();
                                        showToast(exception);
                                    }

                                    @Override
                                    public void failure(int code, String msg, String detail) {
                                        dismissNormalProgress();
                                        // 以防失败的时候返回的message为null，消息就不发了
                                        if (!TextUtils.isEmpty(msg)) {
                                            showToast(msg);
                                        }
                                    }

                                    @Override
                                    public void success(final String result, int code) {
                                        dismissNormalProgress();
                                        handleCommitResult(result);
                                    }

                                    @Override
                                    public void dataEmpty(int code) {
                                        dismissNormalProgress();
                                    }

                                    @Override
                                    public void emergency(String code, String msg) {
                                        dismissNormalProgress();
                                        Intent intent = new Intent(
                                                FillIndentActivity.this,
                                                EmergencyActivity.class);
                                        intent.putExtra("emergencyCode", code);
                                        intent.putExtra("emergencyMessage", msg);
                                        startActivity(intent);
                                    }
                                });
            }
        }
    }

    /**
     * 加载视图
     */
    protected void initViews() {
        // The title bar is wired first. Every findViewById here depends on onCreate having already
        // set activity_indent_fill as the content view.
        initTitleBar();
        contentScroll = (ScrollView) findViewById(R.id.ScrollView_content);
        // Hidden until a preview request succeeds, so the user never sees empty totals or an empty
        // product list.
        contentScroll.setVisibility(View.GONE);

        receiverText = (TextView) findViewById(R.id.TextView_receiver);
        mobileText = (TextView) findViewById(R.id.TextView_mobile);
        addressText = (TextView) findViewById(R.id.TextView_address);

        productContainer = (LinearLayout) findViewById(R.id.layout_productContainer);

        totalProductPriceText = (TextView) findViewById(R.id.TextView_totalProductPrice);
        promotionAmountText = (TextView) findViewById(R.id.TextView_promotionAmount);
        expressFeeText = (TextView) findViewById(R.id.TextView_expressFee);
        expressFeeSummaryText = (TextView) findViewById(R.id.TextView_expressFeeSummary);

        totalPayableText = (TextView) findViewById(R.id.TextView_totalPayable);
        protocolLayout = (LinearLayout) findViewById(R.id.layout_Protocol);
        submitButton = (Button) findViewById(R.id.Button_submit);
        // Tapping submit runs submitOrder, which checks only that an address has been chosen
        // before it sends the order.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrder();
            }
        });

        // 地址相关内容
        addressLayout = (RelativeLayout) findViewById(R.id.layout_address);
        addressInfoLayout = (RelativeLayout) findViewById(R.id.layout_addressInfo);
        addressHintText = (TextView) findViewById(R.id.TextView_addressHint);
        // Request code 1000 must match the address case in onActivityResult, and the address
        // screen is started with isFromFillIndent set to true.
        addressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FillIndentActivity.this,
                        MemberAddressManageActivity.class);
                intent.putExtra("isFromFillIndent", true);
                startActivityForResult(intent, 1000);
            }
        });

        // 发票信息
        invoiceTitleText = (TextView) findViewById(R.id.TextView_invoiceTitle);
        invoiceContentText = (TextView) findViewById(R.id.TextView_invoiceContent);
        couponNameText = (TextView) findViewById(R.id.TextView_couponName);

        invoiceLayout = (RelativeLayout) findViewById(R.id.layout_invoice);
        couponLayout = (RelativeLayout) findViewById(R.id.layout_coupon);

        // 发票信息
        invoiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent invoiceIntent = new Intent(FillIndentActivity.this,
                        InvoiceInfoActivity.class);
                // Request code 1001 pairs with the invoice case in onActivityResult; no current
                // invoice values are passed to the invoice screen.
                startActivityForResult(invoiceIntent, 1001);
            }
        });

        // 优惠券
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent couponIntent = new Intent(FillIndentActivity.this,
                        SelectCouponActivity.class);
                // The coupon picker receives the same mode flag and commitIds that this screen was
                // started with, and its result comes back under request code 1002.
                couponIntent.putExtra("isFromBuyNow", fromBuyNow);
                couponIntent.putExtra("commitIDS", commitIds);
                startActivityForResult(couponIntent, 1002);
            }
        });

        // 商城协议
        protocolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(FillIndentActivity.this,
                        WebViewActivity.class);
                // The web view receives the type 1005 together with the terms-of-service link from
                // the app configuration.
                webIntent.putExtra("type", 1005);
                webIntent.putExtra("url", Constants.ConfigInfo.termServiceLink);
                startActivity(webIntent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are handled only when a picker returns RESULT_OK with data, so cancelling any
        // picker keeps the current address, invoice and coupon choices.
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 收货地址、发票和优惠券的改变
         */
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // A picked address replaces the default address in full, including the addressId
                // that submitOrder checks and sends.
                case 1000:
                /*
                 * 收货地址
				 */
                    addressId = data.getStringExtra("addressId");
                    receiver = data.getStringExtra("receiver");
                    mobile = data.getStringExtra("mobile");
                    // The display address is built the same way as the default address: province,
                    // city, district and detail address joined with no separator.
                    fullAddress = data.getStringExtra("provinceName")
                            + data.getStringExtra("cityName")
                            + data.getStringExtra("districtName")
                            + data.getStringExtra("detailAddress");
                    receiverText.setText(receiver);
                    mobileText.setText(mobile);
                    addressText.setText(fullAddress);
                    // The address block is shown and the hint hidden, even if no default address
                    // was found earlier.
                    addressHintText.setVisibility(View.GONE);
                    addressInfoLayout.setVisibility(View.VISIBLE);
                    break;
                case 1001:
				/*
				 * 发票信息
				 */
                    boolean isNeedInvoice = data.getBooleanExtra("isNeedInvoice",
                            false);
                    // A missing invoiceType extra falls back to 1. A later pick with isNeedInvoice
                    // false clears all four invoice fields, so both labels below go blank.
                    if (isNeedInvoice) {
                        // 发票内容
                        invoiceType = String.valueOf(data.getIntExtra(
                                "invoiceType", 1));
                        invoiceTitle = data.getStringExtra("invoiceTitle");
                        invoiceContentId = data.getStringExtra("invoiceContentId");
                        invoiceContentName = data
                                .getStringExtra("invoiceContentName");
                    } else {
                        invoiceType = "";
                        invoiceTitle = "";
                        invoiceContentId = "";
                        invoiceContentName = "";
                    }
                    // 赋值
                    invoiceTitleText.setText(invoiceTitle);
                    // The label shows the content name, while the matching id is kept for
                    // submission.
                    invoiceContentText.setText(invoiceContentName);
                    break;
                case 1002:
				/*
				 * 优惠券
				 */
                    couponId = data.getStringExtra("couponId");
                    couponKey = data.getStringExtra("couponKey");
                    couponName = data.getStringExtra("couponName");
                    couponNameText.setText(couponName);

                    // The preview is fetched again only when both couponId and couponKey are
                    // non-empty. Clearing the coupon updates the label but keeps the totals from
                    // the last request.
                    if (!TextUtils.isEmpty(couponId) && !TextUtils.isEmpty(couponKey)) {
                        // 优惠券使用了就要刷新数据
                        if (fromBuyNow) {
                            // Running the preview again re-renders the totals and rebuilds the
                            // product rows using the new couponId.
                            requestBuyNowInfo();
                        } else {
                            requestCartInfo();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews, since every view lookup there depends on
        // it.
        setContentView(R.layout.activity_indent_fill);
        // 是否是立即购买，默认是购物车结算
        fromBuyNow = getIntent().getBooleanExtra("isFromBuyNow", false);
        commitIds = getIntent().getStringExtra("commitIDS");

        initViews();// 初始化视图

        // The image options must exist before any preview success calls addProductItem, so they
        // are built before the requests start.
        imageOptions = ImageLoaderHelper
                .getDisplayOptions(R.mipmap.ic_shop_default_icon);// 产品图片的配置
        // The address request and the preview request are sent one after the other and may finish
        // in either order; they write separate fields and views.
        loadDefaultAddress(); // 加载默认地址
        // 立即购买和确认订单的界面有区别，此处要区分
        if (fromBuyNow) {
            requestBuyNowInfo();
        } else {
            requestCartInfo();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still pending under the FillIndentActivity tag, which every request
        // made by this screen uses, before the activity is torn down.
        OkHttpUtils.getInstance().cancelTag("FillIndentActivity");
        super.onDestroy();
    }
}
