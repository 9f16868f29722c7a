package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.SERVER;
import static qth.hh.com.carmanager.TestBackend.idleUntil;
import static qth.hh.com.carmanager.activity.AccountJobsTest.mine;
import static qth.hh.com.carmanager.activity.AccountJobsTest.titles;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.CustomBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** J45, J47, J49: the 我的 page by role with its points, the staff's customers, and the launch image the home fetches. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    static {
        SERVER.port();
    }

    /** The 我的 menu of staff, captains, table makers and business people. */
    private static final List<String> STAFF_MENU = Arrays.asList("我的结算单", "客户管理", "推荐客户", "积分商城", "设置");

    private ActivityController<StartActivity> home;

    @After
    public void leaveHome() {
        if (home != null) home.pause().stop().destroy();
        SERVER.publishSplash("http://127.0.0.1:" + SERVER.port() + "/files/splash_1.png");
    }

    private View mineOf(UsersBean user) throws Exception {
        BaseApplication.getApp().setUsersBean(user);
        home = Robolectric.buildActivity(StartActivity.class).setup();
        return mine(home);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The points the 积分商城 row shows. */
    private static String points(View mine) {
        RecyclerView menu = mine.findViewById(R.id.list);
        View row = menu.findViewHolderForAdapterPosition(titles(mine).indexOf("积分商城")).itemView;
        return text(row, R.id.tv_productScore);
    }

    private Intent tap(View mine, String title) {
        RecyclerView menu = mine.findViewById(R.id.list);
        menu.findViewHolderForAdapterPosition(titles(mine).indexOf(title)).itemView.performClick();
        return shadowOf(home.get()).getNextStartedActivity();
    }

    @Test
    public void j45_staffMinePageShowsMenuPointsAndFollowsThePointsMall() throws Exception {
        UsersBean staff = JobTestSupport.login("13800000002");
        View mine = mineOf(staff);
        assertEquals(STAFF_MENU, titles(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertEquals("王师傅", text(mine, R.id.staffname));
        assertEquals("维修工", text(mine, R.id.stafftype));
        assertEquals("杭州西湖站", text(mine, R.id.stationName));
        int score = staff.getUser().getScore();
        assertEquals(score + "积分", points(mine));

        Intent open = tap(mine, "积分商城");
        assertEquals(score, open.getIntExtra("score", -1));
        CoinCenterActivity mall = Robolectric.buildActivity(CoinCenterActivity.class, open).setup().get();
        RecyclerView products = mall.findViewById(R.id.recycler_product);
        idleUntil(() -> products.getAdapter().getItemCount() > 0 && products.findViewHolderForAdapterPosition(0) != null);
        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_exangeProduct).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_yes).performClick();
        idleUntil(() -> (score - 50 + "积分").equals(points(mine)));
    }

    @Test
    public void j45_customerGetsTheCarRowAndBusinessTheCustomerRowAndStationSwitch() throws Exception {
        View mine = mineOf(JobTestSupport.login("13800000001"));
        assertEquals(Arrays.asList("我的结算单", "车辆管理", "推荐客户", "积分商城", "设置"), titles(mine));
        assertEquals("浙A12345", text(mine, R.id.carnum));
        assertEquals(CarManagerActivity.class.getName(), tap(mine, "车辆管理").getComponent().getClassName());
        leaveHome();

        mine = mineOf(JobTestSupport.login("13800000007"));
        assertEquals(STAFF_MENU, titles(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertTrue(text(mine, R.id.name).startsWith("站长："));
    }

    @Test
    public void j45_expiredSessionStillShowsTheMenuWithNoPoints() throws Exception {
        UsersBean stale = JobTestSupport.login("13800000003");
        stale.setToken("tk-expired");
        View mine = mineOf(stale);
        assertEquals("0积分", points(mine));
        assertEquals(STAFF_MENU, titles(mine));
    }

    @Test
    public void j47_staffSeesTheCustomersOfTheirStation() throws Exception {
        View mine = mineOf(JobTestSupport.login("13800000002"));
        Intent open = tap(mine, "客户管理");
        CustomManageActivity customers = Robolectric.buildActivity(CustomManageActivity.class, open).setup().get();
        assertEquals("客户管理", ((TextView) customers.findViewById(R.id.title)).getText().toString());
        RecyclerView list = customers.findViewById(R.id.recycleview);
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter) list.getAdapter()).getData()) names.add(((CustomBean.Model1Bean) o).getUserName());
        assertTrue(names.containsAll(Arrays.asList("张三", "钱五")));
        assertFalse(names.contains("李四"));
        View row = list.findViewHolderForAdapterPosition(names.indexOf("张三")).itemView;
        assertEquals("13800000001", text(row, R.id.phone));
        assertEquals("顺达物流", text(row, R.id.address));
    }

    /** The launch image SplashActivity shows on the next start: the bitmap Glide loaded from the saved file, or null for the bundled one. */
    private static Bitmap launchImage() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView view = splash.findViewById(R.id.spalash);
        idleUntil(() -> view.getDrawable() != null);
        Drawable d = view.getDrawable();
        return shadowOf(d).getCreatedFromResId() == R.mipmap.splash ? null : ((BitmapDrawable) d).getBitmap();
    }

    @Test
    public void j49_homeFetchesTheLaunchImageForTheNextStart() throws Exception {
        assertNull(launchImage());
        mineOf(JobTestSupport.login("13800000001"));
        idleUntil(() -> "splash_1.png".equals(BaseApplication.getApp().getSplashImageName()));
        File saved = new File(home.get().getExternalCacheDir(), "splash_1.png");
        assertEquals(64, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertNotNull(launchImage());
    }

    /** Lets the home's background work run for 2 s (a download from this machine takes well under that). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void j49_launchImageKeptWhenUnchangedOrWhenTheNewOneFailsToDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(app.getExternalCacheDir(), "splash_1.png");
        try (FileOutputStream out = new FileOutputStream(old)) {
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] before = Files.readAllBytes(old.toPath());
        SharedPreferencesUtil.put(app, "SPLASH", "splash_1.png");
        UsersBean customer = JobTestSupport.login("13800000001");
        mineOf(customer);
        settle();
        assertArrayEquals(before, Files.readAllBytes(old.toPath()));
        leaveHome();

        SERVER.publishSplash("http://127.0.0.1:" + SERVER.port() + "/files/splash_2.png");
        mineOf(customer);
        settle();
        assertEquals("splash_1.png", BaseApplication.getApp().getSplashImageName());
        assertArrayEquals(before, Files.readAllBytes(old.toPath()));
        assertFalse(new File(app.getExternalCacheDir(), "splash_2.png").exists());
        assertNotNull(launchImage());
    }
}
