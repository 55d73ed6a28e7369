/*
 * Second-stage callback of the home load. It parses the page detail, fills the fragment's shared
 * regionList and rebuilds the list headers: region 0 drives the banner or the single promo header,
 * and region 1 drives the scrolling words. The list adapter is created once and afterwards only
 * notified. Every outcome ends with finishRefresh for the enclosing loadMode, and only the initial
 * load (mode 0) touches the loading dialog or the error view.
 */
package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.text.TextUtils;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.adapters.HomeListAdapter;
import cn.norvibex.snowonline.beans.PageDetailInfoBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

class HomeFragment$15$1 implements HttpUICallback {
	final HomeFragment$15 parent;

	HomeFragment$15$1(HomeFragment$15 parent) {
		this.parent = parent;
	}

	@Override
	public void success(String data, int code) {
		// 隐藏错误页面
		parent.fragment.dismissErrorView();
		// Only the first load shows a loading dialog, so pull-down refreshes skip this step.
		if (parent.loadMode == 0) {
			parent.fragment.dismissLoadingDialog();
		}

		if (!TextUtils.isEmpty(data)) {

			parent.fragment.pageDetail = new Gson().fromJson(data, PageDetailInfoBean.class);

			// Mode -1 (pull-down) removes the list from itself, which empties it, so the new
			// regions replace the old ones; other modes append.
			switch (parent.loadMode) {
				case -1:
					parent.fragment.regionList.removeAll(parent.fragment.regionList);
					parent.fragment.regionList.addAll(parent.fragment.pageDetail.getData().getRegion());
					break;
				default:
					parent.fragment.regionList.addAll(parent.fragment.pageDetail.getData().getRegion());
					break;
			}
			// Region 0 with two or more items becomes the paged banner, and with exactly one item
			// it becomes a static promo header. With no items, neither header is rebuilt.
			if (parent.fragment.pageDetail != null
					&& parent.fragment.pageDetail.getData() != null
					&& parent.fragment.pageDetail.getData()
					.getRegion() != null
					&& parent.fragment.pageDetail.getData()
					.getRegion().get(0).getAList().size() > 1) {

				parent.fragment.setupTopBanner(parent.fragment.pageDetail.getData().getRegion().get(0));

			} else if (parent.fragment.pageDetail != null
					&& parent.fragment.pageDetail.getData() != null
					&& parent.fragment.pageDetail.getData()
					.getRegion() != null
					&& parent.fragment.pageDetail.getData()
					.getRegion().get(0).getAList().size() == 1) {

				parent.fragment.showPromoHeader(parent.fragment.pageDetail.getData().getRegion().get(0));

			}
			// Region 1, when present, feeds the scrolling words and must be set
			// before showTopHeader starts the timer.
			if (parent.fragment.pageDetail.getData().getRegion().size() > 1) {
				parent.fragment.currentRegion = parent.fragment.pageDetail.getData()
						.getRegion().get(1);
			}

			// This runs after the banner is set up, so the top header, which is removed and added
			// again, stays below the banner in the list's header order.
			parent.fragment.showTopHeader(parent.loadMode);

			// The adapter holds regionList itself, so once the adapter exists a notify is enough.
			if (parent.fragment.listAdapter != null) {
				parent.fragment.listAdapter.notifyDataSetChanged();
			} else {
				parent.fragment.listAdapter = new HomeListAdapter(
						parent.fragment.getActivity(), parent.fragment.regionList);
				parent.fragment.listView.setAdapter(parent.fragment.listAdapter);

			}

		}

		// This also runs on empty data, so a pull-down spinner is stopped on every success.
		parent.fragment.finishRefresh(parent.loadMode);

	}

	@Override
	public void failure(int code, String msg, String detail) {

		// For the initial load, the error view covers the list and the dialog closes; for
		// refreshes, only the pull indicator is finished.
		if (parent.loadMode == 0) {
			parent.fragment.showErrorView(parent.fragment.listView);
			parent.fragment.dismissLoadingDialog();
		}

		parent.fragment.finishRefresh(parent.loadMode);

	}

	@Override
	public void exception(String msg) {

		if (parent.loadMode == 0) {
			parent.fragment.showErrorView(parent.fragment.listView);
			parent.fragment.dismissLoadingDialog();
		}

		parent.fragment.finishRefresh(parent.loadMode);

	}

	@Override
	public void dataEmpty(int code) {

		if (parent.loadMode == 0) {
			parent.fragment.showErrorView(parent.fragment.listView);
			parent.fragment.dismissLoadingDialog();
		}

		parent.fragment.finishRefresh(parent.loadMode);

	}

	@Override
	public void emergency(String code, String message) {
		// An emergency reply ends loading and opens EmergencyActivity with the code and message.
		if (parent.loadMode == 0) {
			parent.fragment.dismissLoadingDialog();
		}
		parent.fragment.finishRefresh(parent.loadMode);
		Intent intent = new Intent(parent.fragment.getActivity(),
				EmergencyActivity.class);
		intent.putExtra("emergencyCode", code);
		intent.putExtra("emergencyMessage", message);
		parent.fragment.getActivity().startActivity(intent);
	}
}
