/*
 * Another success-or-error callback, with T-suffixed names so it can sit beside the others in one
 * class.
 */
package qth.hh.com.carmanager.base;

public interface TBaseView<T> {

    void onDataSuccessT(T data);

    void onFailedT(String error);
}
