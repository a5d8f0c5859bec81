/*
 * Builds a shareable event poster after a ticket payment. initViews picks the person to show from
 * the "person" intent extra, falling back to MainTabActivity.sProfile. initEvents requests the
 * event detail and sets the share icon. When the base reports a successful ticket payment, the
 * poster is requested. onGetEventPoster then fills the background, logo, avatar, person details
 * and a QR code of the share link, while onGetEventDetail fills the date and address. Sharing
 * screenshots the result container and passes only that image to the share sheet.
 */
package cn.velravo.webexpo.activity;

import android.os.Bundle;
import android.pattern.BaseApplication;
import android.pattern.util.LogUtil;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.zalbevik.qrcode.utils.QRCodeUtil;
import cn.sharesdk.onekeyshare.ShareUtils;
import cn.velravo.webexpo.R;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.EventController;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.util.Utils;

import com.squareup.picasso.Picasso;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.util.CircleTransformation;
import network.user.util.NetworkUtils;

/**
 * 摘要：生成海报
 */
public class PayResultPosterActivity extends BasePayResultActivity implements IPosterCallback {

    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_corp)
    TextView tvCorp;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.iv_qrcode)
    ImageView ivQrcode;
    @Bind(R.id.ll_poster_root)
    LinearLayout llPosterRoot;
    @Bind(R.id.pay_result_root_container)
    FrameLayout payResultRootContainer;

    /**
     * Both controllers report back to this activity through the callback methods below.
     */
    private PosterController mPosterController = new PosterController(this, this);
    private EventController mEventController = new EventController(this, this);

    /**
     * Person shown on the poster, set once in initViews.
     */
    private Person mPerson;
    /**
     * Set when the poster arrives; getShareUrl reads its wxurl, so the QR link is built only after
     * this assignment.
     */
    private Poster mPoster;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_pay_result_poster);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mPerson = (Person) getIntent().getSerializableExtra("person");
        if (mPerson == null) {
            mPerson = MainTabActivity.sProfile;
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Requested independently of the payment result, so date and address may fill in before or
        // after the poster.
        mEventController.getEventDetail(mEventId);
        mTopView.setRightBackground(R.drawable.icon_share_event);
    }

    @Override
    public void onRightClicked(View v) {
        // Captures the whole result container, so the shared image is whatever the screen shows at
        // that moment; title, text and link are passed empty.
        String img = Utility.getViewScreenshot(this, findViewById(R.id.pay_result_root_container));
        LogUtil.d("img:" + img);
        ShareUtils.showShare(this, "", "", "", img, true);

    }

    @Override
    public void onGetEventPoster(boolean success, Poster poster, String errorMsg) {
        if (success) {

            llPosterRoot.setVisibility(View.VISIBLE);

            mPoster = poster;

            /* 显示相应的背景等 */
            NetworkUtils.displayPictureWithoutResize(poster.bgimgurl, R.drawable.default_img, ivBackground);
            NetworkUtils.displayPictureWithoutResize(poster.logourl, R.drawable.default_img, ivLogo);
            // Unlike the background and logo, the avatar is resized to 100 dp and cropped to a
            // circle.
            displayAvatar(mPerson.avatarurl, R.drawable.default_avatar, ivAvatar);

            tvName.setText(mPerson.fullname);
            tvTitle.setText(mPerson.title);
            tvCorp.setText(mPerson.company);
            String url = getShareUrl();
            // Needs mPoster, set just above, and mAdmission from the base class.
            QRCodeUtil.displayQRCode(this, url, ivQrcode);

        } else {
            showCustomToast(errorMsg);
        }
    }

    /**
     * Empty; poster share data is not requested on this screen.
     */
    @Override
    public void onGetPosterShare(boolean success, PosterShare posterShare, String errorMsg) {

    }

    /**
     * 加载用户头像。
     *
     * @param avatarurl    图片地址
     * @param defaultResId 默认图片
     * @param ivTarget     目标控件
     */
    private void displayAvatar(String avatarurl, int defaultResId, ImageView ivTarget) {
        // TextUtils.isEmpty treats null as empty, so a null or empty URL skips Picasso and shows
        // the default image.
        if (!TextUtils.isEmpty(avatarurl)) {
            Picasso.with(BaseApplication.getInstance())
                    .load(avatarurl)
                    /* 控制大小 */
                    .resize(PixelUtil.dp2px(100), PixelUtil.dp2px(100))
                    .transform(new CircleTransformation())
                    .placeholder(defaultResId).into(ivTarget);
        } else {
            ivTarget.setImageResource(defaultResId);
        }
    }

    @Override
    protected void updateTicketPayResult(boolean success, Admission admission, String errorMsg) {
        super.updateTicketPayResult(success, admission, errorMsg);
        if (success) {

            // The poster is requested only after a successful ticket payment, because its QR link
            // needs the admission's qr value.
            mPosterController.getEventPoster(mEventId);
        } else {
            showCustomToast(errorMsg);
        }
    }

    /**
     * 分享微信分享链接
     *
     * @return 返回值是微信地址+二维码url
     */
    private String getShareUrl() {
        // For example, a wxurl of W, event id 7 and qr Q give "W/event/item?id=7&qr=Q".
        return mPoster.wxurl + "/event/item?id=" + mEventId + "&qr=" + mAdmission.qr;
    }

    @Override
    public void onGetEventDetail(boolean success, EventItem activity, String errorMsg) {
        if (success) {
            // The date line combines the event's open and close times through Utils.getDateString.
            tvDate.setText("时间:" + Utils.getDateString(activity.opentime, activity.closetime));
            tvAddress.setText("地点:" + activity.address);
        } else {
            showCustomToast(errorMsg);
        }
    }
}
