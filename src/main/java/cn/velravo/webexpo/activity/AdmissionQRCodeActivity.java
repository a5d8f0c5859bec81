/*
 * Shows the current person's QR card: avatar, name, company and title, an optional summary and,
 * when an "event" extra is given, the event's details and poster share statistics. A non-empty
 * "title" extra turns the top-bar right view into a "保存" button that screenshots the QR container
 * into the gallery. mPerson and mTopView come from BaseQRCodeActivity. initViews parses the extras
 * and fills the card; initEvents requests the share counts only when an event exists;
 * onGetPosterShare writes the counts and the account balance. Without an event, the event rows,
 * the poster container and the generate-poster button are hidden.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.ImageLoadOptions;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.pattern.util.Utility;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseQRCodeActivity;
import cn.velravo.webexpo.callback.IPosterCallback;
import cn.velravo.webexpo.controller.PosterController;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.Poster;
import cn.velravo.webexpo.model.PosterShare;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的二维码
 */
public class AdmissionQRCodeActivity extends BaseQRCodeActivity implements IPosterCallback {

    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.tv_company_and_title)
    TextView tvCompanyAndTitle;
    @Bind(R.id.tv_summary)
    TextView tvSummary;
    @Bind(R.id.tv_generate_poster)
    TextView tvGeneratePoster;
    @Bind(R.id.tv_share_num)
    TextView tvShareNum;
    @Bind(R.id.tv_read_num)
    TextView tvReadNum;
    @Bind(R.id.tv_account_num)
    TextView tvAccountNum;
    @Bind(R.id.tv_event_name)
    TextView tvEventName;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.ll_qr_container)
    LinearLayout llQrContainer;
    @Bind(R.id.ll_poster_container)
    LinearLayout llPosterContainer;

    /**
     * Built at field initialization with this activity as both its context and its callback, so
     * results come back through onGetPosterShare and onGetEventPoster.
     */
    private PosterController mPosterController = new PosterController(this, this);
    /**
     * Null unless the "event" extra was supplied; it gates the event rows, the poster button and
     * the share-count request.
     */
    private EventItem mEvent;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_admission_qr_code);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEvent = new Gson().fromJson(getIntent().getStringExtra("event"), EventItem.class);
        String title = getIntent().getStringExtra("title");
        // With no title the default heading is used and the right view stays unstyled. With a
        // title, the right view is styled and labelled "保存", which is the only label that
        // onRightClicked acts on.
        if (TextUtils.isEmpty(title)) {
            setTitle("我的二维码");
        } else {
            setTitle(title);
            mTopView.getRightView().setBackgroundResource(R.drawable.btn_accent_rectangle_selector);
            mTopView.setRightText("保存");
            mTopView.getRightView().setTextColor(Color.WHITE);
            // 6dp is converted to pixels for the current screen density and then applied as equal
            // padding on all four sides.
            int padding = PixelUtil.dp2px(6f);
            mTopView.getRightView().setPadding(padding, padding, padding, padding);
        }


        displayAvatar();
        // Prefers realname and falls back to fullname when realname is null or empty.
        if (!TextUtils.isEmpty(mPerson.realname)) {
            name.setText(mPerson.realname);
        } else {
            name.setText(mPerson.fullname);
        }
        tvCompanyAndTitle.setText(mPerson.company + " " + mPerson.title);
        String summary = getIntent().getStringExtra("summary");
        if (!TextUtils.isEmpty(summary)) {
            tvSummary.setText(summary);
        }
        if (mEvent != null) {
            tvEventName.setText(mEvent.abbrname);
            tvDate.setText(Utils.getDateString(mEvent.opentime, mEvent.closetime));
            tvAddress.setText(mEvent.address);
        } else {
            tvEventName.setVisibility(View.GONE);
            tvDate.setVisibility(View.GONE);
            tvAddress.setVisibility(View.GONE);
            // Looked up by id rather than through llPosterContainer; it hides the poster area
            // together with the button that would open it.
            findViewById(R.id.ll_poster_container).setVisibility(View.GONE);
            tvGeneratePoster.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        if (mEvent != null) {
            // Without an event there is no share count to fetch, so no request is made and the
            // count views keep their layout text.
            mPosterController.getPosterShareCount(mEvent.id, mPerson.uid);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_generate_poster:
                // "eventid" is added only when an event exists, while the person and a zero
                // "delay" are always passed to PayResultPosterActivity.
                Bundle bundle = new Bundle();
                if (mEvent != null) {
                    bundle.putLong("eventid", mEvent.id);
                }
                bundle.putSerializable("person", mPerson);
                bundle.putInt("delay", 0);
                startActivity(PayResultPosterActivity.class, bundle);
                return;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onRightClicked(final View v) {
        // The button's label doubles as a mode flag: saving happens only when the right text reads
        // exactly "保存".
        if (TextUtils.equals("保存", mTopView.getRightView().getText().toString())) {
            // Captures the QR container as an image file. An empty path means nothing was
            // captured, so neither the gallery save nor the confirmation runs.
            String filePath = Utility.getViewScreenshot(this, findViewById(R.id.ll_qr_container));
            if (!TextUtils.isEmpty(filePath)) {
                PhotoUtils.saveImgToGallery(filePath);
                ConfirmActivity.startActivity(this, "成功保存到手机！");
            }
        }
    }

    /**
     * 获取参会人的分享数
     *
     * @param posterShare 分享数
     */
    @Override
    public void onGetPosterShare(final boolean success, final PosterShare posterShare, final String msg) {
        if (success) {
            tvShareNum.setText("转发数：" + posterShare.sharenum);
            tvReadNum.setText("阅读数：" + posterShare.readnum);
            // The balance is divided by 100 before formatting; for example, 12345 becomes 123.45f
            // before formatDouble2 formats it.
            tvAccountNum.setText("账户余额：" + Utility.formatDouble2(mPerson.balance / 100f));
        } else {
            showCustomToast(msg);
        }
    }

    /**
     * 获取活动海报回调
     *
     * @param success true/false
     * @param poster  活动海报参数
     * @param msg     消息
     */
    @Override
    public void onGetEventPoster(final boolean success, final Poster poster, final String msg) {

    }

    /**
     * Loads the person's avatar URL into the avatar view with the shared image-load options.
     */
    private void displayAvatar() {
        ImageLoader.getInstance().displayImage(mPerson.avatarurl, avatar, ImageLoadOptions.getOptions());
    }

}
