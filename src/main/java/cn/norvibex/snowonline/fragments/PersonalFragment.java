/*
 * Shows the personal page: user name, city, avatar, order count badges and a list of rows that
 * open other screens. Views are bound in onCreateView; onActivityCreated sets up the title bar,
 * name and city; each onResume, or onHiddenChanged when shown, switches between logged-in and
 * logged-out layouts based on BaseApplication.userLoginBean. For a logged-in user it shows the
 * cached database record first, then requests fresh user info and order counts, and listens for
 * avatar-change broadcasts until hidden or destroyed. Rows needing a login send logged-out users
 * to LoginActivity.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.AllOrderViewPagerActivity;
import cn.norvibex.snowonline.activity.CommodityCommentActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.FeedbackActivity;
import cn.norvibex.snowonline.activity.LoginActivity;
import cn.norvibex.snowonline.activity.MemberAddressManageActivity;
import cn.norvibex.snowonline.activity.MyCouponActivity;
import cn.norvibex.snowonline.activity.MyMessageActivity;
import cn.norvibex.snowonline.activity.OrderListActivity;
import cn.norvibex.snowonline.activity.PersonalInfoActivity;
import cn.norvibex.snowonline.activity.SettingActivity;
import cn.norvibex.snowonline.activity.WebViewActivity;
import cn.norvibex.snowonline.beans.OrderCountBean;
import cn.norvibex.snowonline.beans.UserBean;
import cn.norvibex.snowonline.common.BaseApplication;
import cn.norvibex.snowonline.common.BaseFragment;
import cn.norvibex.snowonline.common.UIDefine;
import cn.norvibex.snowonline.config.Constants;
import cn.norvibex.snowonline.db.DbException;
import cn.norvibex.snowonline.db.DbUtils;
import cn.norvibex.snowonline.db.sqlite.Selector;
import cn.norvibex.snowonline.http.HttpIndentHelper;
import cn.norvibex.snowonline.http.HttpUserHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.DataBaseHelper;
import cn.norvibex.snowonline.utils.ImageLoaderHelper;
import cn.norvibex.snowonline.utils.LocationHelper;
import cn.norvibex.snowonline.utils.QiYuHelper;
import cn.norvibex.snowonline.utils.json.JSONConvertException;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;
import cn.norvibex.snowonline.widgets.CircleImageView;

import com.google.gson.Gson;
import com.http.okhttp.OkHttpUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 我的
 */
public class PersonalFragment extends BaseFragment {

    @BindView(R.id.allIndentLayout)
    RelativeLayout allIndentLayout;
    @BindView(R.id.couponLayout)
    RelativeLayout couponLayout;
    @BindView(R.id.myMessageLayout)
    RelativeLayout myMessageLayout;
    @BindView(R.id.addressManagementLayout)
    RelativeLayout addressManagementLayout;
    @BindView(R.id.userServiceLayout)
    RelativeLayout userServiceLayout;
    @BindView(R.id.useHelpLayout)
    RelativeLayout useHelpLayout;
    @BindView(R.id.feedbackLayout)
    RelativeLayout feedbackLayout;
    /**
     * Gets its image from the default drawable when logged out, a local PNG or remote URL when
     * logged in, and from the broadcast receiver after an avatar change.
     */
    @BindView(R.id.headIconImageView)
    CircleImageView headIconImageView;
    @BindView(R.id.userNameTextView)
    TextView userNameTextView;
    @BindView(R.id.userCityTextView)
    TextView userCityTextView;
    @BindView(R.id.personalInfoLayout)
    RelativeLayout personalInfoLayout;

    /**
     * The three count badges are hidden when logged out and shown by requestOrderCount only for
     * counts above zero.
     */
    @BindView(R.id.waitPayCountTextView)
    TextView waitPayCountTextView;
    @BindView(R.id.waitPayLayout)
    RelativeLayout waitPayLayout;
    @BindView(R.id.waitReceiveCountTextView)
    TextView waitReceiveCountTextView;
    @BindView(R.id.waitCommentCountTextView)
    TextView waitCommentCountTextView;
    @BindView(R.id.waitCommentLayout)
    RelativeLayout waitCommentLayout;
    @BindView(R.id.waitReceiveLayout)
    RelativeLayout waitReceiveLayout;

