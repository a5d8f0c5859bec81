package android.pattern.util;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.pattern.BaseActivity;
import android.pattern.BaseApplication;
import android.pattern.bean.BaseUser;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Http请求 (loopj AsyncHttpClient 的静态封装)
 * <p/>
 * The URL is BASE_URL + path, read when the call is made, as is sNeedAuthToken: callers may change
 * either right after a call returns. GET and DELETE send the params in the query string, POST as a
 * form (multipart when a File is put). When sNeedAuthToken is set and a user with a token is
 * signed in, the param "token" is added.
 * <p/>
 * Requests run on the client's worker threads; every callback (progress dialog, onSuccess,
 * onFailure) is delivered on the main thread, whatever thread made the call.
 */
public class HttpRequest {

    public static String BASE_URL = "";

    /**
     * 是否自动附带用户 token
     */
    public static boolean sNeedAuthToken = true;

    /**
     * One client for the whole app, so all requests share its thread pool and connections. Each
     * request runs in a context of its own: in the client's shared one, a request would read the
     * connection that another request running at the same time had put there.
     */
    private static final AsyncHttpClient sClient = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler,
                Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    static {
        // Paths are sent as the callers encode them; the client would otherwise decode them first.
        sClient.setURLEncodingEnabled(false);
    }

    public static void get(String path, RequestParams params, HttpResponseHandler handler) {
        String url = BASE_URL + path;
        LogUtil.d("HttpRequest#get " + url);
        sClient.get(url, addAuthToken(params), new JsonResponder(handler, url));
    }

    public static void post(String path, RequestParams params, HttpResponseHandler handler) {
        String url = BASE_URL + path;
        LogUtil.d("HttpRequest#post " + url);
        sClient.post(url, addAuthToken(params), new JsonResponder(handler, url));
    }

    public static void post(String path, RequestParams params, HttpTextHandler handler) {
        String url = BASE_URL + path;
        LogUtil.d("HttpRequest#post " + url);
        sClient.post(url, addAuthToken(params), new TextResponder(handler, url));
    }

    public static void delete(String path, RequestParams params, HttpResponseHandler handler) {
        String url = BASE_URL + path;
        LogUtil.d("HttpRequest#delete " + url);
        sClient.delete(url, addAuthToken(params), new JsonResponder(handler, url));
    }

    private static RequestParams addAuthToken(RequestParams params) {
        if (sNeedAuthToken && BaseApplication.getInstance() != null) {
            BaseUser user = BaseApplication.getInstance().getUser_2();
            if (user != null && !TextUtils.isEmpty(user.token)) {
                if (params == null) {
                    params = new RequestParams();
                }
                params.put("token", user.token);
            }
        }
        return params;
    }

    private static void showProgress(Activity activity, boolean showProgress) {
        if (showProgress && activity instanceof BaseActivity && !activity.isFinishing()) {
            ((BaseActivity) activity).showLoadingDialog();
        }
    }

    private static void dismissProgress(Activity activity, boolean showProgress) {
        if (showProgress && activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissLoadingDialog();
        }
    }

    private static boolean autoShowFailureMessage() {
        return BaseApplication.getInstance() != null
                && BaseApplication.getInstance().mAutoShowHttpFailureMessage;
    }

