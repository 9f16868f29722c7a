/*
 * Runs WebServer and WebHelper against a local test backend under Robolectric. Each test starts a
 * request with a Result callback, waits until that callback has run, then checks whether onSuccess
 * or onError fired and what it carried. The waiting is done by idleUntil, awaitReplies or joining
 * a worker thread. The four cases are: a port where nothing listens, a path the backend does not
 * serve, the blocking image upload run off the test thread, and a multipart video upload whose URL
 * is then read back from the settlement detail and downloaded for a byte-by-byte comparison.
 */
package qth.hh.com.carmanager.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.TestBackend;

/** WebServer's ways of sending beyond the queued form POST the job tests use: its failure, the blocking POST and the multipart file. */
@RunWith(RobolectricTestRunner.class)
public class WebServerTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    private Activity activity;
    private WebServer webServer;

    /** Records the one callback a request ends with. */
    static class Result implements ResultCallback {
        /**
         * Both fields are volatile so that a value written by a callback on another thread is seen
         * by the test thread that polls them.
         */
        volatile String success, error;

        @Override
        public void onSuccess(String response) {
            success = response;
        }

        @Override
        public void onError(String e) {
            error = e;
        }

        /**
         * This is the condition the waits poll, so a callback that passes null leaves it false and
         * the wait goes on.
         */
        boolean done() {
            return success != null || error != null;
        }
    }

    @Before
    public void setUp() {
        activity = JobTestSupport.open(Activity.class, null);
        webServer = new WebServer(activity);
    }

    /**
     * Blocks through TestBackend.idleUntil until r.done() holds, then returns r so a test can read
     * a field straight off the call.
     */
    private Result await(Result r) throws Exception {
        idleUntil(r::done);
        return r;
    }

    @Test
    public void failureReachesOnErrorWhenNothingListens() throws Exception {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("Phone", "13800000001");
        Result r = new Result();
        // The port comes from TestBackend.freePort, so the test expects the connection to be
        // refused and the error text to name java.net.ConnectException.
        WebHelper.getInstance().post("http://127.0.0.1:" + TestBackend.freePort() + "/api/Login/Login_New",
                4, true, null, hm, r);
        // The error text doubles as the assertion message, so a failure shows what actually came
        // back.
        assertTrue(await(r).error, r.error.contains("java.net.ConnectException"));
        assertNull(r.success);
    }

    @Test
    public void replyThatIsNotJsonReachesOnError() throws Exception {
        Result r = new Result();
        WebHelper.getInstance().post("http://127.0.0.1:" + TestBackend.SERVER.port() + "/no/such/page",
                4, true, null, new HashMap<>(), r);
        TestBackend.awaitReplies();
        // A null here means neither callback ran after the backend's replies were awaited.
        assertNotNull("no callback ran", r.error);
        assertNull(r.success);
    }

    @Test
    public void upLoadImgBlocksItsWorkerThread() throws Exception {
        final HashMap<String, Object> hm = new HashMap<>();
        hm.put("Token", "tk-staff");
        hm.put("SettlementId", 101);
        hm.put("ImageType", 2);
        hm.put("ImageBase64", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");
        final Result ok = new Result(), refused = new Result();
        // upLoadImg with false returns only after its reply, so it runs on a plain thread. The
        // second call reuses hm with an unknown token, which the backend refuses with its
        // login-expired message.
        Thread worker = new Thread(() -> {
            webServer.upLoadImg(false, hm, ok);
            hm.put("Token", "tk-unknown");
            webServer.upLoadImg(false, hm, refused);
        });
        worker.start();
        // After at most 20 seconds both Result objects are read, whether or not the worker has
        // finished.
        worker.join(20000);
        String pic = new JSONObject(ok.success).getJSONObject("Model1").getString("Pic");
        assertTrue(pic, pic.endsWith(".png"));
        assertEquals("登录已失效，请重新登录", refused.error);
    }

    @Test
    public void uploadedVideoIsListedInTheSettlement() throws Exception {
        // The fixed seed of 7 makes the same 200000 bytes on every run.
        byte[] video = new byte[200000];
        new Random(7).nextBytes(video);
        File file = new File(activity.getCacheDir(), "repair.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(video);
        }
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("Token", "tk-staff");
        hm.put("ID", 101);
        hm.put("ImageType", 2);
        Result up = new Result();
        webServer.upLoadFile(hm, file, up);
        // The error text is the assertion message if the upload did not succeed.
        assertNotNull(await(up).error, up.success);

        HashMap<String, Object> q = new HashMap<>();
        q.put("Token", "tk-staff");
        q.put("SettlementId", 101);
        Result detail = new Result();
        webServer.getOrderDetail(true, q, detail);
        JSONArray pics = new JSONObject(await(detail).success).getJSONArray("StaffPicList");
        String url = null;
        // If several entries are videos, the URL of the last one wins.
        for (int i = 0; i < pics.length(); i++)
            if (pics.getJSONObject(i).optBoolean("IsVideo")) url = pics.getJSONObject(i).getString("VideoUrl");
        assertNotNull(url);
        try (InputStream in = new URL(url).openStream()) {
            byte[] back = new byte[video.length];
            int n = 0;
            // Read calls can return fewer bytes than asked for, so this loops until the buffer is
            // full or the stream ends.
            for (int k; n < back.length && (k = in.read(back, n, back.length - n)) > 0; ) n += k;
            // Demands end-of-stream right after the expected length, so a longer download fails
            // here.
            assertEquals(-1, in.read());
            assertArrayEquals(video, back);
        }
    }
}
