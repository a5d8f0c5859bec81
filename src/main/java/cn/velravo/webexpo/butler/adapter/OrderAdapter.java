/*
 * Shows orders in a recycler list: the subject, the buyer's avatar, name, phone, company and
 * title, the summary, the amount, the last-modified date and a payment status label. Tapping a row
 * opens the person detail screen with only the order's person passed as JSON. createView inflates
 * the row layout and bindView fills it, clearing the buyer fields when the order has no person.
 */
package cn.velravo.webexpo.butler.adapter;

import android.os.Bundle;
import android.pattern.BaseActivity;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.butler.activity.PersonDetailActivity;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.util.NetworkUtils;

/**
 * 订单列表
 */
public class OrderAdapter extends BaseRecyclerViewAdapter<Order> {

    /**
     * Takes an untyped list, but items are read back as Order both in bindView and in the click
     * handler, so every element must be an Order.
     */
    public OrderAdapter(final BaseActivity activity, ArrayList list) {
        super(activity, list);
        setOnInViewClickListener(R.id.ll_root_container, new OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object event) {
                Order order = (Order) event;
                Bundle bundle = new Bundle();
                bundle.putString("key_contact", new Gson().toJson(order.person));
                activity.startActivity(PersonDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public View createView(ViewGroup viewGroup, int viewType) {
        return mInflater.inflate(R.layout.adapter_item_person_order, viewGroup, false);
    }

    @Override
    public void bindView(RecyclerViewHolder holder, int position) {
        Order order = getItem(position);

        TextView tvOrderType = (TextView) holder.get(R.id.tv_order_type);
        ImageView ivAvatar = (ImageView) holder.get(R.id.iv_avatar);
        TextView tvName = (TextView) holder.get(R.id.tv_name);
        TextView tvMobile = (TextView) holder.get(R.id.tv_mobile);
        TextView tvCompanyAndTitle = (TextView) holder.get(R.id.tv_company_and_title);
        TextView tvOrderSummary = (TextView) holder.get(R.id.tv_order_count);
        TextView tvOrderCost = (TextView) holder.get(R.id.tv_order_cost);
        TextView tvOrderStatus = (TextView) holder.get(R.id.tv_order_status);
        TextView tvDate = (TextView) holder.get(R.id.tv_date);

        tvOrderType.setText(order.subject);
        // With no person, the avatar and all buyer text are cleared so a recycled holder shows
        // nothing from an earlier order.
        if (order.person != null) {
            // Unlike the other avatar loads in this package, the person's gender is passed along
            // with the URL.
            NetworkUtils.displayAvatar(order.person.avatarurl, order.person.gender, ivAvatar,
                    PixelUtil.dp2px(60));
            // A non-empty realname is shown; otherwise fullname is used.
            if (!TextUtils.isEmpty(order.person.realname)) {
                tvName.setText(order.person.realname);
            } else {
                tvName.setText(order.person.fullname);
            }
            tvMobile.setText(order.person.cellphone);
            // Company and title share one view on two lines.
            tvCompanyAndTitle.setText(order.person.company + "\n" + order.person.title);
        } else {
            ivAvatar.setImageDrawable(null);
            tvName.setText("");
            tvMobile.setText("");
            tvCompanyAndTitle.setText("");
        }
        tvOrderSummary.setText(order.summary);
        // dealamount is in cents: a dealamount of 12345 shows as ¥123.45.
        tvOrderCost.setText("订单金额: ¥" + Utility.formatDouble2(order.dealamount / 100.0));
        // The date shown is mtime, the modification time, not the creation time.
        tvDate.setText(Utils.getDateString(order.mtime));
        // paystatus 4 shows offline payment and 100 shows paid. Every other value, including 0 or
        // a negative number, shows awaiting payment.
        switch (order.paystatus) {
            case 4:
                tvOrderStatus.setText("线下支付");
                break;
            case 100:
                tvOrderStatus.setText("已付款");
                break;
            default:
                tvOrderStatus.setText("待付款");
                break;
        }
    }
}
