/*
 * Adds, deletes and queries potential-exhibitor records keyed by event, user and company, and
 * lists them per event page by page. Every method starts from HttpConfig's system parameters and
 * sends one POST, DELETE or GET request under /v1/potential/exhibitor. An anonymous handler then
 * reports a success flag, any parsed data and a message through the matching callback method. On
 * failure it falls back to false with null or zero data.
 */
package cn.velravo.webexpo.butler.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;

import cn.velravo.webexpo.butler.callback.IPotentialExhibitorCallback;
import cn.velravo.webexpo.model.Exhibitor;
import cn.velravo.webexpo.util.HttpConfig;
import cn.velravo.webexpo.util.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONException;
import org.json.JSONObject;

public class PotentialExhibitorController {
    private BaseActivity mActivity;
    private IPotentialExhibitorCallback mCallback;

    /**
     * The activity goes to every response handler and to each success check. The callback may be
     * null, in which case results are discarded.
     */
    public PotentialExhibitorController(BaseActivity activity, IPotentialExhibitorCallback callback) {
        this.mActivity = activity;

        mCallback = callback;
    }

    /**
     * Add and delete send the same three ids to the same path and differ only in the HTTP method,
     * POST here and DELETE below.
     */
    public void addPotentialExhibitor(long eventid, long uid, long companyid) {
        final RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        params.put("companyid", companyid);

        HttpRequest.post("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                Exhibitor exhibitor = null;
                // The whole response object, not a nested field, is parsed as the Exhibitor, so
                // its fields must sit at the top level of the reply.
                try {
                    if (HttpConfig.isHttpResultSuccess(PotentialExhibitorController.this.mActivity, response)) {
                        exhibitor = new Gson().fromJson(response.toString(), Exhibitor.class);
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onAddPotentialExhibitor(result, exhibitor, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if (mCallback != null) {
                    mCallback.onAddPotentialExhibitor(false, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

    public void deletePotentialExhibitor(long eventid, long uid, long companyid) {
        final RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);
        params.put("companyid", companyid);

        HttpRequest.delete("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {

            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // Delete reports only a flag and a message; nothing in a successful reply is read
                // beyond the status check.
                boolean result = false;
                String message = "";
                try {
                    if (HttpConfig.isHttpResultSuccess(PotentialExhibitorController.this.mActivity, response)) {
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onDeletePotentialExhibitor(result, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if (mCallback != null) {
                    mCallback.onDeletePotentialExhibitor(false, HttpConfig.getMessage(response));
                }
            }
        });
    }

    public void judgePotentialExhibitor(long eventid, long uid) {
        final RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("uid", uid);

        HttpRequest.get("/v1/potential/exhibitor", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                // potential starts at 0, which is also what the callback gets on failure or when
                // "potential" is absent, because getInt then throws JSONException and result stays
                // false.
                int potential = 0;
                try {
                    if (HttpConfig.isHttpResultSuccess(PotentialExhibitorController.this.mActivity, response)) {
                        potential = response.getInt("potential");
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onJudgePotentialExhibitor(result, potential, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                if (mCallback != null) {
                    mCallback.onJudgePotentialExhibitor(false, 0, HttpConfig.getMessage(response));
                }
            }
        });
    }

    /**
     * The page size is fixed at 120 here, so callers choose only the event and the offset.
     */
    public void getPotentialExhibitorList(long eventid, int start) {
        final RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("num", 120);
        // start of -1 leaves the offset to the server default
        if (start != -1) {
            params.put("start", start);
        }

        HttpRequest.get("/v1/potential/exhibitor/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                ArrayList<Exhibitor> exhibitors = null;
                Pagination pagination = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(PotentialExhibitorController.this.mActivity, response)) {
                        exhibitors = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Exhibitor>>() {}.getType());
                        // Company info is assembled only for exhibitors that arrived with a
                        // company object; entries without one reach the callback unchanged.
                        for (Exhibitor exhibitor : exhibitors) {
                            if (exhibitor.company != null) {
                                Utils.assembleCompanyInfo(exhibitor);
                            }
                        }
                        // A missing "pagination" throws here after the list has been parsed and
                        // assembled, so the callback gets that list with result false and an empty
                        // message.
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetPotentialExhibitorList(result, exhibitors, pagination, message);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);

                // On a failure reply the callback gets false, no list, no pagination, and the
                // message HttpConfig extracts from the response.
                if (mCallback != null) {
                    mCallback.onGetPotentialExhibitorList(false, null, null, HttpConfig.getMessage(response));
                }
            }
        });
    }

}
