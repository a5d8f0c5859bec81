/*
 * Wraps the exhibitor endpoints of the server. Each public method starts from HttpConfig's system
 * parameters, adds its own fields, sends a GET, POST or DELETE through HttpRequest, and reports
 * back through one method of the IExhibitorCallback held since construction. Every response
 * handler has the same shape. onSuccess asks HttpConfig.isHttpResultSuccess whether the body is a
 * success, then either parses it with Gson or reads the server message, and notifies the callback
 * from a finally block; onFailure reports false with HttpConfig.getMessage. Exhibitor results that
 * carry a company are passed through Utils.assembleCompanyInfo before they are delivered.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IExhibitorCallback;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 参展商业务
 */
public class ExhibitorController {

	/**
	 * The activity handed to every response handler and to HttpConfig.isHttpResultSuccess when a
	 * response body is checked.
	 */
	private BaseActivity mActivity;
	/**
	 * Receiver of every result. It may be null: each handler checks it and skips the notification,
	 * so requests still go out but their results are dropped.
	 */
	private IExhibitorCallback mCallback;

	public ExhibitorController(BaseActivity activity, IExhibitorCallback callback) {
		mActivity = activity;
		mCallback = callback;
	}
	
	/**
	 * 申请成为参展商
	 * 
	 * @param eventid 活动ID
	 * @param companyid 公司ID
	 * @param realname 真实姓名
	 * @param cellphone 电话
	 * @param fax 传真号
	 * @param title 职务
	 * @param department 部门
	 * @param company 公司名称
	 */
	public void applyExhibition(final long eventid, final long companyid, final String realname, 
			final String cellphone, final String fax, final String title, final String department, final String company) {
		// Starts from the system parameters supplied by HttpConfig, then adds the application
		// fields; countrycode is always sent as "CN" whatever the caller passes.
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		params.put("realname", realname);
		params.put("cellphone", cellphone);
		params.put("fax", fax);
		params.put("title", title);
		params.put("department", department);
		params.put("countrycode", "CN");
		params.put("company", company);
		// The true argument is the same flag that addExhibitorReception passes as showProgress.
		HttpRequest.post("/v1/exhibitor/application", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				// These defaults reach the callback when the body is judged a failure or a
				// JSONException escapes: result false, a null exhibitor, and an empty message
				// unless the server message was read.
				Exhibitor resultObject = null;
				boolean result = false;
				String message = "";
				try {
					// On success the whole response object, not a nested field, is deserialised
					// into one Exhibitor.
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.toString(), Exhibitor.class);
						// 组装参展商数据
						if (resultObject.company != null) {
							// Only an exhibitor that carries a company is passed to
							// Utils.assembleCompanyInfo; a null company leaves the object exactly
							// as parsed.
							Utils.assembleCompanyInfo(resultObject);
						}
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					// A JSONException, for example a failure body with no message key, leaves
					// result false and message empty. Gson parse errors are not JSONException and
					// are not caught here.
					e.printStackTrace();
				} finally {
					// Because this runs in finally, the callback is notified once per response
					// even when parsing stops early. If a Gson error is thrown, the callback still
					// runs before the error propagates.
					if (mCallback != null) {
						mCallback.onApplyExhibitor(result, resultObject, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					// Transport or HTTP-level failures always report false with a null exhibitor
					// and the message HttpConfig extracts from the error body.
					mCallback.onApplyExhibitor(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 搜索参展商
	 * 
	 * @param word 搜索词
	 */
	public void searchExhibitor(String word) {
		RequestParams params = HttpConfig.getSystemParams();
		// TextUtils.isEmpty covers both null and "", so an empty search sends no word parameter at
		// all.
		if (!TextUtils.isEmpty(word)) {
			params.put("word", word);
		}
		HttpRequest.get("/v1/search/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<Exhibitor> resultObject = null;
				Pagination pagination = null;
				boolean result = false;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.getJSONArray("list").toString(), 
								new TypeToken<List<Exhibitor>>() {}.getType());
						// 组装参展商数据
						for (Exhibitor e : resultObject) {
							// Each entry is assembled on its own, and entries without a company
							// are left untouched.
							if (e.company != null) {
								Utils.assembleCompanyInfo(e);
							}
						}
						// Pagination is parsed after the list. If the list parses but "pagination"
						// is missing, getJSONObject throws, and the callback gets result false
						// with the already built list and a null pagination.
						pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onSearchExhibitor(result, resultObject, pagination, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onSearchExhibitor(false, null, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 获取参展商列表
	 * 
	 * @param eventid 活动ID
	 * @param start 开始位置
	 * @param num 长度
	 */
	public void getExhibitorList(final long eventid, final int start, final int num) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
    	// -1 means "not given". For example, getExhibitorList(7, -1, 20) sends eventid 7 and num
    	// 20 but omits start; any other value, including 0, is sent.
    	if (start != -1) {
    		params.put("start", start);
    	}
    	if (num != -1) {
    		params.put("num", num);
		}
		HttpRequest.get("/v1/exhibitor/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<Exhibitor> resultObject = null;
				Pagination pagination = null;
				boolean result = false;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.getJSONArray("list").toString(), 
								new TypeToken<List<Exhibitor>>() {}.getType());
						// 组装参展商数据
						for (Exhibitor e : resultObject) {
							if (e.company != null) {
								Utils.assembleCompanyInfo(e);
							}
						}
						// Same ordering as in searchExhibitor: a missing pagination object after a
						// good list yields result false with the list still set.
						pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetExhibitorList(result, resultObject, pagination, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onGetExhibitorList(false, null, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 为某个展位添加/更换联系人
	 * 
	 * @param id 联系人ID
	 * @param eventid 活动ID
	 * @param companyid 公司ID
	 * @param uid 用户ID
	 * @param role 角色
	 */
	public void setExhibitorContact(long id, final long eventid, final long companyid, final long uid, final String role) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		params.put("uid", uid);
		params.put("role", role);
		String url = "/v1/exhibitor/contact";
		// Only a positive id is appended as a path segment. An id of 42 posts to
		// "/v1/exhibitor/contact/42", while 0 or a negative id posts to "/v1/exhibitor/contact".
		if (id > 0) {
			url = url + "/" + id;
		}
		HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				String message = "";
				// The full response body is logged before it is checked.
				LogUtil.d("setExhibitorContact:"+response.toString());
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onSetExhibitorContact(result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onSetExhibitorContact(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 为某个展位移除联系人
	 * 
	 * @param contactid 联系人ID
	 */
	public void removeExhibitorContact(long contactid) {
		RequestParams params = HttpConfig.getSystemParams();
		String url = "/v1/exhibitor/contact";
		// Same path rule as setExhibitorContact: a non-positive contactid sends the DELETE to the
		// bare "/v1/exhibitor/contact" path.
		if (contactid > 0) {
			url = url + "/" + contactid;
		}
		// Only the system parameters go with the DELETE, so the contact is identified solely by
		// the path.
		HttpRequest.delete(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				String message = "";
				LogUtil.d("setExhibitorContact:"+response.toString());
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onRemoveExhibitorContact(result, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onRemoveExhibitorContact(false, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 获取联系人列表
	 * 
	 * @param eventid 活动ID
	 * @param companyid 公司ID
	 */
	public void getExhibitorContactList(long eventid, long companyid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		HttpRequest.get("/v1/exhibitor/contact/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<Person> resultObject = null;
				boolean result = false;
				String message = "";
				try {
					// Only the list array is read. No pagination is parsed, and people are not
					// passed through assembleCompanyInfo.
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.getJSONArray("list").toString(), 
								new TypeToken<List<Person>>() {}.getType());
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetExhibitorContactList(result, resultObject, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onGetExhibitorContactList(false, null, HttpConfig.getMessage(response));
				}
			}
		});
	}

	/**
	 * 添加一条接待记录
	 * 
	 * @param eventid 活动ID
	 * @param companyid 公司ID
	 * @param person 联系人
	 * @param qrCode 用户的二维码信息
	 * @param showProgress 是否显示进度条
	 */
	public void addExhibitorReception(final long eventid, final long companyid, final Person person, final String qrCode, boolean showProgress) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		// person must be non-null, because its id is read here before any request is made. Only
		// that id is sent, not the rest of the person and not qrCode.
		params.put("uid", person.id);
		// showProgress is passed straight to the handler; this is the only method here where the
		// caller chooses that flag.
		HttpRequest.post("/v1/exhibitor/reception", params, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				boolean result = false;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						// qrCode and person are not sent to the server; they are handed back
						// unchanged with the result.
						mCallback.onAddExhibitorReception(result, qrCode, person, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					// On failure the person is replaced by null, but qrCode is still returned.
					mCallback.onAddExhibitorReception(false, qrCode, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
	
	/**
	 * 拉取接待列表
	 * 
	 * @param eventid 活动ID
	 * @param companyid 公司ID
	 */
	public void getExhibitorReceptionList(long eventid, long companyid) {
		RequestParams params = HttpConfig.getSystemParams();
		params.put("eventid", eventid);
		params.put("companyid", companyid);
		HttpRequest.get("/v1/exhibitor/reception/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
			@Override
			public void onSuccess(JSONObject response) {
				super.onSuccess(response);
				ArrayList<Person> resultObject = null;
				Pagination pagination = null;
				boolean result = false;
				String message = "";
				try {
					if (HttpConfig.isHttpResultSuccess(ExhibitorController.this.mActivity, response)) {
						// 成功
						resultObject = new Gson().fromJson(response.getJSONArray("list").toString(), 
								new TypeToken<List<Person>>() {}.getType());
						// Unlike the contact list, the reception list also reads pagination, with
						// the same ordering: a missing pagination object after a good list gives
						// result false with the list still set.
						pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
						result = true;
					} else {
						// 失败
						message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					if (mCallback != null) {
						mCallback.onGetExhibitorReceptionList(result, resultObject, pagination, message);
					}
				}
			}

			@Override
			public void onFailure(int statusCode, JSONObject response) {
				super.onFailure(statusCode, response);
				if (mCallback != null) {
					mCallback.onGetExhibitorReceptionList(false, null, null, HttpConfig.getMessage(response));
				}
			}
		});
	}
}
