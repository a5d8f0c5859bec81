/*
 * Wraps the person-related server calls for an activity: own profile, feedback, the person listing
 * and search, creating or updating a person, and one person's details. Each public method builds
 * request parameters and sends one GET or POST through HttpRequest, and the result comes back
 * asynchronously in an anonymous handler. The handler parses the JSON body with Gson and reports
 * to the matching IPersonCallback method with a success flag, a parsed object or null, and a
 * message. The calls share only the activity and callback fields set in the constructor, and
 * nothing requires them in a particular order.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.IPersonCallback;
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

public class PersonController {
    /**
     * Activity handed to every response handler and to the result-success check.
     */
    private BaseActivity mActivity;
    /**
     * Receiver of every result; it may be null, so each report is guarded and otherwise dropped.
     */
    private IPersonCallback mCallback;

    public PersonController(BaseActivity activity, IPersonCallback callback) {
        this.mActivity = activity;
        this.mCallback = callback;
    }

    /**
     * 获取个人资料
     *
     */
    public void getPersonProfile(boolean showProgress) {
        // The profile request carries only the system parameters; the caller sets the handler's
        // progress flag through showProgress.
        RequestParams params = NetworkConfig.getSystemParams();
        HttpRequest.get("/v1/person/profile", params, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                // super runs first, so the base handler does its own processing before this result
                // is read.
                super.onSuccess(response);
                // With these defaults, a failed check or a JSONException ends as success false
                // with a null profile.
                boolean success = false;
                String msg = "";
                Profile profileBean = null;
                try {
                    // A server-side failure still arrives here; the body's message field becomes
                    // msg instead of a parsed object.
                    if(NetworkConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        // The whole response object, not a nested key, is mapped onto Profile.
                        profileBean = new Gson().fromJson(response.toString(), Profile.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    // If the message field is missing, getString throws and msg stays empty.
                    e.printStackTrace();
                } finally {
                    // Reporting sits in finally, so the callback hears once per success response
                    // whichever branch ran.
                    if (PersonController.this.mCallback != null) {
                        PersonController.this.mCallback.onGetPersonProfile(success, profileBean, msg);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // Transport or HTTP failure: no profile, and the message is whatever NetworkConfig
                // extracts from the error body.
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onGetPersonProfile(false, null, NetworkConfig.getMessage(response));
            }
        });
    }

    /**
     * feedback
     *
     */
    public void feedback(String summary) {
        RequestParams params = NetworkConfig.getSystemParams();
        // The summary text is sent as given; no null or empty check is made here.
        params.put("summary", summary);
        // Feedback posts with the handler's progress flag set to true and returns no data object,
        // only the flag and message.
        HttpRequest.post("/v1/feedback", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                try {
                    if(NetworkConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The same once-per-response reporting as the other handlers applies here; msg
                    // stays empty on success.
                    if (PersonController.this.mCallback != null)
                        PersonController.this.mCallback.onFeedback(success, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onFeedback(false, NetworkConfig.getMessage(response));
            }
        });
    }

    /**
     * 获取参展人列表
     *
     */
    public void getPersonList(int start) {
        // This method takes its parameters, success check and message key from HttpConfig.
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        // The page size is fixed at 120 per request, and start is passed on unchanged from the
        // caller.
        params.put("num", 120);
        // The handler's progress flag is false here.
        HttpRequest.get("/v1/person/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                List<Profile> personList = null;
                Pagination pagination = null;
                try {
                    if(HttpConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        // The list comes from the "list" array and is decoded through a TypeToken
                        // so Gson builds Profile elements; a missing key throws JSONException, and
                        // the result is reported as failed with an empty message.
                        personList = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Profile>>(){}.getType());
                        // Paging details come separately, from the "pagination" object.
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The callback takes an ArrayList, so the decoded list is cast to that type
                    // before it is handed on.
                    if (PersonController.this.mCallback != null)
                        PersonController.this.mCallback.onGetPersonList(success, (ArrayList<Profile>) personList, pagination, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // On failure both the list and the pagination are null.
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onGetPersonList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 搜索参展人
     *
     */
    public void searchPerson(int start, String tag, String word) {
        RequestParams params = HttpConfig.getSystemParams();
        // Same fixed page size as the listing.
        params.put("num", 120);
        params.put("start", start);
        // TextUtils.isEmpty treats null and "" alike, so each filter is sent only when it has
        // text; tag "" with word "abc" sends num, start and word=abc only.
        if (!TextUtils.isEmpty(tag))
            params.put("tag", tag);
        if (!TextUtils.isEmpty(word))
            params.put("word", word);
        // Unlike the listing, search sets the handler's progress flag to true.
        HttpRequest.get("/v1/search/person", params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                List<Profile> personList = null;
                Pagination pagination = null;
                try {
                    if(HttpConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        // The response is decoded exactly as in getPersonList, from "list" and
                        // "pagination".
                        personList = new Gson().fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Profile>>(){}.getType());
                        pagination = new Gson().fromJson(response.getJSONObject("pagination").toString(), Pagination.class);
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Results go to onSearchPerson, so the callback can tell search results from
                    // plain listing results.
                    if (PersonController.this.mCallback != null)
                        PersonController.this.mCallback.onSearchPerson(success, (ArrayList<Profile>) personList, pagination, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onSearchPerson(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Builds the parameter set shared by person create and update; it is static, so it needs no
     * controller instance.
     */
    public static RequestParams assemblePersonParams(Person person) {
        // Writes the whole person as JSON to the debug log before the parameters are built.
        LogUtil.d("person now:" + new Gson().toJson(person));
        RequestParams params = HttpConfig.getSystemParams();
        params.put("title", person.title);
        params.put("company", person.company);
        // A file is attached only when a path is given; if the file cannot be opened, the
        // FileNotFoundException is caught and that field is left out.
        if (!TextUtils.isEmpty(person.fileavatar)) {
            try {
                params.put("fileavatar", new File(person.fileavatar));
            } catch (FileNotFoundException e) {
            }
        }
        // Text fields are put as they are, with no null or empty checks.
        params.put("fullname", person.fullname);
        params.put("firstname", person.firstname);
        params.put("lastname", person.lastname);
        params.put("realname", person.realname);
        // The business card file follows the same rule as the avatar.
        if (!TextUtils.isEmpty(person.filebizcard)) {
            try {
                params.put("filebizcard", new File(person.filebizcard));
            } catch (FileNotFoundException e) {
            }
        }
        params.put("cellphone", person.cellphone);
        params.put("telephone", person.telephone);
        params.put("fax", person.fax);
        params.put("email", person.email);
        params.put("address", person.address);
        params.put("zipcode", person.zipcode);
        params.put("wechat", person.wechat);
        params.put("url", person.url);
        // The country code is fixed to "CN" whatever the person holds.
        params.put("countrycode", "CN");
        return params;
    }

    /**
     * 新建参展人（id 为 0）或更新已有参展人
     *
     */
    public void setPerson(long id, Person person) {
        // Parameters come from assemblePersonParams, so create and update send the same fields.
        RequestParams params = assemblePersonParams(person);
        String url = "/v1/person";
        // The id picks the endpoint: 0 posts to "/v1/person", while any other value, say 42, posts
        // to "/v1/person/42".
        if (id != 0)
            url += "/" + id;
        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                Roledex roledex = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        // The reply is decoded from the whole response into a Roledex, not a
                        // Person.
                        roledex = new Gson().fromJson(response.toString(), Roledex.class);
                        success = true;
                    } else {
                        msg = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Reports onSetPerson once per response, with a null roledex unless the check
                    // passed.
                    if (PersonController.this.mCallback != null)
                        PersonController.this.mCallback.onSetPerson(success, roledex, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onSetPerson(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * 获取参展人详情
     *
     */
    public void getPersonDetail(long personId) {
        RequestParams params = NetworkConfig.getSystemParams();
        // The person id goes into the path, so 7 gives "/v1/person/7"; only the system parameters
        // are sent, and the progress flag is false.
        HttpRequest.get("/v1/person/" + personId, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean success = false;
                String msg = "";
                Person person = null;
                try {
                    if(NetworkConfig.isHttpResultSuccess(PersonController.this.mActivity, response)) {
                        // The whole response object is decoded into Person.
                        person = new Gson().fromJson(response.toString(), Person.class);
                        success = true;
                    } else {
                        msg = response.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (PersonController.this.mCallback != null)
                        PersonController.this.mCallback.onGetPersonDetail(success, person, msg);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // On failure there is no person, and the message is taken from the error body.
                if (PersonController.this.mCallback != null)
                    PersonController.this.mCallback.onGetPersonDetail(false, null, NetworkConfig.getMessage(response));
            }
        });
    }
}
