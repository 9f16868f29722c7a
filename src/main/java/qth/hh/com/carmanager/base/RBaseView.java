/*
 * Has the same success and failure shape as IBaseView with x-suffixed names, so one class can
 * implement both.
 */
package qth.hh.com.carmanager.base;

public interface RBaseView<T> {

    void onDataSuccessx(T data);

    void onFailedx(String error);
}
