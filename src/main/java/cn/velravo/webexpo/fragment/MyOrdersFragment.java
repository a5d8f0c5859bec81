/*
 * Shows one page of the user's orders in a paged list and routes each order either to payment or
 * to its result screen. newInstance stores an order type, which initViews reads; the type picks
 * which orders are fetched and which result screen opens. onRefresh and onLoadMore both call
 * getOrderList, and onGetUserOrderList appends the results and records the next page. startToPay
 * packs the order into a Bundle: a paid order opens a result screen, and an unpaid one opens
 * channel selection for a result on the host activity.
 */
package cn.velravo.webexpo.fragment;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.pattern.adapter.BaseRecyclerViewAdapter;
import android.pattern.adapter.RecyclerViewHolder;
import android.pattern.fragment.BaseListFragment;
import android.pattern.util.Utility;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.MyOrdersActivity;
import cn.velravo.webexpo.activity.PayResultActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.dialog.PayChannelActivity;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;

import java.util.ArrayList;

import network.user.model.Pagination;

public class MyOrdersFragment extends BaseListFragment implements IOrderCallback {

    private OrderController mOrderController;
    /**
     * Order type passed to the list request. 0 also selects the poster-style result screen for
     * paid orders.
     */
    private int             mOrderType = 0;

    public MyOrdersFragment() {
    }