    private static String toText(byte[] body) {
        if (body == null) {
            return null;
        }
        try {
            String text = new String(body, "UTF-8");
            // A UTF-8 byte order mark would make the JSON parser fail.
            if (text.startsWith("\uFEFF")) {
                text = text.substring(1);
            }
            return text;
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * The body as a JSON object, or null when it is empty or not an object.
     */
    private static JSONObject toJson(byte[] body) {
        String text = toText(body);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text.trim());
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * JSON回调. A reply whose status is 2xx and whose body is a JSON object goes to
     * onSuccess(JSONObject). Everything else goes to onFailure(int, JSONObject): an HTTP error
     * status (with its body when that is a JSON object, else null), a 2xx reply that is not a JSON
     * object (null), and a server that cannot be reached (status 0, null).
     * <p/>
     * activity may be null. With showProgress, a BaseActivity shows its loading dialog while the
     * request runs; onSuccess/onFailure close it, so overrides call super.
     */
    public static class HttpResponseHandler {
        private final Activity mProgressActivity;
        private final boolean mProgressShown;

        public HttpResponseHandler(Activity activity, boolean showProgress) {
            mProgressActivity = activity;
            mProgressShown = showProgress;
        }

        public void onSuccess(JSONObject response) {
            dismissProgress(mProgressActivity, mProgressShown);
        }

        /**
         * response is the reply's JSON body, or null. When BaseApplication.mAutoShowHttpFailureMessage
         * is set, its "msg" is shown as a toast.
         */
        public void onFailure(int statusCode, JSONObject response) {
            dismissProgress(mProgressActivity, mProgressShown);
            if (autoShowFailureMessage()) {
                BaseApplication.showCustomToast(BaseApplication.getInstance().getHttpFailureMessage(response));
            }
        }

        /**
         * A failure described by a message only. The transport reports every failure through
         * onFailure(int, JSONObject); this one closes the dialog and, when
         * BaseApplication.mAutoShowHttpFailureMessage is set, shows the message.
         */
        public void onFailure(String failed) {
            dismissProgress(mProgressActivity, mProgressShown);
            if (autoShowFailureMessage()) {
                BaseApplication.showCustomToast(failed);
            }
        }
    }

    /**
     * 文本回调. A 2xx reply's body goes to onSuccess(String); an HTTP error status goes to
     * onFailure with its body (or null), an unreachable server to onFailure(0, null).
     */
    public static class HttpTextHandler {
        private final Activity mProgressActivity;
        private final boolean mProgressShown;

        public HttpTextHandler(Activity activity, boolean showProgress) {
            mProgressActivity = activity;
            mProgressShown = showProgress;
        }

        public void onSuccess(String response) {
            dismissProgress(mProgressActivity, mProgressShown);
        }

        public void onFailure(int statusCode, String errorResponse) {
            dismissProgress(mProgressActivity, mProgressShown);
        }
    }

    /**
     * Hands loopj's callbacks on to an HttpResponseHandler. Bound to the main looper, so the
     * callbacks run on the main thread even when the request was made from a worker thread.
     */
    private static class JsonResponder extends AsyncHttpResponseHandler {
        private final HttpResponseHandler mHandler;
        private final String mUrl;

        JsonResponder(HttpResponseHandler handler, String url) {
            super(Looper.getMainLooper());
            mHandler = handler;
            mUrl = url;
        }

        @Override
        public void onStart() {
            showProgress(mHandler.mProgressActivity, mHandler.mProgressShown);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            JSONObject json = toJson(responseBody);
            if (json != null) {
                mHandler.onSuccess(json);
            } else {
                LogUtil.e("HttpRequest " + mUrl + " " + statusCode + ": reply is not a JSON object");
                mHandler.onFailure(statusCode, null);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.e("HttpRequest " + mUrl + " failed " + statusCode + " " + error);
            mHandler.onFailure(statusCode, toJson(responseBody));
        }
    }

    /**
     * Hands loopj's callbacks on to an HttpTextHandler, on the main thread.
     */
    private static class TextResponder extends AsyncHttpResponseHandler {
        private final HttpTextHandler mHandler;
        private final String mUrl;

        TextResponder(HttpTextHandler handler, String url) {
            super(Looper.getMainLooper());
            mHandler = handler;
            mUrl = url;
        }

        @Override
        public void onStart() {
            showProgress(mHandler.mProgressActivity, mHandler.mProgressShown);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            mHandler.onSuccess(toText(responseBody));
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            LogUtil.e("HttpRequest " + mUrl + " failed " + statusCode + " " + error);
            mHandler.onFailure(statusCode, toText(responseBody));
        }
    }
}
