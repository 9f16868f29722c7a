/*
 * Shows one category of course videos in a two-column staggered grid, with pull-to-refresh and
 * page-by-page load-more. lazyLoad reads the stored user and the category argument, then starts a
 * refresh. Refresh and load-more both go through requestData, whose callback collects pages in
 * listBeans and hands each page to setData, which advances pageIndex and turns load-more on or
 * off. A refreshVideo EventBus message also reloads page 1. Tapping an item opens VideoActivity
 * with the collected list, and the result of that screen can replace one item in the adapter.
 */
package qth.hh.com.carmanager.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.AlphaInAnimation;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.VideoActivity;
import qth.hh.com.carmanager.adapter.TechAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.TechBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

/**
 * 微课
 * A simple {@link Fragment} subclass.
 */
public class Technology_ChildFragment extends BaseFragment implements OnRefreshLoadmoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * 下拉刷新
     */
    @BindView(R.id.smartFreshLayout)
    SmartRefreshLayout smartFreshLayout;
    /**
     * Set in onCreateView and released in onDestroyView, which sets the bound view fields back to
     * null; for that reason the request callbacks check smartFreshLayout for null before touching
     * the views.
     */
    Unbinder unbinder;

    private TechAdapter techAdapter;
    /**
     * Holds only the last page returned by the server; the full collected list lives in listBeans.
     */
    private ArrayList<TechBean.TechListBean> techListBeans;

    /**
     * 加载更多加1
     */
    private int pageIndex = 1;

    private static final int pageNum = 10;
    private WebServer webServer;
    private UsersBean usersBean;
    private String techType;

    public static Technology_ChildFragment mInstance;

    public static Technology_ChildFragment getInstance() {
        return mInstance;
    }

    /**
     * Its techList is set to listBeans after each successful response, and this object is the data
     * extra sent to VideoActivity.
     */
    private TechBean techBean;

    /**
     * The argument is stored under arg and read back in lazyLoad as techType, which goes with
     * every request and with the VideoActivity intent.
     */
    public static Technology_ChildFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("arg", param);
        Technology_ChildFragment fragment = new Technology_ChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Technology_ChildFragment() {
        // Required empty public constructor
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_technology__child;
    }

    @Override
    protected void lazyLoad() {
        // Needs initView to have run, because requestData uses the webServer created there;
        // without a stored user, usersBean stays null and requestData sends nothing.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        techType =  getArguments().getString("arg");
        onRefresh(smartFreshLayout);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        techBean = new TechBean();
        //注册EventBus，接收刷新视频列表的消息
        EventBus.getDefault().register(this);
        webServer = new WebServer(getActivity());
        smartFreshLayout.setOnRefreshLoadmoreListener(this);
        smartFreshLayout.setEnableLoadmore(false); //首次进来不加载
        // Auto load-more is off too, so onLoadmore runs only from the user's pull-up gesture.
        smartFreshLayout.setEnableAutoLoadmore(false);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items between
        // columns to close gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 添加分割线
        recyclerView.addItemDecoration(new mDividerItemGridDecoration(getContext(), 5, 0));
        techAdapter = new TechAdapter(R.layout.item_tech_video);
        recyclerView.setAdapter(techAdapter);
        // Shown by the adapter when it holds no items, for example after a refresh that returns an
        // empty list.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.empty_gift, null);
        techAdapter.setEmptyView(view);

        //动画系列 AlphaInAnimation ScaleInAnimation SlideInBottomAnimation SlideInLeftAnimation SlideInRightAnimation
        techAdapter.openLoadAnimation(new AlphaInAnimation());
        techAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked view is passed along as well and becomes the shared element of the
                // transition options.
                TechBean.TechListBean techListBean = (TechBean.TechListBean) adapter.getItem(position);
                pushVideo(techListBean, position, view);
            }
        });

    }


    //到微课播放页面
    private void pushVideo(TechBean.TechListBean techListBean, int position, View view) {
        // Nothing opens when the adapter returns no item for the position.
        if (techListBean != null) {

            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, getString(R.string.transitional_image));

            Intent intent = new Intent(getContext(), VideoActivity.class);
            // Sends the whole collected list, not just the tapped item, together with its
            // position, the category and the next page index.
            intent.putExtra("data", techBean);
            intent.putExtra("position", position);
            intent.putExtra("techType", techType);
            intent.putExtra("pageIndex", pageIndex);
            // The request code must match the check in onActivityResult.
            startActivityForResult(intent, CodeManager.OPENVIDEO);
        }
    }

    private void requestData(boolean isUp) {
        if (usersBean == null) {
            return;
        }
        // A refresh starts again at page 1, while load-more sends the current pageIndex, which
        // setData has already moved past the last page loaded.
        if (isUp) {
            pageIndex = 1;
        }
        HashMap<String, String> body = new HashMap<>();
        // A missing token is sent as an empty string rather than null.
        body.put("Token", usersBean.getToken() == null ? "" : usersBean.getToken());
        body.put("PageNo", pageIndex + "");
        body.put("techType", techType + "");
        webServer.getTechList(true, body, new ResultCallback() {
            @Override
            public void onError(String errmsg) {
                LogUtil.d(Thread.currentThread().getName() + "\n" + errmsg);
                // The view fields are nulled by unbind when the view is destroyed, so a response
                // that arrives afterwards is dropped.
                if (smartFreshLayout == null) {
                    return;
                }
                finishLoadMoreOrRefresh();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                if (smartFreshLayout == null) {
                    return;
                }
                // The indicators are stopped before parsing, so they end even when the page is
                // empty.
                finishLoadMoreOrRefresh();
                TechBean model = new Gson().fromJson(response, TechBean.class);
                techListBeans = (ArrayList<TechBean.TechListBean>) model.getTechList();
                // pageIndex still holds the number of the page just loaded (setData increments it
                // below), so page 1 means a first load or refresh and the collected list starts
                // over.
                if(pageIndex==1){
                    listBeans.clear();
                }
                listBeans.addAll(techListBeans);
                // Keeps the object passed to VideoActivity in step with everything loaded so far.
                techBean.setTechList(listBeans);
                setData(isUp, techListBeans);
            }
        });
    }

    /**
     * Every item loaded since the last page-1 response, in page order; the adapter holds the same
     * items through setNewData and addData.
     */
    private List<TechBean.TechListBean> listBeans=new ArrayList<>();



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills the @BindView fields from the inflated layout and keeps the Unbinder
        // for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setData(boolean isUp, ArrayList<TechBean.TechListBean> techListBeans) {
        // A null page list changes nothing, so pageIndex does not advance and the same page is
        // asked for again.
        if (techListBeans == null) {
            return;
        }
        // For example, after a refresh sends PageNo 1, pageIndex becomes 2 and the next load-more
        // asks for page 2.
        pageIndex++;
        // A refresh replaces the adapter contents, while load-more appends to them.
        if (isUp) {
            techAdapter.setNewData(techListBeans);
        } else {
            techAdapter.addData(techListBeans);
        }

        // A full page of 10 items means more may exist, so load-more is turned on; a shorter page,
        // for example 7 items, stops paging until the next refresh.
        if (techListBeans.size() == 10) {
            smartFreshLayout.setEnableLoadmore(true);
        } else {
            smartFreshLayout.setEnableLoadmore(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Pairs with the registration in initView, so no refreshVideo event reaches this fragment
        // after its views are cleared.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent msg) {
        // Runs on the main thread; only the text refreshVideo reloads page 1, and any other
        // message is ignored.
        String shul = msg.getMessage();
        if (shul.equals("refreshVideo")) {
            requestData(true);
        }
    }

    /**
     * 上拉加载
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestData(false);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(true);
    }

    /**
     * 停止加载头条和刷新
     */
    private void finishLoadMoreOrRefresh() {
        smartFreshLayout.finishLoadmore();
        smartFreshLayout.finishRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //视频页面返回更新浏览量,原数据源
        if (requestCode == CodeManager.OPENVIDEO) {
            LogUtil.d("更新数据源");
            // Returns early when the result is RESULT_OK or carries no intent; otherwise the
            // returned item replaces the one at its position.
            if (resultCode == Activity.RESULT_OK || data == null) {
                return;
            }
            int position = data.getIntExtra("position", -1);
            TechBean.TechListBean cacheBackData = (TechBean.TechListBean) data.getSerializableExtra("data");
            LogUtil.d(position + "\n" + new Gson().toJson(cacheBackData));
            // Position -1 means the extra was absent; a position past the end of the adapter's
            // list is ignored, for example position 5 when only 3 items are shown.
            if (position != -1) {
                if (techAdapter.getData().size() > position) {
                    techAdapter.setData(position, cacheBackData);
                    techAdapter.notifyItemChanged(position);
                }
            }
        }
    }

}
