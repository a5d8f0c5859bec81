// Stand-in for com.pingplusplus.android.Pingpp, the Ping++ payment SDK (Alipay / WeChat Pay),
// which no Maven registry serves. Billing stand-in: no payment channel exists in this build, so
// every payment ends unpaid. There is no way to obtain a paid result from it.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;

public class Pingpp {

    /**
     * Request code under which the payment result comes back to the caller's onActivityResult.
     */
    public static final int REQUEST_CODE_PAYMENT = 0xabc1;

    /**
     * Starts the payment screen for the charge (the Ping++ charge object as JSON). Its result
     * arrives in activity.onActivityResult with REQUEST_CODE_PAYMENT and RESULT_OK; the extras
     * "pay_result", "error_msg" and "extra_msg" describe it. Here nothing can pay the charge, so
     * it is not passed on and "pay_result" is always "fail".
     */
    public static void createPayment(Activity activity, String charge) {
        activity.startActivityForResult(new Intent(activity, PaymentActivity.class), REQUEST_CODE_PAYMENT);
    }
}
