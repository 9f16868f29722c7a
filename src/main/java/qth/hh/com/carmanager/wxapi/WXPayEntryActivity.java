/*
 * Receives WeChat payment results. onCreate makes an API handle for the app id and hands it the
 * launching intent, so the SDK calls onResp here. A pay response's error code becomes a status
 * posted on the default EventBus as a "payResult" NewMesgEvent, so listeners learn the outcome
 * without a reference to this activity. The activity then closes itself.
 */
package qth.hh.com.carmanager.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.event.NewMesgEvent;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private TextView tv_payResult, tv_close;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are handled; any other type leaves the activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            //0：成功；-1：错误；-2：用户取消
            switch (baseResp.errCode) {
                // Each status is the negated errCode: cancel (-2) posts 2, failure (-1) posts 1,
                // success (0) posts 0.
                case -2:
                    Logger.d("支付取消");
                    EventBus.getDefault().post(new NewMesgEvent("payResult", 2));
                    break;
                case -1:
                    Logger.d("支付失败");
                    EventBus.getDefault().post(new NewMesgEvent("payResult", 1));
                    break;
                case 0:
                    Logger.d("支付成功");
                    EventBus.getDefault().post(new NewMesgEvent("payResult", 0));
                    break;
                // Unlisted codes post no event, yet the activity still finishes below.
                default:
                    break;
            }
            finish();
        }
    }
}
