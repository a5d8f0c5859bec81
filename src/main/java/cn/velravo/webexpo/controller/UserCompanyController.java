/*
 * Wraps the server calls for a user's company records and turns their replies into callback
 * events. Both network methods post or get through HttpRequest, parse the JSON reply with Gson,
 * and report exactly once per reply to the IUserCompanyCallback given at construction. The two
 * static builders turn either a UserCompany, or a Company plus Person pair, into the form fields
 * that callers then pass to setUserCompany.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IUserCompanyCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCompanyController {

	/**
	 * Used both as the context for the response handlers and for checking whether a reply counts
	 * as a success.
	 */
	private BaseActivity mActivity;
	/**
	 * May be null; every report checks it first, so a controller without a callback still sends
	 * requests but drops the results.
	 */
	private IUserCompanyCallback mCallback;

	public UserCompanyController(BaseActivity activity, IUserCompanyCallback callback) {
		this.mActivity = activity;
		this.mCallback = callback;
	}

	public void getUserCompanyList() {
		// -1 is the sentinel that leaves out the uid parameter.
		getUserCompanyList(-1);
	}

	/**
	 * Any uid other than -1 is sent, so 7 adds uid=7; results come back through
	 * onGetUserCompanyList.
	 */
	public void getUserCompanyList(long uid) {
		RequestParams params = NetworkConfig.getSystemParams();
		if (uid != -1) {
			params.put("uid", uid);
		}
		HttpRequest.get("/v1/user/company/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean result = false;
				String message = "";
				ArrayList<UserCompany> companyList = null;
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						// The entries are read from the reply's "list" array, and result turns
						// true only after that parse succeeds.
						companyList = (ArrayList<UserCompany>) new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<UserCompany>>() {}.getType());
						result = true;
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetUserCompanyList(result, companyList, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					// Transport or HTTP failures report false with a null list and the message
					// taken from the error body.
					mCallback.onGetUserCompanyList(false, null, NetworkConfig.getMessage(response));
				}
			}
		});
	}

	/**
	 * Builds the fields for a save from a UserCompany, including its begin and end times;
	 * countrycode is always "CN".
	 */
	public static RequestParams getCompanyParams(UserCompany company) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("companyid", company.companyid);
		params.put("begintime", company.begintime);
		params.put("overtime", company.overtime);
		params.put("title", company.title);
		// The business card is attached as a file only when a path is set; if the put throws, for
		// example for a missing file, the card is left out and the rest is still sent.
		if (!TextUtils.isEmpty(company.filebizcard)) {
			try {
				params.put("filebizcard", new File(company.filebizcard));
			} catch (Exception e) {}
		}
		params.put("corpname", company.corpname);
		params.put("realname", company.realname);
		params.put("cellphone", company.cellphone);
		params.put("telephone", company.telephone);
		params.put("email", company.email);
		params.put("fax", company.fax);
		params.put("address", company.address);
		params.put("summary", company.summary);
		params.put("countrycode", "CN");
		return params;
	}

	/**
	 * Same field set built from a Company and a Person: company details come from the Company and
	 * personal ones from the Person, plus the person's id as uid, and no begin or end times.
	 */
	public static RequestParams getCompanyParams(Company company, Person person) {
		RequestParams params = NetworkConfig.getSystemParams();
		params.put("companyid", company.id);
		params.put("uid", person.id);
		params.put("title", person.title);
		if (!TextUtils.isEmpty(person.filebizcard)) {
			try {
				params.put("filebizcard", new File(person.filebizcard));
			} catch (Exception e) {}
		}
		params.put("corpname", company.fullname);
		params.put("realname", person.realname);
		params.put("cellphone", person.cellphone);
		params.put("telephone", company.telephone);
		params.put("email", company.email);
		params.put("fax", company.fax);
		params.put("address", company.address);
		params.put("summary", company.summary);
		params.put("countrycode", "CN");
		return params;
	}

	/**
	 * Both 0 and -1 mean "no existing record" and post to the base path; any other id updates that
	 * record, so 42 posts to /v1/user/company/42.
	 */
	public void setUserCompany(long id, RequestParams params) {
		String url;
		if (id == 0 || id == -1) {
			url = "/v1/user/company";
		} else {
			url = "/v1/user/company/" + id;
		}
		HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);

				boolean result = false;
				String message = "";
				UserCompany company = null;
				try {
					if (NetworkConfig.isHttpResultSuccess(mActivity, response)) {
						// The whole reply object, not a nested field, is read as the saved
						// UserCompany.
						company = new Gson().fromJson(response.toString(), UserCompany.class);
						result = true;
					} else {
						message = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onSetUserCompany(result, company, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onSetUserCompany(false, null, NetworkConfig.getMessage(response));
				}
			}
		});
	}

}
