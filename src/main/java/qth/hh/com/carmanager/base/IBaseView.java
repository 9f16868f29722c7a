/*
 * Generic view callback that receives loaded data of type T or an error message.
 */
package qth.hh.com.carmanager.base;

public interface IBaseView<T> {

    void onDataSuccess(T data);

    void onFailed(String error);
}
