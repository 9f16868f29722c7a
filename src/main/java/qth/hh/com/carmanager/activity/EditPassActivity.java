/*
 * Password-reset screen. The user enters an 11-character phone number, requests an SMS code, then
 * submits that code with a new password typed twice. sendYzm and editPass each validate their
 * input locally and stop at the first failing check with a message through show, so only complete
 * requests reach WebServer. Each method reads the phone field on its own, so the code request and
 * the reset request can carry different numbers if the field is edited in between. A successful
 * reset closes the screen.
 */
package qth.hh.com.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

public class EditPassActivity extends BaseActivity {
    @BindView(R.id.fadeview)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.text_input_number_yzm)
    TextInputEditText textInputNumberYzm;
    @BindView(R.id.text_input_layout_number_yzm)
    TextInputLayout textInputLayoutNumberYzm;
    @BindView(R.id.text_input_yzm)
    EditText textInputYzm;
    @BindView(R.id.send_yzm)
    TextView sendYzm;
    @BindView(R.id.text_input_layout_yzm)
    LinearLayout textInputLayoutYzm;
    @BindView(R.id.text_input_password)
    TextInputEditText textInputPassword;
    @BindView(R.id.text_input_layout_password)
    TextInputLayout textInputLayoutPassword;
    @BindView(R.id.text_input_password_sure)
    TextInputEditText textInputPasswordSure;
    @BindView(R.id.text_input_layout_password_sure)
    TextInputLayout textInputLayoutPasswordSure;
    @BindView(R.id.yzm_layout)
    LinearLayout yzmLayout;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.back)
    ImageView back;
    private WebServer webServer;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_edit_pass;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        setStatusLightMode(true);
        webServer = new WebServer(this);
        // Click handlers are wired here, and both network methods return early if webServer has
        // not been created yet.
        sendYzm.setOnClickListener(v -> sendYzm());
        loginBtn.setOnClickListener(v -> editPass());
        back.setOnClickListener(v -> onBackPressed());
    }


    @Override
    protected void getData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The background library is injected before super.onCreate so that it is active when the
        // layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Requests an SMS code for the entered number. Only the trimmed length is checked, not the
     * characters.
     */
    private void sendYzm(){
        if(webServer == null)
            return;
        String phone = textInputNumberYzm.getText().toString().trim();
        // trim never returns null, so only the length test decides: a trimmed entry of 11
        // characters passes, and one of 10 or 12 is rejected.
        if(phone == null || phone.length() != 11){
            show(this,"请填写正确的手机号码");
            return;
        }
        HashMap<String,String> map = new HashMap<>();
        // The code request sends the number under "Phone", while editPass sends the same value
        // under "PhoneNumber".
        map.put("Phone",phone);
        webServer.getYzm(true, map, new ResultCallback() {
            @Override
            public void onError(String response) {
                // The send control is never disabled, so it can be tapped again right after either
                // result.
                show(EditPassActivity.this,"验证码发送失败，请稍后重试");
            }

            @Override
            public void onSuccess(String response) {
                show(EditPassActivity.this,"验证码已发送");
            }
        });
    }

    /**
     * Builds the reset request step by step, adding each field to the map only after its check
     * passes. An early return just drops the partly filled map.
     */
    private void editPass(){
        if(webServer == null)
            return;
        HashMap<String,String> map = new HashMap<>();
        String phone = textInputNumberYzm.getText().toString().trim();
        if(phone == null || phone.length() != 11){
            show(this,"请填写正确的手机号码");
            return;
        }
        map.put("PhoneNumber",phone);
        String yzm = textInputYzm.getText().toString().trim();
        if(yzm == null || yzm.isEmpty()){
            show(this,"请填写短信验证码");
            return;
        }
        map.put("Code",yzm);
        String pass = textInputPassword.getText().toString().trim();
        String passAgain = textInputPasswordSure.getText().toString().trim();
        // Length is measured after trimming, so "  abc12  " counts as 5 characters and is
        // rejected; lengths 6 through 18 inclusive pass.
        if(pass == null || "".equals(pass) || pass.length() < 6 || pass.length() > 18){
            show(this,"请填写6~18位的密码");
            return;
        }
        map.put("PassWord",pass);
        // The confirmation must equal the trimmed password exactly; its length needs no separate
        // check, since equality already implies it.
        if(passAgain == null || !pass.equals(passAgain)){
            show(this,"前后两次的密码不一致");
            return;
        }
        map.put("EnterPassWord",passAgain);
        // The stored session token is added as the last field before sending.
        UsersBean bean = (UsersBean) BaseApplication.getApp().getUsersBean();
        map.put("Token",bean.getToken());
        // The first argument is false here, while getYzm passes true. The error callback only
        // logs, so a failed reset shows the user nothing.
        webServer.editPass(false, map, new ResultCallback() {
            @Override
            public void onError(String response) {
                Logger.d(response);
            }

            @Override
            public void onSuccess(String response) {
                show(EditPassActivity.this,"密码修改成功");
                // Closes the screen right after the success message.
                finish();
            }
        });

    }
}
