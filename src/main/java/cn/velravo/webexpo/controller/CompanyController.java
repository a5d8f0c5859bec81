/*
 * Wraps five company operations on the server: keyword search, save with an optional logo file,
 * create by full name only, fetch one company by id, and list the user's companies. Each public
 * method takes the base parameters from NetworkConfig.getSystemParams(), adds its own fields, and
 * sends a GET or POST through HttpRequest. The methods return nothing; results reach the caller
 * only through the matching ICompanyCallback method. Every response handler has the same shape: a
 * success check, Gson parsing into model objects, and a callback fired from a finally block, while
 * onFailure reports false with the server's message.
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.NetworkConfig;
import android.text.TextUtils;

import cn.velravo.webexpo.callback.ICompanyCallback;
import cn.velravo.webexpo.model.Company;
import cn.velravo.webexpo.model.UserCompany;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展商服务
 *
 */
public class CompanyController {

    /**
     * Activity handed to every response handler and to NetworkConfig's success check; it is kept
     * for the controller's whole lifetime.
     */
    private BaseActivity mActivity;

    /**
     * Receiver for all results. It may be null: each method still sends its request, but every
     * report is guarded by a null check and is then dropped.
     */
    private ICompanyCallback mCallback;

    /**
     * Both references are stored as given; nothing is sent until one of the public methods is
     * called.
     */
    public CompanyController(BaseActivity activity, ICompanyCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    // 搜索展商
    public void searchCompany(final String companyName) {

        RequestParams params = NetworkConfig.getSystemParams();

        // The search term is sent under the key word, and no local check is made on an empty or
        // null name.
        params.put("word", companyName);

        // Every branch reports through onSearchCompany and passes companyName back, so the caller
        // can match each result to the query that produced it.
        HttpRequest.get("/v1/search/company", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                // These defaults are what the caller receives if a JSONException cuts parsing
                // short: false, an empty message and a null list, still delivered by the finally
                // block.
                boolean result = false;
                String errorInfo = "";
                ArrayList<Company> companyList = null;

                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, baseJson)) {

                        // 解析 JSON
                        Gson gson = new Gson();
                        // The list array is converted through a TypeToken so Gson builds Company
                        // elements rather than generic maps; a reply without list throws
                        // JSONException and is reported as false with an empty message.
                        companyList = gson.fromJson(baseJson.getJSONArray("list").toString(),
                                new TypeToken<List<Company>>() {
                                }.getType());

                        result = true;

                    } else {
                        // The server rejected the request and its message is passed on; if that
                        // key is also missing, getString throws and errorInfo stays empty.
                        errorInfo = baseJson.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Because the callback runs in finally, it fires once for this reply whether
                    // the body parsed, was rejected or threw.
                    if (mCallback != null) {
                        mCallback.onSearchCompany(result, companyList, companyName, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // Transport or HTTP failure: there is no list, and the message is whatever
                    // NetworkConfig.getMessage can read from the error body.
                    mCallback.onSearchCompany(false, null, companyName, NetworkConfig.getMessage(baseJson));
                }
            }
        });

    }

    // 设置展商 信息
    public void setCompany(Company company) {
        // Every text field of the record is sent whether filled in or not. The caller must pass a
        // non-null company, since its fields are read immediately.
        RequestParams params = NetworkConfig.getSystemParams();
        params.put("fullname", company.fullname);
        params.put("abbrname", company.abbrname);
        params.put("summary", company.summary);
        params.put("content", company.content);
        params.put("countrycode", company.countrycode);
        params.put("province", company.province);
        params.put("city", company.city);
        params.put("county", company.county);
        params.put("address", company.address);
        params.put("street", company.street);
        params.put("telephone", company.telephone);
        params.put("fax", company.fax);
        params.put("email", company.email);
        params.put("zipcode", company.zipcode);
        params.put("urlsite", company.urlsite);

        // 文件
        if (!TextUtils.isEmpty(company.filelogo)) {
            // 有文件路径时才添加
            try {
                // Building the File never fails, but put throws FileNotFoundException for a
                // missing file; the save is then reported as failed and not sent.
                params.put("filelogo", new File(company.filelogo));
            } catch (Exception e) {
                if (mCallback != null) {
                    mCallback.onSetCompany(false, null, e.getMessage());
                }
                return;
            }

        }

        // 添加展商，还是修改展商（展商 Id 非 0 时修改）
        String url = "/v1/company";
        // For example, id 42 turns the url into /v1/company/42, while id 0 leaves it as
        // /v1/company.
        if (company.id != 0) {
            url += "/" + company.id;
        }

        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                // This local shadows the method's company parameter, so the callback receives the
                // record built from the server's reply, not the object that was sent.
                Company company = null;


                try {
                    // The whole reply body, not a nested field, is mapped onto Company; Gson fills
                    // only the fields whose names match top-level keys.
                    if (NetworkConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON
                        company = new Gson().fromJson(baseJson.toString(), Company.class);

                        result = true;
                    } else {
                        errorInfo = baseJson.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onSetCompany(result, company, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // A failed save carries no company; the message comes from the error body.
                    mCallback.onSetCompany(false, null, NetworkConfig.getMessage(baseJson));
                }
            }

        });

    }

    // 创建展商
    public void createCompany(final String fullname) {
        RequestParams params = NetworkConfig.getSystemParams();
        // Only the full name is sent, to the same endpoint setCompany uses for id 0 but without
        // the other fields or a logo.
        params.put("fullname", fullname);

        HttpRequest.post("/v1/company", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                Company company = null;

                try {
                    // The reply is parsed exactly like setCompany's, but the result goes to
                    // onCreateCompany.
                    if (NetworkConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON
                        company = new Gson().fromJson(baseJson.toString(), Company.class);

                        result = true;
                    } else {
                        errorInfo = baseJson.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onCreateCompany(result, company, errorInfo);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    mCallback.onCreateCompany(false, null, NetworkConfig.getMessage(baseJson));
                }
            }
        });
    }

    // 获取展商详情
    public void getCompanyDetail(long companyid) {
        RequestParams params = NetworkConfig.getSystemParams();
        // The id becomes part of the path, so id 7 requests /v1/company/7; only the system
        // parameters are sent.
        HttpRequest.get("/v1/company/" + companyid, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                Company company = null;

                try {
                    // On success the entire reply is mapped onto Company, the same parsing used by
                    // setCompany and createCompany.
                    if (NetworkConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON
                        company = new Gson().fromJson(baseJson.toString(), Company.class);
                        result = true;
                    } else {
                        errorInfo = baseJson.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetCompanyDetail(result, company, errorInfo);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    mCallback.onGetCompanyDetail(false, null, NetworkConfig.getMessage(baseJson));
                }
            }
        });
    }

    // 获取展商列表
    public void getCompanyList() {
        RequestParams params = NetworkConfig.getSystemParams();
        // This endpoint returns UserCompany entries, a different model from the Company list that
        // search returns, read from the reply's list array.
        HttpRequest.get("/v1/company/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject baseJson) {
                super.onSuccess(baseJson);

                boolean result = false;
                String errorInfo = "";
                ArrayList<UserCompany> companyList = null;

                try {
                    if (NetworkConfig.isHttpResultSuccess(mActivity, baseJson)) {
                        // 解析 JSON
                        Gson gson = new Gson();
                        // A reply without list throws JSONException, and the caller gets false
                        // with an empty message and a null list.
                        companyList = gson.fromJson(baseJson.getJSONArray("list").toString(),
                                new TypeToken<List<UserCompany>>() {
                                }.getType());
                        result = true;

                    } else {
                        errorInfo = baseJson.getString(NetworkConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null) {
                        mCallback.onGetCompanyList(result, companyList, errorInfo);
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, JSONObject baseJson) {
                super.onFailure(statusCode, baseJson);

                if (mCallback != null) {
                    // On failure the list is null and the message is read from the error body.
                    mCallback.onGetCompanyList(false, null, NetworkConfig.getMessage(baseJson));
                }
            }
        });
    }

}
