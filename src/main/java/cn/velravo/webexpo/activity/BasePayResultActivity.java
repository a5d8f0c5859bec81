/*
 * Base screen that works out the result of a payment after a wait and can turn a paid ticket order
 * into an admission. initViews reads the eventid, order and delay extras. After delay milliseconds
 * it either fetches the order detail or goes straight to getPayResult. A paid order (paystatus
 * 100) leads to getPayResult, which sends product orders (type 1) to updateProductPayResult.
 * Otherwise it creates an admission from the order when a delay was set, or looks up existing
 * admissions when none was. Both admission answers end in updateTicketPayResult, a protected hook
 * that here only stores the admission.
 */
package cn.velravo.webexpo.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseAdmissionActivity;
import cn.velravo.webexpo.callback.IEventCallback;
import cn.velravo.webexpo.controller.OrderController;
import cn.velravo.webexpo.model.EventBean;
import cn.velravo.webexpo.model.EventFile;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.EventParticipantBean;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Admission;

/**
 * 门票购买结果Activity, 获取订票结果, 生成门票
 */
public class BasePayResultActivity extends BaseAdmissionActivity implements IEventCallback {

    @Bind(R.id.tv_pay_loading)
    public TextView tvPayLoading;
    @Bind(R.id.ll_pay_failed)
    public LinearLayout llPayFailed;

    // 需要传入的参数
    protected long mEventId; // 会议Id
    /**
     * Milliseconds to wait before querying, 5000 by default; a value of 0 or less also makes
     * getPayResult look up admissions instead of creating one.
     */
    protected int mDelay; // 等待时间

    private OrderController mOrderController = new OrderController(this, this);
    protected OrderDetail mOrderDetail;

    protected Admission mAdmission;

    /**
     * Id of the first good in the order, set only when the order detail lists goods.
     */
    protected long mProductId;

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("支付结果");

        // 拿到数据
        mEventId = getIntent().getLongExtra("eventid", -1);
        // Null when the order extra is absent, which skips the order lookup in the delayed task.
        final Order orderBean = new Gson().fromJson(getIntent().getStringExtra("order"), Order.class);

        mDelay = getIntent().getIntExtra("delay", 5000);

        // No waiting message for a delay of 0 or less; the delayed task then runs as soon as the
        // handler gets to it.
        if(mDelay > 0)
            showCustomToast("正在生成支付结果，请稍候...");

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With an order, the result comes through onGetOrderDetail; without one,
                // getPayResult runs at once with mOrderDetail still null.
                if (orderBean != null) {
                    mOrderController.getOrderDetail(orderBean.id);
                } else {
                    getPayResult(); // 获取支付结果
                }

                // Hidden as soon as the request is sent, not when its answer arrives.
                tvPayLoading.setVisibility(View.GONE);
            }
        }, mDelay);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onCreateAdmission(boolean success, Admission admission, String message) {
        super.onCreateAdmission(success, admission, message);

        updateTicketPayResult(success, admission, message);
    }

    @Override
    public void onGetAdmissionList(boolean success, List<Admission> admissions, String message) {
        super.onGetAdmissionList(success, admissions, message);

        // Only the first admission is reported; a null or empty list shows the message instead and
        // never reaches updateTicketPayResult.
        if(admissions != null && admissions.size() > 0){
            updateTicketPayResult(success,admissions.get(0),message);
        } else{
            showCustomToast(message);
        }
    }

    protected void updateTicketPayResult(boolean success, Admission admission, String message) {
        mAdmission = admission;
    }

    protected void updateProductPayResult() {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetail, String message) {
        super.onGetOrderDetail(success, orderDetail, message);

        // Stored even when the request failed, so mOrderDetail holds whatever the controller
        // passed.
        mOrderDetail = orderDetail;

        if (success) { // 获取成功
            if(mOrderDetail.goods != null && mOrderDetail.goods.size() > 0){
                // The first element of goods is written to JSON and read back as Order.Good to get
                // its id.
                mProductId = new Gson().fromJson(new Gson().toJson((Object) mOrderDetail.goods.get(0)), Order.Good.class).id;
            }

            // 根据订单支付状态决定是否查询订票结果
            if (orderDetail.paystatus == 100) { // 订单已经支付
                getPayResult();
            } else { // 订单未付款
                // An unpaid order still reports RESULT_OK to the caller while the failure panel is
                // shown.
                setResult(RESULT_OK);
                llPayFailed.setVisibility(View.VISIBLE);
            }
        } else { // 订单获取失败
            showCustomToast(message);
            llPayFailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取支付结果
     * 1. 商品订单(type == 1)直接更新商品支付结果
     * 2. mDelay > 0 时, 通过订单创建门票得到支付结果
     * 3. 否则查询门票得到支付结果
     */
    private void getPayResult(){
        // Without an order extra mOrderDetail is null, so this branch is skipped and the choice
        // rests on mDelay alone.
        if(mOrderDetail != null && mOrderDetail.type== 1){
            updateProductPayResult();
        } else if (mDelay > 0) {
            // Example: delay 5000 with a paid order whose type is not 1 creates the admission from
            // that order; the answer comes back through onCreateAdmission.
            mAdmissionController.createAdmission(mOrderDetail, MainTabActivity.sProfile, null, null);
        } else {
            // Example: delay 0 looks up the current user's admissions for mEventId; the answer
            // comes back through onGetAdmissionList.
            mAdmissionController.getAdmissionList(0, mEventId, MainTabActivity.sProfile.id);
        }
    }

    @Override
    public void onCreateOrModifyEvent(boolean success, EventItem activityItem, String message) {}

    @Override
    public void onGetEventList(boolean success, EventBean activityBean, String message) {}

    @Override
    public void onGetEventFileList(boolean success, ArrayList<EventFile> eventFileList, String message) {}

    @Override
    public void onGetUserEventList(boolean success, ArrayList<EventItem> eventItemList, String message) {}

    @Override
    public void onGetEventDetail(boolean success, EventItem activityItem, String message) {}

    @Override
    public void onGetEventParticipantList(boolean success, EventParticipantBean activityParticipantBean, String message) {

    }

    @Override
    public void onParticipantEvent(boolean success, String message) {

    }

    @Override
    public void onGetUserEventAuth(boolean success, ArrayList<Exhibitor> exhibitorList, String message) {

    }
}
