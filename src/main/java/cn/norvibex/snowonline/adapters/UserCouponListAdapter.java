/*
 * Shows coupon rows with the amount, name, spending threshold and date range. How a row looks
 * depends on the single type passed at construction: for any type other than "unUse", the amount
 * turns grey and a state label appears.
 */
package cn.norvibex.snowonline.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.norvibex.snowonline.R;
import cn.norvibex.snowonline.beans.UserCouPonBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Coupon rows. type is "unUse", "haveUsed" or "unDate"; the last two are shown greyed with their
 * state.
 */
public class UserCouponListAdapter extends BaseAdapter {
    private ArrayList<UserCouPonBean.RowsBean> coupons;
    private Context context;
    private String type;
    /**
     * Shows up to two decimals and drops trailing zeros, so 20.0 shows as "20" and 19.5 as "19.5".
     */
    private DecimalFormat money = new DecimalFormat("0.##");

    /**
     * type applies to every row of this adapter; it never varies per coupon.
     */
    public UserCouponListAdapter(ArrayList<UserCouPonBean.RowsBean> coupons, Context context, String type) {
        this.coupons = coupons;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_coupon_fragemnr_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.amount = (TextView) convertView.findViewById(R.id.user_coupon_item_amount);
            holder.name = (TextView) convertView.findViewById(R.id.user_coupon_item_name);
            holder.condition = (TextView) convertView.findViewById(R.id.user_coupon_item_condition);
            holder.date = (TextView) convertView.findViewById(R.id.user_coupon_item_date);
            holder.state = (TextView) convertView.findViewById(R.id.user_coupon_item_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserCouPonBean.RowsBean coupon = coupons.get(position);
        holder.amount.setText("¥" + money.format(coupon.getAmount()));
        holder.name.setText(coupon.getName());
        // A minimum of 100 reads 满100元可用; a minimum of zero or below reads 无门槛.
        holder.condition.setText(coupon.getMinAmount() > 0 ? "满" + money.format(coupon.getMinAmount()) + "元可用" : "无门槛");
        holder.date.setText(coupon.getStartDate() + " 至 " + coupon.getEndDate());
        // Any type other than "unUse", including an unknown one, counts as not usable.
        boolean usable = "unUse".equals(type);
        holder.amount.setTextColor(context.getResources().getColor(usable ? R.color.orange : R.color.base_mid_grey));
        holder.state.setVisibility(usable ? View.GONE : View.VISIBLE);
        // "haveUsed" reads 已使用 and every other type reads 已过期. The text is set even when the label
        // is hidden.
        holder.state.setText("haveUsed".equals(type) ? "已使用" : "已过期");
        return convertView;
    }

    static class ViewHolder {
        TextView amount;
        TextView name;
        TextView condition;
        TextView date;
        TextView state;
    }
}
