/*
 * Pays for an order through the Ping++ SDK and sends the outcome to a result screen. When an event
 * id arrives, either in the launching intent or from request 109, it asks PosterController for
 * that event's poster, and a loaded poster with a nonzero eventid later picks which result screen
 * opens. Request 109 also chooses a channel and asks PayController for a charge; the charge
 * callback hands the charge string to Pingpp.createPayment, and the SDK result comes back through
 * onActivityResult to handlePayment. mOrder must be set before request 109 returns.
 */
package cn.velravo.webexpo.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.activity.PayResultActivity;
import cn.velravo.webexpo.activity.PayResultPosterActivity;
import cn.velravo.webexpo.callback.IPayCallback;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PayController;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.ChargeBean;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;

public class BasePayActivity extends BaseOrderActivity implements IPayCallback, IPosterCallback {

    protected static final String CHANNEL_ALIPAY = "alipay";

    protected static final String CHANNEL_WECHAT = "wx";

    /**
     * The controller gets this activity as both context and callback, so its results arrive in
     * onCreatePingxxPay and onCreateOfflinePay.
     */
    protected PayController mPayController = new PayController(this, this);

    /**
     * Its id is sent when a charge is created, and the whole order is serialized to JSON for the
     * result screen.
     */
    public Order mOrder;

    private long mEventId;

    /**
     * Stays null until onGetEventPoster succeeds; null or eventid 0 means the plain result screen
     * is used.
     */
    private Poster mPoster;

    private PosterController mPosterController = new PosterController(this, this);

    @Override
    protected void initEvents() {
        super.initEvents();

        // -1 marks an absent extra, so no poster request is made without an event id.
        mEventId = getIntent().getLongExtra("eventid", -1);
        if( mEventId != -1 ){
            mPosterController.getEventPoster(mEventId);
        }
    }

    /**
     * 支付成功后，会回到这个方法
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("devlog onActivityResult " + " requestCode:" + requestCode + " resultCode:" + resultCode);

        // Only RESULT_OK is handled; any other result code, for any request, stops here without
        // reaching the superclass.
        if( resultCode == Activity.RESULT_OK ){
            // 支付页面返回处理
            if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
                handlePayment(data);
            } else {
                switch (requestCode) {
                    case 109:
                        mEventId = data.getLongExtra("eventid", -1);
                        if( mEventId != -1 ){
                            mPosterController.getEventPoster(mEventId);
                        }

                        // pay_channel defaults to 0, so a result without it pays by alipay; any
                        // value other than 0 or 1 starts no payment.
                        int payChannel = data.getIntExtra("pay_channel", 0);
                        switch (payChannel){
                            case 0:
                                mPayController.createPingppPay(mOrder.id, CHANNEL_ALIPAY);
                                break;
                            case 1:
                                mPayController.createPingppPay(mOrder.id, CHANNEL_WECHAT);
                                break;
                            default:
                                break;
                        }
                        break;
                    // 111 is the request code handlePayment uses to open the result screen.
                    case 111:
                        updateOrderResult();
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }
        }
    }

    /**
     * The poster screen, which also gets the event id, is chosen when a poster for a real event is
     * loaded. Success always opens the chosen screen, failure opens it only when it is the plain
     * one, and cancel or invalid only show a toast. Example: poster eventid 42 and result fail
     * gives just the toast.
     */
    private void handlePayment(Intent data){
        Intent intent;
        if( mPoster != null && mPoster.eventid != 0 ) {
            intent = new Intent(this, PayResultPosterActivity.class);
            intent.putExtra("eventid", mEventId);
        }
         else {
            intent = new Intent(this, PayResultActivity.class);
        }
        intent.putExtra("order", new Gson().toJson(mOrder));

        // If the result is null or any other string, TextUtils.equals matches no case and only the
        // log line runs.
        String result = data.getExtras().getString("pay_result");
        String errorMsg = data.getExtras().getString("error_msg");
        String extraMsg = data.getExtras().getString("extra_msg");

        if (TextUtils.equals(result, "success")) {
            showCustomToast("支付已成功");
            startActivityForResult(intent, 111);
        } else if (TextUtils.equals(result, "fail")) {
            showCustomToast("抱歉, 支付失败了");
            if( mPoster == null || mPoster.eventid == 0 ){
                startActivityForResult(intent, 111);
            }
        } else if (TextUtils.equals(result, "cancel")) {
            showCustomToast("支付已取消");
        } else if (TextUtils.equals(result, "invalid")) {
            showCustomToast("支付失败了, 无效的支付插件");
        }
        LogUtil.d(errorMsg + ": " + extraMsg);
    }

    /**
     * Empty hook, run when the result screen returns RESULT_OK under request 111.
     */
    protected void updateOrderResult(){
    }

        @Override
    public void onCreatePingxxPay(boolean result, ChargeBean chargeBean, String charge, String message) {
        // The raw charge string, not the ChargeBean, goes to the SDK; a failure only shows the
        // server message.
        if (result) {
            LogUtil.d("onCreatePingxxPay success");
            startPayActivity(charge);
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onCreateOfflinePay(boolean result, String message) {

    }

    protected void startPayActivity(String charge){
        Pingpp.createPayment(this, charge);
    }

    /**
     * 获取活动海报图片
     */
    @Override
    public void onGetPosterShare(boolean getPosterShare, PosterShare posterShare, String message) {

    }

    @Override
    public void onGetEventPoster(boolean result, Poster poster, String message) {
        if( result ){
            // A failed lookup keeps any earlier poster and only shows the message.
            mPoster = poster;
        } else {
            showCustomToast(message);
        }

    }
}
