/*
 * Resolves a scanned QR string through the server and hands the caller one typed result. decode
 * puts the encoded code into the /v1/qr/ path and, on a success response, parses the first key
 * found among product, event, user, person, news and admission with Gson. The finally block then
 * chooses the IQRCallback method from whichever object was built, and falls back to
 * onInvlideDecode when none was. Transport failures also go to onInvlideDecode.
 */
package cn.velravo.webexpo.controller;

import android.net.Uri;
import android.pattern.BaseActivity;
import android.pattern.util.HttpRequest;
import android.pattern.util.LogUtil;

import cn.calbetor.shoppingcart.model.Product;
import cn.velravo.webexpo.callback.IQRCallback;
import cn.velravo.webexpo.model.EventItem;
import cn.velravo.webexpo.model.NewsItem;
import cn.velravo.webexpo.util.HttpConfig;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import network.user.model.Admission;
import network.user.model.Person;
import network.user.model.Profile;

import org.json.JSONException;
import org.json.JSONObject;

public class QRController {

    private BaseActivity mActivity;
    private IQRCallback mCallback;

    public QRController(BaseActivity activity, IQRCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Shows progress by default.
     */
    public void decode(final String qrCode) {
        decode(qrCode, true);
    }

    /**
     * showProgress goes straight into the response handler.
     */
    public void decode(final String qrCode, boolean showProgress) {
        // Assigned on every decode before the request is made; being a static field, the value
        // stays set after this call returns.
        HttpRequest.BASE_URL = HttpConfig.getBaseAppUrl();

        RequestParams params = HttpConfig.getSystemParams();

        // The code is encoded as a single path segment before being put into the path.
        HttpRequest.get("/v1/qr/" + Uri.encode(qrCode).replace(".", "%2E"), params, new HttpRequest.HttpResponseHandler(mActivity, showProgress) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);

                boolean result = false;
                String message = "";
                Product product = null;
                EventItem event = null;
                Profile profile = null;
                NewsItem news = null;
                Person person = null;

                LogUtil.d("dana decode: " + response.toString());
                try {
                    // A non-success response sets only message, and with every object null the
                    // finally block sends it to onInvlideDecode.
                    if (HttpConfig.isHttpResultSuccess(mActivity, response)) {

                        // Keys are tested in this order and only the first present one is parsed,
                        // so a response with both product and event yields only the product.
                        if (response.has("product")) {
                            Gson gson = new Gson();

                            product = gson.fromJson(response.getJSONObject("product").toString(), Product.class);
                        } else if (response.has("event")) {
                            event = new Gson().fromJson(response.getJSONObject("event").toString(), EventItem.class);
                        } else if (response.has("user")) {
                            profile = new Gson().fromJson(response.getJSONObject("user").toString(), Profile.class);
                            // isUser marks profiles that came from a user key; the admission
                            // branch sets it too.
                            profile.isUser = true;
                        } else if (response.has("person")) {
                            person = new Gson().fromJson(response.getJSONObject("person").toString(), Person.class);
                        } else if (response.has("news")) {
                            news = new Gson().fromJson(response.getJSONObject("news").toString(), NewsItem.class);
                        } else if (response.has("admission")) {
                            // admission wraps either a person or a user; the parsed Admission is
                            // attached to that object, and a uid of 0 on it is replaced by the
                            // admission's own uid. With neither key nothing is built and the
                            // result is an invalid decode.
                            JSONObject jsonObject = response.getJSONObject("admission");
                            // Any exception here, not only JSONException, clears both objects and
                            // sets a fixed message, so the finally block reports an invalid decode
                            // with that message.
                            try {
                                Admission admission = new Gson().fromJson(jsonObject.toString(), Admission.class);
                                if (jsonObject.has("person")) {
                                    person = new Gson().fromJson(jsonObject.getJSONObject("person").toString(), Person.class);
                                    person.admission = admission;
                                    if (person.uid == 0)
                                        person.uid = jsonObject.getLong("uid");
                                } else if (jsonObject.has("user")) {
                                    profile = new Gson().fromJson(jsonObject.getJSONObject("user").toString(), Profile.class);
                                    if (profile.uid == 0)
                                        profile.uid = jsonObject.getLong("uid");
                                    profile.admission = admission;
                                    profile.isUser = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                person = null;
                                profile = null;
                                message = "无效二维码";
                            }
                        }

                        // Set even when no known key matched; the callback then is onInvlideDecode
                        // with an empty message, so true here does not mean a typed object was
                        // found.
                        result = true;
                    } else {
                        message = response.getString(HttpConfig.RESPONSE_PARAM_MESSAGE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Checks run product, event, person, profile, news, so an admission with a
                    // person goes to onPersonDecode and one with a user goes to onUserDecode.
                    if (mCallback != null) {
                        if (product != null)
                            mCallback.onProductDecode(result, product, message, qrCode);
                        else if (event != null)
                            mCallback.onEventDecode(result, event, message, qrCode);
                        else if (person != null)
                            mCallback.onPersonDecode(result, person, message, qrCode);
                        else if (profile != null)
                            mCallback.onUserDecode(result, profile, message, qrCode);
                        else if (news != null)
                            mCallback.onNewsDecode(result, news, message, qrCode);
                        else
                            mCallback.onInvlideDecode(message, qrCode);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, JSONObject response) {
                super.onFailure(statusCode, response);
                // Passes an empty string rather than qrCode as the code.
                if (mCallback != null)
                    mCallback.onInvlideDecode(HttpConfig.getMessage(response), "");
            }
        });
    }

}
