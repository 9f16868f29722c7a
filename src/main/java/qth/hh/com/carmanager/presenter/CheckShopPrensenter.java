/*
 * Sits between a view and CheckShopModel: showCheckShopData starts a request and maps the model's
 * two listener callbacks onto the view's onDataSuccess and onFailed.
 */
package qth.hh.com.carmanager.presenter;

import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.base.BasePresenter;
import qth.hh.com.carmanager.base.IBaseView;
import qth.hh.com.carmanager.model.CheckShopModel;
import qth.hh.com.carmanager.util.HttpDataListener;

/**
 * Forwards model results to the attached view; a result that comes after the view was
 * detached is dropped.
 */
public class CheckShopPrensenter extends BasePresenter<IBaseView> {
    /**
     * CheckShopModel has no fields, so repeated calls each start an independent request.
     */
    private final CheckShopModel checkShopModel = new CheckShopModel();
    public void showCheckShopData(int page,int psize, int status) {
        checkShopModel.showData(page,psize, status, new HttpDataListener<CheckShopBean>() {
            @Override
            public void onDataSuccess(CheckShopBean mstatusbean) {
                if (getView() != null) getView().onDataSuccess(mstatusbean);

            }

            @Override
            public void onFailer(String msg) {
                // The model's onFailer becomes onFailed on the view, carrying the same message
                // text.
                if (getView() != null) getView().onFailed(msg);

            }
        });


    }
}
