package qth.hh.com.carmanager.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.OrderActicity;
import qth.hh.com.carmanager.adapter.OrderAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.BadageEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

/**
 * One status page of the parts orders: the orders of its status, newest first, 10 a page. A tap
 * opens the order; the page reloads each time it is shown and when the order screen closes.
 */
public class ChildFragemnt extends BaseFragment implements OnRefreshLoadmoreListener {

    /**
     * Marks the order screen's return so onActivityResult reloads only for it.
     */
    private static final int REQUEST_ORDER = 1000;
    /**
     * Server page size. A reply of exactly this many rows means another page may follow.
     */
    private static final int pageNum = 10;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    @BindView(R.id.btn_newMessage)
    Button btn_newMessage;

    /**
     * The page key is the OrderStatus asked for: "0" all, "1" 待处理, "2" 待确认, "3" 待发货,
     * "4" 待收货, in the order of fragment3's titles.
     */
    private String key;
    /**
     * Next page to ask for. It is reset to 1 on refresh and advanced after each parsed list.
     */
    private int pageIndex = 1;
    private OrderAdapter adapter;
    private WebServer webServer;

    public static ChildFragemnt newInstance(String key) {
        ChildFragemnt fragment = new ChildFragemnt();
        Bundle args = new Bundle();
        args.putString("key", key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_child;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // With no arguments or no "key", the page shows all orders ("0").
        key = getArguments() == null ? "0" : getArguments().getString("key", "0");
        webServer = new WebServer(getContext());
        // Load-more starts off; setData turns it on only after a full page.
        smartfreshlayout.setEnableAutoLoadmore(false);
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new mDividerItemBottomDecoration(getContext(), 5, Color.parseColor("#00ffffff")));
        adapter = new OrderAdapter(R.layout.item_order);
        recyclerview.setAdapter(adapter);
        adapter.setEmptyView(R.layout.empty, recyclerview);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                DeliveryBean.Model1Bean bean = adapter.getItem(position);
                // The row is marked read locally so onEvent's count matches, and the card turns
                // white at once without a rebind.
                if (!bean.isRead()) {
                    bean.setRead(true);
                    ((CardView) v.findViewById(R.id.cv_OrderBg)).setCardBackgroundColor(Color.WHITE);
                }
                Intent intent = new Intent(getActivity(), OrderActicity.class);
                // The order id goes as text under "data".
                intent.putExtra("data", String.valueOf(bean.getId()));
                startActivityForResult(intent, REQUEST_ORDER);
            }
        });
        // Reloads from page 1, the same as pulling down.
        btn_newMessage.setOnClickListener(v -> onRefresh(smartfreshlayout));
        // Paired with the unregister in onDestroyView. Being sticky, the last count arrives as
        // soon as this registers.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        requestData(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(true);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the order screen did (distribute, ship, confirm, cancel), the status may have
        // changed, so the page is read again.
        if (requestCode == REQUEST_ORDER && smartfreshlayout != null) {
            requestData(true);
        }
    }

    /**
     * Unread parts orders counted by the server (posted by the home page). More of them than this
     * page shows unread means new orders arrived since it loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BadageEvent event) {
        // Only the parts-order count concerns this page.
        if (!"repairNum".equals(event.getMessage()) || btn_newMessage == null) {
            return;
        }
        int unread = 0;
        for (DeliveryBean.Model1Bean bean : adapter.getData()) {
            if (!bean.isRead()) unread++;
        }
        // E.g. the server counts 5 unread and this page holds 3 unread rows, so the button shows.
        btn_newMessage.setVisibility(event.BadgeNumber > unread ? View.VISIBLE : View.GONE);
    }

    private void requestData(final boolean isRefresh) {
        UsersBean usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // With no user nothing is requested; only the refresh spinner is stopped.
        if (usersBean == null) {
            smartfreshlayout.finishRefresh();
            return;
        }
        // A refresh starts over at page 1; load-more asks for the stored next page.
        if (isRefresh) pageIndex = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("PageNo", "" + pageIndex);
        map.put("OrderStatus", key);
        webServer.getDeliveryList(false, map, new ResultCallback() {
            @Override
            public void onError(String e) {
                if (smartfreshlayout == null) return;
                finishLoadMoreOrRefresh(isRefresh);
                show(getContext(), e);
            }

            @Override
            public void onSuccess(String response) {
                // The view may be gone when a late reply arrives.
                if (smartfreshlayout == null) return;
                finishLoadMoreOrRefresh(isRefresh);
                try {
                    // Only the Model1 array is read. A missing key throws JSONException, which is
                    // only logged and leaves the list as it was.
                    String model1 = new JSONObject(response).getString("Model1");
                    List<DeliveryBean.Model1Bean> list = new Gson().fromJson(model1, new TypeToken<List<DeliveryBean.Model1Bean>>() {
                    }.getType());
                    setData(list, isRefresh);
                } catch (JSONException e) {
                    LogUtil.d(e.getMessage());
                }
            }
        });
    }

    /**
     * A full page of pageNum rows turns load-more on; a shorter one is the last.
     */
    private void setData(List<DeliveryBean.Model1Bean> list, boolean isRefresh) {
        // A null list (e.g. Model1 is "null") ends paging and keeps the rows already shown.
        if (list == null) {
            smartfreshlayout.setEnableLoadmore(false);
            return;
        }
        // This also advances after a short page, but load-more is then off, so that page number is
        // never asked for.
        pageIndex++;
        if (isRefresh) {
            adapter.setNewData(list);
            // A fresh list holds every current order, so the button hides until the next count.
            btn_newMessage.setVisibility(View.GONE);
        } else {
            adapter.addData(list);
        }
        smartfreshlayout.setEnableLoadmore(list.size() == pageNum);
    }

    private void finishLoadMoreOrRefresh(boolean isRefresh) {
        if (isRefresh) smartfreshlayout.finishRefresh();
        else smartfreshlayout.finishLoadmore();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so no event reaches a view being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
