/*
 * Hosts the shopping cart by placing a CartFragment in the layout's container during onCreate. It
 * adds the fragment only when the container is empty. onDestroy cancels any OkHttpUtils requests
 * under the "CartActivity" tag.
 */
package cn.norvibex.snowonline.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.common.BaseFragmentActivity;
import cn.norvibex.snowonline.fragments.CartFragment;

import com.http.okhttp.OkHttpUtils;

/**
 * 购物车页面
 */
public class CartActivity extends BaseFragmentActivity {

    private FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        initView();

    }

    private void initView() {
        fragmentContainer = (FrameLayout) findViewById(R.id.cart_fragment_container);

        fragmentManager = getSupportFragmentManager();
        // A fragment can already sit in the container when the activity is recreated from saved
        // state. Returning here avoids stacking a second cart fragment on top of it.
        if (fragmentManager.findFragmentById(R.id.cart_fragment_container) != null) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        // A new CartFragment instance is created only when the container holds none yet; a
        // fragment restored from saved state is kept as it is.
        CartFragment cartFragment = new CartFragment();
        transaction.add(R.id.cart_fragment_container, cartFragment);


        // The commit is what actually attaches the fragment. Without it, the add and show calls
        // above have no effect.
        transaction.show(cartFragment).commit();

    }


    @Override
    protected void onDestroy() {
        OkHttpUtils.getInstance().cancelTag("CartActivity");
        super.onDestroy();
    }
}
