/*
 * Wraps the server endpoints for the user's saved cards and for user directories. Each public
 * method builds request parameters, fires one asynchronous HttpRequest call, and hands the parsed
 * outcome to the IRoledexCallback given at construction. Every success handler checks the server
 * result with HttpConfig.isHttpResultSuccess, parses the body with Gson, and reports from a
 * finally block. Every failure handler reports false with the text from
 * HttpConfig.getMessage(response). The controller holds no state besides the activity and the
 * callback, so its methods may be called in any order and more than once.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IRoledexCallback;
import cn.velravo.webexpo.model.Roledex;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class RoledexController {
    /**
     * Passed to every response handler and to HttpConfig.isHttpResultSuccess; it is set once in
     * the constructor and never replaced.
     */
    private BaseActivity mActivity;
    /**
     * May be null: every report is guarded by a null check, so with no callback the request still
     * goes out but its result is dropped.
     */
    private IRoledexCallback mCallback;

    public RoledexController(BaseActivity activity, IRoledexCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /***********************************************************************************************
     * 个人的名片列表
     **********************************************************************************************/
    public void getRoledexList(boolean isShow) {
        // Only the shared system parameters are sent. isShow is handed straight to the response
        // handler, while the other methods here pass a fixed true or false.
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/user/roledex/listing", params, new HttpRequest.HttpResponseHandler(mActivity, isShow) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 名片盒
                ArrayList<Roledex> roledexList = null;

                try {
                    // A JSONException, such as a missing "list" array or a missing message field
                    // on a rejected result, is only logged. isSuccess then stays false and message
                    // stays "" unless it was already set.
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // 名片盒
                        roledexList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Roledex>>(){}.getType());
                        // roledexList is non-null only when this line is reached, so a false
                        // report always comes with a null list.
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reporting sits in finally so the callback fires on every exit from
                    // onSuccess, including a JSONException or an unchecked Gson parse error; an
                    // unchecked error still propagates after the callback returns.
                    if(mCallback != null) mCallback.onGetRoledexList(isSuccess, roledexList, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // A transport or HTTP-level failure carries no card data; only the message pulled
                // out by HttpConfig.getMessage is passed on.
                if(mCallback != null) mCallback.onGetRoledexList(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /***********************************************************************************************
     * 设置名片（保存名片）
     **********************************************************************************************/
    public void setUserRoledex(long userRoledexId, Person person) {
        // The form body comes from the Person fields through
        // PersonController.assemblePersonParams, not from HttpConfig.getSystemParams as in the
        // other methods.
        RequestParams params = PersonController.assemblePersonParams(person);

        String url;
        // Example: an id of 0 posts to /v1/user/roledex, while 42 posts to /v1/user/roledex/42.
        // Negative ids are not special-cased and go into the path as they are.
        if(userRoledexId == 0) {
            // roledexId是0则为创建名片
            url = "/v1/user/roledex";
        } else {
            // 修改名片
            url = "/v1/user/roledex/" + userRoledexId;
        }

        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 名片
                Roledex roledex = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // The whole reply, not a nested field, is mapped onto Roledex, so the card
                        // fields must sit at the top level of the response.
                        roledex = gson.fromJson(response.toString(), Roledex.class);
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Create and edit both report through onSetRoledex. roledex is null whenever
                    // isSuccess is false, because the two are set back to back.
                    if(mCallback != null) mCallback.onSetRoledex(isSuccess, roledex, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onSetRoledex(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /***********************************************************************************************
     * 上传个人名片图片
     **********************************************************************************************/
    public void updateUserBusinessCard(long personId, String filebizcard) {
        // A null or empty path skips everything, including the callback, so the caller hears
        // nothing back in that case.
        if(!TextUtils.isEmpty(filebizcard)) {
            RequestParams params = HttpConfig.getSystemParams();

            try {
                // If the file is missing, no request goes out and the callback is told of the
                // failure.
                params.put("filebizcard", new File(filebizcard));
            } catch (FileNotFoundException e) {
                // 文件不存在时不上传
                if(mCallback != null) mCallback.onUpdateBusinessCard(false, null, e.getMessage() != null ? e.getMessage() : "");
                return;
            }

            // A fixed countrycode value is sent with every upload, whatever person is being
            // updated.
            params.put("countrycode", "CN");

            // Uses the same path as an edit in setUserRoledex, but keyed by personId and carrying
            // a File part, which makes loopj send the request as multipart.
            HttpRequest.post("/v1/user/roledex/" + personId, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
                @Override
                public void onSuccess(JSONObject response) {
                    super.onSuccess(response);
                    // 成功还是失败
                    boolean isSuccess = false;
                    // 失败消息
                    String message = "";
                    // 名片
                    Roledex roledex = null;

                    try {
                        if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                            Gson gson = new Gson();

                            // As in setUserRoledex, the whole reply is parsed as a Roledex rather
                            // than a nested field.
                            roledex = gson.fromJson(response.toString(), Roledex.class);
                            isSuccess = true;
                        } else {
                            message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // The same finally-based reporting applies: a parse failure still reaches
                        // onUpdateBusinessCard with false and a null card.
                        if(mCallback != null) mCallback.onUpdateBusinessCard(isSuccess, roledex, message);
                    }
                }

                @Override
                public void onFailure(int statusCode, JSONObject response) {
                    super.onFailure(statusCode, response);
                    if(mCallback != null) mCallback.onUpdateBusinessCard(false, null, HttpConfig.getMessage(response));
                }
            });
        }
    }

    /***********************************************************************************************
     * 删除名片
     **********************************************************************************************/
    public void deleteRoledex(long roledexId) {
        RequestParams params = HttpConfig.getSystemParams();

        // The id goes into the path, so id 15 sends DELETE /v1/user/roledex/15 with only the
        // system parameters.
        HttpRequest.delete("/v1/user/roledex/" + roledexId, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";

                try {
                    // Success is decided by the result check alone; the body is not read for any
                    // data.
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // A rejected result with no message field leaves message as "" here.
                    if(mCallback != null) mCallback.onDeleteRoledex(isSuccess, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onDeleteRoledex(false, HttpConfig.getMessage(response));
            }
        });
    }

    /***********************************************************************************************
     * 组织通讯录
     **********************************************************************************************/
    public void getOrganizationRoledexList(int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        // start and num are forwarded without any range check. The pagination object in the reply
        // is returned so the caller can work out the next request.
        params.put("start", start);
        params.put("num", num);

        // Passes false to the handler, as getUserList does, while the card and search methods pass
        // true.
        HttpRequest.get("/v1/roledex/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 用户信息列表
                ArrayList<Profile> profileList = null;
                // 分页
                Pagination pagination = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // 组织通讯录
                        profileList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Profile>>(){}.getType());

                        // 分页
                        pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        // Both "list" and "pagination" must be present. If the list parses but
                        // pagination is missing, the JSONException skips this line, so the
                        // callback gets isSuccess false together with a non-null profileList.
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // pagination is non-null only when isSuccess is true; profileList may be
                    // non-null either way, as described above.
                    if(mCallback != null) mCallback.onGetOrganizationRoledexList(isSuccess, profileList, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onGetOrganizationRoledexList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /***********************************************************************************************
     * 搜索组织通讯录
     **********************************************************************************************/
    public void searchOrganizationRoledex(int num, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        // Only num and word are sent, with no start. No pagination is parsed from the reply, so
        // one call returns a single batch.
        params.put("num", num);
        params.put("word", word);

        // Passes true to the handler, unlike the paged organization listing.
        HttpRequest.get("/v1/search/roledex", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 用户信息列表
                ArrayList<Profile> profileList = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // 用户信息列表
                        profileList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Profile>>(){}.getType());
                        // A missing "list" array throws before this line, leaving isSuccess false
                        // and profileList null.
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reported from finally, so onSearchOrganizationRoledex also runs when parsing
                    // fails.
                    if(mCallback != null) mCallback.onSearchOrganizationRoledex(isSuccess, profileList, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if(mCallback != null) mCallback.onSearchOrganizationRoledex(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /***********************************************************************************************
     * 用户列表
     **********************************************************************************************/
    public void getUserList(int start, int num) {
        RequestParams params = HttpConfig.getSystemParams();
        // The paging inputs are sent unchecked, exactly as in getOrganizationRoledexList.
        params.put("start", start);
        params.put("num", num);

        // The request and parsing follow getOrganizationRoledexList, differing only in the
        // endpoint and the callback method used.
        HttpRequest.get("/v1/user/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                // 成功还是失败
                boolean isSuccess = false;
                // 失败消息
                String message = "";
                // 用户信息列表
                ArrayList<Profile> profileList = null;
                // 分页
                Pagination pagination = null;

                try {
                    if(HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // 用户信息列表
                        profileList = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Profile>>(){}.getType());

                        // 分页信息
                        pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        // As above, a missing "pagination" object skips this line, so profileList
                        // can be non-null while isSuccess is false.
                        isSuccess = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if(mCallback != null) mCallback.onGetUserList(isSuccess, profileList, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // A transport failure passes null for both the list and the pagination.
                if(mCallback != null) mCallback.onGetUserList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }
}
