/*
 * Screen that binds an account by sending the typed user name and password to a remote login
 * method and then storing what the server returns. initViews prefills both fields from values a
 * previous successful login saved, and onClick checks that neither field is empty before calling
 * login. On success the response and credentials are written through MDataAccess, an OK result
 * carrying the user name is set, a scan screen may be opened, and the activity finishes. On
 * failure the progress dialog is closed and only a 404 code shows a message.
 */
package cn.velravo.webexpo.butler.activity;

import android.content.Intent;
import android.os.Bundle;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.butler.model.LoginModule;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.mobitide.common.data.MDataAccess;
import com.mobitide.common.http.async.RequestParams;
import com.mobitide.common.log.APPLOG;
import com.mobitide.common.net.ErrorModule;
import com.mobitide.common.net.HttpResponse;
import com.mobitide.common.net.RequestDataHandler;
import com.mobitide.common.utils.MProgressDialogUtil;
import com.mobitide.common.utils.MToastUtil;
import com.mobitide.exhibition.login.utils.UserAPI;

public class BindExpoAccountActivity extends WebExpoActivity {
	public static final int	REQUEST_CODE_BIND_VELRAVO_EXPO	= 300;

	@Bind(R.id.et_account)
	EditText				etAccount;
	@Bind(R.id.et_password)
	EditText				etPassword;

	@Bind(R.id.btn_bind_account)
	Button					btnBindAccount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addContentView(R.layout.activity_bind_expo_account);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("绑定智会账号");
		// Prefill reads the same UserName and UserPwd keys that login's success path writes, so a
		// reopened screen shows the last bound credentials.
		etAccount.setText(MDataAccess.getStringValueByKey("UserName"));
		etPassword.setText(MDataAccess.getStringValueByKey("UserPwd"));
	}

	@Override
	protected void initEvents() {
		super.initEvents();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_bind_account:
				// The account check runs first, so with both fields empty only the account prompt
				// appears.
				if (TextUtils.isEmpty(etAccount.getText().toString())) {
					showCustomToast("请输入账号");
				} else if (TextUtils.isEmpty(etPassword.getText().toString())) {
					showCustomToast("请输入密码");
				} else {
					login(etAccount.getText().toString(), etPassword.getText().toString());
				}
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	void login(final String userName, final String passWord) {

		// The dialog shown here is cancelled in both onSuccess and onFail.
		MProgressDialogUtil.show(this);

		RequestParams loginParams = new RequestParams();
		loginParams.put("AppID", "YOUR_APP_ID");
		loginParams.put("UserName", userName);
		loginParams.put("UserPwd", passWord);
		loginParams.put("License", "YOUR_LICENSE_KEY");
		// The Method value names the remote login call, and the response is parsed into
		// LoginModule before onSuccess receives it.
		loginParams.put("Method", "ExpoInterface;WebExpoTecInterface.ExpoInterface;Login");
		com.mobitide.common.net.HttpResponse response = new com.mobitide.common.net.HttpResponse(this);
		response.get(LoginModule.class, loginParams, false, false, new RequestDataHandler() {
			public void onSuccess(Object data) {
				LoginModule loginModule = (LoginModule)data;
				APPLOG.log("success " +
				        loginModule);
				com.mobitide.exhibition.login.utils.UserAPI.saveAppUid(loginModule.userId);
				MDataAccess.saveValueByKey("UserId", loginModule.userId);
				// userId is stored under both UserId and PersonID, so code reading either key sees
				// the same value.
				MDataAccess.saveValueByKey("PersonID", loginModule.userId);
				MDataAccess.saveValueByKey("Token", loginModule.token);
				MDataAccess.saveValueByKey("ExpoId", loginModule.expoId);
				MDataAccess.saveValueByKey("ExpoNameCn", loginModule.ExpoNameCn);
				MDataAccess.saveValueByKey("ExpoNameEn", loginModule.ExpoNameEn);
				MDataAccess.saveValueByKey("License", "YOUR_LICENSE_KEY");
				MDataAccess.saveValueByKey("UserName", userName);
				MDataAccess.saveValueByKey("UserPwd", passWord);
				showCustomToast("万博账号已绑定");

				Intent intent = new Intent();
				intent.putExtra("result", userName);
				// The result is set before finish so the launching activity receives RESULT_OK
				// with the user name under "result".
				setResult(RESULT_OK, intent);

				// In PDA mode the scan screen is started before this one finishes, so it is what
				// the user sees once this screen closes.
				if (Utils.isPdaMode()) {
					Intent intent1 = new Intent();
					intent1.setClass(BindExpoAccountActivity.this, PdaScanActivity.class);
					startActivity(intent1);
				}
				MProgressDialogUtil.cancel();
				finish();

			}

			@Override
			public void onFail(ErrorModule error) {
				super.onFail(error);
				MProgressDialogUtil.cancel();
				// Only error code 404 is reported to the user, as a wrong account or password;
				// every other failure is only logged.
				if (error.errCode == 404) {
					MToastUtil.show("帐号密码错");
				}
				APPLOG.loge("shit " +
				        error);
			}
		});

		HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();
	}
}
