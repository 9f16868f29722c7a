package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.SERVER;
import static qth.hh.com.carmanager.TestBackend.idleUntil;
import static qth.hh.com.carmanager.activity.LoginJobsTest.click;
import static qth.hh.com.carmanager.activity.LoginJobsTest.next;
import static qth.hh.com.carmanager.activity.LoginJobsTest.type;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.LocateService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.TitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.fragment.fragment2;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** J7-J13: the "mine" tab (fragment2) and what it opens: own info, password, station, logout, version, feedback, share. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    static {
        SERVER.port();
    }

    private ActivityController<StartActivity> home;

    @After
    public void leaveHome() {
        System.clearProperty("carmanager.wechat");
        if (home != null) home.pause().stop().destroy();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The home screen of the logged-in user on its 我的 tab, once the menu is shown. */
    static View mine(ActivityController<StartActivity> home) throws Exception {
        home.get().findViewById(R.id.tab_four).performClick();
        fragment2 page = null;
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof fragment2) page = (fragment2) f;
        }
        View view = page.getView();
        RecyclerView menu = view.findViewById(R.id.list);
        idleUntil(() -> menu.getAdapter().getItemCount() > 0 && menu.findViewHolderForAdapterPosition(0) != null);
        return view;
    }

    /** Titles of the 我的 menu rows. */
    static List<String> titles(View mine) {
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) ((RecyclerView) mine.findViewById(R.id.list)).getAdapter()).getData()) {
            l.add(((TitleBean) o).getName());
        }
        return l;
    }

    /** Taps the 我的 menu row of that title and returns the screen it opens, started with that intent. */
    private <T extends Activity> T open(View mine, String title, Class<T> screen) throws Exception {
        RecyclerView menu = mine.findViewById(R.id.list);
        menu.findViewHolderForAdapterPosition(titles(mine).indexOf(title)).itemView.performClick();
        return opened(screen);
    }

    private <T extends Activity> T opened(Class<T> screen) throws Exception {
        assertEquals(screen.getName(), shadowOf(home.get()).peekNextStartedActivity().getComponent().getClassName());
        return Robolectric.buildActivity(screen, shadowOf(home.get()).getNextStartedActivity()).setup().get();
    }

    private View homeOf(String phone) throws Exception {
        JobTestSupport.login(phone);
        home = Robolectric.buildActivity(StartActivity.class).setup();
        return mine(home);
    }

    @Test
    public void ownInfoOpensFromTheMineHeader() throws Exception {
        View mine = homeOf("13800000001");
        UsersBean user = BaseApplication.getApp().getUsersBean();
        assertEquals(user.getUser().getUserName(), ((TextView) mine.findViewById(R.id.username)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertFalse(titles(mine).contains("客户管理"));
        click(home.get(), R.id.nickname);
        assertFalse(opened(UserInfoActivity.class).isFinishing());
    }

    /** Runs EditPassActivity: code texted to the phone, the new password twice. */
    private void changePassword(String phone, String pass) throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.pass_layout);
        assertEquals(EditPassActivity.class.getName(), next(settings));
        EditPassActivity edit = Robolectric.buildActivity(EditPassActivity.class).setup().get();
        String code = LoginJobsTest.requestCode(edit, R.id.text_input_number_yzm, phone);
        type(edit, R.id.text_input_yzm, code);
        type(edit, R.id.text_input_password, pass);
        type(edit, R.id.text_input_password_sure, pass);
        click(edit, R.id.login_btn);
        idleUntil(edit::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        View mine = homeOf("13800000007");
        SettingActivity settings = open(mine, "设置", SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pass_layout).getVisibility());
        try {
            changePassword("13800000007", "abc123");
            assertEquals("手机号或密码错误", LoginJobsTest.signIn("13800000007", "123456"));
            assertEquals(StartActivity.class.getName(), LoginJobsTest.signIn("13800000007", "abc123"));
        } finally {
            changePassword("13800000007", "123456");
        }
    }

    @Test
    public void passwordRulesAndWhoSeesTheEntry() throws Exception {
        JobTestSupport.login("13800000002");
        EditPassActivity edit = Robolectric.buildActivity(EditPassActivity.class).setup().get();
        type(edit, R.id.text_input_number_yzm, "13800000002");
        type(edit, R.id.text_input_yzm, "1234");
        for (String bad : new String[]{"abc12", "abcdefghij123456789"}) {
            type(edit, R.id.text_input_password, bad);
            type(edit, R.id.text_input_password_sure, bad);
            click(edit, R.id.login_btn);
            assertEquals("请填写6~18位的密码", ShadowToast.getTextOfLatestToast());
        }
        type(edit, R.id.text_input_password, "abc123");
        type(edit, R.id.text_input_password_sure, "abc124");
        click(edit, R.id.login_btn);
        assertEquals("前后两次的密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        JobTestSupport.login("13800000001");
        SettingActivity customer = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, customer.findViewById(R.id.pass_layout).getVisibility());
        assertEquals(View.GONE, customer.findViewById(R.id.loginoutlayout).getVisibility());
    }

    @Test
    public void captainSwitchesStation() throws Exception {
        View mine = homeOf("13800000003");
        assertEquals("杭州西湖站", ((TextView) mine.findViewById(R.id.stationName)).getText().toString());
        try {
            assertEquals("杭州滨江站", switchStation(mine, 1));
            assertEquals("杭州滨江站", ((TextView) mine.findViewById(R.id.stationName)).getText().toString());
            assertEquals(2, ((UsersBean) SharedPreferencesUtil.getBean(home.get(), "USERBEAN")).getUser().getSiteId());
            assertEquals("杭州滨江站", JobTestSupport.login("13800000003").getSiteName());
        } finally {
            assertEquals("杭州西湖站", switchStation(mine, 0));
        }
    }

    /** Taps 切换站点, picks the row at that position and returns the station then shown on 我的. */
    private String switchStation(View mine, int row) throws Exception {
        mine.findViewById(R.id.toggel_station).performClick();
        ChangeStationActivity sites = opened(ChangeStationActivity.class);
        RecyclerView list = sites.findViewById(R.id.recycleview);
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        idleUntil(sites::isFinishing);
        UsersBean user = BaseApplication.getApp().getUsersBean();
        idleUntil(() -> user.getSiteName().contentEquals(((TextView) mine.findViewById(R.id.stationName)).getText()));
        return user.getSiteName();
    }

    @Test
    public void logoutFromMineStopsTrackingAndForgetsTheUser() throws Exception {
        View mine = homeOf("13800000002");
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(home.get(), LocateService.class);
        shadowOf(am).setServices(Collections.singletonList(running));
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        click(home.get(), R.id.login_out);
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.item0).performClick();
        assertEquals(LoginActivity.class.getName(), next(home.get()));
        assertEquals(LocateService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
        assertNull(BaseApplication.getApp().getUsersBean());
        assertNull(SharedPreferencesUtil.getBean(home.get(), "USERBEAN"));
    }

    @Test
    public void senderLogsOutFromSettings() throws Exception {
        JobTestSupport.login("13800000005");
        SenderActivity sender = Robolectric.buildActivity(SenderActivity.class).setup().get();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.loginoutlayout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item0).performClick();
        assertEquals(LoginActivity.class.getName(), next(settings));
        assertTrue(settings.isFinishing());
        assertTrue(sender.isFinishing());
        assertNull(BaseApplication.getApp().getUsersBean());
    }

    @Test
    public void versionShownAndUpgradeCheckRuns() throws Exception {
        JobTestSupport.login("13800000002");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("v1.0", ((TextView) settings.findViewById(R.id.version_code)).getText().toString());
        click(settings, R.id.versionLayout);
        assertFalse(settings.isFinishing());
    }

    @Test
    public void feedbackToTheManagersMailbox() throws Exception {
        View mine = homeOf("13800000001");
        mine.findViewById(R.id.advice).performClick();
        AdviceActivity advice = opened(AdviceActivity.class);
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
        ShareActivity share = open(mine, "推荐客户", ShareActivity.class);
        click(share, R.id.share);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        assertEquals("wxsession未安装", ShadowToast.getTextOfLatestToast());

        System.setProperty("carmanager.wechat", "wx-token-bound,wx-openid-bound");
        ShadowToast.reset();
        click(share, R.id.share);
        sheet.getContentView().findViewById(R.id.share_wechat).performClick();
        assertFalse(sheet.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
