package qth.hh.com.carmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import qth.hh.com.carmanager.activity.GuideActivity;
import qth.hh.com.carmanager.activity.SplashActivity;

/**
 * Starts the app from its launcher against the stand-in backend and lets it route itself: the
 * splash (permissions granted, timer run), the guide on a new version (swiped to its last page and
 * tapped), then the screen it routes to. Each screen is printed and saved as
 * target/screens/N-Name.png. Not a test: run it with
 * mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestBackend.SERVER.port();
        System.out.println("stand-in backend: " + System.getProperty("carmanager.server"));
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = open(new Intent(Intent.ACTION_MAIN).setClassName("qth.hh.com.carmanager", SplashActivity.class.getName()));
        for (int n = 1; screen != null; n++) {
            settle();
            File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
            save(screen, png);
            System.out.println(n + ". " + screen.getClass().getSimpleName() + " -> " + png.getPath());
            if (screen instanceof SplashActivity) {
                grantAndWait((SplashActivity) screen);
            } else if (screen instanceof GuideActivity) {
                tapLastPage((GuideActivity) screen);
            } else {
                break;
            }
            Intent next = started(screen);
            screen = next == null ? null : open(next);
        }
    }

    /** Creates, starts and shows the activity the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** The intent the activity last started, or null. */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Grants what the splash asked for, as a user would, and lets its 3 s timer run out. */
    public static void grantAndWait(SplashActivity splash) {
        ShadowActivity.PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
        if (req != null) {
            shadowOf(splash.getApplication()).grantPermissions(req.requestedPermissions);
            splash.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Swipes the guide to its last page and taps it. */
    public static void tapLastPage(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View img = pager.getChildAt(i).findViewById(R.id.img);
            if (img.hasOnClickListeners()) {
                img.performClick();
                return;
            }
        }
        throw new AssertionError("the guide's last page takes no tap");
    }

    /** Lets pending work (image loads, replies) reach the screen. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static void save(Activity a, File png) throws Exception {
        View root = a.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
