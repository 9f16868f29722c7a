/*
 * initView registers the WeChat API and subscribes this screen to EventBus. getData checks that
 * there is a user and a settlement id, then asks the server for the amount. loadData shows the
 * amount and the settlements it covers, then enables btn_pay. pay fetches the prepay fields,
 * builds a PayReq and sends it to WeChat. onEvent reacts to the result event, and onDestroy
 * unsubscribes. The enabled state of btn_pay is the only thing that stops a second prepay request
 * while one is in progress.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.Common;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;

/**
 * 支付: pays one settlement or several ("SettlementId" = "12" or "12,15,20") with WeChat Pay. The
 * amount comes from the server, the pay button opens a prepay order and hands its PayReq to
 * WeChat; the outcome returns through WXPayEntryActivity as NewMesgEvent("payResult", 0 paid,
 * 1 failed, 2 cancelled). The settlements count as paid only once the server has been told so.
 */
public class PayActivity extends BaseActivity {

    /**
     * The same id is used both to create the API and to register it with WeChat; the PayReq takes
     * its appid from the server reply instead.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    @BindView(R.id.tv_payMoney)
    TextView tv_payMoney;
    @BindView(R.id.tv_payOrders)
    TextView tv_payOrders;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    /**
     * Sent unchanged in both the amount request and the prepay request.
     */
    private String settlementId;
    private UsersBean usersBean;
    private WebServer webServer;
    /**
     * Amount reply; loadData reads it, so loadData runs only after it is set.
     */
    private OrderBean payBean;
    /**
     * Registered once in initView; every payment request from this screen goes through it.
     */
    private IWXAPI api;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        settlementId = getIntent().getStringExtra("SettlementId");
        // The detail screen passes its total; the batch pay of the home list does not, so the
        // server's sum replaces it once it arrives.
        String total = getIntent().getStringExtra("TotalRenminbi");
        // When the extra is missing, the amount field stays as the layout left it until the
        // server's sum arrives.
        if (total != null) {
            tv_payMoney.setText("¥" + total);
        }
        webServer = new WebServer(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // The app registers with WeChat here, before pay can send any request.
        api.registerApp(APP_ID);
        // Subscribes so onEvent can receive the payment result; onDestroy undoes this.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getData() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // Without a user or a settlement there is nothing to pay for, so the screen closes before
        // any request is made.
        if (usersBean == null || settlementId == null || settlementId.isEmpty()) {
            show(this, "请选择结算单");
            finish();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("SettlementId", settlementId);
        webServer.GetPayMoney(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                show(PayActivity.this, msg);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.json(response);
                payBean = new Gson().fromJson(response, OrderBean.class);
                loadData();
            }
        });
    }

    /**
     * Result is the sum to pay, Model1 the settlements it covers.
     */
    @Override
    protected void loadData() {
        // The server's sum overwrites any total shown from the intent, e.g. a Result of "128.00"
        // shows "¥128.00".
        tv_payMoney.setText("¥" + payBean.getResult());
        StringBuilder orders = new StringBuilder();
        if (payBean.getModel1() != null) {
            for (OrderBean.Model1Bean bean : payBean.getModel1()) {
                // One line per settlement, separated by newlines: two settlements give two lines.
                if (orders.length() > 0) orders.append("\n");
                orders.append("结算单号：").append(bean.getOrderNo()).append("  ").append(bean.getLicensePlateNumber())
                        .append("  ¥").append(bean.getTotalRenminbi());
            }
        }
        tv_payOrders.setText(orders);
        // btn_pay is enabled here, once the amount is known; the failure paths in pay and onEvent
        // enable it again.
        btn_pay.setEnabled(true);
    }

    @OnClick({R.id.ib_back, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.btn_pay:
                pay();
                break;
        }
    }

    /**
     * The button stays off while a prepay order is being opened or WeChat is showing it.
     */
    private void pay() {
        // Disabled before the request, so a second tap cannot open another prepay order.
        btn_pay.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("SettlementId", settlementId);
        map.put("PayType", Common.WeChat);
        webServer.getPayInfo(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                show(PayActivity.this, msg);
                btn_pay.setEnabled(true);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // Each PayReq field is copied from Model1 under WeChat's key names; a missing
                    // key throws JSONException and lands in the catch below.
                    JSONObject info = new JSONObject(response).getJSONObject("Model1");
                    PayReq req = new PayReq();
                    req.appId = info.getString("appid");
                    req.partnerId = info.getString("partnerid");
                    req.prepayId = info.getString("prepayid");
                    req.packageValue = info.getString("package");
                    req.nonceStr = info.getString("noncestr");
                    req.timeStamp = info.getString("timestamp");
                    req.sign = info.getString("sign");
                    // sendReq returns false when WeChat cannot take the request; the button is
                    // then enabled again so the user can retry.
                    if (!api.sendReq(req)) {
                        show(PayActivity.this, "请先安装微信");
                        btn_pay.setEnabled(true);
                    }
                } catch (JSONException e) {
                    show(PayActivity.this, "支付信息有误");
                    btn_pay.setEnabled(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        // Every other message on this event type is ignored.
        if (!"payResult".equals(event.getMessage())) {
            return;
        }
        switch (event.getNumber()) {
            // 0 means paid; the screen closes. Numbers other than 0, 1 and 2 match no case and
            // leave the button disabled.
            case 0:
                show(this, "支付成功");
                finish();
                break;
            case 1:
                show(this, "支付失败");
                btn_pay.setEnabled(true);
                break;
            case 2:
                show(this, "支付已取消");
                btn_pay.setEnabled(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The check guards against unregistering when initView never registered this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
