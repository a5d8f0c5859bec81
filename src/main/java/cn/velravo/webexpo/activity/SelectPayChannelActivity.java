/*
 * Lets the user pick a payment channel and returns the choice to the caller with RESULT_OK. A tap
 * on tv_pay_ali yields pay_channel 0, and a tap on tv_pay_wechat yields 1.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.velravo.webexpo.R;

/**
 * 选择支付方式Activity
 */

public class SelectPayChannelActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_select_pay_channel);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择支付方式");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        switch (v.getId()) {
            case R.id.tv_pay_ali:
                data.putExtra("pay_channel", 0);
                break;
            case R.id.tv_pay_wechat:
                data.putExtra("pay_channel", 1);
                break;
            default:
                // Any other view goes to the parent handler and returns early, so no result is set
                // and the screen stays open.
                super.onClick(v);
                return;

        }

        setResult(RESULT_OK, data);
        finish();
    }
}
