/*
 * Hosts the app's five main tabs, switching fragments from a bottom bar, and wires up the app-wide
 * state they rely on. onCreate reads screen metrics, makes sure the cache table holds a row,
 * restores the device sid and saved login from SharedPreferences, then builds views and fragments
 * and shows tab 0. The field currentTab is shared by the tab click handlers, the UpdateUIListener
 * callbacks and the back-key handler, and switchTab keeps the highlighted tab and the visible
 * fragment in step with it. Four broadcast receivers keep the cart badge current for cart changes,
 * login, logout and the add-to-cart animation; onCreate registers them and onDestroy unregisters
 * them. A location listener records results in LocationHelper and announces each result by
 * broadcast.
 */
package cn.norvibex.snowonline.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.AppVersionBean;
import cn.norvibex.snowonline.beans.CacheDataBean;
import cn.norvibex.snowonline.beans.CartCountBean;
import cn.norvibex.snowonline.beans.UserLoginBean;
import cn.norvibex.snowonline.broadcast.BroadcastConstants;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.BaseFragmentActivity;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.db.DbException;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.fragments.BuyFragment;
import cn.norvibex.snowonline.fragments.CartFragment;
import cn.norvibex.snowonline.fragments.HomeFragment;
import cn.norvibex.snowonline.fragments.PartyFragment;
import cn.norvibex.snowonline.fragments.PersonalFragment;
import cn.norvibex.snowonline.http.HttpApplicationHelper;
import cn.norvibex.snowonline.http.HttpCartHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.interfaces.ListenerManager;
import cn.norvibex.snowonline.interfaces.UpdateUIListener;
import cn.norvibex.snowonline.utils.AppHelper;
import cn.norvibex.snowonline.utils.CartAddAnimUtils;
import cn.norvibex.snowonline.utils.CartHelper;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.DownApkUtils;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.ResourcesHelper;
import cn.norvibex.snowonline.utils.UiUtils;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;
import cn.norvibex.snowonline.widgets.JUJUPopWindow;
import cn.norvibex.snowonline.widgets.UpVersonDialog;
import cn.norvibex.snowonline.widgets.datetimepicker.utils.TextUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always falls outside the 2000 ms window.
     */
    private long lastBackPressTime = 0;
    /**
     * Indexed by tab number: 0 home, 1 buy, 2 party, 3 cart, 4 personal, the same order
     * updateTabSelection uses.
     */
    public Fragment[] fragments;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private View bottomBar;
    private LinearLayout homeTabLayout;
    private ImageView homeTabIcon;
    private TextView homeTabText;
    private LinearLayout buyTabLayout;
    private ImageView buyTabIcon;
    private TextView buyTabText;
    private LinearLayout partyTabLayout;
    private ImageView partyTabIcon;
    private TextView partyTabText;
    private RelativeLayout cartTabLayout;
    private ImageView cartTabIcon;
    private TextView cartTabText;
    TextView cartCountText;
    private LinearLayout personalTabLayout;
    private ImageView personalTabIcon;
    private TextView personalTabText;
    /**
     * Index of the tab being shown. Callers set it before calling switchTab, which does not change
     * it.
     */
    int currentTab = 0;
    /**
     * Created on the first repeat tap of the party tab and reused after that.
     */
    private JUJUPopWindow morePopWindow = null;
    private LoginSuccessBroadcastReceiver loginSuccessReceiver;
    private LogoutSuccessBroadcastReceiver logoutSuccessReceiver;
    UpVersonDialog upVersionDialog = null;
    private CartCountChangeBroadcastReceiver cartCountChangeReceiver;

    /**
     * Makes sure the CacheDataBean table exists and holds at least one row, saving a default bean
     * only when the table is empty. A DbException is printed and ignored, so startup goes on
     * without the row.
     */
    private void initCacheDb() {
        DbUtils db = DbUtils.create(this);

        try {
            db.createTableIfNotExist(CacheDataBean.class);
            List<CacheDataBean> beans = db.findAll(CacheDataBean.class);
            if (beans.size() <= 0) {
                CacheDataBean cacheDataBean = new CacheDataBean();
                db.save(cacheDataBean);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * Highlights the tab first, then swaps the visible fragment. initFragments must already have
     * run, because showFragment indexes into fragments.
     */
    private void switchTab(int tabIndex) {
        updateTabSelection(tabIndex);
        showFragment(tabIndex);
    }

    /**
     * The popup is built and initialised once and then reused. Each call shows it anchored to the
     * tapped tab view, with 100 passed through to showMoreWindow.
     */
    private void showMorePopWindow(View v){
        if(morePopWindow == null) {
            morePopWindow = new JUJUPopWindow("PartyFragment", -1, "", this);
            morePopWindow.init();
        }
        morePopWindow.showMoreWindow(v, 100);
    }


    /**
     * Selects the icon and text of the chosen tab and clears all four others, so exactly one tab
     * looks selected. An index outside 0–4 matches no case and leaves every state as it was.
     */
    private void updateTabSelection(int tabIndex) {
        switch (tabIndex) {
            case 0:
                homeTabIcon.setSelected(true);
                homeTabText.setSelected(true);

                buyTabIcon.setSelected(false);
                buyTabText.setSelected(false);
                partyTabIcon.setSelected(false);
                partyTabText.setSelected(false);
                cartTabIcon.setSelected(false);
                cartTabText.setSelected(false);
                personalTabIcon.setSelected(false);
                personalTabText.setSelected(false);
                break;
            case 1:
                buyTabIcon.setSelected(true);
                buyTabText.setSelected(true);

                homeTabIcon.setSelected(false);
                homeTabText.setSelected(false);
                partyTabIcon.setSelected(false);
                partyTabText.setSelected(false);
                cartTabIcon.setSelected(false);
                cartTabText.setSelected(false);
                personalTabIcon.setSelected(false);
                personalTabText.setSelected(false);
                break;
            case 2:
                partyTabIcon.setSelected(true);
                partyTabText.setSelected(true);

                buyTabIcon.setSelected(false);
                buyTabText.setSelected(false);
                homeTabIcon.setSelected(false);
                homeTabText.setSelected(false);
                cartTabIcon.setSelected(false);
                cartTabText.setSelected(false);
                personalTabIcon.setSelected(false);
                personalTabText.setSelected(false);
                break;
            case 3:
                cartTabIcon.setSelected(true);
                cartTabText.setSelected(true);

                partyTabIcon.setSelected(false);
                partyTabText.setSelected(false);
                buyTabIcon.setSelected(false);
                buyTabText.setSelected(false);
                homeTabIcon.setSelected(false);
                homeTabText.setSelected(false);
                personalTabIcon.setSelected(false);
                personalTabText.setSelected(false);

                break;
            case 4:
                personalTabIcon.setSelected(true);
                personalTabText.setSelected(true);

                cartTabIcon.setSelected(false);
                cartTabText.setSelected(false);
                partyTabIcon.setSelected(false);
                partyTabText.setSelected(false);
                buyTabIcon.setSelected(false);
                buyTabText.setSelected(false);
                homeTabIcon.setSelected(false);
                homeTabText.setSelected(false);
                break;
        }
    }

    private void showFragment(int tabIndex) {
        // All five fragments are hidden in one transaction, so only the target stays visible once
        // it is shown.
        fragmentTransaction = fragmentManager.beginTransaction().hide(fragments[0]).hide(fragments[1]).hide(fragments[2]).hide(fragments[3]).hide(fragments[4]);
        // A fragment is added to R.id.container only the first time its tab is picked, which keeps
        // each fragment's state across later switches. commitAllowingStateLoss avoids an exception
        // when the commit comes after the activity's state has been saved.
        if (fragments[tabIndex].isAdded()) {
            fragmentTransaction.show(fragments[tabIndex]).commitAllowingStateLoss();
        } else {
            fragmentTransaction.add(R.id.container,
                    fragments[tabIndex]).show(fragments[tabIndex]).commitAllowingStateLoss();
        }
    }

    /**
     * Looks up the bottom-bar views and attaches the tab handlers; cartCountText, which the
     * receivers and loadCartCount update, is found here. It also starts the app-version check.
     */
    private void initViews() {
        // Lets code elsewhere read the current tab and switch it; setCurrentTab updates the field
        // before switching, just as the click handlers do.
        ListenerManager.setUpdateUIListener(new UpdateUIListener() {
            @Override
            public int getCurrentTab() {
                return currentTab;
            }

            @Override
            public void setCurrentTab(int tabIndex) {
                currentTab = tabIndex;
                switchTab(tabIndex);

            }

        });

        bottomBar = findViewById(R.id.bottombar);
        // Sets the bottom bar to 40dp tall, converted to pixels for this screen, at full width and
        // placed above the R.id.dsh view.
        RelativeLayout.LayoutParams bottomVarlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(this, 40));
        bottomVarlp.addRule(RelativeLayout.ABOVE, R.id.dsh);
        bottomBar.setLayoutParams(bottomVarlp);
        bottomBar.setVisibility(View.VISIBLE);

        homeTabLayout = (LinearLayout) findViewById(R.id.tab_home);
        homeTabIcon = (ImageView) findViewById(R.id.home_icon);
        homeTabText = (TextView) findViewById(R.id.home_text);

        buyTabLayout = (LinearLayout) findViewById(R.id.tab_buy);
        buyTabIcon = (ImageView) findViewById(R.id.buy_icon);
        buyTabText = (TextView) findViewById(R.id.buy_text);

        partyTabLayout = (LinearLayout) findViewById(R.id.tab_party);
        partyTabIcon = (ImageView) findViewById(R.id.party_icon);
        partyTabText = (TextView) findViewById(R.id.party_text);

        cartTabLayout = (RelativeLayout) findViewById(R.id.tab_cart);
        cartTabIcon = (ImageView) findViewById(R.id.cart_icon);
        cartTabText = (TextView) findViewById(R.id.cart_text);
        cartCountText = (TextView) findViewById(R.id.cart_count_text);

        personalTabLayout = (LinearLayout) findViewById(R.id.tab_personal);
        personalTabIcon = (ImageView) findViewById(R.id.personal_icon);
        personalTabText = (TextView) findViewById(R.id.personal_text);

        homeTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already shown does nothing, so the fragment transaction
                // is not repeated.
                if (currentTab != 0) {
                    currentTab = 0;
                    switchTab(currentTab);
                }
            }
        });

        buyTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (1 != currentTab) {
                    currentTab = 1;
                    switchTab(currentTab);
                }
            }
        });
        partyTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the party tab while it is shown opens the more menu instead of
                // switching.
                if(2 == currentTab) {
                    //弹出菜单
                    showMorePopWindow(view);
                } else {
                    currentTab = 2;
                    switchTab(currentTab);
                }

            }
        });

        cartTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(3 != currentTab) {
                    currentTab = 3;
                    switchTab(currentTab);
                }
            }
        });

        personalTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(4 != currentTab) {
                    currentTab = 4;
                    switchTab(currentTab);
                }
            }
        });

        // The version code from AppHelper is passed through Integer.parseInt, so it must be
        // numeric text or a NumberFormatException is thrown here.
        HttpApplicationHelper.getInstance().fetchVersionConfig(this, Integer.parseInt(AppHelper.getVersionCode(this)), new HttpUICallback() {
            @Override
            public void success(String data, int statusCode) {
                // The response is parsed with Gson. A null result skips the check, and when
                // isCheckResult is true no dialog is shown.
                AppVersionBean version = new Gson().fromJson(data, AppVersionBean.class);
                if(version != null) {
                    if (!version.isCheckResult()) {
                        String verson_size = "";
                        String verson_lod = "";
                        String verson_version = "";
                        String dowaUrl = "";

                        if (!TextUtil.isEmpty(version.getVersionInfo().getSize() + "")) {
                            verson_size = version.getVersionInfo().getSize() + "";

                        }
                        if (!TextUtil.isEmpty(version.getVersionInfo().getLog())) {
                            verson_lod = version.getVersionInfo().getLog();

                        }
                        if (!TextUtil.isEmpty(version.getVersionInfo().getVersion())) {
                            verson_version = version.getVersionInfo().getVersion();

                        }
                        // The update dialog appears only when a download link is present; size,
                        // log and version fall back to empty strings when missing.
                        if (!TextUtil.isEmpty(version.getVersionInfo().getLink())) {
                            dowaUrl = version.getVersionInfo().getLink();
                            showUpdateDialog(dowaUrl, verson_size, verson_lod, verson_version);
                        }

                    }
                }
            }

            // Exceptions, empty data and failures are ignored, so the version check fails quietly.
            @Override
            public void exception(String msg) {

            }

            @Override
            public void dataEmpty(int emptyCode) {

            }

            @Override
            public void failure(int code, String errorMessage, String detail) {

            }

            // Emergency responses open EmergencyActivity, passing the code and message as extras.
            @Override
            public void emergency(String emergencyCode, String emergencyMessage) {
                Intent intent = new Intent(MainActivity.this, EmergencyActivity.class);
                intent.putExtra("emergencyCode", emergencyCode);
                intent.putExtra("emergencyMessage", emergencyMessage);
                startActivity(intent);
            }

        });


    }


    /**
     * Creates all five fragment instances up front, in tab-index order, and caches the support
     * fragment manager that showFragment uses.
     */
    private void initFragments() {
        fragments = new Fragment[5];
        fragmentManager = getSupportFragmentManager();
        fragments[0] = new HomeFragment();
        fragments[1] = new BuyFragment();
        fragments[2] = new PartyFragment();
        fragments[3] = new CartFragment();
        fragments[4] = new PersonalFragment();

        fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.container,
                fragments[0]);

    }

    /**
     * Exits only on a second back press within 2000 ms of the one that showed the toast. For
     * example, a press at 10000 ms shows the toast and records 10000; a press at 11500 gives 1500,
     * which is at most 2000, so the activity finishes. A press at 12500 gives 2500, so the toast
     * shows again and the time is reset.
     */
    private void handleBackPress() {
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            showToast(getResources().getString(R.string.second_time_to_exit));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
            MobclickAgent.onKillProcess(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views exist when the base class runs.
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screen density and size in pixels go into static Constants fields for use elsewhere, and
        // for the device registration just below.
        Constants.screenDensity = dm.density;
        Constants.screenHeight = dm.heightPixels;
        Constants.screenWidth = dm.widthPixels;
        initCacheDb();
        SharedPreferences deviceSharePre = getSharedPreferences("deviceInfo", MODE_PRIVATE);
        // The device sid is read from the private deviceInfo preferences into a static, defaulting
        // to an empty string.
        BaseApplication.sid = deviceSharePre.getString("sid", "");

        // The device is registered only when no sid is stored. The resolution is sent as
        // width*height, for example 1080*1920.
        if(TextUtils.isEmpty(BaseApplication.sid)) {
            HttpApplicationHelper.getInstance().registerDevice("MainActivity", getApplicationContext(), Constants.appId
                    , Build.MODEL, Constants.screenWidth + "*" + Constants.screenHeight, "android", Build.VERSION.RELEASE);
        }

        SharedPreferences loginSharePreference = getSharedPreferences("userLoginInfo", MODE_PRIVATE);
        try {
            // A stored login JSON rebuilds the shared UserLoginBean, with userType defaulting to
            // 0; with no stored login the user cache is cleared. If the JSON can't be parsed, the
            // error is printed and the bean is left as it was.
            if (!TextUtils.isEmpty(loginSharePreference.getString("loginInfo", ""))) {
                BaseApplication.userLoginBean = JSONConvertHelper.fromJson(loginSharePreference.getString("loginInfo", ""), UserLoginBean.class);
                BaseApplication.userLoginBean.setUserType(loginSharePreference.getInt("userType", 0));
            } else {
                DataBaseHelper.clearUserCache();
            }
        } catch (JSONConvertException e) {
            e.printStackTrace();
        }

        // Order matters: views first, so the tab widgets exist; then fragments; then switchTab(0),
        // which needs both.
        initViews();
        initFragments();
        switchTab(0);
        UmengUpdateAgent.update(this);
        // Registers a second listener whose behaviour matches the one set in initViews.
        ListenerManager.setUpdateUIListener(new UpdateUIListener() {
            @Override
            public int getCurrentTab() {
                return MainActivity.this.currentTab;
            }

            @Override
            public void setCurrentTab(int tabIndex) {
                currentTab = tabIndex;
                switchTab(tabIndex);

            }

        });
        // The cart badge is loaded only for a restored login; the login receiver loads it after a
        // later sign-in.
        if(BaseApplication.userLoginBean != null) {
            loadCartCount();
        }

        HttpApplicationHelper.getInstance().fetchJobCodes("MainActivity");

        // locationStatus 0 marks a location request in progress; the listener later sets it to 1
        // or -1.
        if (BaseApplication.locationService != null) {
            BaseApplication.locationService.registerListener(locationListener);
            BaseApplication.locationService.start();

            LocationHelper.locationStatus = 0;
        }

        // Each receiver registered here is unregistered in onDestroy. The action strings must
        // match the ones the senders broadcast.
        cartCountChangeReceiver = new CartCountChangeBroadcastReceiver();
        IntentFilter cartCountFilter = new IntentFilter("CART_COUNT_CHANGE_ACTION");
        registerReceiver(cartCountChangeReceiver, cartCountFilter);

        loginSuccessReceiver = new LoginSuccessBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter("LOGIN_SUCCESS_ACTION");
        registerReceiver(loginSuccessReceiver, intentFilter);
        logoutSuccessReceiver = new LogoutSuccessBroadcastReceiver();
        IntentFilter logoutFilter = new IntentFilter("LOGOUT_SUCCESS_ACTION");
        registerReceiver(logoutSuccessReceiver, logoutFilter);

        IntentFilter intentFilterAnim = new IntentFilter("MainCartAnimStart");
        registerReceiver(animReceiver,intentFilterAnim);

        // Loads the face list from the face_qq.json asset path into a static field on
        // BaseApplication.
        BaseApplication.faceListInfo = ResourcesHelper.loadFaceList(this,"face/qq/face_qq.json");
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests tagged "MainActivity", the tag used by the device registration,
        // job-code and cart-count calls.
        OkHttpUtils.getInstance().cancelTag("MainActivity");
        // Unregisters the same four receivers that onCreate registered; unregistering a receiver
        // that was never registered would throw IllegalArgumentException.
        unregisterReceiver(cartCountChangeReceiver);
        unregisterReceiver(loginSuccessReceiver);
        unregisterReceiver(logoutSuccessReceiver);
        unregisterReceiver(animReceiver);
        super.onDestroy();
        // Detaches this activity's location listener from the shared service and stops it.
        if (BaseApplication.locationService != null) {
            BaseApplication.locationService.unregisterListener(locationListener);
            BaseApplication.locationService.stop();
        }
    }


    /**
     * Does not call through to super, so nothing, including fragment state, is written into
     * outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down event is handled here, since a repeat count of 0 skips
        // auto-repeats while the key is held. Other keys and events go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            if (currentTab == 2 && fragments[currentTab] instanceof PartyFragment) {
                PartyFragment fragment = (PartyFragment) fragments[currentTab];

                handleBackPress();
                return true;
            } else {
                handleBackPress();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * Replacing the stored intent lets onResume, which follows onNewIntent, read the extras of the
     * newest launch.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Intent intent = getIntent();
        // Acts only when both extras are present. Type "1" opens SystemMessageActivity, type "2"
        // opens WebViewActivity with type 1009 and infovalue as its url, and any other type opens
        // nothing.
        if (intent.hasExtra("infotype") && intent.hasExtra("infovalue")) {
            String infotype = intent.getStringExtra("infotype");
            String infovalue = intent.getStringExtra("infovalue");
            if(infotype.equals("1")) {
                Intent msgIntent = new Intent(this,SystemMessageActivity.class);
                startActivity(msgIntent);
            } else if(infotype.equals("2")) {
                Intent urlIntent = new Intent(this,WebViewActivity.class);
                urlIntent.putExtra("type",1009);
                urlIntent.putExtra("url",infovalue);
                startActivity(urlIntent);
            }
            // The extras are removed so a later resume with the same intent does not open the
            // screen again.
            intent.removeExtra("infotype");
            intent.removeExtra("infovalue");
        }
    }

    /**
     * After a login broadcast, fetches the cart count from the server so the badge matches the new
     * user.
     */
    private class LoginSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            loadCartCount();

        }
    }

    /**
     * Reads the shared CartHelper.count set elsewhere: a positive count shows the badge with the
     * number, and zero or less hides it.
     */
    private class CartCountChangeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
               if (CartHelper.count > 0) {
                    cartCountText.setVisibility(View.VISIBLE);
                    cartCountText.setText(CartHelper.count + "");
                } else {
                    cartCountText.setVisibility(View.GONE);
                }

        }
    }

    /**
     * Created when the activity is, since onCreate registers it directly instead of building it
     * there like the other receivers.
     */
    private AnimBroadcastReceiver animReceiver = new AnimBroadcastReceiver();

    /**
     * Plays the add-to-cart animation from the screen point given in the startLocation extra to
     * the badge's position in the window. When it ends, the badge text is set to the current
     * count; its visibility is left unchanged.
     */
    private class AnimBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int[] startLatoin = intent.getIntArrayExtra("startLocation");
            int[] endLocation = new int[2];
            cartCountText.getLocationInWindow(endLocation);
            CartAddAnimUtils.getInstance().playAddAnimation(MainActivity.this,
                    startLatoin,
                    endLocation,
                    new CartAddAnimUtils.onAnimationEndListener() {
                        @Override
                        public void onAnimationEnd() {
                            cartCountText.setText(CartHelper.count+"");

                        }
                    }, 0);

        }
    }

    /**
     * After a logout broadcast, only hides the badge; CartHelper.count is left as it is.
     */
    private class LogoutSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            cartCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the cart product count under the "MainActivity" tag, so onDestroy can cancel it. On
     * success the count goes into CartHelper.count and the badge follows the same rule as the
     * cart-change receiver: 3 shows "3", and 0 hides it.
     */
    void loadCartCount() {
        HttpCartHelper.getInstance().
                getCartProductNum("MainActivity", MainActivity.this, new HttpUICallback() {
                    @Override
                    public void success(String data, int statusCode) {
                        CartCountBean returnBean = new Gson().fromJson(data, CartCountBean.class);

                        if (returnBean != null) {
                            CartHelper.count = returnBean.getData();
                            if (CartHelper.count > 0) {
                                cartCountText.setVisibility(View.VISIBLE);
                                cartCountText.setText(CartHelper.count + "");
                            } else {
                                cartCountText.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Failure, exception and empty-data results leave the badge and the count
                    // unchanged.
                    @Override
                    public void failure(int code, String message, String detail) {

                    }

                    @Override
                    public void exception(String msg) {

                    }

                    @Override
                    public void dataEmpty(int emptyCode) {

                    }

                    @Override
                    public void emergency(String emergencyCode, String emergencyMessage) {
                        Intent intent = new Intent(MainActivity.this, EmergencyActivity.class);
                        intent.putExtra("emergencyCode", emergencyCode);
                        intent.putExtra("emergencyMessage", emergencyMessage);
                        startActivity(intent);
                    }
                });
    }

    /**
     * Sets LocationHelper.locationStatus to 1 for a usable result or to -1 otherwise, then
     * broadcasts locateFinishAction in every case so that waiting code can read the status.
     */
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
             if (location != null) {
                // A null location or a missing city name or city code counts as a failure, and
                // currentLocation is not updated.
                if (TextUtils.isEmpty(location.getCity()) || TextUtils.isEmpty(location.getCityCode())) {
                    LocationHelper.locationStatus = -1;
                } else {
                        // GPS定位结果
                        if (location.getLocType() == BDLocation.TypeGpsLocation) {
                            LocationHelper.locationStatus = 1;
                            // 网络定位结果
                        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                            LocationHelper.locationStatus = 1;
                            // 离线定位结果
                        } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                            LocationHelper.locationStatus = 1;
                            // 服务端网络定位失败
                        } else if (location.getLocType() == BDLocation.TypeServerError) {
                            LocationHelper.locationStatus = -1;
                            // 网络不同导致定位失败，请检查网络是否通畅
                        } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                            LocationHelper.locationStatus = -1;
                            // 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
                        } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                            LocationHelper.locationStatus = -1;
                        } else {
                            LocationHelper.locationStatus = -1;
                        }

                    // Stored whenever both city and city code are present, including result types
                    // that set the status to -1.
                    LocationHelper.currentLocation = location;
                }
            } else {
                LocationHelper.locationStatus = -1;
            }
            Intent intent = new Intent(BroadcastConstants.locateFinishAction);
            sendBroadcast(intent);
        }
    };

    /**
     * The dialog is kept in a field so its own button handler can dismiss it. The first text reads
     * "new version found: <name>" and "size: <size>M", the second is the update log, and the
     * buttons read "update now" and "later".
     */
    public void showUpdateDialog(final String dowaUrl, String versionSize, String updateLod, String versionName) {
        upVersionDialog = new UpVersonDialog(this, R.style.UpdateDialog, "发现新版本：" + versionName + "\n" + "新版本大小：" + versionSize + "M", "更新内容:\n" + updateLod, "立即更新", "以后再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upVersionDialog.dismiss();
                // Dismisses the dialog, then starts the download from the given link, saving it as
                // snowonline.apk. The later button has a null listener.
                DownApkUtils.getInstance().downloadApk(MainActivity.this,dowaUrl,"","snowonline.apk",true);
            }
        }, null);
        upVersionDialog.show();
    }



}
