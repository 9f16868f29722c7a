/*
 * Home screen that lists the user's current orders in a RecyclerView inside a collapsing app bar,
 * with pull-to-refresh, paged load-more and keyword search. getData chooses a path by user type.
 * For non-visitors it calls requestData, which sends PageNo, Token and an optional Search to
 * WebServer.getCurrentOrder and passes the parsed Model1 list to setData. pageIndex, keyWord and
 * usersBean are shared across these calls. A refresh resets pageIndex to 1 and clears keyWord,
 * each non-null page advances pageIndex, and load-more is enabled only after a full page of
 * pageNum items arrives.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.StatusBarUtil;
import qth.hh.com.carmanager.view.MyBannerView;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class IndexActivity extends BaseActivity implements OnRefreshLoadmoreListener {
    /**
     * Next page to request. It starts at 1, is reset to 1 on refresh and is incremented in setData
     * after each non-null result.
     */
    private int pageIndex = 1;
    /**
     * Page size the client expects: a page of exactly this many items turns load-more on. It is
     * not sent to the server.
     */
    private int pageNum = 10;
    @BindView(R.id.collapse)
    CollapsingToolbarLayout collapse;
    @BindView(R.id.banner)
    MyBannerView banner;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.flag)
    TextView flag;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.buttonBarLayout0)
    ButtonBarLayout buttonBarLayout0;
    @BindView(R.id.select_all)
    CheckBox selectAll;
    @BindView(R.id.work_btn1)
    ImageButton workBtn;
    @BindView(R.id.buttonBarLayout1)
    ButtonBarLayout buttonBarLayout1;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    @BindView(R.id.searcheView)
    MSearchView searcheView;
    @BindView(R.id.popup_textview)
    PopupWindowTextView popupTextview;
    @BindView(R.id.icon)
    GlideImageView icon;
    @BindView(R.id.work_icon)
    GlideImageView workIcon;

    private BaseQuickAdapter adapter;
    private WebServer webServer;
    UsersBean usersBean;
    /**
     * Last submitted search key. Refresh sets it to the empty string so that load-more stops
     * searching.
     */
    private String keyWord;

    @Override
    protected int setLayoutId() {
        return R.layout.home_activity;
    }

    @Override
    protected void initView() {
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        setFadeStatus(fadeView);
        // Four identical string entries are handed to the banner as its image list.
        List list = new ArrayList();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        banner.setImages(list);
        banner.start();
        initSmartRefreshLayout();
        initRecyclerView();
        initAppBarLayout();
        // Must exist before the getData call at the end of initView issues the first request.
        webServer = new WebServer(this);

        payLayout.setVisibility(View.VISIBLE);
        ArrayList<String> listData = new ArrayList<>();
        // Builds six sample labels, numbered 1 to 6, for the popup text view's drop-down.
        for (int i = 0; i < 6; i++) {
            listData.add("下拉列表项" + (i + 1));
        }
        popupTextview.setRightBackGround(R.drawable.selector_down_list_menu);//设置自定义下拉图标
        popupTextview.setItemsData(listData);//设置初试数据
        searcheView.setEditSubmitListner(new MSearchView.EditSubmitListner() {
            @Override
            public void submit(String key) {//搜索
                show(IndexActivity.this, key);
                keyWord = key;
                requestData(true,true);
            }
        });
        // Because getData runs from initView, the first page is requested as soon as the views are
        // set up.
        getData();
    }

    /**
     * Sizes fadeView to the status bar height. post defers this until the view has been laid out
     * and has its layout params.
     */
    @Override
    public void setFadeStatus(final View fadeView) {
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires fadeView's parent to be a RelativeLayout; any other parent
                // type throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fadeView.getLayoutParams();
                params.height = getStateBar3();
                fadeView.setLayoutParams(params);
            }
        });
    }

    private void initAppBarLayout() {
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded to minus the total scroll range when
                // collapsed, so alpha goes from 0 to 1. For example, an offset of -150 with a
                // range of 300 gives 0.5.
                float i = (float) verticalOffset;
                toolbar.setAlpha(Math.abs(i / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    private void initSmartRefreshLayout() {
        smartfreshlayout.setEnableRefresh(true);
        smartfreshlayout.setEnableFooterTranslationContent(false);
        smartfreshlayout.setEnableAutoLoadmore(false);
        // Load-more starts disabled and only setData switches it on, after a full page, so a short
        // first page never shows a loading footer.
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
    }

    private void initRecyclerView() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list moves with the surrounding NestedScrollView and app
        // bar instead of scrolling on its own.
        recycleview.setNestedScrollingEnabled(false);
        // The colour's alpha byte is zero, so the decoration leaves a gap between rows rather than
        // a visible line.
        recycleview.addItemDecoration(new mDividerItemBottomDecoration(this, 5, Color.parseColor("#00ffffff")));
        recycleview.setAdapter(adapter = new BaseQuickAdapter<OrderBean.Model1Bean, BaseViewHolder>(R.layout.item_bill) {
            @Override
            protected void convert(BaseViewHolder helper, OrderBean.Model1Bean item) {
                // Items without an order number are left unfilled and keep whatever the recycled
                // row last showed.
                if (item.getOrderNo() == null) {
                    return;
                }
                helper.setText(R.id.ordernum, "单号：" + item.getOrderNo());
                helper.setText(R.id.accepter, "接车人：" + item.getCarPickerName());
                helper.setText(R.id.carnum, item.getLicensePlateNumber());
                helper.setText(R.id.companyname, item.getCompanyName());
                helper.setText(R.id.date, item.getCreateTime());
                helper.setText(R.id.address, item.getAddress());
                helper.setText(R.id.linknum, item.getPhone());
                // orderStatus is used directly as an index into this array, so it must lie between
                // 0 and 7. For example, status 2 shows wait_pay and status 6 shows store_out.
                int stateRes[] = {R.mipmap.reparing, R.mipmap.tosure, R.mipmap.wait_pay,
                        R.mipmap.sure, R.mipmap.paid, 0, R.mipmap.store_out, R.mipmap.end};
                int state = item.getOrderStatus();
                helper.setBackgroundRes(R.id.icon, stateRes[state]);
            }
        });
        adapter.setEmptyView(R.layout.empty, recycleview);
        adapter.openLoadAnimation(1);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked bean's id is sent to the detail screen as the string extra
                // "SettlementId".
                OrderBean.Model1Bean model1Bean = (OrderBean.Model1Bean) adapter.getData().get(position);
                Intent intent = new Intent(IndexActivity.this, BillDetailActivity.class);
                intent.putExtra("SettlementId", "" + model1Bean.getId()
                );
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getData() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // Visitors go to loadVistor, which is empty, so no orders are requested for them. All
        // other users load page 1 without a search.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            loadVistor();
        } else {
            Logger.e("当前角色" + usersBean.getUser().getUserType());
            loadData();
            requestData(true,false);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Load-more keeps searching only while keyWord is non-empty. After a refresh it is "" and
        // later pages are unfiltered.
        if (keyWord == null || "".equals(keyWord)) {
            requestData(false, false);
        }else {
            requestData(false, true);
        }
    }

    /**
     * isRefresh decides whether the page resets, which indicator is stopped, and whether results
     * replace or extend the list. isSearch adds Search only when keyWord is non-null.
     */
    private void requestData(final boolean isRefresh, boolean isSearch) {
        if (isRefresh){
            pageIndex = 1;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("PageNo", "" + pageIndex);
        map.put("Token", usersBean.getToken());
        if (isSearch){
            if (keyWord != null){
                map.put("Search", keyWord);
            }
        }
        // Both callbacks stop the matching refresh or load-more indicator, so the layout never
        // stays spinning after a failed request.
        webServer.getCurrentOrder(true, map, new ResultCallback() {
            @Override
            public void onError(String message) {
                if (isRefresh) {
                    smartfreshlayout.finishRefresh();
                } else {
                    smartfreshlayout.finishLoadmore();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (isRefresh) {
                    smartfreshlayout.finishRefresh();
                } else {
                    smartfreshlayout.finishLoadmore();
                }
                // The whole response is parsed as OrderBean and its Model1 list is taken; setData
                // ignores a null list.
                ArrayList<OrderBean.Model1Bean> list = (ArrayList<OrderBean.Model1Bean>) new Gson().fromJson(response, OrderBean.class).getModel1();
                setData(list, isRefresh);
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        keyWord = "";//刷新清空搜索输入
        requestData(true,false);
    }

    /**
     * Example: a refresh returns 10 items, so pageIndex goes from 1 to 2 and load-more is enabled.
     * A later page of 7 items is appended, pageIndex becomes 3, and load-more stays as it was.
     */
    private void setData(ArrayList<OrderBean.Model1Bean> list, boolean isRefresh) {
        if (list == null) return;
        pageIndex++;
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // This only ever enables load-more. Nothing here turns it off after a short page.
        if (list.size() == pageNum) {
            smartfreshlayout.setEnableLoadmore(true);
        }
    }

    /**
     * select_all and cancel are bound here but match no case, so clicking them does nothing.
     */
    @OnClick({R.id.select_all, R.id.cancel, R.id.pay_btn, R.id.text1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                Intent intent = new Intent(this, PayActivity.class);
                startActivity(intent);
                break;
            case R.id.text1:
                // Clicking text1 runs the search view's show animation on the search view itself.
                searcheView.showAnimation(searcheView);
                break;
        }
    }

    private void loadVistor() {

    }

}
