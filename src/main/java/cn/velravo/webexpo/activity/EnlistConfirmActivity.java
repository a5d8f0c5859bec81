/*
 * Confirms enrolment in an event by showing the event and chosen ticket passed in the intent as
 * JSON. It prefills the contact fields from the user's profile and submits an order built from the
 * form. initViews parses the intent and fills the labels, then initEvents starts the profile and
 * event-poster requests, whose callbacks store mProfile and mPoster for later use at submission.
 * In the BIGDATA flavor a promotion is fetched, and for one qualifying ticket a discount row is
 * shown, and the visibility of that row later decides which promo code the order carries.
 * onCreateOrder sends the user to a result or payment screen, and an OK result from either of
 * those screens closes this one.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.WebExpoApplication;
import cn.velravo.webexpo.activity.base.BaseOrderActivity;
import cn.velravo.webexpo.butler.model.Catalog;
import cn.velravo.webexpo.callback.IOrderCallback;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.callback.ITicketCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.controller.TicketController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Order;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.model.Promos;
import cn.velravo.webexpo.service.TicketService;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import flavor.constants.Constants;

import flavors.FlavorConstants;

import java.util.ArrayList;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Admission;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the profile, order, poster and ticket callback interfaces so the controllers can
 * report back here. Only profile loading, order creation, event poster and promotion detail
 * results change any state.
 */
