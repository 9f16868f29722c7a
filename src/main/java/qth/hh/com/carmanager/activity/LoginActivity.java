/*
 * Login screen with four entries: phone plus SMS verification code (LOGINTYPE 0, the default),
 * phone plus password (LOGINTYPE 1), WeChat authorization through the Umeng share SDK, and a
 * visitor entry. Every click arrives at onViewClicked. Each successful login ends in pushActivity,
 * which stores the user in BaseApplication and in SharedPreferences under "USERBEAN", starts
 * SenderActivity or StartActivity by user type, and finishes this screen. WeChat login sends the
 * access token and openid to the server. When the reply reports no bound phone, BindPhoneActivity
 * is started, and the user it returns comes back through onActivityResult.
 */
package qth.hh.com.carmanager.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.LoginUserBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.wedgit.Timer;

public class LoginActivity extends BaseActivity
        implements IWXAPIEventHandler {
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.login_user)
    TextView loginUser;
    @BindView(R.id.login_staff)
    TextView loginStaff;
    @BindView(R.id.login_type)
    TextView loginType;
    @BindView(R.id.text_input_number)
    TextInputEditText textInputNumber;
    @BindView(R.id.text_input_layout_number)
    TextInputLayout textInputLayoutNumber;
    @BindView(R.id.text_input_password)
    TextInputEditText textInputPassword;
    @BindView(R.id.text_input_layout_password)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.pass_layout)
    LinearLayout passLayout;
    @BindView(R.id.text_input_number_yzm)
    TextInputEditText textInputNumberYzm;
    @BindView(R.id.text_input_layout_number_yzm)
    TextInputLayout textInputLayoutNumberYzm;
    @BindView(R.id.text_input_yzm)
    EditText textInputYzm;
    @BindView(R.id.text_input_layout_yzm)
    LinearLayout textInputLayoutYzm;
    @BindView(R.id.yzm_layout)
    LinearLayout yzmLayout;
    @BindView(R.id.reg_tips)
    TextView regTips;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.vistor)
    TextView vistor;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.fade_view)
    View fadeView;
    private int LOGINTYPE;//当前登陆方式
    /**
     * Created in onCreate and shared by every request made from this screen: code sending,
     * password or code login, and WeChat login.
     */
    WebServer webServer;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, as the background library needs its hook in place before
        // any views are inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setStatusLightMode(true);
        webServer = new WebServer(this);
        // The initial tab selection matches LOGINTYPE's default of 0, the verification-code login.
        loginStaff.setSelected(false);
        loginUser.setSelected(true);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Hands the launching intent to the WeChat API with this activity as handler; onReq and
        // onResp are empty, so nothing is done with it.
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.iv_weChatLogin, R.id.login_user, R.id.login_staff, R.id.send_yzm, R.id.login_btn,
            R.id.vistor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_weChatLogin:
                loginWx();
                break;
            case R.id.login_user:
                selectLoginType(0);
                break;
            case R.id.login_staff:
                selectLoginType(1);
                break;
            case R.id.send_yzm:
                sendyzm();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.vistor:
                // The visitor gets a user that carries only userType 4. It is persisted under the
                // same key as a real login, then the screen goes straight to StartActivity without
                // passing through pushActivity.
                UsersBean usersBean = new UsersBean();
                UsersBean.UserBean userBean = new UsersBean.UserBean();
                userBean.setUserType(4);
                usersBean.setUser(userBean);
                BaseApplication.getApp().setUsersBean(usersBean);
                SharedPreferencesUtil.putBean(getApplicationContext(), "USERBEAN", usersBean);
                startActivity(new Intent(this, StartActivity.class));
                LoginActivity.this.finish();
                break;
            default:
                break;
        }
    }

    private void loginWx() {
        UMShareConfig config = new UMShareConfig();
        // Asks for authorization whenever user info is fetched; deleteOauth below clears any
        // earlier authorization, so each attempt authorizes again.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        UMShareAPI umShareApi = UMShareAPI.get(this);
        umShareApi.deleteOauth(this, SHARE_MEDIA.WEIXIN, null);
        // Without the WeChat client installed, only a toast is shown and no request is made.
        if (!umShareApi.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        umShareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                //授权开始的回调
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // only the keys are logged, the map carries the access token
                LogUtil.d(new Gson().toJson(map.keySet()));
                // The SDK's accessToken and openid values are renamed to the server's AccessToken
                // and OpenId keys, and the same map is later passed on to bindPhone.
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("AccessToken", map.get("accessToken"));
                hashMap.put("OpenId", map.get("openid"));
                submitWechatCode(hashMap);
            }

            // Errors and cancellations are ignored, so the user simply stays on this screen.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
            }
        });
    }

    private void submitWechatCode(HashMap hashMap) {
        webServer.wechatLogin(true, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.d("微信登录返回数据：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean yields false when the key is absent, so any reply without the
                    // flag is parsed as a logged-in UsersBean.
                    if (jsonObject.optBoolean("NotBindPhone")) {
                        bindPhone(hashMap);
                    } else {
                        Gson gson = new Gson();
                        UsersBean usersBean = gson.fromJson(response, UsersBean.class);
                        saveLoginBean(usersBean);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, so the screen stays open with no message.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String msg) {
                LogUtil.d(msg);

            }
        });

    }

    private void saveLoginBean(UsersBean usersBean) {
        // Stores the user, then hands off to pushActivity, which chooses the next screen.
        BaseApplication.getApp().setUsersBean(usersBean);
        SharedPreferencesUtil.putBean(this, "USERBEAN", usersBean);
        pushActivity(usersBean);
    }

    //绑定手机
    private void bindPhone(HashMap<String, String> hashMap) {
        hashMap.get("OpenId");
        // The token and openid go along as extras so that BindPhoneActivity can complete the
        // WeChat login once a phone is bound.
        Intent intent = new Intent(this, BindPhoneActivity.class);
        intent.putExtra("AccessToken", hashMap.get("AccessToken"));
        intent.putExtra("OpenId", hashMap.get("OpenId"));
        // The request code is matched in onActivityResult to get the bound user back.
        startActivityForResult(intent, CodeManager.Bindphone);
    }

    private void login() {
        HashMap<String, String> hashMap = new HashMap<>();
        // Mode 0 reads the phone from the code layout's field and mode 1 from the password
        // layout's field. The checks use isEmpty without trimming, so a value of only spaces
        // passes here, unlike in sendyzm.
        if (LOGINTYPE == 0) {
            String number = textInputNumberYzm.getText().toString();
            if (number.isEmpty()) {
                show(this, "手机号不能为空");
                return;
            }
            String yzm = textInputYzm.getText().toString();
            if (yzm.isEmpty()) {
                show(this, "请填写验证码");
                return;
            }
            hashMap.put("Phone", number);
            hashMap.put("MailCode", yzm);
        } else {
            String loginty = textInputNumber.getText().toString();
            if (loginty.isEmpty()) {
                show(this, "手机号不能为空");
                return;
            }
            String pwd = textInputPassword.getText().toString();
            if (pwd.isEmpty()) {
                show(this, "请输入密码");
                return;
            }

            hashMap.put("Phone", loginty);
            hashMap.put("PassWord", pwd);
        }

        // On success the reply is parsed as a UsersBean and passed to pushActivity; on failure the
        // server's message is shown as a toast.
        webServer.Login(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.i(response);
                UsersBean usersBean = new Gson().fromJson(response, UsersBean.class);
                pushActivity(usersBean);

            }

            @Override
            public void onError(String msg) {
                show(LoginActivity.this, msg);
            }
        });
    }

    private void pushActivity(LoginUserBean usersBean) {
        // The cast requires callers to pass a UsersBean with a non-null user. Both branches
        // persist the user the same way and differ only in the next screen: a user type equal to
        // CodeManager.SENDER opens SenderActivity, any other type opens StartActivity.
        if (((UsersBean)usersBean).getUser().getUserType() == CodeManager.SENDER) {
            BaseApplication.getApp().setUsersBean(usersBean);
            SharedPreferencesUtil.putBean(getApplicationContext(), "USERBEAN", usersBean);
            startActivity(new Intent(this, SenderActivity.class));
            finish();
        } else {
            BaseApplication.getApp().setUsersBean(usersBean);
            SharedPreferencesUtil.putBean(getApplicationContext(), "USERBEAN", usersBean);
            startActivity(new Intent(this, StartActivity.class));
            finish();
        }

    }

    //选择登陆方式
    private void selectLoginType(int i) {
        // For example, selectLoginType(1) sets LOGINTYPE to 1, shows the password layout, hides
        // the code layout and fades regTips out.
        LOGINTYPE = i;
        if (i == 0) {
            passLayout.setVisibility(View.GONE);
            yzmLayout.setVisibility(View.VISIBLE);
            loginUser.setSelected(true);
            loginStaff.setSelected(false);
            alphaIn(regTips);
        } else {
            passLayout.setVisibility(View.VISIBLE);
            yzmLayout.setVisibility(View.GONE);
            loginUser.setSelected(false);
            loginStaff.setSelected(true);
            alphaOut(regTips);
        }
    }

    protected void alphaIn(View view) {
        // Linear fade from 0 to 1 over 300 ms; on every frame the update listener also copies the
        // animated value onto regTips.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue("alpha");
                regTips.setAlpha(alpha);
            }
        });
        alpha.setDuration(300);
        alpha.start();
    }

    protected void alphaOut(View view) {
        // Mirror of alphaIn, running from 1 to 0 over the same 300 ms.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue("alpha");
                regTips.setAlpha(alpha);
            }
        });
        alpha.setDuration(300);
        alpha.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the Umeng SDK first so that its WeChat authorization callback
        // can complete, then checked for the bind-phone request.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Any resultCode is accepted as long as data is present; the bound user is read from the
        // "userBean" extra.
        if (requestCode == CodeManager.Bindphone && data != null) {
            UsersBean user = (UsersBean) data.getSerializableExtra("userBean");
            if (user != null)
                pushActivity(user);
        }

    }


    private void sendyzm() {
        // The number is trimmed before the empty check, so a value of only spaces is rejected.
        String trim = textInputNumberYzm.getText().toString().trim();
        if (trim.isEmpty()) {
            show(this, "请输入正确的手机号码");
            return;
        }
        // The countdown on the send button starts before the request is sent and runs whatever the
        // outcome.
        Timer timer = new Timer(sendYzm);
        timer.star();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Phone", trim);
        // Both the reply and any error are only logged; no message is shown to the user.
        webServer.getYzm(true, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                Logger.e(response);
            }

            @Override
            public void onError(String msg) {

                Logger.e(msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("onDestroy");
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {

    }
}
