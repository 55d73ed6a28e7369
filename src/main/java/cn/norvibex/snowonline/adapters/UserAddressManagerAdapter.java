/*
 * Binds the activity's address rows through a cached ViewHolder and wires three row actions.
 * Set-default sends a request and, on success, marks only the tapped address as default in the
 * shared list and refreshes the rows. Edit opens the edit screen with the row's fields. Delete
 * asks for confirmation, sends a request and on success has the activity reload. Each request
 * shows progress first, and either success or one of the Callback base's handlers dismisses it.
 * Delete needs the hosting activity to be a MemberAddressManageActivity.
 */
package cn.norvibex.snowonline.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.activity.EditMemberAddressActivity;
import cn.norvibex.snowonline.activity.EmergencyActivity;
import cn.norvibex.snowonline.activity.MemberAddressManageActivity;
import cn.norvibex.snowonline.beans.UserAddressManagerBean;
import cn.norvibex.snowonline.common.MyBaseAdapter;
import cn.norvibex.snowonline.http.HttpMallHelper;
import cn.norvibex.snowonline.http.helper.interfaces.HttpUICallback;
import cn.norvibex.snowonline.widgets.TextDialog;

import java.util.ArrayList;

/**
 * Address rows with edit, delete and set-default actions. The list is the activity's own.
 */
public class UserAddressManagerAdapter extends MyBaseAdapter {
    /** Same tag as the activity's requests, so its onDestroy cancels these too. */
    private static final String TAG = MemberAddressManageActivity.class.getSimpleName();
    /**
     * This is the same list the activity holds, so the flag changes made in setDefault show there
     * too.
     */
    private ArrayList<UserAddressManagerBean.RowsBean> addresses;
    private Activity activity;
    /**
     * Kept as a field so the confirm listener, which is built before the dialog exists, can
     * dismiss it. Each delete tap replaces it.
     */
    private TextDialog deleteDialog;

    public UserAddressManagerAdapter(ArrayList<UserAddressManagerBean.RowsBean> addresses, Activity activity) {
        this.addresses = addresses;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder caches the six views so a recycled row skips the findViewById lookups.
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.useraddress_manager_listview_item, parent, false);
            holder = new ViewHolder();
            holder.receiver = (TextView) convertView.findViewById(R.id.useraddress_item_receiver);
            holder.mobile = (TextView) convertView.findViewById(R.id.useraddress_item_mobile);
            holder.address = (TextView) convertView.findViewById(R.id.useraddress_item_address);
            holder.defaultAddress = (TextView) convertView.findViewById(R.id.useraddress_item_default);
            holder.edit = (TextView) convertView.findViewById(R.id.useraddress_item_edit);
            holder.delete = (TextView) convertView.findViewById(R.id.useraddress_item_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listeners below capture the row bound in this call.
        final UserAddressManagerBean.RowsBean row = addresses.get(position);
        final UserAddressManagerBean.RowsBean.PostalAddressInfoBean info = row.getPostalAddressInfo();
        holder.receiver.setText(info.getReceiver());
        holder.mobile.setText(info.getMobile());
        // The parts are joined with no separator, so province A, city B, district C and detail D
        // show as ABCD.
        holder.address.setText(row.getProvinceName() + row.getCityName() + row.getDistrictName() + info.getDetailAddress());
        // The default address gets an orange label; every other row gets a grey invitation to
        // become the default.
        holder.defaultAddress.setText(info.isIsDefault() ? "默认地址" : "设为默认");
        holder.defaultAddress.setTextColor(activity.getResources().getColor(info.isIsDefault() ? R.color.orange : R.color.casual_grey));
        // All three listeners are set again on each bind so a recycled row acts on its current
        // address.
        holder.defaultAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the current default's label sends no request.
                if (!info.isIsDefault()) {
                    setDefault(info);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EditMemberAddressActivity.class);
                intent.putExtra("provinceId", row.getProvinceId());
                intent.putExtra("cityId", row.getCityId());
                intent.putExtra("districId", row.getDistrictId());
                intent.putExtra("provinceName", row.getProvinceName());
                intent.putExtra("cityName", row.getCityName());
                intent.putExtra("districName", row.getDistrictName());
                intent.putExtra("receiver", info.getReceiver());
                intent.putExtra("number", info.getMobile());
                intent.putExtra("detailsAddress", info.getDetailAddress());
                intent.putExtra("addressid", info.getAddressId());
                // Sent as the text "true" or "false", not as a boolean extra.
                intent.putExtra("defaultaddress", String.valueOf(info.isIsDefault()));
                activity.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm listener closes the dialog before deleting; no cancel listener is
                // given.
                deleteDialog = new TextDialog(activity, R.style.molin_progress_dialog, "删除地址", "确定要删除该地址吗？",
                        activity.getResources().getString(R.string.confirm), activity.getResources().getString(R.string.cancel),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteDialog.dismiss();
                                delete(row);
                            }
                        }, null);
                deleteDialog.show();
            }
        });
        return convertView;
    }

    private void delete(final UserAddressManagerBean.RowsBean row) {
        // Shown before the request; success or any Callback outcome dismisses it.
        showProgress(activity);
        HttpMallHelper.getInstance().deletePostalAddress(TAG, activity, row.getPostalAddressInfo().getAddressId(), new Callback() {
            @Override
            public void success(String response, int code) {
                // The reload that follows casts the activity to MemberAddressManageActivity, so
                // any other host throws ClassCastException here.
                dismissProgress();
                // Reloaded: deleting the default one moves the default to another address.
                MemberAddressManageActivity.loadAddressesFor((MemberAddressManageActivity) activity, -1);
            }
        });
    }

    private void setDefault(final UserAddressManagerBean.RowsBean.PostalAddressInfoBean info) {
        // Shown before the request; success or any Callback outcome dismisses it.
        showProgress(activity);
        HttpMallHelper.getInstance().setDefaultPostalAddress(TAG, activity, info.getAddressId(), new Callback() {
            @Override
            public void success(String response, int code) {
                dismissProgress();
                // Compares by reference, so only the tapped info object becomes default and every
                // other row is cleared. For example, tapping the second of three rows leaves rows
                // one and three false. The list is updated in place rather than reloaded.
                for (UserAddressManagerBean.RowsBean r : addresses) {
                    r.getPostalAddressInfo().setIsDefault(r.getPostalAddressInfo() == info);
                }
                // Rebinds the visible rows so the labels and colors follow the new flags.
                notifyDataSetChanged();
            }
        });
    }

    /** The shared non-success handling of the row actions. */
    private abstract class Callback implements HttpUICallback {
        @Override
        public void failure(int code, String msg, String detail) {
            dismissProgress();
            // A failure with an empty message just closes the progress, with no toast.
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void exception(String msg) {
            dismissProgress();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void dataEmpty(int code) {
            // No data came back; the progress closes without a message.
            dismissProgress();
        }

        @Override
        public void emergency(String code, String msg) {
            dismissProgress();
            // The code and message are handed to EmergencyActivity instead of being shown here.
            Intent intent = new Intent(activity, EmergencyActivity.class);
            intent.putExtra("emergencyCode", code);
            intent.putExtra("emergencyMessage", msg);
            activity.startActivity(intent);
        }
    }

    static class ViewHolder {
        TextView receiver;
        TextView mobile;
        TextView address;
        TextView defaultAddress;
        TextView edit;
        TextView delete;
    }
}
