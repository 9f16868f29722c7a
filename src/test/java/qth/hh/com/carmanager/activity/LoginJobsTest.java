/*
 * Covers four ways into the app: SMS code, password, WeChat with a one-time phone binding, and
 * visitor. Each test opens LoginActivity, acts on its views, and checks three things: which
 * activity was started next, the user held by the application (read through user(), where null
 * means nobody is signed in), and any toast text. The WeChat test hands the bind screen's result
 * back to the login screen by hand. It then checks that a second WeChat login skips binding.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.next;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.requestCode;
import static qth.hh.com.carmanager.JobTestSupport.signIn;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.type;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** Signing in by SMS code, by password, by WeChat (binding a phone), or as a visitor. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * Returns the application-wide user; it stays null after every refused attempt below.
     */
    private static UsersBean user() {
        return BaseApplication.getApp().getUsersBean();
    }

    @Test
    public void smsCodeLoginRefusesAWrongCodeThenOpensTheHome() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String code = requestCode(login, R.id.text_input_number_yzm, "13800000001");
        // The send button is disabled as soon as a code has been requested.
        assertFalse(login.findViewById(R.id.send_yzm).isEnabled());

        // Appending "9" makes a code that differs from the issued one, so the backend must refuse
        // it.
        type(login, R.id.text_input_yzm, code + "9");
        click(login, R.id.login_btn);
        idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no activity and stores no user.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertNull(user());

        type(login, R.id.text_input_yzm, code);
        click(login, R.id.login_btn);
        assertEquals(StartActivity.class.getName(), next(login));
        assertEquals("张三", user().getUser().getUserName());
        // The signed-in user is also saved to shared preferences under "USERBEAN", not only held
        // in memory.
        assertEquals("杭州西湖站", ((UsersBean) SharedPreferencesUtil.getBean(login, "USERBEAN")).getSiteName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void passwordLoginRoutesBySignInTypeAndRefusesAWrongPassword() throws Exception {
        // signIn's result is compared both with the refusal message and with the class name of the
        // next activity, depending on the outcome.
        assertEquals("手机号或密码错误", signIn("13800000002", "654321"));
        assertNull(user());
        assertEquals(StartActivity.class.getName(), signIn("13800000002", "123456"));
        // Account 13800000002 has user type 2 and lands on StartActivity, while 13800000005 is
        // routed to SenderActivity instead.
        assertEquals(2, user().getUser().getUserType());
        assertEquals(SenderActivity.class.getName(), signIn("13800000005", "123456"));
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenSignsStraightIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.iv_weChatLogin);
        // Without the carmanager.wechat property set, the WeChat button only shows the no-client
        // toast.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());

        // The second comma-separated value reappears below as the OpenId extra sent to the bind
        // screen.
        System.setProperty("carmanager.wechat", "wx-token-new,wx-openid-new");
        click(login, R.id.iv_weChatLogin);
        assertEquals(BindPhoneActivity.class.getName(), next(login));
        ShadowActivity.IntentForResult bindRequest = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(34, bindRequest.requestCode);
        assertEquals("wx-openid-new", bindRequest.intent.getStringExtra("OpenId"));

        BindPhoneActivity bind = open(BindPhoneActivity.class, bindRequest.intent);
        String code = requestCode(bind, R.id.text_input_number, "13900000004");
        type(bind, R.id.text_input_yzm, code);
        click(bind, R.id.btn_bindPhone);
        idleUntil(bind::isFinishing);
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(35, shadowOf(bind).getResultCode());
        Intent result = shadowOf(bind).getResultIntent();
        assertEquals("13900000004", ((UsersBean) result.getSerializableExtra("userBean")).getUser().getMobilePhone());

        // Delivering the bind result back to the login screen is what makes it open the home
        // screen.
        shadowOf(login).receiveResult(bindRequest.intent, 35, result);
        assertEquals(StartActivity.class.getName(), next(login));

        // The same openid is now bound to 13900000004, so a fresh login screen goes straight home
        // without binding again.
        LoginActivity again = open(LoginActivity.class, null);
        click(again, R.id.iv_weChatLogin);
        assertEquals(StartActivity.class.getName(), next(again));
        assertEquals("13900000004", user().getUser().getMobilePhone());
    }

    @Test
    public void visitorEntersWithoutAccountAndSeesSampleSites() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.vistor);
        assertEquals(StartActivity.class.getName(), next(login));
        // A visitor is user type 4 with no token.
        assertEquals(4, user().getUser().getUserType());
        assertNull(user().getToken());

        StartActivity home = open(StartActivity.class, null);
        View mine = JobTestSupport.mine(home);
        assertEquals("游客", text(mine, R.id.username));
        // A visitor's 我的 menu has four rows and lacks 我的结算单. Tapping the avatar starts nothing.
        assertEquals(Arrays.asList("车辆管理", "推荐客户", "积分商城", "设置"), JobTestSupport.titles(mine));
        click(mine.findViewById(R.id.avatar));
        assertNull(shadowOf(home).peekNextStartedActivity());

        ChangeStationActivity sites = open(ChangeStationActivity.class, null);
        RecyclerView list = sites.findViewById(R.id.recycleview);
        idle();
        // A visitor sees two sample sites.
        assertEquals(2, list.getAdapter().getItemCount());
        // Tapping the second site is refused with a toast, and the screen stays open.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("游客身份不可切换站点", ShadowToast.getTextOfLatestToast());
        assertFalse(sites.isFinishing());
    }
}
