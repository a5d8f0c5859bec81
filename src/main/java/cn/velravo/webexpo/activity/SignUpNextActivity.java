/*
 * Second step of personal sign-up, where the user enters a real name and password, plus an
 * optional company, title and avatar. Tapping next checks the fields and registers with the mobile
 * and code passed in the intent. onSignUpComplete then uploads the profile, and onSetProfile saves
 * the account, opens the main tabs and finishes with RESULT_OK. The avatar path and password are
 * kept in fields because later callbacks use them, not the click that collected them.
 */
package cn.velravo.webexpo.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.CircleImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;
import com.pizidea.imagepicker.AndroidImagePicker;

import java.io.File;
import java.io.FileNotFoundException;

import network.user.activity.BaseSignUpActivity;
import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

/**
 * 个人注册下一步（填写基本资料）
 */
public class SignUpNextActivity extends BaseSignUpActivity implements IProfileCallback {
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.et_company)
    EditText etCompany;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.iv_avatar)
    CircleImageView ivAvatar;


    /**
     * Both controllers are given this activity, and their results arrive through the callback
     * methods overridden below.
     */
    private UserController mUserController = new UserController(this, this);
    private ProfileController mProfileController = new ProfileController(this, this);

    /**
     * This stays null until a crop completes, and while it is null or empty no avatar file is
     * uploaded.
     */
    private String mAvatarPath;

    /**
     * This is set only after both checks pass, so onSetProfile saves the password that was
     * actually submitted.
     */
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_sign_up_next);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("补充资料");
    }

    @Override
    protected void initEvents() {
        super.initEvents();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                // The crop result arrives later in the listener, which shows the bitmap and writes
                // it to storage, keeping the path for the profile upload.
                AndroidImagePicker.getInstance().pickAndCrop(this, true, 120, new AndroidImagePicker.OnImageCropCompleteListener() {
                    @Override
                    public void onImageCropComplete(Bitmap bmp, float ratio) {
                        ivAvatar.setImageBitmap(bmp);
                        mAvatarPath = PhotoUtils.savePhotoToSDCard(bmp);
                    }
                });
                break;
            case R.id.tv_next:
                // Only name and password are required; company and title may be empty and are then
                // left out of the profile request.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    showCustomToast("请输入真实姓名");
                    return;
                }
                String pwd = etPassword.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showCustomToast("请输入密码");
                    return;
                }
                mPassword = pwd;

                // The opener must supply the mobile and code extras; onSignUpComplete receives the
                // outcome.
                mUserController.signUp(
                        getIntent().getStringExtra("mobile"),
                        pwd,
                        getIntent().getStringExtra("code")
                );
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onSignUpComplete(boolean isSucceed, String message, String mobile, String pwd, String token) {
        super.onSignUpComplete(isSucceed, message, mobile, pwd, token);
        if (isSucceed) {
            // fullname is always sent because the click handler required it; company, title and
            // avatar are added only when they have a value.
            RequestParams params = HttpConfig.getSystemParams();

            params.put("fullname", etName.getText().toString());

            String company = etCompany.getText().toString();
            if (!TextUtils.isEmpty(company)) {
                params.put("company", company);
            }
            String title = etTitle.getText().toString();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(mAvatarPath)) {
                try {
                    params.put("fileavatar", new File(mAvatarPath));
                } catch (FileNotFoundException e) {}
            }
            mProfileController.setProfile(params);
        } else {
            // A message containing the account-exists text is replaced with advice to log in or
            // recover the password; any other message is shown as received.
            showCustomToast(message != null && message.contains("帐号已存在") ? "账号已存在, 请重新登录或者找回密码": message);
        }

    }

    @Override
    public void onGetProfile(boolean isSucceed, Profile profileBean, String message) {}

    @Override
    public void onSetProfile(boolean isSucceed, Profile profileBean, RequestParams params, String message) {
        if (isSucceed) {
            // Saves the mobile from the intent together with the password kept at click time, then
            // closes with RESULT_OK for the opener.
            NetworkUtils.saveAccountInfo(getIntent().getStringExtra("mobile"), mPassword);
            startActivity(MainTabActivity.class);
            showCustomToast("注册成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showCustomToast(message);
        }
    }

}