    /**
     * The type travels in the fragment's arguments, which are kept when the fragment is recreated,
     * rather than in a field alone.
     */
    public static MyOrdersFragment newInstance(int type) {
        MyOrdersFragment fragment = new MyOrdersFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With no arguments the type stays 0.
        if (null != getArguments()) {
            mOrderType = getArguments().getInt("type", 0);
        }

        mAdapter = new BaseRecyclerViewAdapter<OrderDetail>(mActivity, new ArrayList<OrderDetail>()) {
            @Override
            public void bindView(RecyclerViewHolder holder, int position) {
                OrderDetail orderBean = getItem(position);
                TextView orderName = (TextView) holder.get(R.id.tv_order_name);
                // The title comes from the first event only, and is set only when the order has
                // events.
                if (orderBean.events != null && orderBean.events.size() > 0) {
                    orderName.setText(orderBean.events.get(0).fullname);
                }
                TextView orderType = (TextView) holder.get(R.id.tv_order_type);
                orderType.setText(orderBean.subject);
                TextView orderDate = (TextView) holder.get(R.id.tv_order_date);
                orderDate.setText(Utils.getDateString(orderBean.mtime));
                TextView orderCost = (TextView) holder.get(R.id.tv_order_cost);
                // Amounts are held in hundredths, so a dealamount of 12345 becomes 123.45 before
                // it is formatted.
                orderCost.setText("订单金额：￥" + Utility.formatDouble2(orderBean.dealamount / 100.0));

                TextView tvOrderPayAmount = (TextView) holder.get(R.id.tv_order_pay_amount);
                // The struck-through price shows offamount and appears only when the order has a
                // non-zero discount.
                tvOrderPayAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (orderBean.discount != 0L) {
                    tvOrderPayAmount.setText("￥" + Utility.formatDouble2(orderBean.offamount / 100.0));
                    tvOrderPayAmount.setVisibility(View.VISIBLE);
                } else {
                    tvOrderPayAmount.setVisibility(View.GONE);
                }

                TextView tvPayNow = (TextView) holder.get(R.id.tv_pay_now);
                // Opacity is reset on every bind because a reused row may still carry the 0.6 set
                // for an offline-payment order.
                tvPayNow.setAlpha(1.0f);
                // paystatus 100 marks a paid order. For unpaid orders, paysource 4 shows a dimmed
                // offline-payment label instead of the pay-now button.
                if (orderBean.paystatus == 100) {
                    tvPayNow.setText("已付款");
                    tvPayNow.setBackgroundResource(R.drawable.gray_real_rectangle);
                    tvPayNow.setTextColor(Color.DKGRAY);
                } else {
                    if (orderBean.paysource == 4) {
                        tvPayNow.setText("线下付款");
                        tvPayNow.setBackgroundResource(R.drawable.red_real_rectangle);
                        tvPayNow.setTextColor(Color.WHITE);
                        tvPayNow.setAlpha(0.6f);
                    } else {
                        tvPayNow.setText("立即付款");
                        tvPayNow.setBackgroundResource(R.drawable.red_real_rectangle);
                        tvPayNow.setTextColor(Color.WHITE);
                    }
                }
            }

            @Override
            public View createView(ViewGroup parent, int viewType) {
                return mInflater.inflate(R.layout.adapter_item_order, parent, false);
            }
        };

        // The pay button acts only on unpaid orders. A tap on the row itself always calls
        // startToPay, which sends paid orders to their result screen.
        mAdapter.setOnInViewClickListener(R.id.tv_pay_now, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                OrderDetail order = (OrderDetail) value;
                if (order.paystatus != 100) {
                    startToPay(order);
                }
            }
        });

        mAdapter.setOnInViewClickListener(R.id.root_container, new BaseRecyclerViewAdapter.OnInternalClickListener() {
            @Override
            public void onClick(View convertView, View clickedView, Integer position, Object value) {
                OrderDetail order = (OrderDetail) value;
                startToPay(order);
            }
        });

        mOrderController = new OrderController(mActivity, this);
    }

    /**
     * Puts the first event's id, a zero delay and the whole order as Gson JSON into the Bundle. A
     * paid order opens a result screen chosen by mOrderType. An unpaid order opens
     * PayChannelActivity with request code 109, and the result goes to the host activity.
     */
    private void startToPay(OrderDetail order) {
        Bundle bundle = new Bundle();
        if (order.events != null && order.events.size() > 0) {
            bundle.putLong("eventid", order.events.get(0).id);
        }
        bundle.putInt("delay", 0);
        bundle.putString("order", new Gson().toJson(order));
        if (order.paystatus == 100) {
            if (mOrderType == 0) {
                startActivity(PayResultPosterActivity.class, bundle);
            } else {
                startActivity(PayResultActivity.class, bundle);
            }
        } else {

            // Price in whole units: a dealamount of 9900 gives 99.0.
            bundle.putFloat("price", order.dealamount / 100f); // 支付金额
            ((MyOrdersActivity) mActivity).mOrder = order;
            mActivity.startActivityForResult(PayChannelActivity.class, bundle, 109);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Only the user order list is requested here, so this and the other empty callbacks are not
     * expected to receive results.
     */
    @Override
    public void onGetOrderList(boolean isSuccess, ArrayList<Order> orderList, Pagination pagination, String message) {
    }

    @Override
    public void onGetOrderDetail(boolean isSuccess, OrderDetail orderDetailBean, String message) {
    }

    @Override
    public void onGetOrderCatalogList(boolean isSuccess, ArrayList<Catalog> orderList, String message) {
    }

    @Override
    public void onGetUserOrderList(boolean isSuccess, ArrayList<OrderDetail> orderList, Pagination pagination, String message) {
        // Called before the success check, so the loading state ends on failure too.
        onLoadfinished();
        if (isSuccess) {
            // Stores the server's next page number for the current tab. A value of -1 means there
            // are no more pages, which stops further loads.
            mPageArray[mCurrentTabPosition] = pagination.next;
            if (mPageArray[mCurrentTabPosition] == -1) {
                isHasLoadedAll = true;
            }
            mAdapter.addAll(orderList);
        } else {
            showCustomToast(message);
        }
    }

    // 获取当前页签对应的内容列表
    private void getOrderList() {
        // Requests the current tab's stored page of the chosen order type, 120 orders at a time.
        mOrderController.getUserOrderList(mOrderType, mPageArray[mCurrentTabPosition], 120);
    }

    @Override
    public void onCreateOrder(boolean isSuccess, Order orderBean, String message) {
    }

    @Override
    public void onRefresh() {
        // The base list's paging state is reset before the fetch, so the page index taken from
        // mPageArray is the reset one.
        resetLoadState();
        getOrderList();
    }

    @Override
    public void onLoadMore() {
        // Continues from the next page recorded by the last onGetUserOrderList.
        getOrderList();
    }
}
