/*
 * Builds the settings screen for the logged-in user and handles signing out. initView reads the
 * shared user from the application object, and the user type decides which rows appear: the
 * password row for any non-customer, and the sign-out row only for senders. Tapping sign-out sets
 * the badge counts to zero through sticky events and then shows a full-screen confirmation popup.
 * Confirming wipes the stored and in-memory user, opens the login screen and closes every open
 * activity.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.AppManager;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.BadageEvent;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.Utils;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.edit_pass)
    ImageView editPass;
    @BindView(R.id.pass_layout)
    RelativeLayout passLayout;
    @BindView(R.id.versionLayout)
    RelativeLayout versionLayout;
    @BindView(R.id.loginoutlayout)
    RelativeLayout loginoutlayout;
    /**
     * Copy of the application's current user, read once in initView; it is null when no one is
     * logged in.
     */
    private UsersBean usersBean;


    @Override
    protected void initView() {
        title.setText("设置");
        setFadeStatus(fadeView);
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // The null guard keeps a logged-out state from failing on getUser; past that guard, every
        // type except customer gets the password row.
        if (usersBean!=null&&
                usersBean.getUser().getUserType()!=CodeManager.CUSTOMER){
            passLayout.setVisibility(View.VISIBLE);
        }else {
            passLayout.setVisibility(View.GONE);
        }
        versionCode.setText("v" + Utils.getVersionName(this));
        passLayout.setOnClickListener(v -> startActivity(new Intent(this, EditPassActivity.class)));
        versionLayout.setOnClickListener(v -> Beta.checkUpgrade());
        loginoutlayout.setOnClickListener(v -> {
            loginout();
        });
        // The sign-out row uses a stricter test: it stays hidden for a null user and for every
        // type other than sender.
        if(usersBean==null||usersBean.getUser().getUserType()!=CodeManager.SENDER){
            loginoutlayout.setVisibility(View.GONE);
        }else {
            loginoutlayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Created on the first sign-out tap and reused afterwards, so the child click handlers are
     * wired only once.
     */
    CommonPopupWindow commonPopupWindow;
    private void loginout() {
        // Sticky posts keep the zero counts for subscribers that register later. This runs before
        // the confirmation, so the badges are cleared even if the user then cancels.
        EventBus.getDefault().postSticky(new BadageEvent("orderNum", 0));
        EventBus.getDefault().postSticky(new BadageEvent("repairNum", 0));
        if (commonPopupWindow == null) {
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setAnimationStyle(R.style.load_pop_style)
                    .setOutsideTouchable(false)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(R.layout.login_out)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.item1).setOnClickListener(v -> {
                                commonPopupWindow.dismiss();
                            });
                            // The saved user is removed before the in-memory one is cleared, so a
                            // later launch does not restore the old session; finishAllActivity
                            // then closes the rest of the stack.
                            view.findViewById(R.id.item0).setOnClickListener(v -> {
                                SharedPreferencesUtil.remove(getApplicationContext(),"USERBEAN");
                                BaseApplication.getApp().setUsersBean(null);
                                startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                                commonPopupWindow.dismiss();
                                AppManager.finishAllActivity();
                            });
                        }
                    })
                    .setBackGroundLevel(0.7f)
                    .create();
        }
        // The guard stops a second tap from showing the popup again. The window is dimmed to 0.7
        // alpha before the popup is centered over the decor view.
        if (!commonPopupWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }
}
