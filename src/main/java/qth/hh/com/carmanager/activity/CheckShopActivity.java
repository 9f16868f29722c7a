/*
 * Lists a warehouse's parts page by page, or the results of a fuzzy part search, in one
 * refreshable list. getData first loads the user's warehouses; the first one becomes current and
 * its name goes to the right-hand label, then the first page loads. loadData picks the query from
 * keyWord: when it is empty it pages the current warehouse through CheckShopPrensenter, otherwise
 * it searches by keyword and user through QueryPjPresenter. Either presenter's results end in
 * setData or fail. Tapping the label opens LocateDialog to switch warehouse, which clears the
 * search. Presenters are detached and the warehouse request disposed in onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import qth.hh.com.carmanager.ApiService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.VO.PlaceBean;
import qth.hh.com.carmanager.adapter.CheckshopfoAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.IBaseView;
import qth.hh.com.carmanager.base.LocateDialog;
import qth.hh.com.carmanager.base.RBaseView;
import qth.hh.com.carmanager.base.TBaseView;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.presenter.CheckShopPrensenter;
import qth.hh.com.carmanager.presenter.QueryPjPresenter;
import qth.hh.com.carmanager.util.RetrofitUtils;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.MSearchView;

/**
 * 选点仓库：按仓库分页浏览配件（IBaseView），或按名称/编号/车型模糊查询（RBaseView），仓库列表由
 * TBaseView 接收，点击配件进入配件详情
 */
public class CheckShopActivity extends BaseActivity implements IBaseView<CheckShopBean>, RBaseView<CheckShopBean>,
        TBaseView<PlaceBean>, OnRefreshLoadmoreListener {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;//当前仓库
    @BindView(R.id.searcheView)
    MSearchView searcheView;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * The page size: a page with exactly this many rows is taken to mean more may follow.
     */
    private static final int pageNum = 10;
    private final CheckShopPrensenter checkShopPrensenter = new CheckShopPrensenter();
    private final QueryPjPresenter queryPjPresenter = new QueryPjPresenter();
    private CheckshopfoAdapter adapter;
    private List<PlaceBean.DataBean.ListBean> places;
    private int userId;
    private int warehouseId;
    private String keyWord = "";
    /**
     * The next page to request; it advances only after a successful page, so a failed load retries
     * the same page.
     */
    private int pageIndex = 1;
    private EditText searchEdit;
    private Disposable placeDisposable;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_shop;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        UsersBean usersBean = BaseApplication.getApp().getUsersBean();
        // With no logged-in user, 0 is sent as the user id.
        userId = usersBean == null ? 0 : usersBean.getUser().getId();
        checkShopPrensenter.attachView(this);
        queryPjPresenter.attachView(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new mDividerItemBottomDecoration(this, 1f, Color.parseColor("#e6e6e6")));
        recyclerview.setAdapter(adapter = new CheckshopfoAdapter(this, new ArrayList<>()));
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
        smartfreshlayout.setEnableAutoLoadmore(false);
        // Load-more stays off until a full first page arrives.
        smartfreshlayout.setEnableLoadmore(false);
        searchEdit = searcheView.findViewById(R.id.search_edit);
        searchEdit.setHint("配件名称/编号/车型");
        // Submitting a search keyword restarts paging from page 1 with that keyword.
        searcheView.setEditSubmitListner(keyWord -> {
            this.keyWord = keyWord;
            onRefresh(smartfreshlayout);
        });
    }

    /**
     * 先取可选仓库，默认第一个
     */
    @Override
    protected void getData() {
        RetrofitUtils.getInstance().create(ApiService.class).showplaceids(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlaceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request if the screen closes before the
                        // warehouses arrive.
                        placeDisposable = d;
                    }

                    @Override
                    public void onNext(PlaceBean placeBean) {
                        onDataSuccessT(placeBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailedT(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDataSuccessT(PlaceBean data) {
        if (data.getCode() != 0 || data.getData() == null) {
            onFailedT(data.getMsg());
            return;
        }
        places = data.getData().getList();
        // With no warehouses, warehouseId stays 0 and the label is unchanged, but the first page
        // is still requested.
        if (places != null && !places.isEmpty()) {
            warehouseId = places.get(0).getWarehouseId();
            right.setText(places.get(0).getWarehouseNam());
        }
        onRefresh(smartfreshlayout);
    }

    @Override
    public void onFailedT(String error) {
        show(this, "仓库获取失败：" + error);
    }

    @Override
    protected void loadData() {
        if (keyWord.isEmpty()) {
            checkShopPrensenter.showCheckShopData(userId, warehouseId, pageIndex);
        } else {
            // The keyword search is not limited to the chosen warehouse; warehouseId is not sent.
            queryPjPresenter.showpgpre(pageIndex, keyWord, userId);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        loadData();
    }

    private void setData(CheckShopBean data) {
        // Both spinners are stopped whichever one started the request, including when the response
        // is an error.
        smartfreshlayout.finishRefresh();
        smartfreshlayout.finishLoadmore();
        if (data.getCode() != 0 || data.getData() == null) {
            show(this, data.getMsg());
            return;
        }
        List<CheckShopBean.DataBean.ListBean> list = data.getData().getList();
        // Page 1 replaces the list; later pages append to it.
        if (pageIndex == 1) adapter.resetDatas();
        adapter.updateList(list);
        pageIndex++;
        // For example, 10 rows leave load-more on and set pageIndex to 3 after page 2, while 7
        // rows turn it off. A null list also turns it off.
        smartfreshlayout.setEnableLoadmore(list != null && list.size() == pageNum);
    }

    private void fail(String error) {
        smartfreshlayout.finishRefresh();
        smartfreshlayout.finishLoadmore();
        show(this, "加载失败：" + error);
    }

    @Override
    public void onDataSuccess(CheckShopBean data) {
        setData(data);
    }

    @Override
    public void onFailed(String error) {
        fail(error);
    }

    @Override
    public void onDataSuccessx(CheckShopBean data) {
        setData(data);
    }

    @Override
    public void onFailedx(String error) {
        fail(error);
    }

    @OnClick({R.id.menuicon, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menuicon:
                finish();
                break;
            case R.id.right:
                if (places == null || places.isEmpty()) {
                    show(this, "暂无可选仓库");
                    return;
                }
                LocateDialog dialog = new LocateDialog(this, places);
                dialog.setOnClickListener((d, listBean) -> {
                    warehouseId = listBean.getWarehouseId();
                    right.setText(listBean.getWarehouseNam());
                    // Clearing the keyword and the search box makes the refresh list the new
                    // warehouse rather than continuing the old search.
                    keyWord = "";
                    searchEdit.setText("");
                    onRefresh(smartfreshlayout);
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        checkShopPrensenter.detachView();
        queryPjPresenter.detachView();
        // Presenters are detached first so late results are not delivered to a destroyed activity.
        if (placeDisposable != null) placeDisposable.dispose();
        super.onDestroy();
    }
}
