package cn.norvibex.snowonline.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backend.State;
import cn.norvibex.snowonline.AppHost;
import cn.norvibex.snowonline.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Delivery addresses (list, add, edit, set default, delete, pick for an order). */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    static View row(MemberAddressManageActivity a, int i) {
        ListView list = a.refreshView.getRefreshableView();
        // getView with a null convertView builds a new row from the adapter's current data, so a
        // row can be read whether or not it is on screen or laid out.
        return list.getAdapter().getView(i, null, list);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Each row as the user reads it: receiver, region and detail, default mark. */
    static List<String> rows(MemberAddressManageActivity a) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < a.refreshView.getRefreshableView().getAdapter().getCount(); i++) {
            View r = row(a, i);
            // Each row becomes "receiver address mark", joined by single spaces; the mark text
            // tells the default row from the others.
            out.add(text(r, R.id.useraddress_item_receiver) + " " + text(r, R.id.useraddress_item_address) + " " + text(r, R.id.useraddress_item_default));
        }
        return out;
    }

    static List<String> held() {
        // The backend's side: one receiver name per address of member 1, in addresses(1) order,
        // with * after the default one.
        return AppHost.backend.state().addresses(1).stream().map(a -> a.receiver + (a.isDefault ? "*" : "")).collect(Collectors.toList());
    }

    /** Picks province, city and district rows in the region popup. */
    static void pickRegion(AppHost host, PopupWindow popup, int province, int city, int district) {
        View p = popup.getContentView();
        // Tapping the province tab first makes the province list the one shown.
        p.findViewById(R.id.tv_province).performClick();
        int[] ids = {R.id.lv_province, R.id.lv_city, R.id.lv_district};
        int[] at = {province, city, district};
        for (int level = 0; level < 3; level++) {
            ListView list = (ListView) p.findViewById(ids[level]);
            // Each level loads only after the pick above it, so this waits for items and
            // visibility. The result is not checked, so a timeout surfaces later as a failed click
            // or assert.
            host.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getVisibility() == View.VISIBLE, 5000);
            // With a null view, the index is passed as both the position and the id.
            list.performItemClick(null, at[level], at[level]);
        }
    }

    /** Signed in as the seed user, taps a tile of the personal tab from the main screen. */
    static <T extends android.app.Activity> T openPersonalTile(AppHost host, int tile, Class<T> screen) {
        // Signing in first lets the tile open the signed-in screen instead of the login gate.
        host.signIn("13800000001", "abc123");
        MainActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.tab_personal).performClick();
        // One step lets the tab switch settle before the tile is tapped.
        host.step();
        main.findViewById(tile).performClick();
        return host.untilFront(screen, 5000);
    }

    @Test
    public void addEditSetDefaultAndDeleteAnAddress() {
        AppHost host = new AppHost();
        MemberAddressManageActivity manage = openPersonalTile(host, R.id.addressManagementLayout, MemberAddressManageActivity.class);
        // The seed holds one address, which is the default.
        host.until(() -> rows(manage).size() == 1, 5000);
        assertEquals(List.of("张三 辽宁省沈阳市和平区南京北街1号 默认地址"), rows(manage));

        manage.findViewById(R.id.title_pane_member_address).findViewById(R.id.right).performClick();
        AddMemberAddressActivity add = host.untilFront(AddMemberAddressActivity.class, 5000);
        add.receiverNameEditText.setText("李四");
        add.receiverPhoneEditText.setText("13900000000");
        add.receiverDetailAddressEditText.setText("万龙路8号");
        add.findViewById(R.id.receiver_address_textview).performClick();
        // Province index 2, then the first city and first district, gives the region asserted
        // next.
        pickRegion(host, add.popupWindow, 2, 0, 0);
        assertEquals("河北省张家口市崇礼区", add.receiverAddressEditText.getText().toString());
        add.findViewById(R.id.common_right_textview).performClick();
        host.untilFront(MemberAddressManageActivity.class, 5000);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        host.until(() -> rows(manage).size() == 2, 5000);
        // The new address is not the default, so it comes second and offers to become the default.
        assertEquals("李四 河北省张家口市崇礼区万龙路8号 设为默认", rows(manage).get(1));

        row(manage, 1).findViewById(R.id.useraddress_item_edit).performClick();
        EditMemberAddressActivity edit = host.untilFront(EditMemberAddressActivity.class, 5000);
        assertEquals("河北省张家口市崇礼区", edit.editaddressPeopleAddress.getText().toString());
        edit.editaddressPeopleName.setText("李四四");
        edit.findViewById(R.id.receiver_address_textview).performClick();
        // The edit screen loads all three region adapters for the current address; the popup is
        // used only after they exist.
        host.until(() -> edit.provinceAdapter != null && edit.cityAdapter != null && edit.districtAdapter != null, 5000);
        pickRegion(host, edit.popupWindow, 0, 1, 0);
        edit.findViewById(R.id.common_right_textview).performClick();
        host.untilFront(MemberAddressManageActivity.class, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The list reloads after the edit, so the wait is for the new name in the second row.
        host.until(() -> rows(manage).get(1).startsWith("李四四"), 5000);
        assertEquals("李四四 辽宁省大连市中山区万龙路8号 设为默认", rows(manage).get(1));

        // Tapping row 2's mark makes it the default. The backend must then hold exactly one
        // default, and both rows swap their marks.
        row(manage, 1).findViewById(R.id.useraddress_item_default).performClick();
        host.until(() -> rows(manage).get(1).endsWith("默认地址"), 5000);
        assertEquals(List.of("张三", "李四四*"), held());
        assertEquals(List.of("张三 辽宁省沈阳市和平区南京北街1号 设为默认", "李四四 辽宁省大连市中山区万龙路8号 默认地址"), rows(manage));

        row(manage, 1).findViewById(R.id.useraddress_item_delete).performClick();
        // Delete asks for confirmation first; ok sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        host.until(() -> rows(manage).size() == 1 && rows(manage).get(0).endsWith("默认地址"), 5000);
        // Once the default is deleted, the remaining address is the default on both the backend
        // and the screen.
        assertEquals(List.of("张三*"), held());
        assertEquals(List.of("张三 辽宁省沈阳市和平区南京北街1号 默认地址"), rows(manage));
    }

    @Test
    public void anOrderPicksAnAddressFromTheList() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        // Adds a second address for member 1 straight into backend state; its district id yields
        // the region asserted at the end.
        State.Address other = new State.Address();
        other.addressId = "3002";
        other.memberId = 1;
        other.receiver = "王五";
        other.mobile = "13700000000";
        other.districtId = "130709";
        other.detailAddress = "太子城1号";
        AppHost.backend.state().addresses.add(other);
        // isFromBuyNow false opens the order screen on its cart route.
        Intent fromCart = new Intent(RuntimeEnvironment.getApplication(), FillIndentActivity.class).putExtra("isFromBuyNow", false);
        FillIndentActivity fill = host.launch(fromCart);
        fill.findViewById(R.id.layout_address).performClick();
        MemberAddressManageActivity manage = host.untilFront(MemberAddressManageActivity.class, 5000);
        host.until(() -> rows(manage).size() == 2, 5000);
        // Picking the second row hands that address back, and the order screen shows it once it is
        // in front again.
        manage.refreshView.getRefreshableView().performItemClick(null, 1, 1);
        host.untilFront(FillIndentActivity.class, 5000);
        assertEquals("王五", text(fill.getWindow().getDecorView(), R.id.TextView_receiver));
        assertEquals("河北省张家口市崇礼区太子城1号", text(fill.getWindow().getDecorView(), R.id.TextView_address));
    }

    @Test
    public void theAddressFormsCheckWhatIsEntered() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        AddMemberAddressActivity add = host.launch(AddMemberAddressActivity.class);
        View save = add.findViewById(R.id.common_right_textview);
        add.receiverPhoneEditText.setText("13900000000");
        add.receiverDetailAddressEditText.setText("万龙路8号");
        add.findViewById(R.id.receiver_address_textview).performClick();
        pickRegion(host, add.popupWindow, 0, 0, 0);
        // The name is still empty, so saving stops at the incomplete-form message.
        save.performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        add.receiverNameEditText.setText("李四");
        // A five-digit phone fails the local check at once.
        add.receiverPhoneEditText.setText("12345");
        save.performClick();
        assertEquals("联系电话不合理", ShadowToast.getTextOfLatestToast());
        add.receiverPhoneEditText.setText("phone!");
        save.performClick();
        // Unlike the checks above, this message is awaited. The backend must still hold only the
        // seeded address afterwards.
        assertTrue(host.until(() -> "联系电话不正确".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(List.of("张三*"), held());

        // A second add screen with every field filled except the region; the missing region also
        // gives the incomplete-form message.
        AddMemberAddressActivity noRegion = host.launch(AddMemberAddressActivity.class);
        noRegion.receiverNameEditText.setText("李四");
        noRegion.receiverPhoneEditText.setText("13900000000");
        noRegion.receiverDetailAddressEditText.setText("万龙路8号");
        noRegion.findViewById(R.id.common_right_textview).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        // Opens the edit screen with the extras a list row passes: receiver, number, detail,
        // district, address id and default flag.
        Intent fromRow = new Intent(RuntimeEnvironment.getApplication(), EditMemberAddressActivity.class)
                .putExtra("receiver", "张三").putExtra("number", "13800000001").putExtra("detailsAddress", "南京北街1号")
                .putExtra("districId", "210102").putExtra("addressid", "3001").putExtra("defaultaddress", "true");
        EditMemberAddressActivity edit = host.launch(fromRow);
        edit.editaddressPeopleNumber.setText("138");
        edit.findViewById(R.id.common_right_textview).performClick();
        assertEquals("联系电话不合理", ShadowToast.getTextOfLatestToast());
        edit.editaddressPeopleName.setText("");
        edit.findViewById(R.id.common_right_textview).performClick();
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        // Neither refused edit reached the backend, which still holds the original receiver.
        assertEquals("张三", AppHost.backend.state().addresses(1).get(0).receiver);
    }

    @Test
    public void anEmptyListOffersToAddOne() {
        AppHost host = new AppHost();
        host.signIn("13800000001", "abc123");
        // Clearing the backend's addresses makes the list load empty.
        AppHost.backend.state().addresses.clear();
        MemberAddressManageActivity manage = host.launch(MemberAddressManageActivity.class);
        // An empty list shows the no-content view and opens a dialog offering to add. Its ok
        // button opens the add screen.
        host.until(() -> manage.dialog != null, 5000);
        assertEquals(View.VISIBLE, manage.findViewById(R.id.no_content).getVisibility());
        assertEquals("您还没有收货地址，是否添加？", text(manage.dialog.getWindow().getDecorView(), R.id.content));
        manage.dialog.findViewById(R.id.ok_btn).performClick();
        host.untilFront(AddMemberAddressActivity.class, 5000);
    }
}
