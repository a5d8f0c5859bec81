/*
 * Wraps four requests on the potential-person resource: add (POST), delete (DELETE) and check
 * (GET) for one event and user, plus a paged listing for an event. Each method starts from the
 * shared HttpConfig system parameters and adds its own fields. It then passes an anonymous
 * HttpRequest handler bound to the stored activity. Per response, that handler makes at most one
 * call on the stored callback: none when the callback is null, otherwise one with a success flag,
 * any parsed data and a message. Calls are independent, and nothing is kept between them besides
 * the activity and callback set in the constructor.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPotentialPersonCallback;
import cn.velravo.webexpo.butler.model.PotentialPerson;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class PotentialPersonController {

    private BaseActivity mActivity;

    private IPotentialPersonCallback mCallback;

    /**
     * Both references are held for the controller's lifetime. The callback may be null, and then
     * every result below is dropped, because each call site checks it first.
     */
    public PotentialPersonController(BaseActivity mActivity, IPotentialPersonCallback mCallback) {
        this.mActivity = mActivity;
        this.mCallback = mCallback;
    }

    /**
     * Posts eventid and uid. On success, the callback receives the whole response body
     * deserialized as a Profile, not a nested field of it.
     */
    public void addPotentialPerson(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        HttpRequest.post("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                Profile prfl = null;
                // The finally block runs even after the early return below, so exactly one report
                // is made. A server error result gives (false, null, server message). A
                // JSONException gives (false, null, ""). A success gives (true, profile, "").
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    prfl = new Gson().fromJson(response.toString(), Profile.class);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onAddPotentialPerson(success, prfl, message);
                }
            }

            // HTTP-level failures skip the result check and take their text from
            // HttpConfig.getMessage on the error body.
            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onAddPotentialPerson(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Sends the same eventid and uid as add, but as a DELETE, and reports only success and
     * message.
     */
    public void deletePotentialPerson(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        HttpRequest.delete("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                // The success branch returns before message is assigned, so a success always
                // reports an empty message. A failed result with no message key falls into the
                // catch and reports (false, "").
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        success = true;
                        return;
                    }
                    message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onDeletePotentialPerson(success, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onDeletePotentialPerson(false, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Sends the same eventid and uid as add and delete, and returns the server's integer
     * "potential" field unchanged.
     */
    public void judgePotentialPerson(long eventid, long uid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        HttpRequest.get("/v1/potential/person", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";
                // t stays 0 unless parsing succeeds, so every failure path also reports 0. For
                // example, a successful body with potential 1 yields (true, 1, "").
                int t = 0;
                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // A successful body without a "potential" key throws here, leaving success
                    // false and t at 0.
                    t = response.getInt("potential");
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onJudgePotentialPerson(success, t, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onJudgePotentialPerson(false, 0, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Requests one page of the event's list. start and num are forwarded as given, with no range
     * check here.
     */
    public void getPotentialPersonList(int start, int num, long eventid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("start", start);
        params.put("num", num);
        HttpRequest.get("/v1/potential/person/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String message = "";

                ArrayList<PotentialPerson> list = null;
                Pagination pagination = null;

                try {
                    if (!HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        return;
                    }
                    // The TypeToken carries the generic element type, so Gson builds
                    // PotentialPerson objects rather than untyped maps.
                    list = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<PotentialPerson>>() {
                    }.getType());
                    // If pagination is missing, this throws after list was already filled. The
                    // callback can then get a non-null list together with success false.
                    pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                    success = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetPotentialPersonList(success, list, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetPotentialPersonList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

}
