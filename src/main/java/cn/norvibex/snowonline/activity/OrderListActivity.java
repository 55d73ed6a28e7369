/*
 * Shows one order list: WaitReceiveOrderFragment with the title for orders to receive when the
 * addStyle extra is "untakeover", otherwise WaitPayOrderFragment with the to-pay title, so a
 * missing or unknown value falls to the to-pay list.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseActivity;
import cn.norvibex.snowonline.fragments.WaitPayOrderFragment;
import cn.norvibex.snowonline.fragments.WaitReceiveOrderFragment;

/** One order list from the personal tab: addStyle "unpay" shows orders to pay, "untakeover" orders to receive. */
public class OrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acticity_unpay_order);
        boolean receive = "untakeover".equals(getIntent().getStringExtra("addStyle"));
        ((TextView) findViewById(R.id.title_tv)).setText(receive ? "待收货" : "待付款");
        findViewById(R.id.title_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After re-creation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.order_list_container,
                    receive ? new WaitReceiveOrderFragment() : new WaitPayOrderFragment()).commit();
        }
    }
}
