/*
 * Receives the outcome of a request: the raw reply text on success, or an error message.
 */
package qth.hh.com.carmanager.http;

public interface ResultCallback {
    /**
     * 成功时回调
     */
    void onSuccess(String response);
    /**
     * 失败时回调
     */
    void onError(String error);
}
