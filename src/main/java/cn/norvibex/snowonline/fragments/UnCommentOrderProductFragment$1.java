package cn.norvibex.snowonline.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.beans.MyOrderUnCommentBean;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;

import com.google.gson.Gson;

/**
 * Handles one list request. The mode is fixed when the callback is built and selects first-load,
 * replace or append handling.
 */
class UnCommentOrderProductFragment$1 implements HttpUICallback {
	
	private final int mode;
	private final UnCommentOrderProductFragment fragment;
	
	 UnCommentOrderProductFragment$1(UnCommentOrderProductFragment fragment, int mode) {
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
         try{
             Gson gson = new Gson();
             MyOrderUnCommentBean myOrderUnCommentBean = gson.fromJson(response, MyOrderUnCommentBean.class);
             if (myOrderUnCommentBean != null && myOrderUnCommentBean.getRows() != null){
                 switch (mode){
                     // A pull-down refresh swaps the held rows for the new first page.
                     case -1:
                    	 fragment.rows.removeAll(fragment.rows);
                    	 fragment.rows.addAll(myOrderUnCommentBean.getRows());
                    	 fragment.pageNo = 1;
                         break;
                     case 1:
                         // An empty page on pull-up means there is nothing more, and a toast says
                         // so.
                         if (myOrderUnCommentBean.getRows().isEmpty()){
                             Toast.makeText(fragment.getActivity(),"没有更多商品",Toast.LENGTH_LONG).show();
                         }
                         fragment.rows.addAll(myOrderUnCommentBean.getRows());
                         break;
                     default:
                    	 fragment.rows.addAll(myOrderUnCommentBean.getRows());
                         break;
                 }
                 fragment.adapter.notifyDataSetChanged();
                 // The size of this page, not of the whole list, decides whether more pull-up
                 // loads are offered.
                 fragment.pullToRefreshListView.setNeedLoadMore(myOrderUnCommentBean.getRows().size());
                 // The empty-state layout shows only when no rows are held at all.
                 if(fragment.rows.isEmpty()){
                	 fragment.uncommentCommodityLayout.setVisibility(View.VISIBLE);
                 }else{
                	 fragment.uncommentCommodityLayout.setVisibility(View.GONE);
                 }
             }

             // This runs on every path, including a null bean or null rows, so the pull indicator
             // never stays open.
             UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
         }catch (Exception e){
        	 // Parse or UI errors still end the pull, so the list is not left stuck.
        	 UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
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
         UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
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
         UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
     }

     @Override
     public void exception(String msg) {
         if (mode == 1 && fragment.pageNo > 1){
        	 fragment.pageNo--;
         }
         if (mode == 0){
        	 fragment.dismissLoadingDialog();
        	 // The error view appears only on the first load. On refresh or load more, the rows
        	 // already shown stay visible.
        	 fragment.showErrorView(fragment.listView);
         }
         UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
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
         UnCommentOrderProductFragment.callFinishRefresh(fragment, mode);
     }
    
}
