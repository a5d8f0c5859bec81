// Stand-in for com.pingplusplus.android.PaymentActivity, the Ping++ SDK screen that hands a charge
// to the Alipay / WeChat app, which no Maven registry serves. Billing stand-in: there is no payment
// channel in this build, so it takes no money and at once answers that the payment failed.
// Manifest: <activity android:name="com.pingplusplus.android.PaymentActivity"
//           android:theme="@android:style/Theme.Translucent.NoTitleBar" />
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent result = new Intent();
        result.putExtra("pay_result", "fail");
        result.putExtra("error_msg", "channel_returns_fail");
        result.putExtra("extra_msg", "no payment channel in this build");
        setResult(RESULT_OK, result);
        finish();
    }
}
