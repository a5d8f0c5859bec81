/*
 * Shows a product order before payment and lets the user pay for it. The order arrives as JSON in
 * the "order" intent extra and fills the header, while the item list and total come from the
 * shared product Cart. Tapping Alipay or WeChat only changes mPayChannel and swaps the tick icons.
 * The settlement button passes the order id and the chosen channel to the inherited pay
 * controller, and updateOrderResult opens ProductActivity when the base flow reports the result.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.adapter.BaseListAdapter;
import android.pattern.widget.ListViewForScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.calbetor.shoppingcart.model.Cart;
import cn.calbetor.shoppingcart.model.Product;
import cn.calbetor.shoppingcart.model.Saleable;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.adapter.ProductOrderAdapter;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 摘要：商品订单页面
 */
public class PayProductOrderActivity extends BasePayActivity {

    /* 支付渠道（默认支付宝） */
    private String mPayChannel = "alipay";

    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_cellphone)
    TextView tvCellphone;
    @Bind(R.id.lv_orders)
    ListViewForScrollView lvOrders;
    @Bind(R.id.tv_ali_pay)
    TextView tvAliPay;
    @Bind(R.id.tv_wx_pay)
    TextView tvWxPay;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_settlement)
    TextView tvSettlement;
    @Bind(R.id.ll_submit_container)
    LinearLayout llSubmitContainer;

    /**
     * Backed by a new ArrayList built from the cart's products when initViews runs.
     */
    private BaseListAdapter<Saleable> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay_order);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("订单详情");
        // mOrder is inherited, and the settlement click reads it later. The intent must carry the
        // order under "order"; Gson returns null when that extra is missing.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);

        // The total comes from the shared Cart instance for Product, not from the order, and a
        // fixed ".00" is appended to it.
        tvTotalPrice.setText("¥" + Cart.getInstance(Product.class).getTotalPrice() + ".00");
        tvOrderNo.setText("订单号: " + mOrder.id);
        tvName.setText(mOrder.realname);
        tvCellphone.setText(mOrder.cellphone);

        // 设置要显示的信息
        mAdapter = new ProductOrderAdapter(this, new ArrayList<Saleable>(
                Cart.getInstance(Product.class).getProducts()), getResources().getColor(android.R.color.black));
        lvOrders.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    /**
     * Handles the two channel options and the settlement button; any other id goes to the base
     * class's handler.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ali_pay: {
                mPayChannel = "alipay";
                // The chosen option gets the tick drawable on its right and the other option gets
                // the unticked one, so only one channel looks selected.
                tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
            }
            break;
            case R.id.tv_wx_pay: {
                mPayChannel = "wx";
                tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
            }
            break;
            case R.id.tv_settlement: {
                // Uses the last channel tapped, which stays "alipay" if neither option was ever
                // tapped.
                mPayController.createPingppPay(mOrder.id, mPayChannel);
            }
            break;

            default: {
                super.onClick(v);
            }
            break;
        }
    }

    /**
     * Called by the base pay flow when the order result is reported; this screen then opens
     * ProductActivity.
     */
    @Override
    protected void updateOrderResult() {
        startActivity(ProductActivity.class);
    }
}
