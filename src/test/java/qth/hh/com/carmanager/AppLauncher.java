package qth.hh.com.carmanager;

import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.grantAndWait;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.tapLastPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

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
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in backend: " + System.getProperty("carmanager.server"));
        File dir = new File("target/screens");
        dir.mkdirs();
        Activity screen = open(new Intent(Intent.ACTION_MAIN).setClassName("qth.hh.com.carmanager", SplashActivity.class.getName()));
        // The loop ends when a screen starts nothing, or on the first screen that is neither
        // splash nor guide.
        for (int n = 1; screen != null; n++) {
            TestBackend.runFor(Duration.ofSeconds(1)); // image loads and replies reach the screen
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
            // This consumes the intent, so each started screen is opened once.
            Intent next = shadowOf(screen).getNextStartedActivity();
            screen = next == null ? null : open(next);
        }
    }

    private static void save(Activity a, File png) throws Exception {
        View root = a.getWindow().getDecorView();
        // A width of 0 means the window was never laid out, and createBitmap rejects a zero size.
        // So the root is measured to the display size: 720x1280 at w360dp-h640dp-xhdpi.
        if (root.getWidth() == 0) {
            int w = a.getResources().getDisplayMetrics().widthPixels, h = a.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only with the NATIVE graphics mode set on the class.
        root.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless; the quality argument is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
