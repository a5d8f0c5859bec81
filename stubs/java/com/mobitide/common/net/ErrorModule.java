// Stand-in for com.mobitide.common.net.ErrorModule from the maker's shared mobitide library
// (not served by any registry). Only the members this project uses.
package com.mobitide.common.net;

/**
 * Why a request of HttpResponse failed: errCode is the HTTP status of the reply (0 when the
 * server could not be reached, -1 when the reply could not be parsed), errMsg its text.
 */
public class ErrorModule {

    public int errCode;
    public String errMsg;

    public ErrorModule(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "ErrorModule{errCode=" + errCode + ", errMsg=" + errMsg + "}";
    }
}
