/*
 * Handles WeChat SDK callbacks for this app. On creation it builds an API handle for the app id
 * and passes it the launching intent, with this activity as the event handler. Two private helpers
 * each take a SendAuth response. One formats an OAuth token URL from the app id, secret and code.
 * The other posts the code and open id to the app's server through WebServer.
 */
package qth.hh.com.carmanager.wxapi;

import android.os.Bundle;

import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import java.util.HashMap;
import java.util.Map;

import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    private    IWXAPI api;
    private static final String appid = "YOUR_WECHAT_APP_ID";
    private static final String secret = "YOUR_WECHAT_APP_SECRET";
    private WebServer webServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built before the intent is handled so that submitWechatCode always has a server client
        // to call.
        webServer = new WebServer(WXEntryActivity.this);

        api = WXAPIFactory.createWXAPI(this, appid);
        // Parses the intent that started this activity and dispatches it to onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }

    /* 拼接通过code换取access_token的地址（结果未被使用）*/
    private void grantedOpenId(BaseResp resp) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=%s";
        String.format(url, appid, secret, ((SendAuth.Resp) resp).code, resp.getType(), "authorization_code");
    }

    /* 通知服务器微信授权信息*/
    private void submitWechatCode(final BaseResp resp) {
        HashMap<String, String> params = new HashMap<>();
        // The AccessToken field carries the SendAuth code. The response must be a SendAuth.Resp,
        // or the cast throws ClassCastException.
        params.put("AccessToken", ((SendAuth.Resp) resp).code);
        params.put("OpenId", ((SendAuth.Resp) resp).openId);
        // The reply arrives asynchronously: success only logs the raw result, and errors produce
        // no action.
        webServer.wechatLogin(true, params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("微信登录返回数据：" + result);
            }
            @Override
            public void onError(String error) {

            }
        });
    }
}
