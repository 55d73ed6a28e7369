/*
 * Exercises the product page under Robolectric: opening it from a home row or by product id,
 * switching variants through the feature grids, and checking price, promotion, group-buy and
 * review sections. It also covers adding to the cart when signed in, signed out and sold out. The
 * tests use a small backend reached through AppHost.backend, whose state the assertions read after
 * each action.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.MyWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page from a home row: features, price, add to cart, the badges, the cart. */
@RunWith(RobolectricTestRunner.class)
public class CommodityActivityTest {

    /**
     * Reads a TextView's current text by id from any activity.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps item {@code item} of the feature grid of category {@code category}. */
    static void chooseFeature(CommodityActivity c, int category, int item) {
        LinearLayout features = c.findViewById(R.id.commodityShowAlllinearlayout);
        // Each child of the features layout holds one feature category with its own grid, so
        // category picks the row and item picks the cell.
        GridView grid = features.getChildAt(category).findViewById(R.id.productSpecifications);
        // The row id is passed as 0; the page reacts only to the position.
        grid.performItemClick(grid.getChildAt(item), item, 0);
    }

    @Test
    public void homeRowOpensProductChoosesFeatureAndAddsToCart() {
        AppHost host = new AppHost();
        // Signing in before launch lets the add-to-cart click reach the backend instead of the
        // login screen.
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        // The home row is bound asynchronously, so the image is polled for before the click.
        assertTrue(host.until(() -> main.findViewById(R.id.iv_image) != null, 5000));
        main.findViewById(R.id.iv_image).performClick();
        CommodityActivity c = host.untilFront(CommodityActivity.class, 5000);
        assertTrue(host.until(() -> text(c, R.id.goodsName).equals("全地域双板 160cm 蓝"), 5000));
        assertEquals("¥2599.00", text(c, R.id.goodsSaleprice));
        assertEquals("¥3299.00", text(c, R.id.goodsMarketprice));

        // Choosing the second option of the first feature category moves the page to the 150cm
        // variant: its name, its 2499 price and its detail page for product 10002.
        chooseFeature(c, 0, 1);
        assertTrue(host.until(() -> text(c, R.id.goodsName).equals("全地域双板 150cm 蓝"), 5000));
        assertEquals("¥2499.00", text(c, R.id.goodsSaleprice));
        MyWebView web = c.findViewById(R.id.detailWebView);
        assertEquals(AppHost.backend.mallUrl() + "/productDetail?productId=10002", shadowOf(web).getLastLoadedUrl());

        c.findViewById(R.id.commodity_fragment_add_to_cart).performClick();
        TextView badge = c.findViewById(R.id.commodity_fragment_cart_count);
        // The badge shows the whole cart's count, so it reads 2 while the line for 10002 alone has
        // count 1.
        assertTrue(host.until(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("2"), 5000));
        assertEquals(1, AppHost.backend.state.cart(1).stream().filter(l -> l.productId.equals("10002")).findFirst().get().count);
        // The home screen's cart badge shows the same count without a reload.
        assertEquals("2", text(main, R.id.cart_count_text));

        c.findViewById(R.id.commodity_fragment_to_shopcar).performClick();
        host.untilFront(CartActivity.class, 5000);
    }

    @Test
    public void featuresWithoutProductKeepThePageAndSignedOutOrSoldOutAddsNothing() {
        AppHost host = new AppHost();
        // Launched signed out, straight from an intent carrying the product id.
        CommodityActivity c = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10001"));
        assertTrue(host.until(() -> text(c, R.id.goodsName).equals("全地域双板 160cm 蓝"), 5000));
        assertEquals(View.VISIBLE, c.findViewById(R.id.giftlayout).getVisibility());
        assertEquals("买雪板送雪板蜡", text(c, R.id.PromoName));
        chooseFeature(c, 0, 1);
        assertTrue(host.until(() -> text(c, R.id.goodsName).equals("全地域双板 150cm 蓝"), 5000));
        // 150cm in red is not sold: the page stays; 160cm then completes red to the sold-out variant.
        chooseFeature(c, 1, 1);
        // The condition never holds, so this only lets 500 ms of pending work run; the name check
        // that follows shows the page did not move.
        host.until(() -> false, 500);
        assertEquals("全地域双板 150cm 蓝", text(c, R.id.goodsName));
        // With red still chosen, picking 160cm completes a sold variant, so the page switches to
        // it.
        chooseFeature(c, 0, 0);
        assertTrue(host.until(() -> text(c, R.id.goodsName).equals("全地域双板 160cm 红"), 5000));

        c.findViewById(R.id.commodity_fragment_add_to_cart).performClick();
        // Signed out, add to cart opens the login screen; finishing it returns to the product
        // page.
        host.untilFront(LoginActivity.class, 5000).finish();
        host.untilFront(CommodityActivity.class, 5000);
        host.signIn("13800000001", "abc123");
        c.findViewById(R.id.commodity_fragment_add_to_cart).performClick();
        // The sold-out variant is refused with a toast, and the badge stays hidden because nothing
        // was added.
        assertTrue(host.until(() -> "商品已售罄".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(View.GONE, c.findViewById(R.id.commodity_fragment_cart_count).getVisibility());
    }

    @Test
    public void priceGroupBuyAndReviewsFollowTheProduct() {
        AppHost host = new AppHost();
        // The helmet has no market price, no feature categories and no reviews, and each of those
        // sections reflects its absence.
        CommodityActivity helmet = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10021"));
        assertTrue(host.until(() -> text(helmet, R.id.goodsName).equals("轻量滑雪头盔"), 5000));
        assertEquals("¥599.00", text(helmet, R.id.goodsSaleprice));
        // No market price: none is struck through; no reviews: both tabs say so.
        assertEquals(View.INVISIBLE, helmet.findViewById(R.id.goodsMarketprice).getVisibility());
        assertEquals(View.GONE, helmet.findViewById(R.id.commodityShowAlllinearlayout).getVisibility());
        assertTrue(host.until(() -> text(helmet, R.id.goodsEvaluationMore).equals("此商品暂时没有评价"), 5000));
        assertEquals(View.VISIBLE, helmet.findViewById(R.id.comment_empty_layout).getVisibility());
        helmet.finish();

        CommodityActivity goggles = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10011"));
        assertTrue(host.until(() -> text(goggles, R.id.goodsName).equals("全景防雾滑雪镜"), 5000));
        // The goggles carry a group-buy promotion, shown with its group price.
        assertEquals(View.VISIBLE, goggles.findViewById(R.id.Grouplayout).getVisibility());
        assertEquals("团购价349元", text(goggles, R.id.PromoTypeGroupName1));
        assertEquals(View.VISIBLE, goggles.findViewById(R.id.commodityOnimageRelayout).getVisibility());
        // The promotion rows come from the PRODUCT_PROMOTION page; one opens its category's list.
        ListView promotions = goggles.findViewById(R.id.hotActionListView);
        assertTrue(host.until(() -> promotions.getChildCount() == 2, 5000));
        // Clicking the second promotion row should open the product list of its category.
        promotions.performItemClick(promotions.getChildAt(1), 1, 1);
        assertEquals("GOGGLES", host.untilFront(CommodityListActivity.class, 5000).getIntent().getStringExtra("category"));
    }
}
