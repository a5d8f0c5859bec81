/*
 * Holds the API paths and response field names for an HTTP client. It also builds the signed
 * common parameters sent with requests and reads the code and message out of JSON responses.
 * getSystemParams() and getQueryMap() carry the same signed fields, one as RequestParams and one
 * as a string map. The response helpers all read the keys named by RESPONSE_PARAM_CODE and
 * RESPONSE_PARAM_MESSAGE.
 */
package android.pattern.util;

import android.app.Activity;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.R;
import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkConfig {

    public static final int ACTIVITY_RESULT_APP_NOT_AUTHENTICATED = 1000;

    public static final String KEY_LOGIN_USERNAME = "key_login_username";

    public static final String KEY_LOGIN_PASSWORD = "key_login_password";

    public static final String CHINA_COUNTRY_CODE = "CN";

    /**
     * When a response carries this code, isHttpResultSuccess starts autoLogin(false) on a
     * BaseActivity.
     */
    public static final int ERROR_CODE_RELOGIN = 401;

    public final static int COUNT_PER_PAGE = 120;
    public final static String API_USER_EXIST = "/v1/auth/exist";


    public final static String API_SIGN_IN = "/v1/auth/signin";

    public final static String API_AUTH_TRANSFER = "/v1/auth/transfer";

    public final static String API_SEARCH_USER = "/v1/search/user";
    public final static String API_PROFILE = "/v1/user/profile";
    public final static String API_GET_VCODE = "/v1/auth/vcode";

    /**
     * Uses the same path as API_GET_VCODE.
     */
    public final static String API_VERIFY_VCODE = "/v1/auth/vcode";

    public final static String API_RESET_PWD = "/v1/auth/resetpwd";

    // 获取融云用户Token
    public final static String API_RONG_CLOUD_TOKEN = "/v1/rong/token";
    public final static String API_PERSON_PROFILE = "/v1/person/profile";
    public final static String API_SIGN_UP = "/v1/auth/signup";


    public final static String API_EVENT_POSTER = "/v1/event/poster";
    
	public final static String API_WECHAT_POSTER = "/v1/wechat/poster";	

    // global
    public static final String I18N_LANG = "zh-cn";

    /**
     * These keys are not final, so if one is reassigned, every response helper below reads the new
     * key.
     */
    public static String RESPONSE_PARAM_MESSAGE = "msg";
    public static String RESPONSE_PARAM_CODE = "code";

    /**
     * Fills the string resource raw_signature with three format arguments in order: app key, app
     * secret and timestamp.
     */
    public static String getRawSignature(long timestamp) {
        return BaseApplication.getInstance().getString(R.string.raw_signature,
                BaseApplication.getInstance().getAppKey(), BaseApplication.getInstance().getAppSecret(),
                timestamp);
    }

    /**
     * Each call also sets HttpRequest.BASE_URL from the application, so the base URL is refreshed
     * as a side effect of building the parameters.
     */
    public static RequestParams getSystemParams() {

        HttpRequest.BASE_URL = BaseApplication.getInstance().getBaseAppUrl();

        RequestParams params = new RequestParams();
        // Seconds since the epoch. The same value goes into the signature and into the timestamp
        // field, so the two always match within one request.
        long timestamp = System.currentTimeMillis() / 1000;

        String rawSignature = getRawSignature(timestamp);
        Log.d("zheng","APP_KEY:"+BaseApplication.getInstance().getAppKey());
        params.put("app_key", BaseApplication.getInstance().getAppKey());
        params.put("timestamp", timestamp);
        params.put("signature", EncryptUtil.SHA1(rawSignature));
        params.put("app_ver", Utility.getAppVersionName());
        params.put("app_uuid", Utility.getDeviceId());
        params.put("i18n_lang", Utility.getDeviceLanguage());
        params.put("countrycode", CHINA_COUNTRY_CODE);

        return params;
    }

    /**
     * Holds the same signed fields as getSystemParams() with each value as a string, plus the
     * user's token. It does not touch HttpRequest.BASE_URL.
     */
    public static Map<String, String> getQueryMap() {
        Map<String, String> params = new HashMap<>();
        long timestamp = System.currentTimeMillis() / 1000;
        String rawSignature = getRawSignature(timestamp);

        Log.d("zheng","APP_KEY:"+BaseApplication.getInstance().getAppKey());
        params.put("app_key", BaseApplication.getInstance().getAppKey());
        params.put("timestamp", "" + timestamp);
        params.put("signature", EncryptUtil.SHA1(rawSignature));
        params.put("app_ver", Utility.getAppVersionName());

        params.put("app_uuid", Utility.getDeviceId());
        params.put("i18n_lang", Utility.getDeviceLanguage());
        params.put("countrycode", CHINA_COUNTRY_CODE);
        // getUser_2() must return a user here, because its token field is read directly.
        params.put("token", BaseApplication.getInstance().getUser_2().token);
        return params;
    }


	/**
	 * Only code 0 gives true. A missing or non-integer code throws JSONException, which is caught,
	 * so the method returns false. Code 901 also needs a msg field, since without it the same
	 * catch applies.
	 */
	public static boolean isHttpResultSuccess(Activity act, JSONObject response) {

		boolean ret = false;
		String msg = null;

		try {
			int httpResultCode = response.getInt(RESPONSE_PARAM_CODE);
			switch (httpResultCode) {
			case 0:
				ret = true;
				break;

			case 901:
				ret = false;
				msg = response.getString(RESPONSE_PARAM_MESSAGE);
				LogUtil.d("isHttpResultSuccess 901");
				break;
			case ERROR_CODE_RELOGIN:
				ret = false;
				// The re-login runs only for a BaseActivity. Any other Activity, including null,
				// just gets false.
				if (act instanceof BaseActivity) {
					((BaseActivity) act).autoLogin(false);
				}
			default:

				break;
			}

		} catch (JSONException e) {
			ret = false;
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Returns "" both for a null response and for one with no message field, so the caller cannot
	 * tell these cases apart.
	 */
	public static String getMessage(JSONObject response) {
		String msg = "";
		if (response != null) {
			try {
				msg = response.getString(RESPONSE_PARAM_MESSAGE);
			} catch (JSONException e) {
			}
		}
		return msg;
	}

	/**
	 * Returns -1 for a null response or a missing code. getToastMessage maps -1 to an empty
	 * message.
	 */
	public static int getCode(JSONObject response) {
		int code = -1;
		if (response != null) {
			try {
				code = response.getInt(RESPONSE_PARAM_CODE);
			} catch (JSONException e) {
			}
		}
		return code;
	}
	/**
	 * Only code 57346 has fixed text here. Every other code, including -1 from getCode, returns
	 * "".
	 */
	public static String getToastMessage(JSONObject response) {
		int code = getCode(response);
		String message = "";
		switch (code) {
        case 57346:
            message = "该手机号已经注册，请直接登录！";            
            break;

        default:
            break;
        }
		
		
		
		return message;
	}

}
