/*
 * Drives the 我的 tab of StartActivity, and the screens it or a direct open leads to, against the
 * test server under Robolectric. Each test logs in an account with JobTestSupport.login, taps
 * views, and checks the next started activity, toasts, popups and the stored user. homeOf sets the
 * home field that opened reads started intents from, so opened only works after homeOf and the tap
 * that starts a screen. Tests that change server state, the password and the station, restore it
 * in a finally block, so other tests and reruns find the seeded values.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.menuRow;
import static qth.hh.com.carmanager.JobTestSupport.mine;
import static qth.hh.com.carmanager.JobTestSupport.next;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.requestCode;
import static qth.hh.com.carmanager.JobTestSupport.signIn;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.titles;
import static qth.hh.com.carmanager.JobTestSupport.type;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.LocateService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** The "mine" tab (fragment2) and what it opens: own info, password, station, logout, version, feedback, share. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * Set by homeOf. opened pulls the started intent from this activity.
     */
    private StartActivity home;

    /** The logged-in user's home screen on its 我的 tab. */
    private View homeOf(String phone) throws Exception {
        JobTestSupport.login(phone);
        home = open(StartActivity.class, null);
        return mine(home);
    }

    /** The screen the home started, which must be of that class, opened with its intent. */
    private <T extends Activity> T opened(Class<T> screen) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with getNextStartedActivity. The class-name check fails if the tap started another
        // screen.
        assertEquals(screen.getName(), shadowOf(home).peekNextStartedActivity().getComponent().getClassName());
        return open(screen, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void ownInfoOpensFromTheMineHeader() throws Exception {
        View mine = homeOf("13800000001");
        UsersBean user = BaseApplication.getApp().getUsersBean();
        assertEquals(user.getUser().getUserName(), text(mine, R.id.username));
        // For account 13800000001 the station toggle is hidden and no 客户管理 row is listed.
        assertEquals(View.GONE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertFalse(titles(mine).contains("客户管理"));
        click(home, R.id.nickname);
        assertFalse(opened(UserInfoActivity.class).isFinishing());
    }

    /** Runs EditPassActivity from the settings: the code texted to the phone, the new password twice. */
    private static void changePassword(String phone, String pass) throws Exception {
        // Opened with a null intent rather than from the home, so the helper can run again in the
        // finally block of changePasswordFromSettings.
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.pass_layout);
        assertEquals(EditPassActivity.class.getName(), next(settings));
        EditPassActivity edit = open(EditPassActivity.class, null);
        // requestCode returns the code the server sends for that phone, and the next line types it
        // back.
        String code = requestCode(edit, R.id.text_input_number_yzm, phone);
        type(edit, R.id.text_input_yzm, code);
        type(edit, R.id.text_input_password, pass);
        type(edit, R.id.text_input_password_sure, pass);
        click(edit, R.id.login_btn);
        // The screen finishes only after the server accepts the change; idleUntil runs the main
        // looper until then, or fails after 30 s.
        idleUntil(edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        View mine = homeOf("13800000007");
        click(menuRow(mine, "设置"));
        SettingActivity settings = opened(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pass_layout).getVisibility());
        // The finally block sets the password back to 123456 even when an assertion fails. Without
        // it, later sign-ins with 123456 would be refused.
        try {
            changePassword("13800000007", "abc123");
            assertEquals("手机号或密码错误", signIn("13800000007", "123456"));
            assertEquals(StartActivity.class.getName(), signIn("13800000007", "abc123"));
        } finally {
            changePassword("13800000007", "123456");
        }
    }

    @Test
    public void passwordRulesAndWhoSeesTheEntry() throws Exception {
        JobTestSupport.login("13800000002");
        EditPassActivity edit = open(EditPassActivity.class, null);
        type(edit, R.id.text_input_number_yzm, "13800000002");
        type(edit, R.id.text_input_yzm, "1234");
        // The two bad passwords are 5 and 19 characters long, just outside the 6 to 18 the toast
        // asks for.
        for (String bad : new String[]{"abc12", "abcdefghij123456789"}) {
            type(edit, R.id.text_input_password, bad);
            type(edit, R.id.text_input_password_sure, bad);
            click(edit, R.id.login_btn);
            assertEquals("请填写6~18位的密码", ShadowToast.getTextOfLatestToast());
        }
        // Both entries have a valid length and differ only in the last character, so only the
        // mismatch rule can reject them.
        type(edit, R.id.text_input_password, "abc123");
        type(edit, R.id.text_input_password_sure, "abc124");
        click(edit, R.id.login_btn);
        assertEquals("前后两次的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        // Logs in another account on the same test: for 13800000001 both the password row and the
        // logout row are hidden.
        JobTestSupport.login("13800000001");
        SettingActivity customer = open(SettingActivity.class, null);
        assertEquals(View.GONE, customer.findViewById(R.id.pass_layout).getVisibility());
        assertEquals(View.GONE, customer.findViewById(R.id.loginoutlayout).getVisibility());
    }

    @Test
    public void captainSwitchesStation() throws Exception {
        View mine = homeOf("13800000003");
        // The captain starts on 杭州西湖站. The try block moves to row 1 (杭州滨江站, site id 2), and the
        // finally block returns to row 0, so other tests see the original station.
        assertEquals("杭州西湖站", text(mine, R.id.stationName));
        try {
            assertEquals("杭州滨江站", switchStation(mine, 1));
            assertEquals("杭州滨江站", text(mine, R.id.stationName));
            // The saved bean under key USERBEAN must carry the new site id. The login on the next
            // line must report the new site name from the server.
            assertEquals(2, ((UsersBean) SharedPreferencesUtil.getBean(home, "USERBEAN")).getUser().getSiteId());
            assertEquals("杭州滨江站", JobTestSupport.login("13800000003").getSiteName());
        } finally {
            assertEquals("杭州西湖站", switchStation(mine, 0));
        }
    }

    /** Taps 切换站点, picks the row at that position and returns the station then shown on 我的. */
    private String switchStation(View mine, int row) throws Exception {
        click(mine.findViewById(R.id.toggel_station));
        ChangeStationActivity sites = opened(ChangeStationActivity.class);
        RecyclerView list = sites.findViewById(R.id.recycleview);
        // findViewHolderForAdapterPosition returns null until the row is bound. The wait needs
        // both the three stations and the target row before the tap.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idleUntil(sites::isFinishing);
        UsersBean user = BaseApplication.getApp().getUsersBean();
        // The 我的 tab updates after the station screen finishes. The wait ends when its label
        // matches the site name the app now holds.
        idleUntil(() -> user.getSiteName().equals(text(mine, R.id.stationName)));
        return user.getSiteName();
    }

    @Test
    public void logoutFromMineStopsTrackingAndForgetsTheUser() throws Exception {
        homeOf("13800000002");
        // The shadowed activity manager is made to list LocateService as running. Clearing the
        // started-services record means the next stopped service checked below comes from the
        // logout itself.
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(home, LocateService.class);
        shadowOf(am).setServices(Collections.singletonList(running));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        click(home, R.id.login_out);
        // The logout tap shows a popup, and its item0 leads to the logout that the following lines
        // verify.
        click(popup().findViewById(R.id.item0));
        assertEquals(LoginActivity.class.getName(), next(home));
        assertEquals(LocateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(BaseApplication.getApp().getUsersBean());
        assertNull(SharedPreferencesUtil.getBean(home, "USERBEAN"));
    }

    @Test
    public void senderLogsOutFromSettings() throws Exception {
        JobTestSupport.login("13800000005");
        // SenderActivity stays open underneath the settings screen, so the test can check that
        // logging out finishes it too.
        SenderActivity sender = open(SenderActivity.class, null);
        SettingActivity settings = open(SettingActivity.class, null);
        click(settings, R.id.loginoutlayout);
        click(popup().findViewById(R.id.item0));
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
        assertTrue(sender.isFinishing());
        assertNull(BaseApplication.getApp().getUsersBean());
    }

    @Test
    public void versionShownAndUpgradeCheckRuns() throws Exception {
        JobTestSupport.login("13800000002");
        SettingActivity settings = open(SettingActivity.class, null);
        assertEquals("v1.0", text(settings, R.id.version_code));
        // The tap starts Bugly's check as a manual one, on the Bugly that the app started.
        List<Boolean> checks = new ArrayList<>();
        // Beta.upgradeStateListener is static. The listener records the manual flag of each
        // onUpgrading call, and the finally block clears it so it cannot outlive this test.
        Beta.upgradeStateListener = new UpgradeStateListener() {
            public void onUpgrading(boolean manual) { checks.add(manual); }
            public void onUpgradeFailed(boolean manual) { }
            public void onUpgradeSuccess(boolean manual) { }
            public void onUpgradeNoVersion(boolean manual) { }
            public void onDownloadCompleted(boolean manual) { }
        };
        try {
            click(settings, R.id.versionLayout);
            idleUntil(() -> !checks.isEmpty());
        } finally {
            Beta.upgradeStateListener = null;
        }
        // Exactly one check ran, and it was a manual one.
        assertEquals(Collections.singletonList(true), checks);
        // Bugly starts once a process, with the app that first started.
        assertTrue(Bugly.applicationContext instanceof BaseApplication);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void feedbackToTheManagersMailbox() throws Exception {
        // The feedback path is run as account 13800000001.
        View mine = homeOf("13800000001");
        click(mine.findViewById(R.id.advice));
        AdviceActivity advice = opened(AdviceActivity.class);
        // Tapping right with nothing typed is refused with a toast, and the layout view stays
        // visible.
        click(advice, R.id.right);
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, advice.findViewById(R.id.layout).getVisibility());
        click(advice, R.id.checkbox);
        type(advice, R.id.content, "希望周末也能接车");
        click(advice, R.id.right);
        idleUntil(advice::isFinishing);
        assertEquals("您的意见我们已经收到，谢谢您的关注", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recommendTheAppByWechat() throws Exception {
        View mine = homeOf("13800000001");
        click(menuRow(mine, "推荐客户"));
        ShareActivity share = opened(ShareActivity.class);
        click(share, R.id.share);
        // The share sheet is the latest PopupWindow recorded by the shadowed application.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        // The carmanager.wechat property is not set yet, so the WeChat choice answers with this
        // toast.
        assertEquals("wxsession未安装", ShadowToast.getTextOfLatestToast());

        // Setting carmanager.wechat to a token and openid pair lets the second share go through.
        // ShadowToast.reset clears the earlier toast, so the final assertNull sees only toasts
        // from this attempt.
        System.setProperty("carmanager.wechat", "wx-token-bound,wx-openid-bound");
        ShadowToast.reset();
        click(share, R.id.share);
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        // The test keeps the sheet object from the first tap. After the second share it must be
        // dismissed and no toast shown.
        assertFalse(sheet.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
