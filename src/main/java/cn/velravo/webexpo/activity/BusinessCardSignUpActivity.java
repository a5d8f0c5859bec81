/*
 * Runs sign-up from a photographed business card: the camera opens on entry and again from the
 * right title button. The sign-up button validates the form and calls signUp. A successful sign-up
 * sends name, company and title to the profile controller, and a successful profile save stores
 * the credentials, opens the main tabs and searches the entered company.
 */
package cn.velravo.webexpo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.pattern.dialog.ConfirmActivity;
import android.pattern.util.PhotoUtils;
import android.pattern.widget.ExtendEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.base.BaseBusinessCardActivity;
import cn.velravo.webexpo.model.UserCompany;
import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.RequestParams;

import network.user.callback.IProfileCallback;
import network.user.controller.ProfileController;
import network.user.controller.UserController;
import network.user.model.Profile;
import network.user.util.NetworkUtils;

public class BusinessCardSignUpActivity extends BaseBusinessCardActivity implements IProfileCallback {

	@Bind(R.id.et_verify_code)
	ExtendEditText etVerifyCode;
	@Bind(R.id.et_password)
	ExtendEditText etPassword;
	@Bind(R.id.btn_signup)
	Button btnSignup;

	private UserController mUserController = new UserController(this, this);
	private ProfileController mProfileController = new ProfileController(this, this);

	/**
	 * onClick sets these on submit, and the later callbacks read them, so they hold the values of
	 * the last submission rather than the current field text.
	 */
	private String mMobile;
	private String mName;
	private String mPassword;
	private String mCompanyName;
	private String mTitleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_business_card_sign_up);
	}

	@Override
	protected void initViews() {
		super.initViews();
		mTopView.getRightView().setTextColor(Color.BLACK);
		View actionbarLine = findViewById(R.id.iv_actionbar_gray_line);
		if (actionbarLine != null)
			actionbarLine.setVisibility(View.VISIBLE);
		setTitle("名片注册");
		mBtnResend = (TextView) findViewById(R.id.send_verify_code);

	}

	@Override
	protected void initEvents() {
		super.initEvents();
		// The path from takePicture is kept in filePath, and a retake from the right button
		// replaces it.
		filePath = PhotoUtils.takePicture(BusinessCardSignUpActivity.this);
		mTopView.setRightText("拍名片");
	}

	@Override
	public void onRightClicked(View v) {
		filePath = PhotoUtils.takePicture(BusinessCardSignUpActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Flow: a cancelled request 1 shows a skip/cancel confirm dialog; a non-cancelled confirm
		// result starts SignUpActivity as request 107; a non-cancelled 107 result sets RESULT_OK
		// and finishes this screen too.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 107:
				setResult(RESULT_OK);
				finish();
				break;
			case ConfirmActivity.ACTIVITY_REQUEST_CONFIRM:
				startActivityForResult(SignUpActivity.class, 107);
				break;
			default:
				// Other non-cancelled results go to the base class; cancelled results for any
				// request other than 1 are ignored.
				super.onActivityResult(requestCode, resultCode, data);
				break;
			}
		} else {
			if (requestCode == 1) {
				ConfirmActivity.startActivity(this, "免费领取参观证, 需上传本人名片, 跳过则需要付费参观。", "跳过", "取消");
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.send_verify_code:
				if (isValidPhoneNumber(etCellPhone)) {
					String phoneNumber = etCellPhone.getText().toString();
					mUserController.sendVerifyCode(phoneNumber, 1);
				}
				break;
			case R.id.btn_signup:
				// Checks run in order: phone, code, name, password, company, title. The first
				// empty one shows its prompt and stops, so only a complete form reaches signUp.
				mMobile = etCellPhone.getText().toString();
				if (!TextUtils.isEmpty(mMobile)) {
					if (isValidPhoneNumber(etCellPhone)) {
						String verifyCode = etVerifyCode.getText().toString();
						if (TextUtils.isEmpty(verifyCode)) {
							showCustomToast("请输入验证码");
							return;
						}
						mName = etName.getText().toString();
						if (TextUtils.isEmpty(mName)) {
							showCustomToast("请输入名字");
							return;
						}
						mPassword = etPassword.getText().toString();
						if (TextUtils.isEmpty(mPassword)) {
							showCustomToast("请输入密码");
							return;
						}
						// The password is passed as both arguments; if the check fails, nothing
						// further happens here.
						if (isValidPassword(mPassword, mPassword)) {
							mCompanyName = etCompany.getText().toString();
							if (TextUtils.isEmpty(mCompanyName)) {
								showCustomToast("请输入公司名称");
								return;
							}
							mTitleName = etTitle.getText().toString();
							if (TextUtils.isEmpty(mTitleName)) {
								showCustomToast("请输入您的职务");
								return;
							}
							// 提交注册
							mUserController.signUp(mMobile, mPassword, verifyCode);
						}
					}
				} else {
					showCustomToast("请输入手机号");
				}
				break;
			default:
				super.onClick(v);
				break;
		}
	}

	@Override
	public void onGetVerifyCode(String phoneNumber, String verifyCode) {// 获取验证码成功
		// Fills the code field with the received code, then asks the controller to check it
		// against the same number.
		etVerifyCode.setText(verifyCode);
		mUserController.checkVerifyCode(phoneNumber, verifyCode);
	}

	@Override
	public void onGetProfile(boolean success, Profile profile, String msg) {

	}

	@Override
	public void onSetProfile(boolean success, Profile data, RequestParams params, String msg) {
		if (success) {
			// These credentials come from the fields stored at submission, not from the current
			// form.
			NetworkUtils.saveAccountInfo(mMobile, mPassword);
			startActivity(MainTabActivity.class);
			showCustomToast("注册成功, 正在上传名片信息");
			mCompanyController.searchCompany(etCompany.getText().toString());
		} else {
			showCustomToast(msg);
		}
	}

	@Override
	public void onSignUpComplete(boolean success, String msg, String mPhoneNumber, String mPassword, String mToken) {
		// The mPhoneNumber and mPassword parameters shadow the fields; the profile request uses
		// mName, mCompanyName and mTitleName captured in onClick.
		super.onSignUpComplete(success, msg, mPhoneNumber, mPassword, mToken);
		if (success) {
			RequestParams params = HttpConfig.getSystemParams();
			params.put("fullname", mName);
			params.put("company", mCompanyName);
			params.put("title", mTitleName);
			mProfileController.setProfile(params);

		} else {
			// A null message skips the replacement; any message containing the exists-already text
			// becomes a prompt to log in or recover the password.
			if (msg != null && msg.contains("帐号已存在")) {
				msg = "账号已存在, 请重新登录或者找回密码";
			}
			showCustomToast(msg);
		}
	}

	@Override
	public UserCompany getCompanyData() {
		// Overwrites the shared mUserCompany with the current field text on every call and returns
		// that same object.
		mUserCompany.realname = etName.getText().toString();
		mUserCompany.cellphone = etCellPhone.getText().toString();
		mUserCompany.telephone = etTelephone.getText().toString();
		mUserCompany.title = etTitle.getText().toString();
		mUserCompany.address = etAddress.getText().toString();
		mUserCompany.email = etEmail.getText().toString();
		mUserCompany.corpname = etCompany.getText().toString();
		mUserCompany.fax = etFax.getText().toString();
		return mUserCompany;
	}

}
