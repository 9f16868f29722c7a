package qth.hh.com.carmanager.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.TestBackend;
import qth.hh.com.carmanager.bean.UsersBean;

/** WebServer's three ways of sending (queued form POST, blocking POST, multipart file) against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class WebServerTest {
    private static final String PHONE = "13800000001";

    private Activity activity;
    private WebServer webServer;

    /** Records the one callback a request ends with. */
    static class Result implements ResultCallback {
        volatile String success, error;

        @Override
        public void onSuccess(String response) {
            success = response;
        }

        @Override
        public void onError(String e) {
            error = e;
        }

        boolean done() {
            return success != null || error != null;
        }
    }

    @Before
    public void setUp() {
        TestBackend.SERVER.port();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webServer = new WebServer(activity);
    }

    private Result await(Result r) throws Exception {
        idleUntil(r::done);
        return r;
    }

    @Test
    public void loginWithTheTextedCodeOrAWrongOne() throws Exception {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Phone", PHONE);
        Result sent = new Result();
        webServer.getYzm(true, hm, sent);
        assertNotNull(await(sent).success);
        String code = TestBackend.SERVER.lastCode(PHONE);

        hm.put("MailCode", code + "9");
        Result wrong = new Result();
        webServer.Login(false, hm, wrong);
        assertEquals("验证码错误", await(wrong).error);

        hm.put("MailCode", code);
        Result right = new Result();
        webServer.Login(false, hm, right);
        UsersBean user = new Gson().fromJson(await(right).success, UsersBean.class);
        assertEquals("张三", user.getUser().getUserName());
        assertNotNull(user.getToken());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        assertFalse(loading.isShowing());
    }

    @Test
    public void failureReachesOnErrorWhenNothingListens() throws Exception {
        HashMap<String, Object> hm = new HashMap<>();
        hm.put("Phone", PHONE);
        Result r = new Result();
        WebHelper.getInstance().post("http://127.0.0.1:" + TestBackend.freePort() + "/api/Login/Login_New",
                4, true, null, hm, r);
        assertTrue(await(r).error, r.error.contains("java.net.ConnectException"));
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
        Thread worker = new Thread(() -> {
            webServer.upLoadImg(false, hm, ok);
            hm.put("Token", "tk-unknown");
            webServer.upLoadImg(false, hm, refused);
        });
        worker.start();
        worker.join(20000);
        String pic = new JSONObject(ok.success).getJSONObject("Model1").getString("Pic");
        assertTrue(pic, pic.endsWith(".png"));
        assertEquals("登录已失效，请重新登录", refused.error);
    }

    @Test
    public void uploadedVideoIsListedInTheSettlement() throws Exception {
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
        assertNotNull(await(up).error, up.success);

        HashMap<String, Object> q = new HashMap<>();
        q.put("Token", "tk-staff");
        q.put("SettlementId", 101);
        Result detail = new Result();
        webServer.getOrderDetail(true, q, detail);
        JSONArray pics = new JSONObject(await(detail).success).getJSONArray("StaffPicList");
        String url = null;
        for (int i = 0; i < pics.length(); i++)
            if (pics.getJSONObject(i).optBoolean("IsVideo")) url = pics.getJSONObject(i).getString("VideoUrl");
        assertNotNull(url);
        try (InputStream in = new URL(url).openStream()) {
            byte[] back = new byte[video.length];
            int n = 0;
            for (int k; n < back.length && (k = in.read(back, n, back.length - n)) > 0; ) n += k;
            assertEquals(-1, in.read());
            assertArrayEquals(video, back);
        }
    }
}