    /**
     * These five views make up the two login states; updateLoginState shows one group and hides
     * the other.
     */
    @BindView(R.id.loginHintTextView)
    TextView loginHintTextView;
    @BindView(R.id.loginRightHintTextView)
    TextView loginRightHintTextView;
    @BindView(R.id.loginArrowImageView)
    ImageView loginArrowImageView;
    @BindView(R.id.editPersonalInfoImageView)
    ImageView editPersonalInfoImageView;
    @BindView(R.id.loginUserInfoLayout)
    LinearLayout loginUserInfoLayout;

    /**
     * Set in onActivityCreated with the default head drawable, before onResume starts the request
     * whose response passes it to ImageLoader.
     */
    DisplayImageOptions headImageOptions;
    /**
     * Current user record: first the local database row in onResume, then replaced by the parsed
     * server response; loadUserInfo reads it and expects it non-null.
     */
    UserBean user;

    /**
     * Decoded avatar bitmap, written by loadUserInfo and by the broadcast receiver, and recycled
     * in onDestroy.
     */
    Bitmap headBitmap = null;
    /**
     * Becomes true in onActivityCreated; onHiddenChanged refreshes the views only once this is
     * set.
     */
    private boolean viewCreated = false;

    /**
     * Non-null exactly while registered with the activity; register and unregister both check it,
     * so repeated calls do nothing.
     */
    private PersonalFragment$UserHeadChangeBroadcastReceiver headChangeReceiver = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container,
                false);
        // Fills every @BindView field and wires the @OnClick rows before any later lifecycle
        // method reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown after creation: refresh the login layout and listen for avatar changes if logged
        // in. Being hidden, or a change before creation, goes to unregister, which does nothing if
        // no receiver is held.
        if (!hidden && viewCreated) {
            updateLoginState();
            if (BaseApplication.userLoginBean != null) {
                registerHeadChangeReceiver();
            }
        } else {
            unregisterHeadChangeReceiver();
        }
    }

    /**
     * Decides only from BaseApplication.userLoginBean. Logging out also resets the avatar to the
     * default drawable and hides all three badges so counts from the previous user stay hidden;
     * when logged in the badges are left for requestOrderCount.
     */
    private void updateLoginState() {
        if (BaseApplication.userLoginBean != null) {// 已登录显示头像昵称编辑资料
            loginHintTextView.setVisibility(View.GONE);
            loginRightHintTextView.setVisibility(View.GONE);
            loginArrowImageView.setVisibility(View.GONE);
            editPersonalInfoImageView.setVisibility(View.VISIBLE);
            loginUserInfoLayout.setVisibility(View.VISIBLE);
        } else {// 未登录显示登录提示
            loginHintTextView.setVisibility(View.VISIBLE);
            loginRightHintTextView.setVisibility(View.VISIBLE);
            loginArrowImageView.setVisibility(View.VISIBLE);
            editPersonalInfoImageView.setVisibility(View.GONE);
            loginUserInfoLayout.setVisibility(View.GONE);
            headIconImageView.setImageResource(R.drawable.kt_default_head);

            waitPayCountTextView.setVisibility(View.GONE);
            waitReceiveCountTextView.setVisibility(View.GONE);
            waitCommentCountTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be ready before initViews and onResume, since the user info response uses these
        // options.
        headImageOptions = ImageLoaderHelper.getDisplayOptions(R.drawable.kt_default_head);
        viewCreated = true;
        initViews();
    }

    /**
     * Looks up the title bar and the name view on the activity, so it needs the activity's view
     * hierarchy, which is why it runs from onActivityCreated.
     */
    private void initViews() {
        initTitleBar();
        userNameTextView = (TextView) getActivity().findViewById(R.id.userNameTextView);
        if (BaseApplication.userLoginBean != null) {
            // A non-empty nickname is preferred; otherwise the username is shown.
            if (!TextUtils.isEmpty(BaseApplication.userLoginBean.getNickName())) {
                userNameTextView.setText(BaseApplication.userLoginBean.getNickName());
            } else {
                userNameTextView.setText(BaseApplication.userLoginBean.getUsername());
            }
        }

        // A selected city wins and gets a fixed province prefix; otherwise the located province
        // and city are used; if neither is available the city text is left unchanged.
        if (LocationHelper.selectedCity != null && !TextUtils.isEmpty(LocationHelper.selectedCity.getCityName())) {
            userCityTextView.setText("辽宁省 " + LocationHelper.selectedCity.getCityName());
        } else if (LocationHelper.currentLocation != null && !TextUtils.isEmpty(LocationHelper.currentLocation.getProvince()) && !TextUtils.isEmpty(LocationHelper
                .currentLocation.getCity())) {
            userCityTextView.setText(LocationHelper.currentLocation.getProvince() + " " + LocationHelper.currentLocation.getCity());
        }

        // personalInfoLayout is not in the @OnClick list, so its listener is set here.
        personalInfoLayout.setOnClickListener(personalInfoClickListener);
    }

    /**
     * Logged in opens PersonalInfoActivity; otherwise the main activity's class name is recorded
     * with UIDefine.ComeToLoginClass before LoginActivity opens.
     */
    private View.OnClickListener personalInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = null;
            if (BaseApplication.userLoginBean != null) {
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
            } else {
                UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                intent = new Intent(getActivity(), LoginActivity.class);
            }
            if (intent != null) {
                getActivity().startActivity(intent);
            }
        }
    };

    /**
     * Reuses the activity's shared title bar: hides the back button, sets the title and turns the
     * menu button into a settings button that opens SettingActivity; titleBarLayout and its three
     * child ids must exist in the activity layout.
     */
    private void initTitleBar() {
        RelativeLayout relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.titleBarLayout);
        ImageView backImageView = (ImageView) relativeLayout.findViewById(R.id.common_btn_back);
        backImageView.setVisibility(View.GONE);
        TextView titleTextView = (TextView) relativeLayout.findViewById(R.id.common_txt_title);
        titleTextView.setText(getResources().getString(R.string.personal_my));
        ImageView button = (ImageView) relativeLayout.findViewById(R.id.common_btn_menu);
        button.setImageResource(R.drawable.yc_v3_settings);
        button.setVisibility(View.VISIBLE);
        button.setBackgroundColor(getResources().getColor(R.color.transparent));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                intent = new Intent(getActivity(), SettingActivity.class);
                getActivity().startActivity(intent);
            }
        });
    }

    // 请求用户信息
    private void requestUserInfo() {
        // The first argument matches the simple class name that onDestroyView passes to
        // OkHttpUtils.cancelTag.
        HttpUserHelper.getInstance().fetchUserInfo("PersonalFragment", getActivity(), new HttpUICallback() {

            @Override
            public void exception(String msg) {

            }

            @Override
            public void dataEmpty(int emptyCode) {

            }

            @Override
            public void success(String successJson, int successCode) {
                try {
                    // The server record replaces the database one; if parsing throws, the previous
                    // user is kept and the error is only printed.
                    user = JSONConvertHelper.fromJson(successJson, UserBean.class);
                    if (user != null) {
                        // loadUserInfo shows the local avatar file if present, then ImageLoader
                        // loads the remote head image into the same view, falling back on the
                        // default drawable set in headImageOptions.
                        loadUserInfo();
                        ImageLoader.getInstance().displayImage(user.getHeadImg(), headIconImageView,
                                headImageOptions);
                        try {
                            // Errors from DataBaseHelper.refreshHeadImage are printed and ignored
                            // so they cannot undo the display above.
                            DataBaseHelper.refreshHeadImage(getActivity(), user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONConvertException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(int failureCode, String failureMsg, String failureJson) {

            }

            @Override
            public void emergency(String code, String msg) {
                // An emergency response from the server opens EmergencyActivity, passing the code
                // and message as extras.
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                getActivity().startActivity(intent);
            }
        });
    }

    // 加载用户信息
    final void loadUserInfo() {
        // The path is Constants.AVATAR_DIR, then the user id, then .png; for example id 42 gives
        // AVATAR_DIR + "42.png". If no such file exists the current image is kept.
        final String path = Constants.AVATAR_DIR + user.getId() + ".png";
        File file = new File(path);
        if (file.exists()) {
            headBitmap = BitmapFactory.decodeFile(file.getPath());
            headIconImageView.setImageBitmap(headBitmap);
        }

        // The name is changed only for a non-empty nickname; otherwise the text set earlier stays.
        if (!TextUtils.isEmpty(user.getNickName())) {
            userNameTextView.setText(user.getNickName());
        }
    }

    /**
     * Handles the ten rows bound by the view binder. Most check for a login and otherwise go to
     * LoginActivity after recording the main activity's class name; online service, help and
     * feedback open without a login check.
     */
    @OnClick({R.id.waitPayLayout, R.id.waitReceiveLayout, R.id.waitCommentLayout, R.id.allIndentLayout, R.id.couponLayout, R.id.myMessageLayout,
            R.id.addressManagementLayout, R.id.userServiceLayout, R.id.useHelpLayout,
            R.id.feedbackLayout})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.allIndentLayout:// 全部订单
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), AllOrderViewPagerActivity.class);
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.couponLayout:// 我的优惠券
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), MyCouponActivity.class);
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.myMessageLayout:// 我的消息
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), MyMessageActivity.class);
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.addressManagementLayout:// 地址管理
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), MemberAddressManageActivity.class);
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.userServiceLayout:// 在线客服
                // Opens a chat directly instead of building an intent, so intent stays null and
                // nothing is started below.
                QiYuHelper.openServiceChat(getActivity(), "cn.norvibex.snowonline.fragments.PersonalFragment", "我的", "在线客服");
                break;
            case R.id.useHelpLayout:// 使用帮助
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("type", 1003);
                intent.putExtra("url", Constants.ConfigInfo.useHelpLink);
                break;
            case R.id.feedbackLayout:// 意见反馈
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;
            case R.id.waitPayLayout:// 待付款
                if (BaseApplication.userLoginBean != null) {
                    // The wait-pay and wait-receive rows both open OrderListActivity and differ
                    // only in the addStyle extra, unpay or untakeover.
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("addStyle", "unpay");
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.waitReceiveLayout:// 待收货
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("addStyle", "untakeover");
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.waitCommentLayout:// 待评价
                if (BaseApplication.userLoginBean != null) {
                    intent = new Intent(getActivity(), CommodityCommentActivity.class);
                } else {
                    UIDefine.ComeToLoginClass.setLoginClassName("cn.norvibex.snowonline.activity.MainActivity");
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                break;
        }
        // intent is null only for the online service row or an id not handled by the switch.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the avatar bitmap's pixels and drops the receiver before the fragment goes
        // away, so a later broadcast is not delivered to it.
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
        unregisterHeadChangeReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so a login or logout made elsewhere is reflected here.
        updateLoginState();
        if (BaseApplication.userLoginBean != null) {
            // Only a logged-in user gets the receiver, page tracking, the cached record, and both
            // server requests.
            registerHeadChangeReceiver();

            MobclickAgent.onPageStart("MainScreen");
            if (BaseApplication.userLoginBean != null) {
                DbUtils db = DbUtils.create(getActivity());
                try {
                    // Creates the UserBean table if needed so the query below has a table to read
                    // on the first run.
                    db.createTableIfNotExist(UserBean.class);
                    // Takes the first row whose userDataBaseId equals the logged-in user id; no
                    // row leaves user null and skips loadUserInfo, but the server request still
                    // runs.
                    user = db.findFirst(Selector.from(UserBean.class).where("userDataBaseId", "=",
                            BaseApplication.userLoginBean.getUserId()));
                    if (user != null) {
                        loadUserInfo();
                    }
                    // Skipped if a database step throws DbException; requestOrderCount below still
                    // runs because it is outside the try.
                    requestUserInfo();
                } catch (DbException e) {
                    e.printStackTrace();
                }

            }
            requestOrderCount();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels pending OkHttp requests tagged with the simple class name, the same name both
        // requests pass as their tag.
        OkHttpUtils.getInstance().cancelTag(PersonalFragment.class.getSimpleName());
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page tracking that onResume starts with MobclickAgent.onPageStart.
        MobclickAgent.onPageEnd("MainScreen");
    }

    private void registerHeadChangeReceiver() {
        if (headChangeReceiver == null) {
            headChangeReceiver = new PersonalFragment$UserHeadChangeBroadcastReceiver(this);
            IntentFilter filter = new IntentFilter("UserHeadChangeBroadcastReceiver");
            // Registered on the activity, so the fragment must be attached here, and unregistering
            // must go through the same activity.
            getActivity().registerReceiver(headChangeReceiver, filter);
        }
    }

    private void unregisterHeadChangeReceiver() {
        if (headChangeReceiver != null) {
            // Cleared after unregistering so a later register call creates and registers a new
            // receiver.
            getActivity().unregisterReceiver(headChangeReceiver);
            headChangeReceiver = null;
        }
    }

    private void requestOrderCount() {
        HttpIndentHelper.getInstance().queryMemberOrderCount("PersonalFragment", getActivity(), new HttpUICallback() {

            @Override
            public void exception(String msg) {

            }

            @Override
            public void dataEmpty(int emptyCode) {

            }

            @Override
            public void success(String successJson, int successCode) {

                // Parsed with a fresh Gson; if the result or its data is null, all three badges
                // keep their current state.
                OrderCountBean orderCountBean = new Gson().fromJson(successJson, OrderCountBean.class);
                if (orderCountBean != null && orderCountBean.getData() != null) {
                    // Each badge shows only for a count above zero, for example a waiting pay
                    // count of 3 shows "3", while 0 hides the badge.
                    if (orderCountBean.getData().getWaitingPayCount() > 0) {// 待付款
                        waitPayCountTextView.setVisibility(View.VISIBLE);
                        waitPayCountTextView.setText("" + orderCountBean.getData().getWaitingPayCount());
                    } else {
                        waitPayCountTextView.setVisibility(View.GONE);
                    }
                    if (orderCountBean.getData().getWaitingReceiveCount() > 0) {// 待收货
                        waitReceiveCountTextView.setVisibility(View.VISIBLE);
                        waitReceiveCountTextView.setText("" + orderCountBean.getData().getWaitingReceiveCount());
                    } else {
                        waitReceiveCountTextView.setVisibility(View.GONE);
                    }
                    if (orderCountBean.getData().getWaitingCommentCount() > 0) {// 待评价
                        waitCommentCountTextView.setVisibility(View.VISIBLE);
                        waitCommentCountTextView.setText("" + orderCountBean.getData().getWaitingCommentCount());
                    } else {
                        waitCommentCountTextView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void failure(int failureCode, String failureMsg, String failureJson) {

            }

            @Override
            public void emergency(String code, String msg) {
                // Same as in requestUserInfo: an emergency code opens EmergencyActivity with the
                // code and message.
                Intent intent = new Intent(getActivity(), EmergencyActivity.class);
                intent.putExtra("emergencyCode", code);
                intent.putExtra("emergencyMessage", msg);
                getActivity().startActivity(intent);
            }
        });
    }
}
