package qth.hh.com.carmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yanzhenjie.permission.bridge.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import qth.hh.com.carmanager.activity.BillDetailActivity;
import qth.hh.com.carmanager.activity.GuideActivity;
import qth.hh.com.carmanager.activity.LoginActivity;
import qth.hh.com.carmanager.activity.RepairIndexActivity;
import qth.hh.com.carmanager.activity.SplashActivity;
import qth.hh.com.carmanager.activity.StartActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.TitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.fragment.fragment2;
import qth.hh.com.carmanager.http.CallServer;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.AudioManager;

/** What the job tests share: a fresh app per test, a logged-in user, the server's lists, and the user's taps, typing and files. */
public final class JobTestSupport {
    private JobTestSupport() {
    }

    /**
     * Each test starts as a fresh process would and leaves nothing behind. Every test class that opens
     * screens or calls the server declares
     * {@code @Rule public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();}
     */
    public static final class FreshApp extends ExternalResource implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> created = new ArrayList<>();

        @Override
        protected void before() throws Throwable {
            TestBackend.SERVER.port();
            // Registered before any screen opens, so after() can close every activity this test
            // creates.
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
            // Statics the process keeps between tests: ButterKnife takes a bound click only after a
            // main-looper turn re-enabled it, AndPermission asks on one thread, which a request left
            // unanswered would hold for good, and EventBus keeps subscribers and sticky events.
            TestBackend.field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
            TestBackend.field(RequestManager.class, "sManager").set(null, null);
            TestBackend.field(EventBus.class, "defaultInstance").set(null, null);
            // Static flags are reset so one test's watermark or WeChat setting does not carry into
            // the next.
            XTakePhotoImpl.addwatermask = false;
            System.clearProperty("carmanager.wechat");
            // The device: location granted when the launcher asked for it (or a staff member's home
            // asks again, from AndPermission's thread, at any moment), external storage mounted
            // (AudioManager looks once, when it is made), and every clip plays for a second.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The private constructor builds a fresh AudioManager in place of the process-wide
            // one. It is built only after storage is marked mounted, since it checks just once.
            Constructor<AudioManager> recorder = AudioManager.class.getDeclaredConstructor();
            recorder.setAccessible(true);
            TestBackend.field(AudioManager.class, "audioManager").set(null, recorder.newInstance());
            // Each clip lasts 1000 ms and prepares with no delay.
            ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        }

