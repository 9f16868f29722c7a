package qth.hh.com.carmanager.presenter;

import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.base.BasePresenter;
import qth.hh.com.carmanager.base.IBaseView;
import qth.hh.com.carmanager.model.CheckShopModel;
import qth.hh.com.carmanager.util.HttpDataListener;

/**
 * Forwards model results to the attached view; getView() is used without a null check, so a
 * detached view at callback time would throw.
 */
public class CheckShopPrensenter extends BasePresenter<IBaseView> {
    private final CheckShopModel checkShopModel = new CheckShopModel();
    public void showCheckShopData(int page,int psize, int status) {
        checkShopModel.showData(page,psize, status, new HttpDataListener<CheckShopBean>() {
            @Override
            public void onDataSuccess(CheckShopBean mstatusbean) {
                // Runs on the main thread because the model observes there.
                getView().onDataSuccess(mstatusbean);

            }

            @Override
            public void onFailer(String msg) {
                getView().onFailed(msg);

            }
        });


    }
}
