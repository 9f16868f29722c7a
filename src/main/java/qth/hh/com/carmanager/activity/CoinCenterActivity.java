/*
 * Shows the gifts that points can buy in a two-column grid and lets the user trade points for one.
 * initView takes the starting balance from the "score" extra and sets up the list and
 * pull-to-refresh. getData fetches the list with the user's token and stores the reply in
 * coinCenterBean, which loadData then puts in the adapter. A tap on an item's exchange button runs
 * confirmExchange, which checks stock and balance locally and asks for confirmation. exchange then
 * posts the gift id and updates the shown balance and the item's stock in place. The score field
 * is the running balance that both the checks and the display read.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.ScoreCenterAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.CoinCenterBean;
import qth.hh.com.carmanager.bean.UserScoreLogBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.view.EnsureDialog;

/**
 * 积分商城: the gifts points can buy, beside the user's points (extra "score"). A confirmed
 * exchange opens ExangeSuccessActivity and tells the profile page to read the points again.
 */
public class CoinCenterActivity extends BaseActivity {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_exangeLog)
    TextView tv_exangeLog;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;
    @BindView(R.id.recycler_product)
    RecyclerView recycler_product;

    /**
     * Running balance. It starts from the intent extra and is replaced only after an exchange
     * succeeds; reloading the list never changes it.
     */
    private int score;
    /**
     * Set on each getData call from the application object. exchange reuses it, so it sends the
     * token read at the last list load.
     */
    private UsersBean usersBean;
    private WebServer webServer;
    private ScoreCenterAdapter adapter;
    /**
     * Last parsed list reply. loadData reads it, so loadData has to run after a successful
     * getData.
     */
    private CoinCenterBean coinCenterBean;
    /**
     * Created on first use and then reused. Title and listeners are set again on every
     * confirmation, so "兑换" always acts on the item tapped last.
     */
    private EnsureDialog ensureDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_coin_center;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // With no extra the balance is 0, so confirmExchange refuses every gift priced above 0.
        score = getIntent().getIntExtra("score", 0);
        tv_score.setText(String.valueOf(score));
        webServer = new WebServer(this);
        // Only pull-to-refresh is on; the whole list arrives in a single reply.
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        recycler_product.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ScoreCenterAdapter(R.layout.item_score_center);
        recycler_product.setAdapter(adapter);
        // Shown in place of the grid when the adapter holds no items.
        adapter.setEmptyView(R.layout.empty, recycler_product);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only the exchange button starts an exchange; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.btn_exangeProduct) {
                    confirmExchange(adapter.getItem(position));
                }
            }
        });
    }

    @Override
    protected void getData() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        HashMap<String, String> map = new HashMap<>();
        // With no logged-in user an empty token is sent and the server decides the reply.
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.GetCoinCenterList(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                // finishRefresh runs in both branches, so the spinner stops whether the request
                // fails or succeeds.
                smartfreshlayout.finishRefresh();
                show(CoinCenterActivity.this, msg);
            }

            @Override
            public void onSuccess(String response) {
                smartfreshlayout.finishRefresh();
                coinCenterBean = new Gson().fromJson(response, CoinCenterBean.class);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(coinCenterBean.getModel1());
    }

    @OnClick({R.id.ib_back, R.id.tv_exangeLog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.tv_exangeLog:
                startActivity(new Intent(this, ExangeLogActivity.class));
                break;
        }
    }

    /**
     * Sold-out gifts and gifts above the points held are refused here; the server checks both
     * again.
     */
    private void confirmExchange(final CoinCenterBean.Model1Bean item) {
        // A remaining count of 0 or below counts as sold out.
        if (item.getRemainNumber() < 1) {
            show(this, "该商品已兑完");
            return;
        }
        // The comparison is strict less-than: a balance of 300 against a price of 500 is refused,
        // while 500 against 500 goes on to the dialog.
        if (score < item.getScore()) {
            show(this, "积分不足");
            return;
        }
        if (ensureDialog == null) {
            ensureDialog = new EnsureDialog(this);
        }
        // The title carries the price and the name, e.g. a gift at 500 reads "确认使用500积分兑换<name>？".
        ensureDialog.setTitle("确认使用" + item.getScore() + "积分兑换" + item.getName() + "？");
        ensureDialog.setNoOnclickListener("取消", new EnsureDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setYesOnclickListener("兑换", new EnsureDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The dialog closes before the request starts, so it cannot be confirmed a second
                // time while the exchange is running.
                ensureDialog.dismiss();
                exchange(item);
            }
        });
        ensureDialog.show();
    }

    /**
     * The reply's Model1 is the new exchange record: BeScore is the points before, Score the price.
     */
    private void exchange(final CoinCenterBean.Model1Bean item) {
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean == null ? "" : usersBean.getToken());
        // The gift's id is the only thing that identifies the exchange to the server.
        map.put("Id", String.valueOf(item.getId()));
        webServer.ExchangeCoin(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                show(CoinCenterActivity.this, msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // The new balance is computed from the reply: BeScore 800 and Score 500 give
                    // 300.
                    UserScoreLogBean.Model1Bean log = new Gson().fromJson(new JSONObject(response).getString("Model1"), UserScoreLogBean.Model1Bean.class);
                    score = log.getBeScore() - log.getScore();
                } catch (JSONException e) {
                    // If the reply cannot be read as JSON or has no Model1, the local balance
                    // drops by the gift's price instead.
                    score -= item.getScore();
                }
                tv_score.setText(String.valueOf(score));
                // Lowering the stock locally lets the sold-out check work without reloading: 1
                // becomes 0, and the next tap shows "该商品已兑完".
                item.setRemainNumber(item.getRemainNumber() - 1);
                adapter.notifyDataSetChanged();
                // Tells other screens that listen for scorerefresh to read the balance again.
                EventBus.getDefault().post(new NewMesgEvent(CodeManager.scorerefresh));
                startActivity(new Intent(CoinCenterActivity.this, ExangeSuccessActivity.class));
            }
        });
    }
}
