/*
 * Queries records filtered by car status and car code through ApiService showquerylist, sized by
 * pagesize, and delivers the CheckShopBean or the error message to a HttpDataListener. The call
 * runs on the io scheduler and results come back on the Android main thread, where
 * QueryPjPresenter relays them to its view.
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

public class QueryPjModel {

    public void showlist(int carstatus,String carcode,int pagesize, final HttpDataListener<CheckShopBean> listener) {
    
        // Each call starts a separate request, and onComplete passes nothing on to the listener.
        RetrofitUtils.getInstance().create(ApiService.class)
                .showquerylist(carstatus,carcode,pagesize)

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
