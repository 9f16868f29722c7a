/*
 * Fetches one page of check-shop data through the ApiService showcsplist call built by
 * RetrofitUtils, and hands the resulting CheckShopBean or the error text to a HttpDataListener.
 * The request is subscribed on the io scheduler and observed on the Android main thread, so
 * CheckShopPrensenter gets its callbacks on the UI thread and may touch views directly.
 */
package qth.hh.com.carmanager.model;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import qth.hh.com.carmanager.ApiService;
import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.util.HttpDataListener;
import qth.hh.com.carmanager.util.RetrofitUtils;

public class CheckShopModel {

    public void showData(final int page,int psize,int ststus, final HttpDataListener<CheckShopBean> listener) {
     
        // Page, page size and status are passed through unchanged, and the Disposable given to
        // onSubscribe is discarded, so nothing here holds a handle to the running request.
        RetrofitUtils.getInstance().create(ApiService.class).showcsplist(page,psize, ststus)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckShopBean>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CheckShopBean checkShopBean) {
                        listener.onDataSuccess(checkShopBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only e.getMessage() reaches the listener, not the Throwable, and that
                        // message can be null.
                        listener.onFailer(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


}
