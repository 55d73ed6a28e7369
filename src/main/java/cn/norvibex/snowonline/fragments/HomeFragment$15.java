/*
 * First-stage callback of the home load, created by loadHomeData with its loadMode. A successful
 * reply yields a page data id, which is sent with LocationHelper's current city code to request
 * the page detail. HomeFragment$15$1 handles that reply with the same mode. Failure, exception and
 * empty data show the error view only for the initial load, and each of these paths calls
 * finishRefresh.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.PageDataIdBean;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.LocationHelper;

import com.google.gson.Gson;

class HomeFragment$15 implements HttpUICallback {
	final HomeFragment fragment;
	final int loadMode;

	HomeFragment$15(HomeFragment fragment, int loadMode) {
		this.fragment = fragment;
		this.loadMode = loadMode;
	}

	@Override
	public void success(String data, int code) {
		if (data != null) {
			PageDataIdBean bean = new Gson().fromJson(data, PageDataIdBean.class);
			// Only a success string equal to "true" starts the second request; otherwise this
			// method returns without further calls.
			if (bean != null && bean.getSuccess().equals("true")) {
				// 按当前城市加载页面详情
				HttpMallHelper.getInstance().getPageDetailInfo("HomeFragment",
						fragment.getActivity(), bean.getPageDataId(),
						LocationHelper.getInstance().getCityCode(),
						new HomeFragment$15$1(this));
			}
		}
	}

	@Override
	public void failure(int code, String msg, String detail) {
		if (loadMode == 0) {
			fragment.showErrorView(fragment.listView);
			fragment.dismissLoadingDialog();
		}

		fragment.finishRefresh(loadMode);

	}

	@Override
	public void exception(String msg) {
		if (loadMode == 0) {
			fragment.showErrorView(fragment.listView);
			fragment.dismissLoadingDialog();
		}

		fragment.finishRefresh(loadMode);
	}

	@Override
	public void dataEmpty(int code) {

		if (loadMode == 0) {
			fragment.showErrorView(fragment.listView);
			fragment.dismissLoadingDialog();
		}

		fragment.finishRefresh(loadMode);

	}

	@Override
	public void emergency(String code, String message) {
		// An emergency reply stops loading and opens EmergencyActivity with the code and message,
		// just as the second stage does.
		if (loadMode == 0) {
			fragment.dismissLoadingDialog();
		}
		fragment.finishRefresh(loadMode);
		Intent intent = new Intent(fragment.getActivity(),
				EmergencyActivity.class);
		intent.putExtra("emergencyCode", code);
		intent.putExtra("emergencyMessage", message);
		fragment.getActivity().startActivity(intent);
	}
}
