package qth.hh.com.carmanager.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qth.hh.com.carmanager.TestBackend;
import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.base.RBaseView;

/** The parts search goes through Retrofit (ApiService on Api.BASE_URL) and back to the view on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class QueryPjPresenterTest implements RBaseView<CheckShopBean> {
    private volatile CheckShopBean found;
    private volatile String failed;

    @Override
    public void onDataSuccessx(CheckShopBean data) {
        found = data;
    }

    @Override
    public void onFailedx(String error) {
        failed = error;
    }

    @Test
    public void searchReachesTheViewWithTheMatchingParts() throws Exception {
        TestBackend.SERVER.port();
        QueryPjPresenter presenter = new QueryPjPresenter();
        presenter.attachView(this);
        presenter.showpgpre(1, "刹车", 10);
        idleUntil(() -> found != null || failed != null);
        assertNull(failed);
        assertEquals(2, found.getData().getList().size());
        CheckShopBean.DataBean.ListBean part = found.getData().getList().get(0);
        assertEquals("前刹车片", part.getPjmc());
        assertEquals("套", part.getDw().trim());
    }
}
