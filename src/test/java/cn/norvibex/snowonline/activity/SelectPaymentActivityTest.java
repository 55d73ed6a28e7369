/*
 * Places an order for product 10011 through cart, checkout and submit, then pays it from
 * SelectPaymentActivity. It uses test hooks on PayTask and WXAPIFactory that set the Alipay
 * result, mark WeChat as installed and record the requests sent. WXPayEntryActivity is launched by
 * hand with an error code to stand for WeChat's answer. Paying on the app side only records the
 * method; the order's state moves only when the backend's markPaid is called. resetPayments clears
 * the static hooks after each test.
 */
package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;
import cn.norvibex.snowonline.wxapi.WXPayEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Paying an order with Alipay or WeChat Pay. */
@RunWith(RobolectricTestRunner.class)
public class SelectPaymentActivityTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts with a new host.
     */
    private final AppHost host = new AppHost();
    private final State state = AppHost.backend.state();

    @After
    public void resetPayments() {
        // These hooks are static, so they are reset to keep one test's payment setup out of the
        // next.
        PayTask.setNextResultForTest(null);
        WXAPIFactory.setWXAppInstalledForTest(false);
        WXAPIFactory.sentRequests().clear();
    }

    /** The product page's cart icon, checkout and submit: the payment screen of the new order. */
    private SelectPaymentActivity orderFromTheProductPage() {
        host.signIn("13800000001", "abc123");
        CommodityActivity product = host.launch(new Intent(RuntimeEnvironment.getApplication(), CommodityActivity.class).putExtra("productid", "10011"));
        host.step();
        product.findViewById(R.id.commodity_fragment_to_shopcar).performClick();
        CartActivity cart = host.untilFront(CartActivity.class, 5000);
        ListView rows = ((PullToRefreshListView) cart.findViewById(R.id.cart_refresh_listview)).getRefreshableView();
        // The cart must have loaded its rows before checkout is pressed.
        assertTrue(host.until(() -> rows.getCount() > 1, 5000));
        cart.findViewById(R.id.btn_to_account).performClick();
        FillIndentActivity fill = host.untilFront(FillIndentActivity.class, 5000);
        // The form is submitted only once an address is chosen and the payable total is above 0,
        // so the order carries both.
        assertTrue(host.until(() -> !fill.addressId.isEmpty() && fill.totalAmountPayable > 0, 5000));
        fill.findViewById(R.id.Button_submit).performClick();
        return host.untilFront(SelectPaymentActivity.class, 5000);
    }

    private State.Order order(SelectPaymentActivity pay) {
        // Looks up the backend's copy of the order whose id the payment screen holds.
        return state.order(pay.orderId);
    }

    private boolean toast(String text) {
        // Waits up to 5 s for the latest toast to equal the text.
        return host.until(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void alipayPaidTakesThePaidBranch() {
        SelectPaymentActivity pay = orderFromTheProductPage();
        // WeChat is not marked installed in this test, so its option is GONE; the next test marks
        // it installed and sees it VISIBLE.
        assertEquals("订单金额：¥349.00", ((TextView) pay.findViewById(R.id.totalAmountText)).getText().toString());
        assertEquals(View.GONE, pay.findViewById(R.id.wechatLayout).getVisibility());
        // The next Alipay result is set to 9000, the answer this test expects to reach the paid
        // branch.
        PayTask.setNextResultForTest("9000");
        pay.findViewById(R.id.alipayLayout).performClick();
        assertTrue(toast("支付成功"));
        host.untilFront(CartActivity.class, 5000);
        State.Order o = order(pay);
        // The order info sent to Alipay begins with out_trade_no set to the order id.
        assertTrue(PayTask.lastOrderInfo().startsWith("out_trade_no=" + o.orderId + "&"));
        assertEquals("ALIPAY", o.payMethod);
        // The order is paid once the provider's notice reaches the backend.
        assertEquals("WAITTING_PAY", o.stateId);
        // markPaid returns true and moves the state from WAITTING_PAY to WAITTING_SEND.
        assertTrue(AppHost.backend.markPaid(o.orderId));
        assertEquals("WAITTING_SEND", o.stateId);
    }

    @Test
    public void unpaidAnswersKeepTheScreenAndWeChatResultsTakeTheirBranches() {
        WXAPIFactory.setWXAppInstalledForTest(true);
        SelectPaymentActivity pay = orderFromTheProductPage();
        // resetPayments left no result set, and that answer gives the 取消支付 toast while the screen
        // stays.
        pay.findViewById(R.id.alipayLayout).performClick();
        assertTrue(toast("取消支付"));

        assertEquals(View.VISIBLE, pay.findViewById(R.id.wechatLayout).getVisibility());
        // A maintenance answer closes the request's progress dialog before the notice opens.
        AppHost.backend.setMaintenance(true);
        pay.findViewById(R.id.wechatLayout).performClick();
        EmergencyActivity notice = host.untilFront(EmergencyActivity.class, 5000);
        // The progress dialog must already be closed when the notice comes to the front.
        assertFalse(pay.progressDialog.isShowing());
        AppHost.backend.setMaintenance(false);
        notice.findViewById(R.id.emergency_layout).performClick();
        // Tapping the notice with maintenance off brings the payment screen back to the front.
        assertTrue(host.until(() -> host.front() == pay, 5000));
        pay.findViewById(R.id.wechatLayout).performClick();
        assertTrue(host.until(() -> !WXAPIFactory.sentRequests().isEmpty(), 5000));
        PayReq req = (PayReq) WXAPIFactory.sentRequests().get(0);
        // The prepay id starts with wx followed by the order id.
        assertTrue(req.prepayId.startsWith("wx" + pay.orderId));
        assertEquals("WXPAY", order(pay).payMethod);
        // Pairs of a WeChat error code and the toast it must give.
        String[] answers = {"-2", "支付取消", "-1", "支付失败", "0", "支付成功"};
        for (int i = 0; i < answers.length; i += 2) {
            // The screen stays open after -2 and -1, and only 0 moves on to the cart.
            assertFalse(pay.isFinishing());
            host.launch(new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                    .putExtra("_wxapi_baseresp_errcode", Integer.parseInt(answers[i])));
            assertTrue(toast(answers[i + 1]));
        }
        host.untilFront(CartActivity.class, 5000);
        // No payment notice reached the backend, so the order is still WAITTING_PAY.
        assertEquals("WAITTING_PAY", order(pay).stateId);
    }
}
