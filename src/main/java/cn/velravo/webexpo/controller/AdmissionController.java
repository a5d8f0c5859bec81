/*
 * Sends admission requests to the server and reports each outcome to the IAdmissionCallback given
 * at construction. createAdmission posts attendee details and optional files. registerAdmission
 * and registerAdmissionWithTicket post to the v1 and v2 register endpoints, and getAdmissionList
 * reads the admission listing. Each request starts from HttpConfig.getSystemParams, and each
 * response handler has the same shape: isHttpResultSuccess decides success, Gson maps the body,
 * and the callback fires from a finally block, so a JSONException still yields a false result with
 * a null payload. When the callback is null, results are dropped.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IAdmissionCallback;
import cn.velravo.webexpo.model.OrderDetail;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import network.user.model.Admission;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class AdmissionController {

    private BaseActivity mActivity;
    private IAdmissionCallback mCallback;

    /**
     * The activity goes to every response handler and to isHttpResultSuccess. The callback may be
     * null.
     */
    public AdmissionController(BaseActivity activity, IAdmissionCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }


    /**
     * 创建Admission
     * @param order
     * @param info
     * @param fileavatar
     * @param filebizcard
     */
    public void createAdmission(OrderDetail order, Profile info, File fileavatar, File filebizcard) {
        // order and info must be non-null, because order.id and every info field below are read
        // without a check.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("orderid", order.id);
        // Only the first catalog entry's id is sent as ticketno. For example, a catalog of two
        // entries sends only entry 0's id, and a null or empty catalog omits the field.
        if(order.catalog != null && order.catalog.size() > 0) {
            params.put("ticketno", order.catalog.get(0).id);
        }

        params.put("title", info.title);
        params.put("company", info.company);
        params.put("realname", info.realname);
        params.put("cellphone", info.cellphone);
        params.put("email", info.email);

        // A null or empty countrycode falls back to CN, so the field is always sent.
        if(TextUtils.isEmpty(info.countrycode)) {
            params.put("countrycode", "CN");
        } else {
            params.put("countrycode", info.countrycode);
        }

        // Each file has its own try, so a failure on the avatar does not stop the business card
        // from being attached. A null file is skipped.
        try {
            if (fileavatar != null) {
                params.put("fileavatar", fileavatar);
            }
        } catch (FileNotFoundException e) {
            // missing files are simply not uploaded
            e.printStackTrace();
        }

        try {
            if (filebizcard != null) {
                params.put("filebizcard", filebizcard);
            }
        } catch (FileNotFoundException e) {
            // missing files are simply not uploaded
            e.printStackTrace();
        }

        // The whole response body, not a nested key, is mapped onto Admission.
        HttpRequest.post("/v1/admission", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Admission admissionResult = null;
                String message = "";

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        admissionResult = new Gson().fromJson(response.toString(), Admission.class);
                        result = true;
                    } else {
                        // The server reported failure, so its own message is passed on. If that
                        // key is absent, the JSONException leaves the message empty.
                        result = false;
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) {
                        mCallback.onCreateAdmission(result, admissionResult, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                // A transport or HTTP failure reports a null admission, with the message that
                // HttpConfig.getMessage takes from the error body.
                if(mCallback != null) {
                    mCallback.onCreateAdmission(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }


    /**
     * 注册Admission
     * @param uid
     * @param eventids
     * @param type
     */
    public void registerAdmission(long uid, String eventids, int type) {
        // eventids is sent as a single string exactly as given. The code does not split or check
        // it.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        params.put("eventids", eventids);
        params.put("type", type);

        HttpRequest.post("/v1/admission/register", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Admission admissionResult = null;
                String message = "";

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        admissionResult = new Gson().fromJson(response.toString(), Admission.class);
                        result = true;
                    } else {
                        result = false;
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) {
                        mCallback.onRegisterAdmission(result, admissionResult, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(mCallback != null) {
                    mCallback.onRegisterAdmission(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * 注册Admission--v2
     * @param uid 用户ID
     * @param eventid
     * @param ticketid 注册的门票ID
     * @param type
     * @param certno 为空时不提交
     */
   public void registerAdmissionWithTicket(long uid, long eventid, long ticketid, int type, String certno) {
        // Unlike v1, this sends one numeric eventid plus the ticketid, and posts to the v2
        // endpoint.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("uid", uid);
        params.put("eventid", eventid);
        params.put("ticketid", ticketid);
        params.put("type", type);

        // A null or empty certno leaves the field out entirely rather than sending an empty value.
        if(!TextUtils.isEmpty(certno)) {
            params.put("certno", certno);
        }

        HttpRequest.post("/v2/admission/register", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                Admission admissionResult = null;
                String message = "";

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        // Same mapping as the v1 call; only the callback method differs.
                        admissionResult = new Gson().fromJson(response.toString(), Admission.class);
                        result = true;
                    } else {
                        result = false;
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) {
                        mCallback.onRegisterAdmissionWithTicket(result, admissionResult, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if(mCallback != null) {
                    mCallback.onRegisterAdmissionWithTicket(false, null, HttpConfig.getMessage(response));
                }
            }
        });

    }
    /**
     * start is passed as given, while num is fixed at 120 per request, so start is the only paging
     * control a caller has.
     */
    public void getAdmissionList(int start, long eventid, long uid) {

        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        params.put("num", 120);
        params.put("uid", uid);
        params.put("eventid", eventid);

        HttpRequest.get("/v1/admission/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false){

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                List<Admission> admissionResult = null;
                String message = "";

                try {
                    boolean success = HttpConfig.isHttpResultSuccess(mActivity, response);
                    if(success) {
                        // Only the list array is parsed, not the whole body. If that key is
                        // missing, getJSONArray throws JSONException and the callback gets false,
                        // a null list and an empty message.
                        admissionResult = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Admission>>() {
                        }.getType());
                        result = true;
                    } else {
                        result = false;
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) {
                        mCallback.onGetAdmissionList(result, admissionResult, message);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                // On a transport failure the list is null rather than empty, so a receiver must
                // check the flag before using it.
                if(mCallback != null) {
                    mCallback.onGetAdmissionList(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

}
