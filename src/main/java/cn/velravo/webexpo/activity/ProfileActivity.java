/*
 * Shows the signed-in user's profile and sends edits of each field to the server. The profile
 * arrives as JSON in the launching intent, and initViews fills the text fields from it. Tapping a
 * row opens an editor screen with a request code. onActivityResult maps that code back to one text
 * view and one request parameter, then calls setProfile. The avatar row instead opens a
 * pick-and-crop flow whose saved file is uploaded under "fileavatar". The controller's callbacks
 * replace mProfile, which every click handler reads.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.util.PixelUtil;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.CircleTransformation;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.model.Profile;

public class ProfileActivity extends WebExpoActivity implements IProfileCallback {

    @Bind(R.id.avatar)
    ImageView avatar;

    @Bind(R.id.avatar_container)
    LinearLayout avatarContainer;

    @Bind(R.id.tv_full_name)
    TextView tvFullName;

    @Bind(R.id.name_container)
    LinearLayout nameContainer;

    @Bind(R.id.qr_code_container)
    LinearLayout qrCodeContainer;

    @Bind(R.id.tv_company)
    TextView tvCompany;

    @Bind(R.id.company_container)
    LinearLayout companyContainer;

    @Bind(R.id.tv_title)
    TextView tvJob;

    @Bind(R.id.title_container)
    LinearLayout jobContainer;

    @Bind(R.id.tv_mobile)
    TextView tvMobile;

    @Bind(R.id.mobile_container)
    LinearLayout mobileContainer;

    @Bind(R.id.tv_email)
    TextView tvEmail;

    @Bind(R.id.email_container)
    LinearLayout emailContainer;

    @Bind(R.id.tv_address)
    TextView tvAddress;

    @Bind(R.id.address_container)
    LinearLayout addressContainer;

    /**
     * Profile currently shown; replaced by both controller callbacks and read by every row click.
     */
    private Profile mProfile;

    /**
     * Created in initEvents; the upload and edit handlers call it, so they need initEvents to have
     * run first.
     */
    private ProfileController mProfileController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addContentView(R.layout.activity_profile);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("个人信息");

        // The extra holds a JSON object that Gson maps onto Profile's fields; the lines below read
        // mProfile without a null check.
        mProfile = new Gson().fromJson(getIntent().getStringExtra("profile"), Profile.class);

        displayAvatar();

        tvFullName.setText(mProfile.fullname);
        tvJob.setText(mProfile.title);
        tvCompany.setText(mProfile.company);
        tvMobile.setText(mProfile.cellphone);
        tvEmail.setText(mProfile.email);
        tvAddress.setText(mProfile.address);
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // The activity acts as both the context and the callback, so results come back to
        // onGetProfile and onSetProfile.
        mProfileController = new ProfileController(this, this);

        // A profile is only fetched when none is held. onGetProfile stores the result but does not
        // refresh the text views or the avatar.
        if (mProfile == null) {
            mProfileController.getProfile(false);

        }
    }

    /**
     * Loads the avatar URL as a 60dp square: resized, center-cropped, then made circular. An empty
     * URL skips loading and leaves the image view as it was.
     */
    private void displayAvatar() {
        int size = PixelUtil.dp2px(60.0f);
        if (!TextUtils.isEmpty(mProfile.avatarurl)) {
            Picasso.with(this)
                    .load(mProfile.avatarurl)
                    .placeholder(R.drawable.ic_user)
                    .resize(size, size)
                    .centerCrop()
                    .transform(new CircleTransformation())
                    .into(avatar);
        }
    }

    @Override
    protected void onCroppedPhotoSaved(String path) {
        if (!TextUtils.isEmpty(path)) {
            RequestParams params = HttpConfig.getSystemParams();
            try {
                params.put("fileavatar", new File(path));

                mProfileController.setProfile(params);
            } catch (FileNotFoundException e) {

            }
        }
    }

    @Override
    public void onGetProfile(boolean result, Profile profileBean,
                             String message) {
        // Stores the returned profile even when result is false.
        mProfile = profileBean;
    }

    @Override
    public void onSetProfile(boolean result, Profile profileBean,
                             RequestParams params, String message) {
        // The text views were already updated when the edit came back, so only the avatar is
        // redrawn, and only when this request carried a new image.
        if (result) {
            mProfile = profileBean;
            if (params != null && params.has("fileavatar"))
                displayAvatar();
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.avatar_container:
                // The cropped bitmap is written to storage, and the returned path goes through the
                // same upload method as any saved crop.
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {

                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        Log.i(TAG, "=====onImageCropComplete (get bitmap="
                                + bmp.toString());
                        onCroppedPhotoSaved(PhotoUtils.savePhotoToSDCard(bmp));
                    }
                });
                break;
            case R.id.name_container:
                // Each editable row passes a display label and the current value; its request code
                // selects the branch in onActivityResult.
                bundle.putString("title", "姓名");
                bundle.putString("content", mProfile.fullname);
                startActivityForResult(ModifyInfoActivity.class, bundle, 103);
                break;
            case R.id.qr_code_container:
                // The QR screen gets the appuid as the code content, plus the whole profile as a
                // Serializable.
                bundle.putString("qrcode", mProfile.appuid);
                bundle.putSerializable("key_contact", mProfile);
                startActivity(AdmissionQRCodeActivity.class, bundle);
                break;
            case R.id.company_container:
                bundle.putString("title", "公司");
                bundle.putString("content", mProfile.company);
                startActivityForResult(ModifyInfoActivity.class, bundle, 108);
                break;
            case R.id.title_container:
                bundle.putString("title", "职位");
                bundle.putString("content", mProfile.title);
                startActivityForResult(ModifyInfoActivity.class, bundle, 105);
                break;
            case R.id.mobile_container:
                bundle.putString("title", "手机号");
                bundle.putString("content", mProfile.cellphone);
                startActivityForResult(ModifyInfoActivity.class, bundle, 101);
                break;
            case R.id.email_container:
                bundle.putString("title", "邮箱");
                bundle.putString("content", mProfile.email);
                startActivityForResult(ModifyInfoActivity.class, bundle, 104);
                break;
            case R.id.address_container:
                bundle.putString("title", "地址");
                bundle.putString("content", mProfile.address);
                startActivityForResult(ModifyInfoActivity.class, bundle, 102);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled edits and results without data are ignored, so no request is sent.
        if (resultCode == RESULT_OK && data != null) {
            RequestParams params = HttpConfig.getSystemParams();
            String result = data.getStringExtra("result");
            // Request codes match the ones set in onClick. For example, code 104 with result "a@b"
            // sets tvEmail and puts email=a@b before setProfile is called.
            switch (requestCode) {
                case 103:
                    tvFullName.setText(result);
                    params.put("fullname", result);
                    break;
                case 108:
                    tvCompany.setText(result);
                    params.put("company", result);
                    break;
                case 105:
                    tvJob.setText(result);
                    params.put("title", result);
                    break;
                case 101:
                    tvMobile.setText(result);
                    params.put("cellphone", result);
                    // A changed mobile number is always sent with the fixed country code "CN".
                    params.put("countrycode", "CN");
                    break;
                case 104:
                    tvEmail.setText(result);
                    params.put("email", result);
                    break;
                case 102:
                    tvAddress.setText(result);
                    params.put("address", result);
                    break;
                default:
                    // Unknown codes go to the superclass and return early, so they never reach
                    // setProfile.
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
            // Sends one changed field per request. mProfile is only replaced once onSetProfile
            // reports success.
            mProfileController.setProfile(params);
        }
    }
}
