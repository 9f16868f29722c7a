/*
 * Connects a view typed to CheckShopBean with QueryDetailsModel: showlist passes the time range
 * and code to the model, then routes success or failure back through onDataSuccess or onFailed on
 * the view held by BasePresenter.
 */
package qth.hh.com.carmanager.presenter;

import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.base.BasePresenter;
import qth.hh.com.carmanager.base.IBaseView;
import qth.hh.com.carmanager.model.QueryDetailsModel;
import qth.hh.com.carmanager.util.HttpDataListener;

public class QueryDetailsPresenter extends BasePresenter<IBaseView<CheckShopBean>> {

    private final QueryDetailsModel queryDetailsModel = new QueryDetailsModel();
    public void showlist(String statime,String edtime,String htcode) {

        queryDetailsModel.showlist(statime, edtime, htcode, new HttpDataListener<CheckShopBean>() {
            @Override
            public void onDataSuccess(CheckShopBean checkShopBean) {
                // A response that arrives after the view was detached is dropped.
                if (getView() != null) getView().onDataSuccess(checkShopBean);
            }

            @Override
            public void onFailer(String msg) {
                // With no view attached the failure is dropped, just as a success is, and the
                // message may be null.
                if (getView() != null) getView().onFailed(msg);
            }
        });
    }
}
