/*
 * Holds the view weakly so the presenter does not keep a closed screen alive; getView returns null
 * after detachView or collection.
 */
package qth.hh.com.carmanager.base;

import java.lang.ref.WeakReference;

/**
 * MVP 的 Presenter 基类，界面在 attachView 时登记，detachView 时解除
 */
public abstract class BasePresenter<V> {
    private WeakReference<V> viewRef;

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        viewRef = null;
    }

    protected V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
