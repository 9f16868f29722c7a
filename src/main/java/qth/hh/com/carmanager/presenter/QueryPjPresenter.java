/*
 * Drives QueryPjModel for an RBaseView: showpgpre forwards status, code and page size, and the
 * model's callbacks go to the view's onDataSuccessx and onFailedx methods, not to the IBaseView
 * pair.
 */
package qth.hh.com.carmanager.presenter;

import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.base.BasePresenter;
import qth.hh.com.carmanager.base.RBaseView;
import qth.hh.com.carmanager.model.QueryPjModel;
import qth.hh.com.carmanager.util.HttpDataListener;

public class QueryPjPresenter extends BasePresenter<RBaseView<CheckShopBean>> {

    private final QueryPjModel queryPjModel = new QueryPjModel();
    public void showpgpre(int carstatus,String carcode,int pagesize) {

        queryPjModel.showlist(carstatus,carcode, pagesize, new HttpDataListener<CheckShopBean>() {
            @Override
            public void onDataSuccess(CheckShopBean checkShopBean) {
                // Called on the main thread; dropped once the view is detached.
                if (getView() != null) getView().onDataSuccessx(checkShopBean);
            }

            @Override
            public void onFailer(String msg) {
                // With no view attached the error text is discarded and nothing is logged.
                if (getView() != null) getView().onFailedx(msg);

            }
        });


    }
}
