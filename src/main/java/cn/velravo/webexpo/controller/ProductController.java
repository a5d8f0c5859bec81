/*
 * Sends product requests for one activity and reports each outcome through the IProductCallback
 * given to the constructor. Each public method starts from HttpConfig.getSystemParams(), adds its
 * own parameters and issues an asynchronous GET or POST through HttpRequest. On a success response
 * the handler parses the JSON with Gson; on a non-success result it reads the server message
 * instead. The callback is called from a finally block, so a JSONException still ends in a
 * callback with result false. Transport failures go through onFailure with null data and
 * HttpConfig.getMessage(response).
 */
package cn.velravo.webexpo.controller;

import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.callback.IProductCallback;
import cn.velravo.webexpo.model.ProductCategory;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import network.user.model.Pagination;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductController {
    /**
     * Handed to every response handler and to HttpConfig.isHttpResultSuccess when judging a
     * response.
     */
    private BaseActivity mActivity;
    /**
     * May be null; every callback call is guarded, so with no callback the results are dropped.
     */
    private IProductCallback mCallback;

    public ProductController(BaseActivity activity, IProductCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Passes -1 as cateid, which keeps cateid off the request.
     */
    public void getProductList(int start, int scope, long companyid, int isrcmd, long eventid) {
        this.getProductList(start, scope, companyid, isrcmd, eventid, -1);
    }

    /**
     * companyid, cateid and isrcmd use -1 to mean leave the parameter out, while scope and eventid
     * are always sent. Example: getProductList(0, 1, -1, -1, 7) sends start=0, num=500, scope=1
     * and eventid=7 on top of the system params.
     */
    public void getProductList(int start, int scope, long companyid, int isrcmd, long eventid, long cateid) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("start", start);
        // Page size is fixed at 500; start is the caller's only paging input.
        params.put("num", 500);
        params.put("scope", scope);
        if (companyid != -1) params.put("companyid", companyid);
        params.put("eventid", eventid);
        if  (cateid != -1) params.put("cateid", cateid);
        if (isrcmd != -1) params.put("isrcmd", isrcmd);

        HttpRequest.get("/v1/product/listing", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                ArrayList<Product> products = null;
                Pagination pagination = null;
                try {
                    // Only when HttpConfig reports success are list and pagination read; otherwise
                    // the server message goes back with result false.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // Gson builds an ArrayList for a List type token, which is why the result
                        // fits the ArrayList variable.
                        products = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Product>>() {
                        }.getType());

                        // Read after the list, so if pagination is missing the exception comes
                        // after products is set: the callback then gets that list with result
                        // false and an empty message.
                        pagination = gson.fromJson(response.getJSONObject("pagination").toString(), Pagination.class);

                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every onSuccess path, including the JSONException case, so each
                    // success response produces one callback.
                    if (mCallback != null)
                        mCallback.onGetProductList(result, products, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // Data is null here; only the message taken from the failure body reaches the
                // caller.
                if (mCallback != null)
                    mCallback.onGetProductList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * No -1 defaults here: eventid, word and scope are always sent, and the callback gets the list
     * without pagination.
     */
    public void searchProduct(long eventid, String word, int scope) {
        RequestParams params = HttpConfig.getSystemParams();
        params.put("eventid", eventid);
        params.put("word", word);
        params.put("scope", scope);

        HttpRequest.get("/v1/search/product", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                ArrayList<Product> products = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        products = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<Product>>() {
                        }.getType());
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onSearchProduct(result, products, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onSearchProduct(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * Sends only the system params; the whole response is logged before it is parsed.
     */
    public void getProductCategoryList() {
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/product/category", params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                LogUtil.d("dana product category:" + response.toString());

                boolean result = false;
                String message = "";
                ArrayList<ProductCategory> products = null;
                Pagination pagination = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        products = gson.fromJson(response.getJSONArray("list").toString(), new TypeToken<List<ProductCategory>>() {
                        }.getType());
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetProductCategoryList(result, products, pagination, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetProductCategoryList(false, null, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * productId becomes the last path segment, e.g. 42 gives /v1/product/42.
     */
    public void getProductDetail(long productId) {
        RequestParams params = HttpConfig.getSystemParams();

        HttpRequest.get("/v1/product/" + productId, params, new HttpRequest.HttpResponseHandler(mActivity, false) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                Product product = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // The whole response body, not a nested key, is mapped onto Product.
                        product = gson.fromJson(response.toString(), Product.class);
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onGetProductDetail(result, product, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onGetProductDetail(false, null, HttpConfig.getMessage(response));
            }
        });
    }

    /**
     * An id of 0 posts to /v1/product; any other id is appended to the path. Text and number
     * fields are copied from product as they are.
     */
    public void setProduct(Product product, long companyid, long eventid) {
        String url = "/v1/product";
        if (product.id != 0) url += "/" + product.id;

        RequestParams params = HttpConfig.getSystemParams();
        params.put("companyid", companyid);
        params.put("eventid", eventid);
        params.put("name", product.name);
        params.put("brand", product.brand);
        params.put("scale", product.scale);
        params.put("price", product.price);
        params.put("oprice", product.oprice);
        params.put("pcs", product.pcs);
        params.put("summary", product.summary);
        params.put("cateid", product.cateid);

        // RequestParams.put throws FileNotFoundException for a missing file. The cover is added
        // first, so a missing cover also skips the sliders. Either way the request is not posted
        // and the callback reports the failure.
        try {
            if (product.coverurl != null)
                params.put("filecover", new File(product.coverurl));
            // The slider key is sent only for a non-empty list; each path becomes one File in list
            // order, e.g. three paths fill indices 0, 1 and 2.
            if (product.sliderurls != null && product.sliderurls.size() > 0) {
                File[] filesliders = new File[product.sliderurls.size()];
                int index = 0;
                for (String path : product.sliderurls) {
                    filesliders[index++] = new File(path);
                }
                params.put("fileslider[]", filesliders);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            if (mCallback != null)
                mCallback.onSetProduct(false, null, e.getMessage());
            return;
        }

        // Unlike the read requests, this handler is built with true as its second argument.
        HttpRequest.post(url, params, new HttpRequest.HttpResponseHandler(mActivity, true) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                boolean result = false;
                String message = "";
                Product product = null;
                try {
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {
                        Gson gson = new Gson();

                        // As in getProductDetail, the whole response maps onto a new Product, and
                        // that object goes to the caller rather than the one passed in.
                        product = gson.fromJson(response.toString(), Product.class);
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    if (mCallback != null)
                        mCallback.onSetProduct(result, product, message);
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                if (mCallback != null)
                    mCallback.onSetProduct(false, null, HttpConfig.getMessage(response));
            }
        });
    }
}
