/*
 * Callback for the popup ad request. A successful reply is parsed into PopupAdInfo and passed to
 * showAdDialog, an emergency opens EmergencyActivity, and failure, exception and empty data are
 * ignored.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.PopupAdInfo;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.utils.json.JSONConvertHelper;

class HomeFragment$19 implements HttpUICallback {
	final HomeFragment fragment;

	HomeFragment$19(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void success(String data, int code) {
		// Any exception from parsing or from building the dialog is caught and printed, so a
		// malformed ad only leaves a stack trace.
		try {

			PopupAdInfo adInfo = JSONConvertHelper.fromJson(data, PopupAdInfo.class);
			fragment.showAdDialog(adInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void emergency(String code, String message) {
		Intent emergencyIntent = new Intent(fragment.getActivity(),
				EmergencyActivity.class);
		emergencyIntent.putExtra("emergencyCode", code);
		emergencyIntent.putExtra("emergencyMessage", message);
		fragment.getActivity().startActivity(emergencyIntent);
	}

	@Override
	public void failure(int code, String msg, String detail) {

	}

	@Override
	public void exception(String msg) {

	}

	@Override
	public void dataEmpty(int code) {

	}
}
