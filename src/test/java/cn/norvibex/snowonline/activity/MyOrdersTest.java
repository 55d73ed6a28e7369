/*
 * Drives the order screens a signed-in member reaches from the personal tab's tiles: the unpaid
 * list, the to-receive list, the all-orders list, order details and logistics. Orders are created
 * through HttpIndentHelper's buy-now commit. They are then moved through payment and shipping
 * directly on the backend with markPaid and shipOrder, so tests reach each order state without
 * using the payment screens. Rows are found by the serial number the backend stores for an order,
 * and they are bound through the adapter instead of being read from the laid-out list. Each
 * outcome is checked on screen, through toasts, button labels and visibility, and in the backend's
 * stored stateId.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.CommitIndentResultBean;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders (list actions, details) and logistics, from the personal tab's order tiles. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    /**
     * Set anew before each test by signIn; main is left on the personal tab so its tiles can be
     * tapped.
     */
    private AppHost host;
    private MainActivity main;

    @Before
    public void signIn() {
        host = new AppHost();
        host.signIn("13800000001", "abc123");
        main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        host.step();
    }

    /** Orders a product through the app's buy-now commit; returns the new order's id. */
    private String order(String productId) {
        // A one-element array lets the anonymous callback hand back the id; it stays null until
        // success runs.
        final String[] id = {null};
        // Commits one unit of the product, with every other string argument blank except 3001. The
        // callback fails the test on failure or exception and ignores empty or emergency answers.
        HttpIndentHelper.getInstance().commitOrderForBuyNow("test", RuntimeEnvironment.getApplication(),
                "{\"productId\":\"" + productId + "\",\"productCount\":1}", "", "", "", "3001", "", "", "", new HttpUICallback() {
                    public void success(String body, int code) { id[0] = new Gson().fromJson(body, CommitIndentResultBean.class).getData().getOrderId(); }
                    public void failure(int code, String msg, String detail) { throw new AssertionError(msg); }
                    public void exception(String msg) { throw new AssertionError(msg); }
                    public void dataEmpty(int code) { }
                    public void emergency(String code, String msg) { }
                });
        // The commit is asynchronous, so the id is polled for up to 5000 ms.
        assertTrue(host.until(() -> id[0] != null, 5000));
        return id[0];
    }

    /** An order paid and shipped the way payment and the shop's staff move it. */
    private String shippedOrder() {
        String orderId = order("10021");
        // Marks the order paid and then shipped, in that order, recording the carrier and tracking
        // number that the logistics test expects.
        AppHost.backend.markPaid(orderId);
        AppHost.backend.shipOrder(orderId, "顺丰速运", "SF2000000002");
        return orderId;
    }

    private State.Order stored(String orderId) {
        // Reads the backend's current record, so stateId reflects changes made through the app.
        return AppHost.backend.state().order(orderId);
    }

    /** Taps a tile of the personal tab and waits for the screen it opens. */
    private <T extends Activity> T tile(int id, Class<T> screen) {
        main.findViewById(id).performClick();
        return host.untilFront(screen, 5000);
    }

    private ListView list(Activity screen, int id) {
        ListView list = ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
        // Waits for at least one child row without asserting it, so an empty list simply returns
        // after 5000 ms.
        host.until(() -> list.getChildCount() > 0, 5000);
        return list;
    }

    /** The position of an order's row, or -1. */
    private int position(ListView list, String serialNo) {
        // Binds each row through the adapter, so rows off screen are checked too; if no row has
        // the serial, the result is -1.
        for (int i = 0; i < list.getCount(); i++) {
            if (serialNo.equals(((TextView) row(list, i).findViewById(R.id.serialNoText)).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /** A row as the list's adapter binds it (the list shows only as many as fit the screen). */
    private View row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row on every call.
        return list.getAdapter().getView(position, null, list);
    }

    private View row(ListView list, String serialNo) {
        return row(list, position(list, serialNo));
    }

    private void confirmDialog() {
        // Taps ok on the most recently shown dialog, which is the confirmation just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
    }

    /** Opens the personal tab's 待付款 tile and taps cancel on the order's row, confirming it. */
    private ListView cancelFromTheUnpaidList(String orderId, Runnable meanwhile) {
        ListView list = list(tile(R.id.waitPayLayout, OrderListActivity.class), R.id.wait_pay_order_list);
        // Runs after the list has shown the order with its cancel button but before the tap, so a
        // test can change the order on the backend in between.
        meanwhile.run();
        row(list, stored(orderId).orderSerialNo).findViewById(R.id.cancelButton).performClick();
        confirmDialog();
        return list;
    }

    @Test
    public void cancelAnUnpaidOrderAndItLeavesTheUnpaidList() {
        String orderId = order("10031");
        String serial = stored(orderId).orderSerialNo;
        ListView list = cancelFromTheUnpaidList(orderId, () -> { });
        assertTrue(host.until(() -> "取消订单成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After the cancel the list drops the order, so its serial no longer matches any row and
        // position returns -1.
        assertTrue(host.until(() -> position(list, serial) < 0, 5000));
        assertEquals("CANCELED", stored(orderId).stateId);
    }

    @Test
    public void confirmReceiptOfAShippedOrderFromItsDetails() {
        String orderId = shippedOrder();
        OrderListActivity toReceive = tile(R.id.waitReceiveLayout, OrderListActivity.class);
        ListView list = list(toReceive, R.id.list_view);
        int at = position(list, stored(orderId).orderSerialNo);
        // performItemClick takes the row view, its position and an id; the position is passed as
        // the id as well.
        list.performItemClick(row(list, at), at, at);
        OrderDetailsActivity details = host.untilFront(OrderDetailsActivity.class, 5000);
        // The confirm-receipt button becomes visible once the details have loaded, so its
        // visibility is the wait condition.
        host.until(() -> details.takeoverOk.getVisibility() == View.VISIBLE, 5000);
        assertEquals("待收货", details.orderStyle.getText().toString());
        details.takeoverOk.performClick();
        assertTrue(host.until(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Confirming receipt moves the stored state to FINISHED, and the screen then returns to
        // the order list.
        assertEquals("FINISHED", stored(orderId).stateId);
        host.untilFront(OrderListActivity.class, 5000);
    }

    @Test
    public void logisticsStepsOfAnOrderAreListedNewestFirst() {
        String orderId = shippedOrder();
        AllOrderViewPagerActivity all = tile(R.id.allIndentLayout, AllOrderViewPagerActivity.class);
        ListView list = list(all, R.id.pull_to_refresh_listview);
        row(list, stored(orderId).orderSerialNo).findViewById(R.id.logisticsButton).performClick();
        LogisticsMessageActivity logistics = host.untilFront(LogisticsMessageActivity.class, 5000);
        ListView steps = logistics.logisticMessageListView;
        // An order that was committed, paid and shipped has exactly three logistics steps.
        assertTrue(host.until(() -> steps.getCount() == 3, 5000));
        assertEquals("SF2000000002", logistics.logisticMessageNumber.getText().toString());
        assertEquals("顺丰速运", logistics.logisticMessageAddress.getText().toString());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            shown.add(((TextView) steps.getAdapter().getView(i, null, steps).findViewById(R.id.logistics_item_action)).getText().toString());
        }
        // Newest first: shipping, then payment, then the commit.
        assertEquals(List.of("发货", "支付订单", "提交订单"), shown);
    }

    /** The labels of the buttons an order's row shows. */
    private List<String> actions(ListView list, String serialNo) {
        View row = row(list, serialNo);
        List<String> shown = new ArrayList<>();
        // The buttons are read in a fixed order, so the collected labels can be compared as
        // ordered lists.
        for (int id : new int[]{R.id.logisticsButton, R.id.cancelButton, R.id.refundButton, R.id.finishButton, R.id.payButton}) {
            if (row.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return shown;
    }

    @Test
    public void eachOrderStateOffersItsOwnActions() {
        // Four new orders whose states are set below: left unpaid, paid, shipped, and canceled.
        String unpaid = order("10031"), paid = order("10041"), shipped = shippedOrder(), canceled = order("10011");
        AppHost.backend.markPaid(paid);
        // Cancels through the helper with a null callback, so the test waits on the backend state
        // instead of a toast.
        HttpIndentHelper.getInstance().cancelOrderByMember("test", main, canceled, null);
        assertTrue(host.until(() -> "CANCELED".equals(stored(canceled).stateId), 5000));
        AllOrderViewPagerActivity all = tile(R.id.allIndentLayout, AllOrderViewPagerActivity.class);
        ListView list = list(all, R.id.pull_to_refresh_listview);
        // Five rows: the four new orders plus the existing order with serial SO2024120100001.
        assertTrue(host.until(() -> list.getCount() == 5, 5000));
        // Each state's row shows its own buttons. The unpaid order offers cancel and pay, the paid
        // one offers logistics and refund, and the shipped one offers logistics and confirm. The
        // SO2024120100001 order offers logistics only, and the canceled order offers none.
        assertEquals(List.of("取消订单", "去支付"), actions(list, stored(unpaid).orderSerialNo));
        assertEquals(List.of("查看物流", "申请退款"), actions(list, stored(paid).orderSerialNo));
        assertEquals(List.of("查看物流", "确认收货"), actions(list, stored(shipped).orderSerialNo));
        assertEquals(List.of("查看物流"), actions(list, "SO2024120100001"));
        assertEquals(List.of(), actions(list, stored(canceled).orderSerialNo));
        // Paying hands the order and its amount to the payment screen.
        row(list, stored(unpaid).orderSerialNo).findViewById(R.id.payButton).performClick();
        SelectPaymentActivity pay = host.untilFront(SelectPaymentActivity.class, 5000);
        assertEquals(unpaid, pay.getIntent().getStringExtra("orderId"));
        // The payable amount is a double, so it is compared within 0.001.
        assertEquals(stored(unpaid).totalAmountPayable, pay.getIntent().getDoubleExtra("totalAmountPayable", 0), 0.001);
    }

    @Test
    public void aRefusedActionShowsTheShopsMessageAndAPaidOrderCanBeRefunded() {
        String orderId = order("10031");
        // The payment arrives while the list still offers to cancel.
        ListView list = cancelFromTheUnpaidList(orderId, () -> AppHost.backend.markPaid(orderId));
        // Because the order is paid by now, the backend refuses the cancel and its message is
        // shown as a toast, while the state stays WAITTING_SEND.
        assertTrue(host.until(() -> "当前订单不能取消".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals("WAITTING_SEND", stored(orderId).stateId);

        // Opens the details of row 0 of the unpaid list, which the test expects to be this order.
        list.performItemClick(row(list, 0), 0, 0);
        OrderDetailsActivity details = host.untilFront(OrderDetailsActivity.class, 5000);
        // For this paid order, the details show refund and seeOrderLinearlayout and hide
        // paynowMoney and invoiceLayout.
        assertTrue(host.until(() -> details.refund.getVisibility() == View.VISIBLE, 5000));
        assertEquals(View.GONE, details.paynowMoney.getVisibility());
        assertEquals(View.VISIBLE, details.seeOrderLinearlayout.getVisibility());
        assertEquals(View.GONE, details.invoiceLayout.getVisibility());
        details.refund.performClick();
        confirmDialog();
        assertTrue(host.until(() -> "申请退款成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Applying for a refund moves the stored state to REFUNDING.
        assertEquals("REFUNDING", stored(orderId).stateId);
    }
}
