/*
 * Shows a paged list of settlement orders, optionally narrowed by a car plate or company name
 * passed in the launching intent, by a status picked from a popup and by a typed search keyword.
 * initView wires the title, search view, popup, list and refresh layout. getData loads the current
 * user, creates the WebServer and fetches page 1. requestData builds the request parameters and
 * calls getCurrentOrder; its callback stops the refresh or load-more spinner and hands the parsed
 * list to setData, which advances pageIndex and turns load-more on or off. The fields pageIndex,
 * orderState and keyWord are shared between the listeners and carry the paging and filter state
 * from one request to the next.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.BillAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.OnItemClickListner;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class PickActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.searcheView)
    MSearchView searcheView;
    @BindView(R.id.popup_textview)
    PopupWindowTextView popupTextview;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    private WebServer webServer;
    private BaseQuickAdapter<OrderBean.Model1Bean, BaseViewHolder> adapter;
    /**
     * pageIndex is the next page to request: it starts at 1, is reset on every refresh and is
     * advanced only by setData. pageNum is the page size that decides whether more pages may
     * exist. orderState is the code sent as SearchState, with 0 for the first status label.
     */
    private int pageIndex = 1, pageNum = 10, orderState = 0;
    private UsersBean usersBean;
    /**
     * keyWord is cleared to an empty string by pull-to-refresh and by a status change; carPlate
     * and companyName come from the intent once and filter every request.
     */
    private String keyWord, carPlate, companyName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pick;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        carPlate = getIntent().getStringExtra("carPlate");
        companyName = getIntent().getStringExtra("companyName");
        // The title uses the plate when it is non-empty, else the company name when it is
        // non-empty, else the default label.
        if (carPlate != null && !"".equals(carPlate)) {
            title.setText(carPlate);
        } else if (companyName != null && !"".equals(companyName)) {
            title.setText(companyName);

        } else {
            title.setText("我的结算单");
        }
        // A submitted search stores the keyword and reloads from page 1 with SearchInfo included.
        searcheView.setEditSubmitListner(new MSearchView.EditSubmitListner() {
            @Override
            public void submit(String keyWord) {
                show(PickActivity.this, keyWord);

                PickActivity.this.keyWord = keyWord;
                requestData(true, true);
            }
        });
        initRecyclerView();
        initSmartRefreshLayout();
        //状态选项框
        ArrayList<String> items = new ArrayList<>();
        // The labels come from CodeManager, and the switch below matches them by their text, so a
        // label with no case leaves orderState unchanged.
        for (int i = 0; i < CodeManager.listItems.length; i++) {
            items.add(CodeManager.listItems[i]);
        }
        popupTextview.setRightBackGround(R.drawable.selector_down_list_menu);
        popupTextview.setItemsData(items);


        popupTextview.setListner(new OnItemClickListner() {
            @Override
            public void onClick(ArrayList<String> items, int selectPosition) {
                // Each label maps to its server code; for example, the label mapped to 9 makes the
                // next request send SearchState "9".
                switch (items.get(selectPosition)) {
                    case "全部":
                        orderState = 0;
                        break;
                    case "待核对":
                        orderState = 9;
                        break;
                    case "在修":
                        orderState = 1;
                        break;
                    case "接车中":
                        orderState = 8;
                        break;
                    case "待确认":
                        orderState = 2;
                        break;
                    case "待付款":
                        orderState = 3;
                        break;
                    case "已完成":
                        orderState = 4;
                        break;
                    case "完工":
                        orderState = 6;
                        break;
                    case "出库完成":
                        orderState = 7;
                        break;
                }
                // Status changes clear the keyword, so later pages are fetched without it too.
                keyWord = "";
                requestData(true, false);
            }
        });
        searcheView.setEditSubmitListner(new MSearchView.EditSubmitListner() {
            @Override
            public void submit(String keyWord) {
                show(PickActivity.this, keyWord);

                PickActivity.this.keyWord = keyWord;
                requestData(true, true);
            }
        });

    }

    /**
     * At start only pull-to-refresh is enabled; setData enables load-more once a full page
     * arrives.
     */
    private void initSmartRefreshLayout() {
        smartfreshlayout.setEnableRefresh(true);
        smartfreshlayout.setEnableAutoLoadmore(false);
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
    }


    //初始化recycleView
    private void initRecyclerView() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        //让nestScrollView顺滑滚动
        recycleview.setNestedScrollingEnabled(false);
        // The divider is 5 units high and fully transparent, so it only adds spacing between
        // items.
        recycleview.addItemDecoration(new mDividerItemBottomDecoration(this, 5, Color.parseColor("#00ffffff")));
        adapter = new BillAdapter(R.layout.item_bill);
        recycleview.setAdapter(adapter);
        // The empty layout is shown whenever the adapter holds no items, including after a refresh
        // that returns an empty list.
        adapter.setEmptyView(R.layout.empty, recycleview);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        //切换到结算单详情界面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, and the order id is passed on
                // as a string extra.
                OrderBean.Model1Bean bean = ((OrderBean.Model1Bean) adapter.getData().get(position));
                Intent intent = new Intent(PickActivity.this, BillDetailActivity.class);
                intent.putExtra("SettlementId", "" + bean.getId());//添加传入的数据
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {
        // With no user, this returns before webServer is created, so no request is made.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null)
            return;
        webServer = new WebServer(this);
        requestData(true, false);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more keeps the active keyword in the request only while it is non-empty.
        if (keyWord != null && !"".equals(keyWord)) {
            requestData(false, true);
        } else {
            requestData(false, false);
        }
    }

    private void requestData(final boolean isRefresh, boolean searchInfo) {
        // Visitors get no data. This method relies on getData having set usersBean and webServer
        // first.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR)
            return;
        // A refresh restarts at page 1; a load-more uses the pageIndex that setData advanced after
        // the previous page.
        if (isRefresh)
            pageIndex = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("PageNo", pageIndex + "");
        map.put("Token", usersBean.getToken());
        map.put("SearchState", orderState + "");
        // An empty keyword is still sent when searchInfo is true, because only null is excluded
        // here.
        if (searchInfo && keyWord != null) {
            map.put("SearchInfo", keyWord);
        }
        if (carPlate != null && !"".equals(carPlate)) {
            // The key includes a trailing space, which WebHelper.post trims before sending.
            map.put("CarPlate ", carPlate);
        }
        if (companyName != null && !"".equals(companyName)) {
            map.put("CompanyName ", companyName);
        }

        // 日志中不输出Token
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("Token");
        LogUtil.d("参数" + new Gson().toJson(logMap));
        webServer.getCurrentOrder(true, map, new ResultCallback() {
            @Override
            public void onError(String exception) {
                // On error only the spinner stops; the list and pageIndex stay as they were, so
                // the next load-more asks for the same page again.
                if (isRefresh)
                    smartfreshlayout.finishRefresh();
                else
                    smartfreshlayout.finishLoadmore();
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.json(result);
                if (isRefresh)
                    smartfreshlayout.finishRefresh();
                else
                    smartfreshlayout.finishLoadmore();
                List<OrderBean.Model1Bean> model1BeanList = ((OrderBean) (new Gson().fromJson(result, OrderBean.class))).getModel1();
                setData((ArrayList<OrderBean.Model1Bean>) model1BeanList, isRefresh);
            }
        });
    }


    /**
     * 刷新监听事件
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh drops the keyword and reloads page 1 with only the status filter.
        keyWord = "";
        requestData(true, false);
    }

    //设置数据
    private void setData(List<OrderBean.Model1Bean> data, boolean isRefresh) {
        // A missing list disables load-more and leaves both the items and pageIndex untouched.
        if (data == null) {
            smartfreshlayout.setEnableLoadmore(false);
            return;
        }
        // Example: a refresh requests page 1 and gets 10 items, so pageIndex becomes 2 and
        // load-more is enabled. A load-more then gets 4 items, so pageIndex becomes 3 and
        // load-more is disabled.
        pageIndex++;
        if (isRefresh)
            adapter.setNewData(data);
        else
            adapter.addData(data);

        // A page of exactly pageNum items means more may follow. A shorter page ends paging.
        if (data.size() == pageNum) {
            smartfreshlayout.setEnableLoadmore(true);
        } else {
            smartfreshlayout.setEnableLoadmore(false);
        }

    }

    @OnClick(R.id.text1)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text1:
                // Tapping text1 reveals the search view with its animation.
                searcheView.showAnimation(searcheView);
                break;
        }
    }
}
