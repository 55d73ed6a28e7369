package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.UserCouPonBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * Handles one coupon request. The mode is fixed when the callback is built and selects first-load,
 * replace or append handling.
 */
class UnUseCouponFragment$1 implements HttpUICallback {
	
	private final int mode;
	private final UnUseCouponFragment fragment;
	UnUseCouponFragment$1(UnUseCouponFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
	}
	
	@Override
    public void success(String response, int code) {
        // Only mode 0 opened the loading dialog, so only it closes it.
        if (mode == 0){
        	fragment.dismissLoadingDialog();
        }
        fragment.dismissErrorView();
        Gson gson = new Gson();
        UserCouPonBean userCouPonBean = gson.fromJson(response, UserCouPonBean.class);
        try{
            if (userCouPonBean != null && userCouPonBean.getRows() != null){
                switch (mode){
                    // A pull-down refresh swaps the held rows for the new first page.
                    case -1:
                        if (fragment.rows != null){
                        	fragment.rows.removeAll(fragment.rows);
                        }
                        fragment.rows.addAll(userCouPonBean.getRows());
                        fragment.pageNo = 1;
                        break;
                    case 1:
                        // An empty page on pull-up means there is nothing more, and a toast says
                        // so.
                        if (userCouPonBean.getRows().isEmpty()){
                            Toast.makeText(fragment.getActivity(),"没有更多优惠券",Toast.LENGTH_LONG).show();
                        }
                        fragment.rows.addAll(userCouPonBean.getRows());
                        break;
                    default:
                    	fragment.rows.addAll(userCouPonBean.getRows());
                        break;
                }
                fragment.adapter.notifyDataSetChanged();
                // The size of this page, not of the whole list, decides whether more pull-up loads
                // are offered.
                fragment.pullToRefreshListView.setNeedLoadMore(userCouPonBean.getRows().size());
                if(fragment.rows.isEmpty()){
                	fragment.noDataLayout.setVisibility(View.VISIBLE);
                	// The empty-state text is set each time the layout is shown.
                	fragment.noDataLayoutTextView.setText("您还没有未使用的优惠券");
                }else{
                	fragment.noDataLayout.setVisibility(View.GONE);
                }
            }

            // This runs on every path, including a null bean or null rows, so the pull indicator
            // never stays open.
            UnUseCouponFragment.callFinishRefresh(fragment, mode);
        }catch (Exception e){
        	UnUseCouponFragment.callFinishRefresh(fragment, mode);
            e.printStackTrace();
        }

    }

    @Override
    public void emergency(String resultCode, String resultMsg) {
        if (mode == 1 && fragment.pageNo > 1){
        	fragment.pageNo--;
        }
        if (mode == 0){
        	fragment.dismissLoadingDialog();
        }
        UnUseCouponFragment.callFinishRefresh(fragment, mode);
        Intent intent = new Intent(fragment.getActivity(), EmergencyActivity.class);
        intent.putExtra("emergencyCode", resultCode);
        intent.putExtra("emergencyMessage", resultMsg);
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void dataEmpty(int code) {
        if (mode == 0){
        	fragment.dismissLoadingDialog();
        }
        UnUseCouponFragment.callFinishRefresh(fragment, mode);
    }

    @Override
    public void exception(String msg) {
        if (mode == 1 && fragment.pageNo > 1){
        	fragment.pageNo--;
        }
        if (mode == 0){
        	fragment.dismissLoadingDialog();
        	// The error view appears only on the first load. On refresh, the coupons already shown
        	// stay visible.
        	fragment.showErrorView(fragment.listView);
        }
        UnUseCouponFragment.callFinishRefresh(fragment, mode);
    }

    @Override
    public void failure(int code, String response, String detail) {
        if (mode == 1 && fragment.pageNo > 1){
        	fragment.pageNo--;
        }
        if (mode == 0){
        	fragment.dismissLoadingDialog();
        	fragment.showErrorView(fragment.listView);
        }
        UnUseCouponFragment.callFinishRefresh(fragment, mode);
    }

}
