/*
 * Pays one order. initViews parses the order and the contact from intent JSON and fills the
 * summary, writing mOrder, which is a field of BasePayActivity. onClick lets the user pick Alipay
 * or WeChat and, on settlement, has the inherited pay controller create a charge for mOrder.id on
 * the chosen channel. The base class calls updateOrderResult when its result screen is done; this
 * screen then returns RESULT_OK and closes.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BasePayActivity;
import cn.velravo.webexpo.model.Order;

import com.google.gson.Gson;

import network.user.model.Profile;

/**
 * 订单支付: pays one ticket order ("order" JSON) for the contact in "profile" ("eventid" picks the
 * poster result screen in BasePayActivity). Returns RESULT_OK once the payment result screen is
 * done.
 */
public class PayActivity extends BasePayActivity {

    /* 支付渠道（默认支付宝） */
    private String mPayChannel = CHANNEL_ALIPAY;

    /**
     * The two channel options; the check drawable on their right side marks the chosen one.
     */
    private TextView tvAliPay;
    private TextView tvWxPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("订单支付");
        // The order must be present, since its id, subject and dealamount are read below. The
        // profile may be absent, in which case name and phone keep the layout's text.
        mOrder = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);
        Profile profile = new Gson().fromJson(getIntent().getStringExtra("profile"), Profile.class);

        tvAliPay = (TextView) findViewById(R.id.tv_ali_pay);
        tvWxPay = (TextView) findViewById(R.id.tv_wx_pay);
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号: " + mOrder.id);
        ((TextView) findViewById(R.id.tv_subject)).setText(mOrder.subject);
        // The name prefers realname and falls back to fullname when realname is null or empty.
        if (profile != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(
                    TextUtils.isEmpty(profile.realname) ? profile.fullname : profile.realname);
            ((TextView) findViewById(R.id.tv_cellphone)).setText(profile.cellphone);
        }
        // Amounts are in cents: 9990 shows as "¥99.9".
        ((TextView) findViewById(R.id.tv_total_price)).setText("¥" + (mOrder.dealamount / 100f));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ali_pay:
                mPayChannel = CHANNEL_ALIPAY;
                // Only the right-hand drawable is set, so the tick shows at the end of the row and
                // the other row gets the unchecked mark.
                tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
                break;
            case R.id.tv_wx_pay:
                mPayChannel = CHANNEL_WECHAT;
                tvAliPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_buok, 0);
                tvWxPay.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.duihao_ok, 0);
                break;
            // Charges on the last tapped channel, or on Alipay if the user tapped neither.
            case R.id.tv_settlement:
                // POST /v1/pay/pingpp/charge, then Ping++ (BasePayActivity).
                mPayController.createPingppPay(mOrder.id, mPayChannel);
                break;
            // Other clicks, such as those the base class handles, go to super.
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * The payment result screen returned: the caller closes too.
     */
    @Override
    protected void updateOrderResult() {
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK);
        finish();
    }
}
