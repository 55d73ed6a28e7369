/*
 * Walks an order from the cart to the payment screen against the backend stub, then checks the
 * order the backend stored. checkout waits for cart rows and presses the checkout button, and
 * payable polls the total label because totals refresh asynchronously. Each test edits the shared
 * backend state before signing in and launching, then reads its results back from that same state
 * object. The second test covers refusals: a missing address, no usable coupon, and an invoice
 * without a title.
 */
package cn.norvibex.snowonline.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.widgets.refreshview.PullToRefreshListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Placing an order from the cart (address, invoice, coupon, submit). */
@RunWith(RobolectricTestRunner.class)
public class FillIndentActivityTest {
    private final AppHost host = new AppHost();
    /**
     * Field initializers run in textual order, so the state is read after the host is built. JUnit
     * creates a fresh test instance for each test, and with it a fresh host.
     */
    private final State state = AppHost.backend.state();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private boolean payable(FillIndentActivity fill, String amount) {
        // Compares the whole label, including the currency sign, against the amount exactly as the
        // caller writes it. Returns false on timeout, so callers wrap it in assertTrue.
        return host.until(() -> text(fill, R.id.TextView_totalPayable).equals("¥" + amount), 5000);
    }

    /** Checks out the cart shown in the given screen. */
    private FillIndentActivity checkout(Activity cartHost) {
        ListView rows = ((PullToRefreshListView) cartHost.findViewById(R.id.cart_refresh_listview)).getRefreshableView();
        // Waits for the list to count more than one entry before checking out, so the cart has
        // loaded.
        assertTrue(host.until(() -> rows.getCount() > 1, 5000));
        cartHost.findViewById(R.id.btn_to_account).performClick();
        return host.untilFront(FillIndentActivity.class, 5000);
    }

    @Test
    public void fromTheCartTabWithAnotherAddressInvoiceAndCoupon() {
        State.Address other = new State.Address();
        other.addressId = "3002";
        other.memberId = 1;
        other.receiver = "李四";
        other.mobile = "13900000002";
        other.districtId = "210102";
        other.detailAddress = "中山路8号";
        state.addresses.add(other);
        // Doubles the first cart line before launch, so 2 × 349.00 gives the 698.00 total checked
        // below.
        state.cart(1).get(0).count = 2;
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        host.step();
        main.findViewById(R.id.tab_cart).performClick();
        host.step();
        FillIndentActivity fill = checkout(main);
        assertTrue(payable(fill, "698.00"));
        // The default receiver comes from the address already seeded for member 1.
        assertTrue(host.until(() -> text(fill, R.id.TextView_receiver).equals("张三"), 5000));

        fill.findViewById(R.id.layout_address).performClick();
        MemberAddressManageActivity addresses = host.untilFront(MemberAddressManageActivity.class, 5000);
        assertTrue(host.until(() -> addresses.addresses.size() == 2, 5000));
        // The order of addresses in the list is not fixed, so the test first finds the row holding
        // address 3002.
        int at = addresses.addresses.get(0).getPostalAddressInfo().getAddressId().equals("3002") ? 0 : 1;
        addresses.listView.performItemClick(null, at, at);
        host.untilFront(FillIndentActivity.class, 5000);
        assertEquals("李四", text(fill, R.id.TextView_receiver));
        // District 210102 is shown expanded into province, city and district names, followed by
        // the detail address.
        assertEquals("辽宁省沈阳市和平区中山路8号", text(fill, R.id.TextView_address));

        fill.findViewById(R.id.layout_coupon).performClick();
        SelectCouponActivity coupons = host.untilFront(SelectCouponActivity.class, 5000);
        // Only one coupon qualifies for this order. Picking it takes 50 off, so 698.00 − 50 =
        // 648.00.
        assertTrue(host.until(() -> coupons.coupons.size() == 1, 5000));
        coupons.listView.performItemClick(null, 0, 0);
        host.untilFront(FillIndentActivity.class, 5000);
        assertEquals("满500减50", text(fill, R.id.TextView_couponName));
        assertTrue(payable(fill, "648.00"));

        fill.findViewById(R.id.layout_invoice).performClick();
        InvoiceInfoActivity invoice = host.untilFront(InvoiceInfoActivity.class, 5000);
        // Turning the invoice on fills in its default content before the company option and a
        // title with special characters are set.
        invoice.invoiceSwitch.performClick();
        assertTrue(host.until(() -> invoice.contentText.getText().toString().equals("明细"), 5000));
        invoice.companyCheck.performClick();
        invoice.titleEdit.setText("雪友&俱乐部 #2");
        invoice.findViewById(R.id.invoice_content_layout).performClick();
        host.step();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
        invoice.findViewById(R.id.header_right_text).performClick();
        host.untilFront(FillIndentActivity.class, 5000);
        assertEquals("雪友&俱乐部 #2", text(fill, R.id.TextView_invoiceTitle));
        assertEquals("体育用品", text(fill, R.id.TextView_invoiceContent));

        fill.findViewById(R.id.Button_submit).performClick();
        SelectPaymentActivity pay = host.untilFront(SelectPaymentActivity.class, 5000);
        assertEquals("订单金额：¥648.00", text(pay, R.id.totalAmountText));
        // The new order is the last one appended to the backend's orders. Its fields carry each
        // choice made above, the company option having been chosen, and the cart ends up empty.
        State.Order o = state.orders.get(state.orders.size() - 1);
        assertEquals(o.orderId, pay.orderId);
        assertEquals("WAITTING_PAY", o.stateId);
        assertEquals(648, o.totalAmountPayable, 0.001);
        assertEquals(2, o.lines.get(0).count);
        assertEquals("李四", o.receiver);
        assertEquals("5001", o.memberCouponId);
        assertEquals("2", o.invoiceType);
        assertEquals("雪友&俱乐部 #2", o.invoiceTitle);
        assertEquals("体育用品", o.invoiceContentName);
        assertTrue(state.cart(1).isEmpty());
    }

