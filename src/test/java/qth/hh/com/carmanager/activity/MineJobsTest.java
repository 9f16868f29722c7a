/*
 * Checks the 我的 page per account role, the staff customer list, and the launch image that the home
 * screen downloads for the next start. mineOf puts a user on the application, opens StartActivity
 * into the shared home field and returns its 我的 view. tap clicks a menu row and reads the intent
 * started from that same home, so it only works after mineOf. launchImage opens SplashActivity and
 * reports whether it shows a downloaded bitmap or the bundled resource. The @After method
 * publishes the splash_1 address again, because one test points the server at splash_2 instead.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.close;
import static qth.hh.com.carmanager.JobTestSupport.menuRow;
import static qth.hh.com.carmanager.JobTestSupport.mine;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.titles;
import static qth.hh.com.carmanager.TestBackend.SERVER;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TestBackend;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.CustomBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** The 我的 page by role with its points, the staff's customers, and the launch image the home fetches. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /** The 我的 menu of staff, captains, table makers and business people. */
    private static final List<String> STAFF_MENU = Arrays.asList("我的结算单", "客户管理", "推荐客户", "积分商城", "设置");

    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * Set by each mineOf call; tap and close read the most recent one.
     */
    private StartActivity home;

    @After
    public void publishTheSeededLaunchImage() {
        // Restores the launch-image address the server starts with, after a test may have
        // published splash_2.
        SERVER.publishSplash("http://127.0.0.1:" + SERVER.port() + "/files/splash_1.png");
    }

    private View mineOf(UsersBean user) throws Exception {
        // The user is placed on the application before StartActivity opens, so the page is built
        // for that user.
        BaseApplication.getApp().setUsersBean(user);
        home = open(StartActivity.class, null);
        return mine(home);
    }

    /** The points the 积分商城 row shows. */
    private static String points(View mine) {
        return text(menuRow(mine, "积分商城"), R.id.tv_productScore);
    }

    private Intent tap(View mine, String title) {
        click(menuRow(mine, title));
        // Returns the intent the row click started, or null if the row opened nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void staffMinePageShowsMenuPointsAndTheStaffPanel() throws Exception {
        UsersBean staff = JobTestSupport.login("13800000002");
        View mine = mineOf(staff);
        assertEquals(STAFF_MENU, titles(mine));
        // Staff see the station switch, their name, role and station in the staff panel.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertEquals("王师傅", text(mine, R.id.staffname));
        assertEquals("维修工", text(mine, R.id.stafftype));
        assertEquals("杭州西湖站", text(mine, R.id.stationName));
        assertEquals(staff.getUser().getScore() + "积分", points(mine));
    }

    @Test
    public void customerGetsTheCarRowAndBusinessTheCustomerRowAndStationSwitch() throws Exception {
        View mine = mineOf(JobTestSupport.login("13800000001"));
        assertEquals(Arrays.asList("我的结算单", "车辆管理", "推荐客户", "积分商城", "设置"), titles(mine));
        assertEquals("浙A12345", text(mine, R.id.carnum));
        // A customer's 车辆管理 row opens CarManagerActivity.
        assertEquals(CarManagerActivity.class.getName(), tap(mine, "车辆管理").getComponent().getClassName());
        // Closes this home before mineOf replaces the home field with one for the next account.
        close(home);

        // Account 13800000007 gets the staff menu and station switch, and its name label starts
        // with 站长：.
        mine = mineOf(JobTestSupport.login("13800000007"));
        assertEquals(STAFF_MENU, titles(mine));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.toggel_station).getVisibility());
        assertTrue(text(mine, R.id.name).startsWith("站长："));
    }

    @Test
    public void expiredSessionStillShowsTheMenuWithNoPoints() throws Exception {
        UsersBean stale = JobTestSupport.login("13800000003");
        // The backend refuses this token. Points fall back to 0积分, but the menu is still built for
        // the role.
        stale.setToken("tk-expired");
        View mine = mineOf(stale);
        assertEquals("0积分", points(mine));
        assertEquals(STAFF_MENU, titles(mine));
    }

    @Test
    public void staffSeesTheCustomersOfTheirStation() throws Exception {
        View mine = mineOf(JobTestSupport.login("13800000002"));
        CustomManageActivity customers = open(CustomManageActivity.class, tap(mine, "客户管理"));
        assertEquals("客户管理", text(customers, R.id.title));
        RecyclerView list = customers.findViewById(R.id.recycleview);
        // Waits for data and a bound first row, because rows are read through view holders below.
        idleUntil(() -> list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null);
        List<String> names = new ArrayList<>();
        // Builds the name list from the adapter's data in adapter order, so an index in it is also
        // an adapter position.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) names.add(((CustomBean.Model1Bean) o).getUserName());
        assertTrue(names.containsAll(Arrays.asList("张三", "钱五")));
        // 李四 belongs to another station and must not be listed.
        assertFalse(names.contains("李四"));
        // Finds 张三's row by that index in the data list, then reads the phone and address shown on
        // it.
        View row = list.findViewHolderForAdapterPosition(names.indexOf("张三")).itemView;
        assertEquals("13800000001", text(row, R.id.phone));
        assertEquals("顺达物流", text(row, R.id.address));
    }

    /** The launch image SplashActivity shows on the next start: the bitmap Glide loaded from the saved file, or null for the bundled one. */
    private static Bitmap launchImage() throws Exception {
        SplashActivity splash = open(SplashActivity.class, null);
        ImageView view = splash.findViewById(R.id.spalash);
        idleUntil(() -> view.getDrawable() != null);
        Drawable d = view.getDrawable();
        // A drawable created from R.mipmap.splash is the bundled image, reported as null. Any
        // other drawable is taken to be the bitmap loaded from the saved file.
        return shadowOf(d).getCreatedFromResId() == R.mipmap.splash ? null : ((BitmapDrawable) d).getBitmap();
    }

    @Test
    public void homeFetchesTheLaunchImageForTheNextStart() throws Exception {
        // Before any home screen has run, no image is saved, so the splash shows the bundled one.
        assertNull(launchImage());
        mineOf(JobTestSupport.login("13800000001"));
        // The saved name changes only after the download finishes, so it is awaited before the
        // file is read.
        idleUntil(() -> "splash_1.png".equals(BaseApplication.getApp().getSplashImageName()));
        File saved = new File(home.getExternalCacheDir(), "splash_1.png");
        // The downloaded file decodes to a bitmap 64 pixels wide.
        assertEquals(64, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertNotNull(launchImage());
    }

    @Test
    public void launchImageKeptWhenUnchangedOrWhenTheNewOneFailsToDownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File old = new File(app.getExternalCacheDir(), "splash_1.png");
        try (FileOutputStream out = new FileOutputStream(old)) {
            // Writes a 36×64 PNG under the current name and records that name under "SPLASH", as
            // if it had been downloaded earlier.
            Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] before = Files.readAllBytes(old.toPath());
        SharedPreferencesUtil.put(app, "SPLASH", "splash_1.png");
        UsersBean customer = JobTestSupport.login("13800000001");
        mineOf(customer);
        awaitReplies();
        // With the published name equal to the saved one, the file keeps its bytes exactly.
        assertArrayEquals(before, Files.readAllBytes(old.toPath()));
        close(home);

        // Points the server at splash_2, whose download this test expects to be refused.
        SERVER.publishSplash("http://127.0.0.1:" + SERVER.port() + "/files/splash_2.png");
        mineOf(customer);
        awaitReplies();
        // The download runs on its own queue; a refused one is over well within this time.
        TestBackend.runFor(Duration.ofSeconds(2));
        // A failed download leaves the saved name, the old file's bytes, and the splash image
        // unchanged, and no splash_2 file appears.
        assertEquals("splash_1.png", BaseApplication.getApp().getSplashImageName());
        assertArrayEquals(before, Files.readAllBytes(old.toPath()));
        assertFalse(new File(app.getExternalCacheDir(), "splash_2.png").exists());
        assertNotNull(launchImage());
    }
}
