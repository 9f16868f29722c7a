/*
 * Requests detail records for a start time, end time and code through the ApiService
 * showpjdetailist call, and reports the CheckShopBean or the error text to a HttpDataListener.
 * Work is subscribed on the io scheduler and observed on the Android main thread, so
 * QueryDetailsPresenter receives both outcomes on the UI thread.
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

public class QueryDetailsModel {


    public void showlist(String statime, String edtime, String htcode, final HttpDataListener<CheckShopBean> listener) {
        // statime, edtime and htcode are sent as given, with no null or order check here, and the
        // Disposable from onSubscribe is not kept.
        RetrofitUtils.getInstance().create(ApiService.class)
                .showpjdetailist(statime, edtime, htcode)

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
                        listener.onFailer(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
