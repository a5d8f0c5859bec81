// Stand-in for com.mobitide.common.http.async.RequestParams, the mobitide library's bundled copy
// of android-async-http (not served by any registry). It is the served loopj RequestParams under
// the library's package name.
package com.mobitide.common.http.async;

/**
 * Params of a request of the mobitide service (see com.mobitide.common.net.HttpResponse).
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
