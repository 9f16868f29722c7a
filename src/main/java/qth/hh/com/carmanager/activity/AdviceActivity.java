/*
 * Shows a feedback form whose right title-bar action sends the typed text to the server,
 * optionally with the user's token and an anonymity flag that an image acting as a checkbox
 * toggles. initView sets up the title bar and hides the layout view for visitor users.
 * onViewClicked routes the two clickable views. send builds the request map and closes the screen
 * once the server reports success.
 */
package qth.hh.com.carmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;

public class AdviceActivity extends BaseActivity {


    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    /**
     * Created in initView and reused for every submit.
     */
    private WebServer webServer;
    private UsersBean usersBean;

    @Override
    protected int setLayoutId() {
        return R.layout.advicelayout;
    }

    @Override
    protected void initView() {
        // Posted so it runs after the view is attached; the cast requires fadeView's parent to be
        // a LinearLayout.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) fadeView.getLayoutParams();
                param.height = getStateBar3();
                fadeView.setLayoutParams(param);
            }
        });
        title.setText("总经理信箱");
        right.setVisibility(View.VISIBLE);
        right.setText("提交");
        webServer = new WebServer(this);
        UsersBean usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // Visitors (user type CodeManager.VISTOR) get this layout hidden; every other user type
        // sees it.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        // Selected means anonymous, so feedback defaults to IsAnonymous=true until the user taps
        // the checkbox.
        checkbox.setSelected(true);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so the layout must already be in the window
        // when this runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.checkbox, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkbox:
                checkbox.setSelected(!checkbox.isSelected());
                break;
            case R.id.right:
                send();
                break;
        }
    }

    private void send() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // Only a truly empty string is rejected; text made only of spaces is still sent.
        if (content.getText().toString().isEmpty()) {
            show(AdviceActivity.this, "提交内容不能为空");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("Content", content.getText().toString());
            // The token is added only when a user bean is loaded and the user is not a visitor;
            // otherwise the request carries no Token key.
            if (usersBean != null) {
                if (usersBean.getUser().getUserType() != CodeManager.VISTOR) {
                    map.put("Token", usersBean.getToken());
                }
            }
            map.put("IsAnonymous", checkbox.isSelected());
            // On error nothing happens here, so the screen stays open with the text intact.
            webServer.sendFeedBack(false, map, new ResultCallback() {
                @Override
                public void onSuccess(String msg) {
                    show(AdviceActivity.this, "您的意见我们已经收到，谢谢您的关注");
                    finish();
                }

                @Override
                public void onError(String msg) {

                }
            });
        }
    }
}
