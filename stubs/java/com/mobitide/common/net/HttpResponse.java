// Stand-in for com.mobitide.common.net.HttpResponse from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses. Requests go to the app's
// backend setting (HttpConfig.getBaseAppUrl()) + SERVICE_PATH, through the served loopj client.
package com.mobitide.common.net;

import android.content.Context;
import android.os.Looper;

import cn.velravo.webexpo.util.HttpConfig;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mobitide.common.http.async.RequestParams;
import com.mobitide.common.log.APPLOG;
import com.mobitide.common.utils.MProgressDialogUtil;
import com.mobitide.common.utils.MToastUtil;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;

/**
 * Calls the mobitide service (the "Method" param names the call) and parses its XML reply into
 * the requested model. The parser is the class named model name + "Handler" in the model's
 * package (LoginModule -> LoginModuleHandler), or, when there is none, the model name without its
 * "Module" suffix + "Handler" (BoothMapModule -> BoothMapHandler); it implements
 * GetParseDataResult.
 */
public class HttpResponse {

    /** Path of the service under the backend's base URL. */
    public static final String SERVICE_PATH = "/mobitide/service";

    private static final AsyncHttpClient sClient = new AsyncHttpClient();

    private final Context mContext;

    public HttpResponse(Context context) {
        mContext = context;
    }

    /**
     * GETs the service with params. A 2xx reply parsed by the model's handler goes to
     * handler.onSuccess; an HTTP error, an unreachable server or a reply the handler cannot parse
     * goes to handler.onFail. Callbacks run on the main thread.
     *
     * @param showProgress   show the library's progress dialog while the request runs
     * @param showErrorToast show the error text as a toast on failure
     */
    public void get(final Class<?> modelClass, RequestParams params, final boolean showProgress,
            final boolean showErrorToast, final RequestDataHandler handler) {
        final String url = HttpConfig.getBaseAppUrl() + SERVICE_PATH;
        APPLOG.log("HttpResponse#get " + url + "?" + params);
        sClient.get(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
                if (showProgress) {
                    MProgressDialogUtil.show(mContext);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Object data;
                try {
                    data = parserFor(modelClass).getParseData(text(responseBody));
                } catch (Exception e) {
                    fail(new ErrorModule(-1, "cannot parse the reply as " + modelClass.getSimpleName() + ": " + e));
                    return;
                }
                if (showProgress) {
                    MProgressDialogUtil.cancel();
                }
                handler.onSuccess(data);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                fail(new ErrorModule(statusCode, responseBody != null ? text(responseBody) : String.valueOf(error)));
            }

            private void fail(ErrorModule errorModule) {
                if (showProgress) {
                    MProgressDialogUtil.cancel();
                }
                if (showErrorToast) {
                    MToastUtil.show(errorModule.errMsg);
                }
                handler.onFail(errorModule);
            }
        });
    }

    private static GetParseDataResult parserFor(Class<?> modelClass) throws Exception {
        String name = modelClass.getName();
        Class<?> parserClass;
        try {
            parserClass = Class.forName(name + "Handler");
        } catch (ClassNotFoundException e) {
            if (!name.endsWith("Module")) {
                throw e;
            }
            parserClass = Class.forName(name.substring(0, name.length() - "Module".length()) + "Handler");
        }
        return (GetParseDataResult) parserClass.newInstance();
    }

    private static String text(byte[] body) {
        return new String(body, Charset.forName("UTF-8"));
    }
}