public class EnlistConfirmActivity extends BaseOrderActivity implements IProfileCallback, IOrderCallback, IPosterCallback, ITicketCallback {

    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.tv_event_date)
    TextView tvEventDate;
    @Bind(R.id.tv_event_address)
    TextView tvEventAddress;
    @Bind(R.id.tv_ticket_name)
    TextView tvTicketName;
    @Bind(R.id.tv_ticket_price)
    TextView tvTicketPrice;
    @Bind(R.id.tv_ticket_count)
    TextView tvTicketCount;
    @Bind(R.id.ll_ticket_select_container)
    LinearLayout llTicketSelectContainer;
    @Bind(R.id.tv_ticket_total_price)
    TextView tvTicketTotalPrice;
    @Bind(R.id.et_contact_person)
    EditText etContactPerson;
    @Bind(R.id.et_contact_mobile)
    EditText etContactMobile;
    @Bind(R.id.et_unit)
    EditText etUnit;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_ticket_reward)
    TextView tvTicketReward;
    @Bind(R.id.et_preferential_code)
    EditText etPreferentialCode;
    @Bind(R.id.et_receipt_title)
    EditText etReceiptTitle;
    @Bind(R.id.et_post_address)
    EditText etPostAddress;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.ll_fapiao_container)
    LinearLayout llFapiaoContainer;
    @Bind(R.id.tv_confirm_enlist)
    TextView tvConfirmEnlist;
    @Bind(R.id.iv_type_arrow)
    ImageView ivTypeArrow;
    @Bind(R.id.tv_ticket_discount_price)
    TextView tvTicketDiscountPrice;
    @Bind(R.id.ll_ticket_discount_container)
    LinearLayout llTicketDiscountContainer;

    /**
     * Parsed from the intent's "event" JSON in initViews, and later methods read it without a null
     * check, so the intent must carry it.
     */
    private EventItem mEventItem;
    /**
     * This flag is true only when the event lists more than one ticket, and it gates opening the
     * ticket picker.
     */
    private boolean mHasMultiTickets;
    /**
     * The ticket to order, which comes from the intent, otherwise from the event's list, and is
     * replaced by the picker's result. If it stays null, the order is sent with no goods.
     */
    private Admission.Ticket mSelectedTicket;
    /**
     * Set by onGetProfile, and submission refuses to create an order while this is null.
     */
    private Profile mProfile;
    /**
     * Set by onGetEventPoster, and a nonzero eventid sends an already-paid order to the poster
     * result screen.
     */
    private Poster mPoster;
    private PosterController mPosterController = new PosterController(this, this);
    private TicketController mTicketController = new TicketController(this, this);

    /**
     * Null until onGetPromosDetail stores a result, and updatePromosInfo shows no discount while
     * it is null.
     */
    private Promos mPromos;

    /**
     * Sent as the order's promo code whenever the discount row is visible, replacing whatever the
     * user typed; it is also passed with PROMO_CODE_ID to getPromosDetail.
     */
    public static final String PROMO_CODE = "573FF247OFF100";
    public static final String PROMO_CODE_ID = "1463808583";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_enlist_confirm);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("报名信息确认");
        // Handle Intent
        mEventItem = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
        LogUtil.d("mEventItem:" + new Gson().toJson(mEventItem));
        tvEventName.setText(mEventItem.fullname);
        tvEventDate.setText(Utils.getDateString(mEventItem.opentime, mEventItem.closetime));
        tvEventAddress.setText(mEventItem.address);

        LogUtil.d("ticket:" + getIntent().getStringExtra("ticket"));
        mSelectedTicket = new Gson().fromJson(getIntent().getStringExtra("ticket"), Admission.Ticket.class);
        // Only the BIGDATA flavor requests the promotion. The reply arrives later in
        // onGetPromosDetail, which applies it to whatever mSelectedTicket holds by then.
        if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
            LogUtil.d("dev handlePromosInfo");
            mTicketController.getPromosDetail(PROMO_CODE_ID, PROMO_CODE);
        }
        LogUtil.d("dev mEventItem:" + new Gson().toJson(mEventItem) + " ticket != null:" + (mEventItem.ticketlist != null));
        if (mEventItem.ticketlist != null && mEventItem.ticketlist.size() > 0) {
            // A ticket from the intent takes priority, and otherwise Utils.getMinimumPriceTicket
            // chooses one from the event's non-empty list.
            if (mSelectedTicket == null) {
                mSelectedTicket = Utils.getMinimumPriceTicket(mEventItem);
            }
            LogUtil.d("dev mEventItem ticket size:" + mEventItem.ticketlist.size());
            if (mEventItem.ticketlist.size() > 1) {
                mHasMultiTickets = true;
            }
        }
        if (mSelectedTicket != null) {
            // Prices are stored in hundredths, and float division turns 12050 into "￥120.5". The
            // total copies this text because the order carries a single good.
            tvTicketPrice.setText("￥" + (mSelectedTicket.price / 100.f));
            tvTicketTotalPrice.setText(tvTicketPrice.getText());
            tvTicketName.setText(mSelectedTicket.name);
        }
        // With zero or one ticket there is nothing to pick, so the arrow is hidden, which matches
        // mHasMultiTickets being false.
        if (mEventItem.ticketlist == null || mEventItem.ticketlist.size() <= 1) {
            findViewById(R.id.iv_type_arrow).setVisibility(View.GONE);
        }
        NetworkUtils.displayPictureWithoutResize(mEventItem.logourl, R.drawable.exhibition_logo, ivLogo);

        if (mSelectedTicket != null) {
            updateReward(mSelectedTicket.reward);
        }
    }

    private void handlePromosInfo(final Admission.Ticket ticket) {
        if (mPromos == null) {
            LogUtil.d("dev handlePromosInfo 1");
            TicketService ticketService = WebExpoApplication.retrofit.create(TicketService.class);
            Call<Promos> call = ticketService.getPromosDetail(NetworkConfig.getQueryMap(), "1463808583", "573FF247OFF100");
            call.enqueue(new retrofit2.Callback<Promos>() {
                @Override
                public void onResponse(Call<Promos> call, Response<Promos> response) {
                    mPromos = response.body();
                    if (mPromos != null) {
                        updatePromosInfo(ticket);
                    } else {
                        try {
                            LogUtil.d("dev error:" + response.errorBody().string());
                        } catch (Exception e) {}
                    }
                }

                @Override
                public void onFailure(Call<Promos> call, Throwable t) {
                    LogUtil.d("dev handlePromosInfo t:" + t.getMessage());
                }
            });
        } else {
            LogUtil.d("dev handlePromosInfo 2");
            updatePromosInfo(ticket);
        }
    }

    /**
     * update promos discount display info
     * @param ticket Admission.Ticket
     */
    private void updatePromosInfo(Admission.Ticket ticket) {
        // The row is hidden first so that switching to a ticket that does not qualify removes a
        // discount shown for the previous ticket.
        findViewById(R.id.ll_ticket_discount_container).setVisibility(View.GONE);
        // Only this one hard-coded ticket id can ever show a discount.
        if (ticket != null && ticket.id == 1463799900L) {
            LogUtil.d("dev updatePromosInfo");
            // The promotion needs status 100 and more than five uses left. For example, maxnum 20
            // with usenum 14 passes because 20 > 19, while usenum 15 fails because 20 > 20 is
            // false.
            if (ticket != null && mPromos != null && mPromos.status == 100 && mPromos.maxnum > mPromos.usenum + 5) {
                long ticketId = ticket.id;
                long price = ticket.price;
                LogUtil.d("dev updatePromosInfo have promos ticketId:" + ticketId + " price:" + price);
                // The ticket id must also appear in the promotion's ticketids, and the discount
                // must be positive.
                if (mPromos.ticketids != null && mPromos.ticketids.contains(ticketId) && mPromos.discount > 0) {
                    LogUtil.d("dev updatePromosInfo have promos done");
                    findViewById(R.id.ll_ticket_discount_container).setVisibility(View.VISIBLE);
                    // This uses integer arithmetic in whole units. For price 12050, price / 100 is
                    // 120, times discount 20 gives 2400, and dividing by 100 gives 24, so the row
                    // shows "¥ -24" and the total "¥96". Any fractions are dropped at each
                    // division.
                    long discount = (price / 100) * mPromos.discount / 100;
                    tvTicketDiscountPrice.setText("¥ -" + discount);
                    tvTicketTotalPrice.setText("¥"+ (price / 100 - discount));
                }
            }
        }
    }

    /**
     * Shows the referral text for a reward given in hundredths, and integer division means a
     * reward of 250 displays as 2.
     */
    private void updateReward(long reward) {
        // With no reward the text is cleared.
        if (reward > 0) {
            String rewardContent = "票务众筹分享模式：" + "\n" +
                    "购买成功后将生成一张您的个性化海报，转发到微信朋友圈，每一个朋友通过您买票成功，都会为您充值" + (reward / 100) + "元人民币，" +
                    "可用于购买活动商品及其票务升级。";
            tvTicketReward.setText(rewardContent);
        } else {
            tvTicketReward.setText("");
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        ProfileController controller = new ProfileController(this, this);
        controller.getProfile();
        mPosterController.getEventPoster(mEventItem.id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ticket_select_container:
                // A tap is ignored for single-ticket events; otherwise the picker receives the
                // event JSON and replies under request code 110.
                if (mHasMultiTickets) {
                    Bundle bundle = new Bundle();
                    bundle.putString("event", new Gson().toJson(mEventItem));
                    startActivityForResult(TicketSelectActivity.class, bundle, 110);
                }
                break;
            case R.id.tv_confirm_enlist:
                // The checks run in this order and stop at the first failure: login, then contact
                // person, mobile, company and job title. The receipt title, address, remark and
                // promo code may be left empty.
                if (BaseApplication.getInstance().getUser_2() == null) {
                    showCustomToast("请先登录");
                    startActivity(SignInActivity.class);
                } else if (TextUtils.isEmpty(etContactPerson.getText().toString())) {
                    showCustomToast("请填写联系人");
                } else if (TextUtils.isEmpty(etContactMobile.getText().toString())) {
                    showCustomToast("请填写联系电话");
                } else if (TextUtils.isEmpty(etUnit.getText().toString())) {
                    showCustomToast("请填写单位");
                } else if (TextUtils.isEmpty(etTitle.getText().toString())) {
                    showCustomToast("请填写职位");
                } else {
                    // If the profile has not arrived yet, it is requested again and no order is
                    // made, so the user has to tap again after onGetProfile stores it.
                    if (mProfile == null) {
                        ProfileController controller = new ProfileController(this, this);
                        controller.getProfile();
                    } else {
                        // 更新 profile 信息
                        mProfile.realname = etContactPerson.getText().toString();
                        mProfile.cellphone = etContactMobile.getText().toString();
                        mProfile.title = etTitle.getText().toString();
                        mProfile.company = etUnit.getText().toString();

                        // 创建新的 order
                        Order orderBean = new Order<>();
                        // The optional fields are copied exactly as typed, including empty
                        // strings.
                        orderBean.invoicetitle = etReceiptTitle.getText().toString();
                        orderBean.invoicememo = etRemark.getText().toString();
                        orderBean.address = etPostAddress.getText().toString();
                        orderBean.promocode = etPreferentialCode.getText().toString();
                        // order goods 信息
                        if (mSelectedTicket != null) {
                            // Only the ticket id is set on the good, and no quantity is assigned.
                            Order.Good good = new Order.Good();
                            good.id = mSelectedTicket.id;
                            orderBean.goods.add(good);
                        }

                        // 如果显示了优惠信息，使用固定优惠码
                        if (findViewById(R.id.ll_ticket_discount_container).getVisibility() == View.VISIBLE) {
                            orderBean.promocode = PROMO_CODE;
                        }
                        // 创建订单
                        mOrderController.createOrder(orderBean, mProfile);
                    }
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than OK, such as a cancelled picker, is ignored and not passed to the
        // superclass.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 110:
                    // Expects the picker's "ticket" JSON in data. The labels and total are reset
                    // to the undiscounted price, and then the BIGDATA check may apply a discount
                    // again.
                    mSelectedTicket = new Gson().fromJson(data.getStringExtra("ticket"), Admission.Ticket.class);
                    tvTicketPrice.setText("￥" + (mSelectedTicket.price / 100.f));
                    tvTicketName.setText(mSelectedTicket.name);
                    tvTicketTotalPrice.setText(tvTicketPrice.getText());
                    if (Constants.APP_FLAVOR_2 == FlavorConstants.APP_FLAVOR.BIGDATA) {
                        updatePromosInfo(mSelectedTicket);
                    }
                    updateReward(mSelectedTicket.reward);
                    break;
                // Codes 111 and 112 belong to the pay-result and payment screens started from
                // onCreateOrder, and an OK from either closes this screen with OK as well.
                case 111:
                case 112:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onGetProfile(boolean success, Profile profileBean, String message) {
        if (success) {
            mProfile = profileBean;
            // Only empty fields are filled, so what the user typed before the profile came stays.
            if (TextUtils.isEmpty(etContactPerson.getText())) {
                etContactPerson.setText(profileBean.realname);
                if (TextUtils.isEmpty(profileBean.realname)) {
                    etContactPerson.setText(profileBean.fullname);
                }
            }
            if (TextUtils.isEmpty(etContactMobile.getText())) {
                etContactMobile.setText(profileBean.cellphone);
            }
            if (TextUtils.isEmpty(etPostAddress.getText())) {
                etPostAddress.setText(profileBean.address);
            }
            if (TextUtils.isEmpty(etUnit.getText())) {
                etUnit.setText(profileBean.company);
            }
            if (TextUtils.isEmpty(etTitle.getText())) {
                etTitle.setText(profileBean.title);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onSetProfile(boolean success, Profile profileBean, RequestParams params, String message) {

    }

    @Override
    public void onGetOrderDetail(boolean success, OrderDetail orderDetailBean, String message) {

    }

    @Override
    public void onGetOrderCatalogList(boolean success, ArrayList<Catalog> orderList, String message) {

    }

    @Override
    public void onCreateOrder(boolean success, Order orderBean, String message) {
        if (success) {
            if (orderBean.paystatus == 100) {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(orderBean));
                if ((mPoster != null && mPoster.eventid != 0)) {
                    bundle.putLong("eventid", mEventItem.id);
                    startActivity(PayResultPosterActivity.class, bundle);
                } else {
                    bundle.putString("profile", new Gson().toJson(mProfile));
                    startActivityForResult(PayResultActivity.class, bundle, 111);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("order", new Gson().toJson(orderBean));
                bundle.putString("profile", new Gson().toJson(mProfile));
                bundle.putLong("eventid", mEventItem.id);
                startActivityForResult(PayActivity.class, bundle, 112);
            }
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetPosterShare(boolean success, PosterShare posterShare, String message) {

    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String message) {
        if (success) {
            mPoster = poster;
        } else {
            showCustomToast(message);
        }
    }

    @Override
    public void onGetTicketListing(boolean success, ArrayList<Admission.Ticket> tickets, String message) {

    }

    @Override
    public void onGetTicketDetail(boolean success, Admission.Ticket ticket, String message) {

    }

    @Override
    public void onGetPromosDetail(boolean success, Promos promos, String message) {
        if (success) {
            mPromos = promos;
            updatePromosInfo(mSelectedTicket);
        } else {
            showCustomToast(message);
        }
    }
}
