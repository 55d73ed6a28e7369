/*
 * Shows the signed-in user's shopping cart as a pull-to-refresh list, with a "may like" grid of
 * hot products in a list footer when the host is MainActivity. Lifecycle callbacks and four app
 * broadcasts trigger cart queries or updates through HttpCartHelper, and each response replaces or
 * extends the shared products list. The list adapter then redraws, updateCartSummary rewrites the
 * price, count and select-all state, and updateEmptyState toggles the footer and bottom bar. Hot
 * products come from a two-step mall lookup into a second shared list. The pageType argument
 * threads through the loaders into finishRefresh: -1 is pull-down refresh, 0 the first load and 1
 * pull-up load more.
 */
package cn.norvibex.snowonline.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.CommodityActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.FillIndentActivity;
import cn.norvibex.snowonline.adapters.CartHotProductListAdapter;
import cn.norvibex.snowonline.adapters.CartListAdapter;
import cn.norvibex.snowonline.beans.CartInfoBean;
import cn.norvibex.snowonline.beans.PageDataIdBean;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.http.HttpCartHelper;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.UIHelper;
import cn.norvibex.snowonline.widgets.GridViewForScrollView;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshBase;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.http.okhttp.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CartFragment extends BaseFragment {

    /**
     * Set once views exist, so onHiddenChanged never touches views before initViews has run.
     */
    private boolean isViewCreated = false;

    PullToRefreshListView refreshListView = null;
    ListView listView = null;
    CartListAdapter listAdapter;

    LinearLayout hotLayout;
    private GridViewForScrollView hotGridView = null;

    CartHotProductListAdapter hotProductAdapter;

    /**
     * Backing list for listAdapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    ArrayList<CartInfoBean.DataBean.ProductsBean> products = new ArrayList<CartInfoBean.DataBean.ProductsBean>();
    /**
     * Backing list for hotProductAdapter, filled from the first region of the hot-product page.
     */
    ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean> hotProducts = new ArrayList<PageDetailInfoBean.DataBean.RegionBean.AListBean>();

    /**
     * Reset to 1 on refresh and incremented on each load-more.
     */
    private int pageIndex = 1;

    View noLoginView;
    RelativeLayout settleLayout;
    View footerView;
    private LinearLayout emptyLayout;


    private ImageView selectAllView;
    private TextView totalPriceView;
    private Button settleButton;

    private CartUpdateBroadcastReceiver cartUpdateReceiver;
    private LoginSuccessBroadcastReceiver loginSuccessReceiver;
    private LogoutSuccessBroadcastReceiver logoutSuccessReceiver;
    private CartListRefreshBroadcastReceiver cartListRefreshReceiver;

    /**
     * Class name of the host activity, re-read in onActivityCreated and refreshOnResume; the
     * default makes refreshCart treat the host as MainActivity until then.
     */
    private String activityName = "cn.norvibex.snowonline.activity.MainActivity";

    /**
     * Last parsed cart response, read by updateCartSummary for totals and selection state.
     */
    CartInfoBean cartInfo = null;

    /**
     * Stays false through the first onResume, which follows the pageType 0 load in
     * onActivityCreated, so only later resumes reload.
     */
    private boolean hasResumed = false;

    /**
     * Ends the refresh gesture that matches pageType; for pageType 0 it jumps to the top instead.
     */
    private void finishRefresh(int pageType) {
        switch (pageType) {
            case -1:
                refreshListView.onPullDownRefreshComplete();
                // scrollToTop is set only by CartListRefreshBroadcastReceiver, so a plain
                // pull-down keeps the scroll position.
                if (scrollToTop) {
                    listView.setSelection(0);
                    scrollToTop = false;
                }
                break;
            case 1:
                refreshListView.onPullUpRefreshComplete();
                break;
            default:
                listView.setSelection(0);
                break;
        }
    }

    /**
     * Sends one cart change, such as select_all or unselect_all with an empty product id, and
     * refills the whole list from the cart the server returns.
     */
    private void updateCartItem(String productId, String action) {
        loadingDialogShow(getActivity());
        HttpCartHelper.getInstance().updateCart("CartFragment", getActivity(), productId, action, new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                dismissNormalProgress();

                // The response carries the full cart after the change, so it replaces cartInfo,
                // not just one item.
                cartInfo = new Gson().fromJson(result, CartInfoBean.class);

                if (cartInfo != null && cartInfo.getData() != null &&
                        cartInfo.getData().getProducts() != null && products != null) {
                    // Cleared in place, so the adapter's reference to the list stays valid.
                    products.removeAll(products);
                    products.addAll(cartInfo.getData().getProducts());
                    listAdapter.notifyDataSetChanged();
                    updateCartSummary();
                }

                // This check runs even when the response held no product list, so the empty state
                // follows whatever products now contains.
                if (products != null && products.size() != 0) {
                    updateEmptyState(false, false);
                } else {
                    updateEmptyState(true, false);
                }

            }

            @Override
            public void failure(int httpCode, String result, String detail) {
                Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();

                dismissNormalProgress();
            }

            @Override
            public void exception(String exceptionMessage) {
                Toast.makeText(getActivity(), exceptionMessage, Toast.LENGTH_LONG).show();

                dismissNormalProgress();
            }

            @Override
            public void dataEmpty(int code) {
                dismissNormalProgress();
            }

            @Override
            public void emergency(String errorCode, String errorMessage) {
                dismissNormalProgress();
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", errorMessage);
                // The emergency callback hands the server's code and message to EmergencyActivity
                // rather than showing a toast.
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * When the cart is empty or the user is signed out, emptyLayout in the footer shows and
     * noLoginView and the settle bar hide; otherwise the reverse. The footer itself is always made
     * visible.
     */
    private void updateEmptyState(boolean isEmpty, boolean isLoggedOut) {
        footerView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility((isEmpty || isLoggedOut) ? View.VISIBLE : View.GONE);
        if (isEmpty || isLoggedOut) {
            noLoginView.setVisibility(View.GONE);
            settleLayout.setVisibility(View.GONE);
        } else {
            noLoginView.setVisibility(View.VISIBLE);
            settleLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Queries the whole cart. pageType -1 replaces the list, 1 appends and shows a toast when
     * nothing came back, and 0 appends to the still-empty list behind a loading dialog.
     */
    private void loadCartData(final int pageType) {
        if (pageType == 0) {
            // Only the first load shows a blocking dialog; pull gestures already show their own
            // indicator.
            showLoadingDialog(getActivity());
        }
        HttpCartHelper.getInstance().queryCart("CartFragment", getActivity(), new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                if (pageType == 0) {
                    dismissLoadingDialog();
                }
                if (footerView != null) {
                    footerView.setVisibility(View.VISIBLE);
                }
                // Clears any error view left by an earlier failed first load.
                dismissErrorView();

                cartInfo = new Gson().fromJson(result, CartInfoBean.class);

                if (cartInfo != null && cartInfo.getData() != null &&
                        cartInfo.getData().getProducts() != null) {
                    switch (pageType) {
                        case -1:
                            products.removeAll(products);
                            products.addAll(cartInfo.getData().getProducts());
                            break;
                        case 1:
                            if (cartInfo.getData().getProducts().isEmpty()) {
                                Toast.makeText(getActivity(), "没有更多商品", Toast.LENGTH_SHORT).show();
                            }
                            products.addAll(cartInfo.getData().getProducts());
                            break;
                        default:
                            products.addAll(cartInfo.getData().getProducts());
                            break;
                    }

                    listAdapter.notifyDataSetChanged();
                    // Passes the size of this response, not of the whole list, so the pull view
                    // can decide whether more data may follow.
                    refreshListView.setNeedLoadMore(cartInfo.getData().getProducts().size());
                    updateCartSummary();

                    if (products.isEmpty()) {
                        updateEmptyState(true, false);
                    } else {
                        updateEmptyState(false, false);
                    }
                }
                // Runs on every outcome, including when the response held no products, so the
                // refresh gesture never stays open.
                finishRefresh(pageType);
            }

            @Override
            public void failure(int httpCode, String result, String detail) {
                // The error view replaces the list only on the first load; after a failed pull the
                // old contents stay on screen.
                if (pageType == 0) {
                    showErrorView(listView);
                    dismissLoadingDialog();
                }
                finishRefresh(pageType);
            }

            @Override
            public void exception(String exceptionMessage) {
                if (pageType == 0) {
                    showErrorView(listView);
                    dismissLoadingDialog();
                }
                finishRefresh(pageType);
            }

            @Override
            public void dataEmpty(int code) {
                if (pageType == 0) {
                    showErrorView(listView);
                    dismissLoadingDialog();
                }
                finishRefresh(pageType);
            }

            @Override
            public void emergency(String errorCode, String errorMessage) {
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", errorMessage);
                getActivity().startActivity(intent);
                if (pageType == 0) {
                    dismissLoadingDialog();
                }
                finishRefresh(pageType);
            }
        });
    }

    /**
     * Loads hot products in two chained requests: the first resolves the "CART_HOT_PRODUCT" key to
     * a page data id, and the second fetches that page for the current city code. Each outcome
     * calls finishRefresh, so a pull-down refresh completes once for the cart and once here.
     */
    private void loadHotProducts(final int pageType) {
        HttpMallHelper.getInstance().getPageDataId("CartFragment", getActivity(), "CART_HOT_PRODUCT", new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                PageDataIdBean dataIdBean = null;
                // A malformed body leaves dataIdBean null, and the early return below ends the
                // refresh.
                try {
                    dataIdBean = new Gson().fromJson(result, PageDataIdBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (dataIdBean == null) {
                    finishRefresh(pageType);
                    return;
                }
                // the page id leads to the page that holds the hot products
                HttpMallHelper.getInstance().getPageDetailInfo("CartFragment", getActivity(), dataIdBean.getPageDataId(),
                        LocationHelper.getInstance().getCityCode(), new HttpUICallback() {
                    @Override
                    public void success(String result, int code) {
                        // The grid section is shown as soon as the page loads, even if it holds no
                        // products.
                        hotLayout.setVisibility(View.VISIBLE);
                        PageDetailInfoBean detailInfoBean = new Gson().fromJson(result, PageDetailInfoBean.class);
                        // Only the first region's AList is used, and its size must be above zero;
                        // otherwise nothing changes and, for load more, a "no more items" toast
                        // appears.
                        if (detailInfoBean != null && detailInfoBean.getData() != null &&
                                detailInfoBean.getData().getRegion() != null &&
                                !detailInfoBean.getData().getRegion().isEmpty() &&
                                detailInfoBean.getData().getRegion().get(0).getAList().size() > 0) {

                            switch (pageType) {
                                case -1:
                                    // Pull-down replaces the hot products, while 0 and 1 append
                                    // them.
                                    if (hotProducts != null) {
                                        hotProducts.removeAll(hotProducts);
                                    }
                                    hotProducts.addAll(detailInfoBean.getData().getRegion().get(0).getAList());
                                    break;
                                case 1:
                                    hotProducts.addAll(detailInfoBean.getData().getRegion().get(0).getAList());

                                    break;
                                default:
                                    hotProducts.addAll(detailInfoBean.getData().getRegion().get(0).getAList());
                                    break;
                            }

                            if (hotProducts != null) {
                                hotProductAdapter.notifyDataSetChanged();
                            }
                        } else if (1 == pageType) {
                            Toast.makeText(getActivity(), "没有更多商品", Toast.LENGTH_SHORT).show();
                        }
                        finishRefresh(pageType);
                    }

                    @Override
                    public void failure(int httpCode, String result, String detail) {
                        finishRefresh(pageType);
                    }

                    @Override
                    public void exception(String exceptionMessage) {
                        finishRefresh(pageType);
                    }

                    @Override
                    public void dataEmpty(int code) {
                        finishRefresh(pageType);
                    }

                    @Override
                    public void emergency(String errorCode, String errorMessage) {
                        // finishRefresh runs before the emergency screen starts so the pull
                        // indicator is released either way.
                        finishRefresh(pageType);
                        Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                        intent.putExtra("emergencyCode", errorCode);
                        intent.putExtra("emergencyMessage", errorMessage);
                        getActivity().startActivity(intent);
                    }
                });
            }

            @Override
            public void failure(int httpCode, String result, String detail) {
                finishRefresh(pageType);
            }

            @Override
            public void exception(String exceptionMessage) {
                finishRefresh(pageType);
            }

            @Override
            public void dataEmpty(int code) {
                finishRefresh(pageType);
            }

            @Override
            public void emergency(String errorCode, String errorMessage) {
                finishRefresh(pageType);
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", errorMessage);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Signed-in state is read from BaseApplication.userLoginBean; when it is null the view shows
     * the signed-out empty state and no request is sent.
     */
    private void loadCartIfLoggedIn(int pageType) {
        if (BaseApplication.userLoginBean != null) {
            loadCartData(pageType);
        } else {
            updateEmptyState(false, true);
        }
    }

    /**
     * Re-reads the host class, shows the hot section only under MainActivity and hides it under
     * CartActivity, then reloads the cart as a pull-down refresh.
     */
    private void refreshOnResume() {
        activityName = getActivity().getClass().getName();
        if (activityName.equals("cn.norvibex.snowonline.activity.MainActivity")) {
            hotLayout.setVisibility(View.VISIBLE);
        } else if (activityName.equals("cn.norvibex.snowonline.activity.CartActivity")) {
            hotLayout.setVisibility(View.GONE);
        }
        loadCartIfLoggedIn(-1);
    }

    /**
     * Configures the host activity's title bar: the share icon is hidden, and the back arrow shows
     * and finishes the activity only under CartActivity.
     */
    private void initTitleBar() {
        RelativeLayout titleLayout = (RelativeLayout) getActivity().findViewById(R.id.title_bar_layout);
        ImageView goBackImage = (ImageView) titleLayout.findViewById(R.id.title_bar_back);
        TextView cartTitle = (TextView) titleLayout.findViewById(R.id.title_bar_text_view);
        cartTitle.setText("购物车");
        ((ImageView) titleLayout.findViewById(R.id.title_bar_share)).setVisibility(View.GONE);
        if (getActivity().getClass().getName().equals("cn.norvibex.snowonline.activity.MainActivity")) {
            goBackImage.setVisibility(View.GONE);
        } else if (getActivity().getClass().getName().equals("cn.norvibex.snowonline.activity.CartActivity")) {
            goBackImage.setVisibility(View.VISIBLE);
            goBackImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    /**
     * Asks the server for the balance info of the selected cart items and opens FillIndentActivity
     * with isFromBuyNow false on success. The response body is not read here, and the success path
     * does not dismiss a loading dialog.
     */
    final void checkout() {
        HttpIndentHelper.getInstance().getCartBalanceProductInfo("CartFragment", getActivity(), "", new HttpUICallback() {
            @Override
            public void success(String result, int code) {
                Intent intent = new Intent(getActivity(), FillIndentActivity.class);
                intent.putExtra("isFromBuyNow", false);
                getActivity().startActivity(intent);
            }

            @Override
            public void failure(int httpCode, String result, String detail) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(), result, Toast.LENGTH_LONG).show();
            }

            @Override
            public void exception(String exceptionMessage) {
                dismissLoadingDialog();
            }

            @Override
            public void dataEmpty(int code) {
                dismissLoadingDialog();
            }

            @Override
            public void emergency(String errorCode, String errorMessage) {
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", errorCode);
                intent.putExtra("emergencyMessage", errorMessage);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Views are found through getActivity(), so this must run after the activity's layout holds
     * the fragment view, which is why it is called from onActivityCreated.
     */
    private void initViews() {
        initTitleBar();

        noLoginView = getActivity().findViewById(R.id.ll_empty);
        settleLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_account);
        selectAllView = (ImageView) getActivity().findViewById(R.id.iv_check);
        // CartHelper.enabled holds whether every item is selected, so a tap asks for the opposite
        // state over the whole cart.
        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CartHelper.enabled) {
                    updateCartItem("", "unselect_all");
                } else {
                    updateCartItem("", "select_all");
                }
            }
        });
        totalPriceView = (TextView) getActivity().findViewById(R.id.tv_cost);
        settleButton = (Button) getActivity().findViewById(R.id.btn_to_account);
        settleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CartHelper.count is the cart's total product count, set in updateCartSummary; at
                // 0 checkout is refused with a toast.
                if (CartHelper.count > 0) {
                    checkout();
                } else {
                    Toast.makeText(getActivity(), "您还没有选择商品", Toast.LENGTH_LONG).show();
                }
            }
        });
        refreshListView = (PullToRefreshListView) getActivity().findViewById(R.id.cart_refresh_listview);
        listView = refreshListView.getRefreshableView();
        UIHelper.setupListView(getActivity(), listView, 0);


        // The footer holds both the empty-cart message and the hot-products grid, so both scroll
        // under the cart items.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_cart_list_footer, null);

        emptyLayout = (LinearLayout) footerView.findViewById(R.id.emptyLayout);
        hotLayout = (LinearLayout) footerView.findViewById(R.id.llMayLike);
        hotLayout.setVisibility(View.GONE);
        hotGridView = (GridViewForScrollView) footerView.findViewById(R.id.hot_products);
        // The footer, noLoginView and the settle bar stay hidden until the first load calls
        // updateEmptyState.
        footerView.setVisibility(View.GONE);
        noLoginView.setVisibility(View.GONE);
        settleLayout.setVisibility(View.GONE);
        // Keeping the grid unfocusable stops it from taking focus from the list.
        hotGridView.setFocusable(false);
        listView.addFooterView(footerView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row has position products.size(), so this bounds check also ignores
                // taps on the footer.
                if (products != null && products.size() > position) {
                    Intent intent = new Intent(getActivity(), CommodityActivity.class);
                    intent.putExtra("productid", products.get(position).getProductId());
                    getActivity().startActivity(intent);
                }
            }
        });

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshCart();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreCart();
            }
        });

    }

    /**
     * From API 33 (TIRAMISU) a runtime receiver must state whether it is exported; these receivers
     * only handle app-internal actions and are registered as not exported.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    /**
     * Sends an action with no extras.
     */
    private void broadcastCartCount() {
        Intent intent = new Intent("CART_COUNT_CHANGE_ACTION");
        getActivity().sendBroadcast(intent);
    }

    /**
     * Sets the total price text, CartHelper.count, the settle button label and the select-all
     * state, then broadcasts the count change even if that work threw.
     */
    final void updateCartSummary() {
        if (cartInfo != null) {
            try {
                String priceFormat = this.getResources().getString(R.string.cart_account_price);
                totalPriceView.setText(String.format(priceFormat, cartInfo.getData().getTotalAmountPayable()));
                CartHelper.count = cartInfo.getData().getTotalProductCount();
                settleButton.setText("去结算(" + CartHelper.count + ")");

                // CartHelper.enabled ends true only if every product is selected. For [selected,
                // unselected] it becomes true after the first item and false at the second, where
                // the loop stops. An empty list leaves the previous value.
                for (int i = 0; i < cartInfo.getData().getProducts().size(); i++) {
                    if (!cartInfo.getData().getProducts().get(i).isSelected()) {
                        CartHelper.enabled = false;
                        break;
                    }
                    CartHelper.enabled = true;
                }
                selectAllView.setSelected(CartHelper.enabled);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        broadcastCartCount();
    }

    /**
     * Set by CartListRefreshBroadcastReceiver and cleared by finishRefresh(-1) after it scrolls to
     * the top.
     */
    boolean scrollToTop = false;

    /**
     * Pull-down handler: reloads the cart when signed in and, under MainActivity, restarts the hot
     * products from the first page.
     */
    public void refreshCart() {
        loadCartIfLoggedIn(-1);
        if (activityName.equals("cn.norvibex.snowonline.activity.MainActivity")) {
            pageIndex = 1;
            loadHotProducts(-1);
        }
    }

    /**
     * Pull-up handler: loads more hot products only under MainActivity.
     */
    public void loadMoreCart() {
        if (activityName.equals("cn.norvibex.snowonline.activity.MainActivity")) {
            pageIndex++;
            loadHotProducts(1);
        }
    }

    /**
     * Order matters: initViews must create listView before the adapter is set, and the adapter
     * must exist before the first load notifies it. The hot adapter is only created under
     * MainActivity, which is why every hot-product load is gated on that class name.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        isViewCreated = true;

        initViews();
        listAdapter = new CartListAdapter(getActivity(), products);
        listView.setAdapter(listAdapter);
        // pageType 0 shows the loading dialog and, on failure, the error view.
        loadCartIfLoggedIn(0);

        activityName = getActivity().getClass().getName();
        if (activityName.equals("cn.norvibex.snowonline.activity.MainActivity")) {
            hotProductAdapter = new CartHotProductListAdapter(getActivity(), hotProducts, "CartFragment");
            hotGridView.setAdapter(hotProductAdapter);
            loadHotProducts(0);
            refreshListView.setPullLoadEnabled(false);
        } else if (activityName.equals("cn.norvibex.snowonline.activity.CartActivity")) {
            hotLayout.setVisibility(View.GONE);
            refreshListView.setPullLoadEnabled(false);
        }

        // The four receivers are registered together and unregistered together in onDestroyView.
        cartUpdateReceiver = new CartUpdateBroadcastReceiver();
        IntentFilter cartUpdateFilter = new IntentFilter("CART_UPDATE_ACTION");
        registerAppReceiver(cartUpdateReceiver, cartUpdateFilter);

        loginSuccessReceiver = new LoginSuccessBroadcastReceiver();
        IntentFilter loginSuccessFilter = new IntentFilter("LOGIN_SUCCESS_ACTION");
        registerAppReceiver(loginSuccessReceiver, loginSuccessFilter);

        logoutSuccessReceiver = new LogoutSuccessBroadcastReceiver();
        IntentFilter logoutSuccessFilter = new IntentFilter("LOGOUT_SUCCESS_ACTION");
        registerAppReceiver(logoutSuccessReceiver, logoutSuccessFilter);

        cartListRefreshReceiver = new CartListRefreshBroadcastReceiver();
        IntentFilter listRefreshFilter = new IntentFilter("CART_LIST_REFRESH_ACTION");
        registerAppReceiver(cartListRefreshReceiver, listRefreshFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests tagged "CartFragment", so their callbacks do not reach views
        // being destroyed.
        OkHttpUtils.getInstance().cancelTag("CartFragment");
        // All four receivers are registered together, so checking one tells whether all are
        // registered; nulling it prevents a second unregister.
        if (cartUpdateReceiver != null) {
            getActivity().unregisterReceiver(cartUpdateReceiver);
            getActivity().unregisterReceiver(loginSuccessReceiver);
            getActivity().unregisterReceiver(logoutSuccessReceiver);
            getActivity().unregisterReceiver(cartListRefreshReceiver);
            cartUpdateReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab switch that shows the fragment again reloads the cart, but only after the views
        // exist and the first resume has passed.
        if (isViewCreated && !hidden && hasResumed) {
            refreshOnResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
        // The first resume is skipped because onActivityCreated has just loaded the cart with
        // pageType 0.
        if (hasResumed) {
            refreshOnResume();
        }
        hasResumed = true;
    }

    /**
     * Applies a cart change sent by other screens, reading the product id from the "produceId"
     * extra and the action from "action".
     */
    class CartUpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String productId = intent.getStringExtra("produceId");
            String action = intent.getStringExtra("action");
            updateCartItem(productId, action);
        }
    }

    /**
     * After sign-in, shows the cart views and runs a full first-load query with the loading
     * dialog.
     */
    class LoginSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            noLoginView.setVisibility(View.VISIBLE);
            settleLayout.setVisibility(View.VISIBLE);
            loadCartData(0);
        }
    }

    /**
     * updateEmptyState(false, true) hides noLoginView and the settle bar again, so the signed-out
     * empty state is what remains. The local product list is then cleared.
     */
    class LogoutSuccessBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            noLoginView.setVisibility(View.VISIBLE);
            settleLayout.setVisibility(View.VISIBLE);
            updateEmptyState(false, true);
            if (products != null && !products.isEmpty()) {
                products.removeAll(products);
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Reloads the cart as a pull-down refresh and asks finishRefresh to scroll to the top
     * afterwards.
     */
    class CartListRefreshBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            scrollToTop = true;
            loadCartData(-1);
        }
    }
}
