/*
 * Receives the dues list or a failure, with a message, in one call.
 */
package cn.velravo.webexpo.callback;

import cn.velravo.webexpo.model.Dues;

import java.util.ArrayList;

/**
 * 会费
 */
public interface IDuesCallback {

    public void onGetDuesList(boolean result, ArrayList<Dues> list, String message);
}