        @Override
        protected void after() {
            try {
                // Screens are destroyed newest first: they unregister from EventBus and stop their work.
                for (int i = created.size() - 1; i >= 0; i--) close(created.get(i));
            } finally {
                // Queued requests are dropped and those on the wire finish now, not during the next
                // test; answers left on the main looper are not run for the closed screens.
                CallServer.getRequestInstance().cancelAll();
                try {
                    TestBackend.awaitRequestsDone();
                } catch (Exception e) {
                    // The checked exception from the wait is rethrown as an assertion failure,
                    // since after() cannot throw it.
                    throw new AssertionError(e);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            created.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    // ------------------------------------------------------------------ the user and the server

    /** Logs in with the seeded password (123456) and stores the user as LoginActivity does. */
    public static UsersBean login(String phone) throws Exception {
        HashMap<String, String> hm = new HashMap<>();
        hm.put("Phone", phone);
        hm.put("PassWord", "123456");
        UsersBean user = new Gson().fromJson(reply((web, rc) -> web.Login(true, hm, rc)), UsersBean.class);
        BaseApplication.getApp().setUsersBean(user);
        return user;
    }

    /** The server's reply to one WebServer call; fails on an error reply. */
    public static String reply(BiConsumer<WebServer, ResultCallback> call) throws Exception {
        // Slot 0 holds the success body and slot 1 the error. The wait ends on whichever arrives
        // first, and an error wins if both are set.
        String[] reply = new String[2];
        // WebServer needs an Activity, so each call opens a blank one. FreshApp records it and
        // closes it after the test.
        call.accept(new WebServer(open(Activity.class, null)), new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                reply[0] = response;
            }

            @Override
            public void onError(String e) {
                reply[1] = e;
            }
        });
        idleUntil(() -> reply[0] != null || reply[1] != null);
        if (reply[1] != null) throw new AssertionError(reply[1]);
        return reply[0];
    }

    /** The first page of the logged-in user's settlement list under this status filter (fragment0's SearchState), newest first. */
    public static List<OrderBean.Model1Bean> orders(int searchState) throws Exception {
        HashMap<String, String> hm = new HashMap<>();
        // Needs login() first; with no stored user the cast or getToken fails.
        hm.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        // Only page 1 is read, so listed() misses orders beyond the first page.
        hm.put("PageNo", "1");
        hm.put("SearchState", String.valueOf(searchState));
        return new Gson().fromJson(reply((web, rc) -> web.getCurrentOrder(true, hm, rc)), OrderBean.class).getModel1();
    }

    /** True when that list holds the order number. */
    public static boolean listed(int searchState, String orderNo) throws Exception {
        for (OrderBean.Model1Bean row : orders(searchState)) {
            if (orderNo.equals(row.getOrderNo())) return true;
        }
        return false;
    }

    /** EventBus delivers to background subscribers on one thread, in turn; this waits until what was posted so far is delivered. */
    public static void awaitBackgroundEvents() throws InterruptedException {
        BackgroundMarker marker = new BackgroundMarker();
        EventBus.getDefault().register(marker);
        // Posted from the main thread, the marker is queued behind the BACKGROUND deliveries
        // already waiting, on EventBus's single background thread. Its arrival means those are
        // done.
        EventBus.getDefault().post(marker);
        try {
            // The 30 s bound makes a stuck subscriber fail the test instead of hanging it.
            if (!marker.delivered.await(30, TimeUnit.SECONDS)) throw new AssertionError("background events not delivered");
        } finally {
            EventBus.getDefault().unregister(marker);
        }
    }

    public static final class BackgroundMarker {
        final CountDownLatch delivered = new CountDownLatch(1);

        @Subscribe(threadMode = ThreadMode.BACKGROUND)
        public void onEvent(BackgroundMarker marker) {
            marker.delivered.countDown();
        }
    }

    // ------------------------------------------------------------------ screens

    /** Creates, starts and shows the screen with that intent (null: none). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start, post-create and resume, and makes it
        // visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Takes the screen through pause, stop and destroy, from whatever state it is in (the user leaving it). */
    public static void close(Activity screen) {
        // Robolectric's shadow keeps the controller that built the screen. It is null for an
        // activity not built through one, and then nothing is done.
        ActivityController<?> controller = ReflectionHelpers.getField(Shadow.extract(screen), "controller");
        if (controller != null) controller.close();
    }

    /** Creates, starts and shows the screen the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; an intent naming only an action throws here.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Waits until the activity starts another screen and returns that intent. */
    public static Intent started(Activity a) throws Exception {
        // Peeking leaves the intent in place; the get below consumes it, so a later call sees the
        // next one.
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The class name of the screen the activity starts next. */
    public static String next(Activity a) throws Exception {
        return started(a).getComponent().getClassName();
    }

    /** A tap, then the main looper run (ButterKnife takes the next bound tap only after that). */
    public static void click(View v) {
        v.performClick();
        idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** One touch event at (x, y) of the view. */
    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time equals event time, so each call is a gesture of its own as far as timing goes;
        // meta state is 0.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The first view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The platform's text search matches on containment, ignoring case, so "取消" also finds a
        // longer label that contains it.
        if (root != null) root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The picker wheels under root, in layout order. */
    public static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) found.add((NumberPicker) root);
        else if (root instanceof ViewGroup) {
            // Depth-first over children in index order gives layout order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
        }
        return found;
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        // Throws when no popup has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The fragment of that type in the host. */
    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The 我的 tab (fragment2) of the home screen, once its menu is shown. */
    public static View mine(StartActivity home) throws Exception {
        click(home.findViewById(R.id.tab_four));
        View view = fragment(home, fragment2.class).getView();
        RecyclerView menu = view.findViewById(R.id.list);
        // Waits for the first row to be bound as well, since menuRow reads view holders, and those
        // exist only for bound rows.
        idleUntil(() -> menu.getAdapter().getItemCount() > 0 && menu.findViewHolderForAdapterPosition(0) != null);
        return view;
    }

    /** Titles of the 我的 menu rows. */
    public static List<String> titles(View mine) {
        List<String> l = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.list)).getAdapter()).getData()) {
            l.add(((TitleBean) o).getName());
        }
        return l;
    }

    /** The 我的 menu row of that title. */
    public static View menuRow(View mine, String title) {
        RecyclerView menu = mine.findViewById(R.id.list);
        // An unknown title gives index -1, and a row off screen has no holder; both end in a
        // NullPointerException.
        return menu.findViewHolderForAdapterPosition(titles(mine).indexOf(title)).itemView;
    }

    /** The settlement screen as the lists open it (extra SettlementId), once its number shows when one is given. */
    public static BillDetailActivity settlement(String id, String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillDetailActivity.class).putExtra("SettlementId", id);
        BillDetailActivity bill = open(BillDetailActivity.class, intent);
        if (orderNo != null) idleUntil(() -> text(bill, R.id.billnum).contains(orderNo));
        return bill;
    }

    /** The repair hub the home screen's 报修/接车 tab (tab_five) opens, once its bookings are listed. */
    public static RepairIndexActivity repairHub() throws Exception {
        StartActivity home = open(StartActivity.class, null);
        click(home.findViewById(R.id.tab_five));
        // No extra wait is needed here, because click() already ran the main looper.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RepairIndexActivity.class.getName(), next.getComponent().getClassName());
        RepairIndexActivity hub = open(RepairIndexActivity.class, next);
        BaseQuickAdapter<?, ?> bookings = (BaseQuickAdapter<?, ?>) ((RecyclerView) hub.findViewById(R.id.recyclerview_baoxiu)).getAdapter();
        // The hub is ready when it either lists bookings or shows its empty-state view.
        idleUntil(() -> !bookings.getData().isEmpty() || hub.findViewById(R.id.rl_noitem).getVisibility() == View.VISIBLE);
        return hub;
    }

    /** A GPS fix reaching the location listeners. */
    public static void fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        // 5 m accuracy, with the current wall and elapsed-realtime times, so the location counts
        // as current.
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    // ------------------------------------------------------------------ the device's files

    /** A JPEG photo as the camera or the gallery leaves it. */
    public static File picture(Context context) throws Exception {
        return picture(context, null);
    }

    /** A photo of a driving licence whose QR code, at the top left clear of a watermark, holds the plate (none: a photo without one). */
    public static File picture(Context context, String plate) throws Exception {
        // Nanosecond names keep files made in the same test apart.
        File f = new File(context.getCacheDir(), System.nanoTime() + ".jpg");
        Bitmap bmp = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(0xff336699);
        if (plate != null) {
            // A 140x140 code is painted pixel for pixel into the top-left of the 320x200 image.
            // The UTF-8 hint keeps non-ASCII plate characters intact.
            BitMatrix code = new QRCodeWriter().encode(plate, BarcodeFormat.QR_CODE, 140, 140, Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            for (int x = 0; x < code.getWidth(); x++) {
                for (int y = 0; y < code.getHeight(); y++) bmp.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90; the black and white modules survive the compression.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** A video file as the recorder or the gallery leaves it (the head of an MP4). */
    public static File video(Context context) throws Exception {
        File f = new File(context.getCacheDir(), System.nanoTime() + ".mp4");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return f;
    }

    /** Answers the gallery the activity opened last with one picture, as the user picking it would. */
    public static void pickPicture(Activity a) throws Exception {
        pickPicture(a, null);
    }

    /** The same with a photo of a licence holding the plate (see picture). */
    public static void pickPicture(Activity a, String plate) throws Exception {
        Intent gallery = shadowOf(a).getNextStartedActivity();
        // Consumes the last started intent and fails unless it asked for content.
        if (!Intent.ACTION_GET_CONTENT.equals(gallery.getAction())) throw new AssertionError("no gallery opened: " + gallery);
        // A file URI comes back with RESULT_OK, as a picker would return it.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(a, plate))));
        idle();
    }

    // ------------------------------------------------------------------ signing in

    /** Types the phone, taps 获取验证码 and returns the code the server texted to it once the request is answered. */
    public static String requestCode(Activity a, int phoneField, String phone) throws Exception {
        type(a, phoneField, phone);
        click(a, R.id.send_yzm);
        // The code is read only after the server has answered the request.
        TestBackend.awaitReplies();
        return TestBackend.SERVER.lastCode(phone);
    }

    /** Signs in on LoginActivity's password tab; returns the screen it opens, or the toast it shows instead. */
    public static String signIn(String phone, String password) throws Exception {
        // Reset so a toast from an earlier step is not taken as this sign-in's outcome.
        ShadowToast.reset();
        LoginActivity login = open(LoginActivity.class, null);
        // Cleared so next() sees only what this sign-in starts.
        shadowOf(login).clearNextStartedActivities();
        click(login, R.id.login_staff);
        assertEquals(View.VISIBLE, login.findViewById(R.id.pass_layout).getVisibility());
        type(login, R.id.text_input_number, phone);
        type(login, R.id.text_input_password, password);
        click(login, R.id.login_btn);
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        // A toast wins over a started screen when both appear.
        return ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast() : next(login);
    }

    // ------------------------------------------------------------------ the launcher

    /** Grants what the splash asked for, as a user would, and lets its 3 s timer run out. */
    public static void grantAndWait(SplashActivity splash) {
        // Null when the splash asked for nothing, for example because everything was already
        // granted.
        ShadowActivity.PermissionsRequest req = shadowOf(splash).getLastRequestedPermission();
        if (req != null) {
            shadowOf(splash.getApplication()).grantPermissions(req.requestedPermissions);
            // A zero-filled int[] reports PERMISSION_GRANTED (0) for each permission.
            splash.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[req.requestedPermissions.length]);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Swipes the guide to its last page and taps it. */
    public static void tapLastPage(GuideActivity guide) {
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Without smooth scrolling the page changes at once; idle() then lets the pager lay its
        // pages out.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        idle();
        // The pager also keeps neighbouring pages as children, and the first image with a click
        // listener is tapped. This relies on only the last page's image having one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View img = pager.getChildAt(i).findViewById(R.id.img);
            if (img.hasOnClickListeners()) {
                img.performClick();
                return;
            }
        }
        throw new AssertionError("the guide's last page takes no tap");
    }
}
