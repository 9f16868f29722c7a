/*
 * Robolectric tests of the repair hub (RepairIndexActivity), the booking screen (AppointActivity)
 * with its photo and camera screens, and the booking detail (BookInfoActivity), run against the
 * test backend. The StreetGeocoder shadow, registered through @Config, turns every location fix
 * into the same STREET address. The helpers find a booking row by plate, wait for the booking
 * screen's draft and station list, and submit a booking that must close with result code 36.
 * Screens are opened one by one, so each result is passed back with receiveResult. The phone
 * number logged in picks the seeded user, and so what the screens allow.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.awaitBackgroundEvents;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.fix;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.picture;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.repairHub;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.RepairIndexAdapter;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/** The repair hub, booking a repair with its photos, and a booking turned into a settlement. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RepairJobsTest.StreetGeocoder.class)
public class RepairJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    private static final String STREET = "杭州市西湖区文三路100号";

    /** The device's geocoder: every fix lies on 文三路. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address a = new Address(Locale.CHINA);
            a.setAddressLine(0, STREET);
            return Collections.singletonList(a);
        }
    }

    private static RepairIndexAdapter bookings(RepairIndexActivity hub) {
        return (RepairIndexAdapter) ((RecyclerView) hub.findViewById(R.id.recyclerview_baoxiu)).getAdapter();
    }

    /** The row of the booking with this plate, scrolled into view, or null. */
    private static View row(RepairIndexActivity hub, String plate) {
        List<BookOrderBean> data = bookings(hub).getData();
        for (int i = 0; i < data.size(); i++) {
            if (plate.equals(data.get(i).getSettlement().getLicensePlateNumber())) {
                RecyclerView list = hub.findViewById(R.id.recyclerview_baoxiu);
                list.scrollToPosition(i);
                idle();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** The booking screen with its draft and stations loaded. */
    private static AppointActivity appoint(Intent intent) throws Exception {
        AppointActivity appoint = open(AppointActivity.class, intent);
        PopupWindowTextView station = appoint.findViewById(R.id.text_drop_list_station);
        // Both must hold: the draft bean loaded and the station drop-down showing the first
        // station. Either alone can be true before the other.
        idleUntil(() -> appoint.getBookOrderBean() != null && "杭州西湖站".equals(station.getText()));
        return appoint;
    }

    /** Plate and phone typed in, the first station kept, submitted: the screen closes with 36. */
    private static void submitBooking(AppointActivity appoint, String plate, String phone) throws Exception {
        EditText plateField = appoint.findViewById(R.id.et_car_num);
        plateField.requestFocus();
        // Focusing the plate field must bring up the screen's own keyboard view before the plate
        // is typed.
        assertEquals(View.VISIBLE, appoint.findViewById(R.id.keyboard_view).getVisibility());
        plateField.setText(plate);
        ((EditText) appoint.findViewById(R.id.phone)).setText(phone);
        appoint.findViewById(R.id.submit).performClick();
        // Polls for any toast first, then requires it to be the success text, so a refusal fails
        // the assertion and does not hang the wait.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("报修成功", ShadowToast.getTextOfLatestToast());
        assertTrue(appoint.isFinishing());
        // 36 is the code the hub is later handed in bookARepairAndSeeItListed to make it reload
        // its list.
        assertEquals(36, shadowOf(appoint).getResultCode());
    }

    @Test
    public void hubListsBookingsAndTheCurrentAddress() throws Exception {
        JobTestSupport.login("13800000001");
        RepairIndexActivity hub = repairHub();
        View seeded = row(hub, "浙A67890");
        assertNotNull(seeded);
        assertEquals("杭州西湖站", ((TextView) seeded.findViewById(R.id.tv_station)).getText().toString());
        // The seeded booking shows its two photos in its own nested list.
        assertEquals(2, ((RecyclerView) seeded.findViewById(R.id.recycler_baoxiuPhoto)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ib_repairnow).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.ib_pick).getVisibility());

        // Any coordinates give STREET through the geocoder shadow; these only have to be a valid
        // fix.
        fix(30.28, 120.15);
        assertEquals(STREET, text(hub, R.id.tv_address));

        seeded.performClick();
        IntentForResult open = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(BookInfoActivity.class.getName(), open.intent.getComponent().getClassName());
        // Opening a booking uses request code 1 and passes the booking as a serializable extra
        // under "bookorder".
        assertEquals(1, open.requestCode);
        assertEquals("YY20240508110", ((BookOrderBean) open.intent.getSerializableExtra("bookorder")).getSettlement().getOrderNo());
    }

    @Test
    public void hubWithoutBookingsOrGps() throws Exception {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is turned off before the hub opens, so the screen starts without a location
        // provider.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        JobTestSupport.login("13800000011");
        RepairIndexActivity hub = repairHub();
        // This user has no bookings, so the empty view and its own buttons replace the list and
        // menu panel.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.rl_noitem).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.menu_panel).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.btn_lijibaoxiu).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.btn_pickcar).getVisibility());
        assertEquals("当前GPS未开启", text(hub, R.id.tv_address));
        hub.findViewById(R.id.iv_refreshAddress).performClick();
        assertEquals("GPS定位未开启", ShadowToast.getTextOfLatestToast());
        hub.findViewById(R.id.btn_lijibaoxiu).performClick();
        assertEquals(AppointActivity.class.getName(), shadowOf(hub).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void bookARepairAndSeeItListed() throws Exception {
        JobTestSupport.login("13800000001");
        RepairIndexActivity hub = repairHub();
        hub.findViewById(R.id.ib_repairnow).performClick();
        IntentForResult go = shadowOf(hub).getNextStartedActivityForResult();
        assertEquals(1, go.requestCode);
        AppointActivity appoint = appoint(go.intent);
        assertEquals("浙A12345", ((EditText) appoint.findViewById(R.id.et_car_num)).getText().toString());

        appoint.findViewById(R.id.records_before_repair).findViewById(R.id.voice_record).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RecordDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        submitBooking(appoint, "浙A54321", "13800000001");
        // The null intent is enough: the hub only needs code 36 to reload, and the row is then
        // polled for.
        shadowOf(hub).receiveResult(go.intent, 36, null);
        idleUntil(() -> row(hub, "浙A54321") != null);
        assertEquals("13800000001", ((TextView) row(hub, "浙A54321").findViewById(R.id.tv_baoxiunumber)).getText().toString());
    }

    @Test
    public void bookingRefusals() throws Exception {
        JobTestSupport.login("13800000004");
        AppointActivity visitor = open(AppointActivity.class, null);
        // The visitor's plate appears in the drop-down, but submitting is refused outright.
        assertEquals("浙A88880", ((PopupWindowTextView) visitor.findViewById(R.id.text_drop_list)).getText());
        visitor.findViewById(R.id.submit).performClick();
        assertEquals("游客模式无法提交", ShadowToast.getTextOfLatestToast());

        JobTestSupport.login("13800000011");
        AppointActivity customer = appoint(null);
        ((EditText) customer.findViewById(R.id.et_car_num)).setText("浙B55555");
        ((EditText) customer.findViewById(R.id.phone)).setText("12345");
        customer.findViewById(R.id.submit).performClick();
        // Polls for this exact text, so the test waits for the refusal rather than reading
        // whatever toast came last.
        idleUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(customer.isFinishing());
        // An empty plate is refused by the screen itself; nothing is sent.
        ((EditText) customer.findViewById(R.id.et_car_num)).setText("");
        ((EditText) customer.findViewById(R.id.phone)).setText("13800000011");
        customer.findViewById(R.id.submit).performClick();
        // Lets any request the submit might have made be answered before the checks below.
        awaitReplies();
        assertEquals("请上传需要报修的车牌", ShadowToast.getTextOfLatestToast());
        assertFalse(customer.isFinishing());
        // A new hub for the same user still shows the empty view, so neither refused submit stored
        // a booking.
        assertEquals(View.VISIBLE, repairHub().findViewById(R.id.rl_noitem).getVisibility());
    }

    @Test
    public void photographTheFaultForTheBooking() throws Exception {
        JobTestSupport.login("13800000001");
        // Camera and audio are granted up front so the photo and camera screens go ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppointActivity appoint = appoint(null);
        RecyclerView faults = appoint.findViewById(R.id.mv_malfunctionPhoto);
        // The booking screen's photo count before any photo is taken; the checks below are
        // relative to it.
        int before = faults.getAdapter().getItemCount();

        appoint.findViewById(R.id.user_photo).performClick();
        IntentForResult go = shadowOf(appoint).getNextStartedActivityForResult();
        assertEquals(0, go.requestCode);
        RepairPhotoActivity photos = open(RepairPhotoActivity.class, go.intent);
        assertEquals("报修拍照", text(photos, R.id.title));
        assertEquals(View.GONE, photos.findViewById(R.id.plate).getVisibility());
        RecyclerView grid = photos.findViewById(R.id.rv_malfunctionPhoto);
        idleUntil(() -> grid.getChildCount() > 0);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        popup().findViewById(R.id.camer).performClick();
        IntentForResult camera = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(101, camera.requestCode);
        // A tap on the camera screen takes the photo and hands its file back with 101; Robolectric's
        // camera delivers no image data, so the file handed on is a photo the test provides.
        RecordActivity record = open(RecordActivity.class, camera.intent);
        click(record.findViewById(R.id.record_btn));
        assertTrue(record.isFinishing());
        assertEquals(101, shadowOf(record).getResultCode());
        // The camera screen returns a path to a real file on disk.
        assertTrue(new File(shadowOf(record).getResultIntent().getStringExtra("path")).isFile());
        shadowOf(photos).receiveResult(camera.intent, 101, new Intent().putExtra("path", picture(photos).getPath()));
        // The photo grid ends two above the booking screen's earlier count.
        idleUntil(() -> grid.getAdapter().getItemCount() == before + 2);

        photos.onBackPressed();
        // Leaving with back gives result code 0, which matches the request code the booking screen
        // used, so the same 0 is passed on.
        assertEquals(0, shadowOf(photos).getResultCode());
        shadowOf(appoint).receiveResult(go.intent, 0, null);
        idleUntil(() -> faults.getAdapter().getItemCount() == before + 1);
        // The new picture, placed at index before, has a URL on the local test server, so it was
        // uploaded.
        assertTrue(appoint.getBookOrderBean().getPicInfos().get(before).getPic().startsWith("http://127.0.0.1"));
    }

    @Test
    public void captainNavigatesToABookingAndTurnsItIntoASettlement() throws Exception {
        JobTestSupport.login("13800000012");
        AppointActivity appoint = appoint(null);
        // The fix is given after the screen has loaded, and the address label follows it.
        fix(30.27, 120.13);
        assertEquals(STREET, text(appoint, R.id.tv_address));
        appoint.findViewById(R.id.iv_sendAddress).performClick();
        // Sending the address is done once lb_send becomes visible.
        idleUntil(() -> appoint.findViewById(R.id.lb_send).getVisibility() == View.VISIBLE);
        submitBooking(appoint, "浙B20012", "13800000012");

        // A second login in the same test; the booking just made stays in the backend and the
        // captain sees it.
        JobTestSupport.login("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RepairIndexActivity hub = repairHub();
        row(hub, "浙B20012").performClick();
        IntentForResult go = shadowOf(hub).getNextStartedActivityForResult();
        BookInfoActivity info = open(BookInfoActivity.class, go.intent);
        // Clears anything opening the detail screen started, so the next checks see only what the
        // taps start.
        shadowOf(info).clearNextStartedActivities();
        assertEquals("浙B20012报修信息", text(info, R.id.tv_title));
        assertEquals("客户当前位置", text(info, R.id.lb_current));
        assertEquals(STREET, text(info, R.id.tv_address));

        info.findViewById(R.id.tv_phone).performClick();
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the polled value is kept in a
        // one-slot array that the lambda can write to.
        idleUntil(() -> (started[0] = shadowOf(info).getNextStartedActivity()) != null);
        Intent dial = started[0];
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000012", dial.getDataString());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a package with this name makes the Baidu choice find an installed app.
        shadowOf(info.getPackageManager()).installPackage(baidu);
        View map = info.findViewById(R.id.bmapView);
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_UP on the map view opens the dialog of navigation apps.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bd).performClick();
        Intent nav = shadowOf(info).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", nav.getPackage());
        // The destination carries the coordinates of the customer's fix set at 30.27,120.13; the
        // data string is the failure message.
        assertTrue(nav.getDataString(), nav.getDataString().startsWith("baidumap://map/direction?destination=latlng:30.27,120.13"));

        info.findViewById(R.id.turnbill).performClick();
        idleUntil(info::isFinishing);
        // 37 is the result of turning a booking into a settlement; handing it to the hub makes the
        // booking leave its list.
        assertEquals(37, shadowOf(info).getResultCode());
        shadowOf(hub).receiveResult(go.intent, 37, null);
        idleUntil(() -> row(hub, "浙B20012") == null);
        OrderBean.Model1Bean order = null;
        for (OrderBean.Model1Bean o : JobTestSupport.orders(8)) {
            if ("浙B20012".equals(o.getLicensePlateNumber())) order = o;
        }
        // The new order with this plate must have status 7; the last match in the list is the one
        // checked.
        assertEquals(7, order.getOrderStatus());
    }

    @Test
    public void staffSeeABookingWithoutTurningIt() throws Exception {
        JobTestSupport.login("13800000002");
        RepairIndexActivity hub = repairHub();
        // The seeded voice note starts unheard, so the later true proves the tap changed it.
        assertFalse(voice(hub).isIsListen());
        row(hub, "浙A67890").performClick();
        BookInfoActivity info = open(BookInfoActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent);
        shadowOf(info).clearNextStartedActivities();
        // Staff get no button to turn the booking into a settlement.
        assertEquals(View.GONE, info.findViewById(R.id.turnbill).getVisibility());
        assertEquals("杭州市西湖区古墩路", text(info, R.id.tv_address));

        RecyclerView voices = info.findViewById(R.id.records_before_repair).findViewById(R.id.voice_list);
        ((RecyclerView) voices.getChildAt(0).findViewById(R.id.voices)).getChildAt(0).performClick();
        // Playing it tells the server it was listened to (from a background thread).
        awaitBackgroundEvents();
        awaitReplies();
        // A new hub reloads the bookings, so the flag is read as the server now has it.
        assertTrue(voice(repairHub()).isIsListen());

        long now = SystemClock.uptimeMillis();
        info.findViewById(R.id.bmapView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, 20, 0));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gd).performClick();
        // No app for this choice is installed, so a toast is shown and no activity starts.
        assertEquals("未安装第三方应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The seeded booking's voice note as the hub last loaded it. */
    private static RecordBean.PathListBean voice(RepairIndexActivity hub) {
        for (BookOrderBean b : bookings(hub).getData()) {
            if ("YY20240508110".equals(b.getSettlement().getOrderNo())) return b.getVoiceResponse().get(0).getPathList().get(0);
        }
        throw new AssertionError("booking YY20240508110 not listed");
    }
}
