/*
 * Links a phone number to a login whose access token and open id arrive as intent extras. Tapping
 * the send button starts a countdown on that button and asks the server for a verification code.
 * Tapping the bind button checks the number and code, then posts them with the token and id. On
 * success the reply is parsed into a UsersBean, kept in the application, saved to shared
 * preferences under "USERBEAN", and returned to the caller as the activity result before the
 * screen closes.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.wedgit.Timer;

public class BindPhoneActivity extends BaseActivity {


    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.bind_title)
    TextView bindTitle;
    @BindView(R.id.bind_layout)
    LinearLayout bindLayout;
    @BindView(R.id.text_input_layout_number_yzm)
    TextInputLayout textInputLayoutNumberYzm;
    @BindView(R.id.text_input_number)
    TextInputEditText textInputNumber;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.text_input_yzm)
    EditText textInputYzm;
    @BindView(R.id.text_input_layout_yzm)
    LinearLayout textInputLayoutYzm;
    @BindView(R.id.btn_bindPhone)
    Button btnBindPhone;
    /**
     * Created in initView, which must run before either button can send a request.
     */
    private WebServer webServer;
    /**
     * Read from the intent in initView. If the extra is absent this stays null and is still sent
     * as part of the bind request.
     */
    private String accessToken;
    private String openId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that the background library's hook is in place before any
        // layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setFadeStatus(fadeView, true);

    }

    @Override
    protected void initView() {

        accessToken = getIntent().getStringExtra("AccessToken");
        openId = getIntent().getStringExtra("OpenId");
        webServer = new WebServer(this);
        // The code field is a plain EditText inside a LinearLayout, so its underline is drawn by
        // swapping the row's background drawable on focus changes.
        textInputYzm.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    textInputLayoutYzm.setBackground(BindPhoneActivity.this.getDrawable(R.drawable.bottom_border));

                } else {
                    textInputLayoutYzm.setBackground(BindPhoneActivity.this.getDrawable(R.drawable.bottom_border_unselect));

                }
            }
        });
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Only checks that the trimmed number is not empty. The countdown starts before the request
     * goes out and runs whatever the reply, and both outcomes are only logged.
     */
    private void sendyzm() {
        String number = textInputNumber.getText().toString().trim();
        if (number.isEmpty()) {
            show(this, "请输入正确的手机号码");
            return;
        }

        Timer timer = new Timer(sendYzm);
        timer.star();

        HashMap<String, String> map = new HashMap<>();
        map.put("Phone", number);
        webServer.getYzm(true, map, new ResultCallback() {
            @Override
            public void onError(String info) {
                Logger.e(info);
            }

            @Override
            public void onSuccess(String info) {
                Logger.e(info);
            }
        });

    }

    /**
     * One handler serves both buttons and chooses the action by the id of the tapped view.
     */
    @OnClick({R.id.btn_bindPhone, R.id.send_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bindPhone:
                submitInfo();
                break;
            case R.id.send_yzm:
                sendyzm();
                break;
        }
    }

    private void submitInfo() {
        // Not trimmed, so a leading or trailing space counts toward the length. For example, ten
        // digits plus one space gives 11 characters and passes the length check.
        String number = textInputNumber.getText().toString();
        String yzm = textInputYzm.getText().toString();
        if ("".equals(number)) {
            show(this, "手机号不能为空");
            return;
        }
        if (number.length() != 11) {
            show(this, "手机号不正确");
            return;
        }

        if ("".equals(yzm)) {
            show(this, "验证码不能为空");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("Phone", number);
        map.put("Code", yzm);
        map.put("AccessToken", accessToken);
        map.put("OpenId", openId);
        // On failure the server's message is logged and shown to the user, and the screen stays
        // open so the user can retry.
        webServer.bindPhone(map, new ResultCallback() {
            @Override
            public void onError(String info) {
                LogUtil.d(info);
                show(BindPhoneActivity.this, info);
            }

            @Override
            public void onSuccess(String info) {

                UsersBean bean = new Gson().fromJson(info, UsersBean.class);
                saveLoginBean(bean);
                LogUtil.d(info);
            }
        });
    }

    /**
     * The bean is placed in the application object before it is saved and returned, so other
     * screens see the new user at once. The caller receives CodeManager.Bindphoneresult as the
     * result code, with the bean under "userBean".
     */
    private void saveLoginBean(UsersBean bean) {
        BaseApplication.getApp().setUsersBean(bean);
        SharedPreferencesUtil.putBean(this, "USERBEAN", bean);
        show(this, "绑定手机号成功");

        Intent intent = new Intent();
        intent.putExtra("userBean", bean);
        setResult(CodeManager.Bindphoneresult, intent);
        finish();
    }
}
