/*
 * Checks that UploadRunnable changes an uploaded photo only when the static
 * XTakePhotoImpl.addwatermask flag is set and the logged-in account is 13800000002. setUp writes a
 * flat gray 400×300 PNG into the cache. uploadAndFetch sends it through UploadRunnable on a plain
 * thread and downloads the bytes the server stored. With the flag set for that account, the
 * download must differ, keep the top gray, and carry a dark lower band with light pixels in it.
 * With the flag cleared, or for account 13800000001, the download must equal the original byte for
 * byte.
 */
package qth.hh.com.carmanager.Runnable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.XTakePhotoImpl;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.http.WebServer;

/** A settlement photo uploaded through UploadRunnable gets the watermark only for a camera shot by a user who has it on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadRunnableWaterMarkTest {
    /**
     * Red 128 is neither below 100 nor above 200, so every dark or light pixel counted in the
     * stamping test must be one the upload changed.
     */
    private static final int GRAY = Color.rgb(128, 128, 128);

    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    private Activity activity;
    private File photo;
    /**
     * The PNG bytes exactly as written to disk; both byte-equality checks compare the download
     * against these.
     */
    private byte[] original;

    @Before
    public void setUp() throws Exception {
        activity = JobTestSupport.open(Activity.class, null);
        // The 400×300 size matches the loops at the end of the stamping test, whose lower band,
        // rows 200 to 299, holds 400 × 100 = 40,000 pixels.
        Bitmap gray = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        gray.eraseColor(GRAY);
        photo = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            gray.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bytes are read back from the file rather than taken from the bitmap, so they are
        // exactly what the runnable itself will read.
        original = Files.readAllBytes(photo.toPath());
        BaseApplication.getApp().setCurrentLocation("杭州市西湖区");
    }

    /** Uploads the photo to settlement 101 on a worker thread, as the screens do, and returns the bytes the server keeps. */
    private byte[] uploadAndFetch() throws Exception {
        ImgModel img = new ImgModel();
        img.setPic(photo.getPath());
        List<ImgModel> list = new ArrayList<>();
        list.add(img);
        UploadRunnable runnable = new UploadRunnable(activity, list, new WebServer(activity), "101", "2", false);
        // One-element arrays let the anonymous callback, which can only capture effectively final
        // locals, hand its results back to the test thread.
        final ImgModel[] uploaded = new ImgModel[1];
        final String[] error = new String[1];
        runnable.setUploadimpl(new UploadImpl() {
            @Override
            public void start() {
            }

            @Override
            public void Error(String msg) {
                error[0] = msg;
            }

            @Override
            public void Success(ImgModel imgModel, String picType) {
                uploaded[0] = imgModel;
            }

            @Override
            public void finish() {
            }
        });
        Thread worker = new Thread(runnable);
        worker.start();
        // The join waits at most 30 s and does not fail on its own. A worker still running then
        // leaves uploaded[0] null, and the assertNotNull below fails instead of the test hanging.
        worker.join(30000);
        // The error is checked before the model, so a failed upload reports the server's message
        // rather than a bare null.
        assertNull(error[0]);
        assertNotNull(uploaded[0]);
        // The returned model's getPic is treated as a URL; the stored image is downloaded from it
        // in full.
        try (InputStream in = new URL(uploaded[0].getPic()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // read returns -1 at the end of the stream, so the loop stops on any count that is not
            // positive.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Test
    public void cameraShotOfAWatermarkingUserIsStamped() throws Exception {
        JobTestSupport.login("13800000002");
        XTakePhotoImpl.addwatermask = true;
        byte[] received = uploadAndFetch();
        assertFalse(java.util.Arrays.equals(original, received));
        Bitmap got = BitmapFactory.decodeByteArray(received, 0, received.length);
        // Pixel (200, 20), near the top middle, must keep its red within 5 of 128, so the stamp
        // must leave the top of the photo untouched.
        assertTrue(Math.abs(Color.red(got.getPixel(200, 20)) - 128) < 6);
        int dark = 0, light = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 200; y < 300; y++) {
                int r = Color.red(got.getPixel(x, y));
                if (r < 100) dark++;
                if (r > 200) light++;
            }
        }
        // More than 10,000 of the 40,000 lower-band pixels must be dark, so over a quarter of the
        // band changed.
        assertTrue("dark band: " + dark, dark > 10000);
        // More than 50 light pixels must sit inside the dark band.
        assertTrue("white text: " + light, light > 50);
    }

    @Test
    public void aGalleryPickOrAUserWithoutWatermarkSendsThePhotoUnchanged() throws Exception {
        JobTestSupport.login("13800000002");
        // Same account as the stamping test, with only the flag cleared.
        XTakePhotoImpl.addwatermask = false;
        assertArrayEquals(original, uploadAndFetch());

        // Another account with the flag set, so the flag alone is not enough to stamp.
        JobTestSupport.login("13800000001");
        XTakePhotoImpl.addwatermask = true;
        assertArrayEquals(original, uploadAndFetch());
    }
}
