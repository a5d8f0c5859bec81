/*
 * Callback for posting a memo, reporting success and a message.
 */
package cn.velravo.webexpo.butler.callback;

public interface IMemoCallback {
    void onPostMemo(boolean result, String message);
}