    @Test
    public void noAddressNoValidCouponAndAnInvoiceNeedsATitle() {
        // With no addresses, the screen shows the hint in place of the address details.
        state.addresses.clear();
        host.signIn("13800000001", "abc123");
        FillIndentActivity fill = checkout(host.launch(CartActivity.class));
        // The cart keeps its seeded count, giving a total of 349.00.
        assertTrue(payable(fill, "349.00"));
        assertEquals(View.VISIBLE, fill.addressHintText.getVisibility());
        assertEquals(View.GONE, fill.addressInfoLayout.getVisibility());
        fill.findViewById(R.id.Button_submit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Five steps give any request time to run. The order count stays at the one seeded order,
        // so nothing was submitted.
        for (int i = 0; i < 5; i++) host.step();
        assertEquals(1, state.orders.size());

        // 349 is below the 500 threshold and the other coupon has expired.
        fill.findViewById(R.id.layout_coupon).performClick();
        SelectCouponActivity coupons = host.untilFront(SelectCouponActivity.class, 5000);
        assertTrue(host.until(() -> coupons.noDataLayout.getVisibility() == View.VISIBLE, 5000));
        assertTrue(coupons.coupons.isEmpty());
        coupons.findViewById(R.id.back_img_icon_title_bar_res).performClick();
        host.untilFront(FillIndentActivity.class, 5000);
        // Leaving the picker without a choice keeps the coupon label at its unused text.
        assertEquals("未使用", text(fill, R.id.TextView_couponName));

        fill.findViewById(R.id.layout_invoice).performClick();
        InvoiceInfoActivity invoice = host.untilFront(InvoiceInfoActivity.class, 5000);
        invoice.invoiceSwitch.performClick();
        // Saving with the invoice on but no title is refused with a toast, and after a step the
        // invoice screen is still in front.
        invoice.findViewById(R.id.header_right_text).performClick();
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        host.step();
        assertTrue(host.front() instanceof InvoiceInfoActivity);
    }
}
