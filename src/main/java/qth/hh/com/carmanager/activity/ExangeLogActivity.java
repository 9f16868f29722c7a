/*
 * Shows the signed-in user's coin record as a paged list. A refresh resets pageIndex to 1 and
 * replaces the adapter's rows, while load-more appends the next page. After each parsed page,
 * pageIndex advances, and load-more is enabled only when the page came back full with 10 rows;
 * this is how the end of the list is detected. Every request stops both the refresh and the
 * load-more spinners, and an empty view lets the user tap to refresh again.
 */
package qth.hh.com.carmanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.ExangeLogAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UserScoreLogBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class ExangeLogActivity extends BaseActivity implements OnRefreshLoadmoreListener {

    @BindView(R.id.recycler_giftExange)
    RecyclerView recycler_giftExange;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    private ExangeLogAdapter exangeLogAdapter;
    private ArrayList<UserScoreLogBean.Model1Bean> userscorelogbean;
    private WebServer webServer;
    private UsersBean usersBean;
    /**
     * Expected rows per page. The request sends no page size, so this has to agree with what the
     * server returns; a page of exactly this many rows means more may follow.
     */
    private static final int pageNum = 10;
    /**
     * Next page to request, counting from 1. Refresh resets it, and setData advances it after each
     * non-null result.
     */
    private int pageIndex = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exange_log;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Views are bound here at the start of initView, so the setup below can use the fields
        // right away.
        ButterKnife.bind(this);
        webServer = new WebServer(this);
        setFadeStatus(fadeView);
        ib_back.setOnClickListener(onClickListener);
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
        // Load-more starts disabled; setData turns it on only after a full page arrives.
        smartfreshlayout.setEnableAutoLoadmore(false);
        smartfreshlayout.setEnableLoadmore(false);
        recycler_giftExange.setLayoutManager(new LinearLayoutManager(this));
        recycler_giftExange.addItemDecoration(new mDividerItemBottomDecoration(this, 2f, Color.parseColor("#e6e6e6")));
        exangeLogAdapter = new ExangeLogAdapter(R.layout.item_exangelog);
        recycler_giftExange.setAdapter(exangeLogAdapter);
        // Inflated with no parent. Tapping it runs a refresh again.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_gift, null);
        emptyView.setOnClickListener(v -> onRefresh(smartfreshlayout));
        exangeLogAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void getData() {
        // The first load is a refresh, so paging always starts from page 1.
        onRefresh(smartfreshlayout);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestData(true);
    }

    /**
     * Only ib_back is handled, and it closes the screen.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ib_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * Shared by refresh and load-more. isRefresh is final because the callback reads it later to
     * choose between replacing and appending rows.
     */
    private void requestData(final boolean isRefresh) {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null)
            return;
        // On load-more, pageIndex keeps the value setData advanced it to; after a refresh that
        // loaded page 1, it is 2.
        if (isRefresh)
            pageIndex = 1;
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("PageNo", pageIndex + "");
        // The request carries only the token and the page number.
        webServer.GetUserCoinRecord(false, map, new ResultCallback() {
            @Override
            public void onError(String response) {
                finishLoadMoreOrRefresh();
            }

            @Override
            public void onSuccess(String response) {
                Logger.d("获取数据成功+" + response);
                // Spinners are stopped before parsing, so they end even if parsing throws.
                finishLoadMoreOrRefresh();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // Only the Model1 array is parsed, through a TypeToken for a list of
                    // Model1Bean. A missing Model1 key raises JSONException, which is caught with
                    // no further action, leaving the adapter and pageIndex unchanged.
                    String Model1JS = jsonObject.getString("Model1");
                    userscorelogbean = new Gson().fromJson(Model1JS, new TypeToken<List<UserScoreLogBean.Model1Bean>>() {
                    }.getType());
                    setData(isRefresh, userscorelogbean);
                } catch (JSONException e) {
                }
            }
        });
    }

    /**
     * A null result returns without advancing the page or touching the adapter.
     */
    private void setData(boolean isRefresh, ArrayList<UserScoreLogBean.Model1Bean> userscorelogbean) {
        if (userscorelogbean == null)
            return;
        Logger.i("数据长度" + userscorelogbean.size());
        // The page advances before the rows are applied; after page 1 loads, the next load-more
        // asks for page 2.
        pageIndex++;
        if (isRefresh)
            exangeLogAdapter.setNewData(userscorelogbean);
        else
            exangeLogAdapter.addData(userscorelogbean);
        // With 10 rows, load-more is enabled. With 7 rows, the list is treated as finished and
        // load-more is disabled. An empty page also disables it, and after a refresh the adapter
        // then shows the empty view.
        if (userscorelogbean.size() == pageNum)
            smartfreshlayout.setEnableLoadmore(true);
        else
            smartfreshlayout.setEnableLoadmore(false);
    }

    /**
     * Both finish calls are made no matter which action started the request; only the active one
     * has a spinner to stop.
     */
    private void finishLoadMoreOrRefresh() {
        smartfreshlayout.finishLoadmore();
        smartfreshlayout.finishRefresh();
    }
}
