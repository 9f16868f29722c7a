package qth.hh.com.carmanager.util;

/**
 * Model 层把请求结果交给 Presenter
 */
public interface HttpDataListener<T> {
    /**
     * Gets the result of a successful request.
     */
    void onDataSuccess(T data);

    /**
     * Gets a message for the user.
     */
    void onFailer(String msg);
}
