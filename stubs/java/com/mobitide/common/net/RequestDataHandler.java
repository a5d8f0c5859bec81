// Stand-in for com.mobitide.common.net.RequestDataHandler from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.net;

import com.mobitide.common.log.APPLOG;

/**
 * Callback of HttpResponse, run on the main thread: onSuccess gets the parsed model, onFail the
 * error (logged here; overrides call super).
 */
public abstract class RequestDataHandler {

    public abstract void onSuccess(Object data);

    public void onFail(ErrorModule error) {
        APPLOG.loge("request failed " + error);
    }
}
