/*
 * Tests the pick-up flow across screens. Staff take in a car through PickCarActivity and
 * RepairPhotoActivity, a captain edits and sends the quote in PickupCarActivity, and the customer
 * or staff review it in CheckPickCarDetailActivity. The role in each step comes from the account
 * passed to JobTestSupport.login before a screen is opened. tapHomeRow reaches a screen the way a
 * user does, by searching the home list and tapping the single result. openScreen opens the
 * activity an intent names and empties its queue of started activities, so a later
 * getNextStartedActivity sees only what the test then triggers. quote, newRow, repairRow, money,
 * share and shoot are the shared steps the tests build on.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.fragment;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.picture;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.repairHub;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.BillAdapter;
import qth.hh.com.carmanager.bean.OrderBean;
import qth.hh.com.carmanager.fragment.fragment0;
import qth.hh.com.carmanager.view.BookGroupImg;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

/** Taking in a car, the captain's quote, and the customer's and staff's review of a pick-up order. */
@RunWith(RobolectricTestRunner.class)
public class PickUpJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /** Searches the home list (fragment0 in StartActivity) for the order, taps its row and returns the screen it opens. */
    private static Intent tapHomeRow(String orderNo) throws Exception {
        // A new home screen is built on each call, so the search always starts from its first
        // load.
        StartActivity home = open(StartActivity.class, null);
        View tab = fragment(home, fragment0.class).getView();
        RecyclerView list = tab.findViewById(R.id.recycleview);
        // The list's first load must arrive before searching, or the search result could be
        // overwritten by it.
        idleUntil(() -> !((BillAdapter) list.getAdapter()).getData().isEmpty());
        click(tab.findViewById(R.id.text1));
        awaitReplies();
        EditText search = tab.findViewById(R.id.search_edit);
        search.setText(orderNo);
        // Fires the search the way the keyboard's search key does, through the editor action,
        // after the text is set.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Exactly one result with the wanted number means that row 0 is the order to tap.
        idleUntil(() -> {
            List<OrderBean.Model1Bean> found = ((BillAdapter) list.getAdapter()).getData();
            return found.size() == 1 && orderNo.equals(found.get(0).getOrderNo());
        });
        idle();
        // Anything started while the list loaded is dropped, so the intent returned below is the
        // one the row tap started.
        shadowOf(home).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Returns null if the tap started nothing, and callers then fail on getComponent().
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen the intent names, which must be of that class, with nothing started yet. */
    private static <T extends Activity> T openScreen(Class<T> screen, Intent intent) {
        // The order screen an intent opens depends on the role and the order's status, so the
        // class is checked before it is opened.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T a = open(screen, intent);
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    /** The captain's quote screen once its order has loaded. */
    private static PickupCarActivity quote(String id, String orderNo) throws Exception {
        PickupCarActivity quote = openScreen(PickupCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), PickupCarActivity.class).putExtra("SettlementId", id));
        // The bill number field holds the order number once the order's detail has loaded.
        idleUntil(() -> text(quote, R.id.billnum).contains(orderNo));
        return quote;
    }

    /** Adds a row to the edit list (repair items or parts) and fills its fields, in the layout's id order. */
    private static View newRow(PickupCarActivity quote, int addButton, int listId, int[] fields, String... values) {
        click(quote.findViewById(addButton));
        RecyclerView list = quote.findViewById(listId);
        // The row just added is at the adapter's last position. fields and values pair by index,
        // so values needs at least as many entries as fields.
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        for (int i = 0; i < fields.length; i++) ((EditText) row.findViewById(fields[i])).setText(values[i]);
        return row;
    }

    private static View repairRow(PickupCarActivity quote, String name, String fee) {
        return newRow(quote, R.id.add_repairs, R.id.recyclerview, new int[]{R.id.name, R.id.fee}, name, fee);
    }

    private static float money(Activity a, int id) {
        // parseFloat throws on empty or non-numeric text, so this is read only once the field
        // shows a number.
        return Float.parseFloat(text(a, id));
    }

    /** The share sheet's entry tapped: the ActivityShare it starts. */
    private static Intent share(Activity screen, int entry) {
        screen.findViewById(R.id.send).performClick();
        // The send button opens a share sheet, and entry picks the channel in it. The tests show
        // share_wechat carries sharetype 3 and share_circle carries 1.
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityShare.class.getName(), share.getComponent().getClassName());
        return share;
    }

    /** The camera of TakePhoto (a slot of the photo screen) returning a shot (of a licence holding the plate, when given). */
    private static void shoot(RepairPhotoActivity photos, BookGroupImg slot, String plate) throws Exception {
        slot.performClick();
        popup().findViewById(R.id.camer).performClick();
        // With no camera app under Robolectric, the test plays the camera. It takes the capture
        // request, writes a picture to its EXTRA_OUTPUT uri and returns RESULT_OK with no data, so
        // the screen has to read the shot back from that uri.
        IntentForResult capture = shadowOf(photos).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = photos.getContentResolver().openOutputStream(out)) {
            Files.copy(picture(photos, plate).toPath(), o);
        }
        shadowOf(photos).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The slot holds data only after the screen has processed the returned shot.
        idleUntil(() -> slot.getData() != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staffTakeInACar() throws Exception {
        JobTestSupport.login("13800000002");
        // Camera and storage permissions are granted so that the popup's camera entry starts a
        // capture request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RepairIndexActivity hub = repairHub();
        hub.findViewById(R.id.ib_pick).performClick();
        PickCarActivity pick = openScreen(PickCarActivity.class, shadowOf(hub).getNextStartedActivity());
        PopupWindowTextView station = pick.findViewById(R.id.text_drop_list_station);
        // The station name appears only after the screen's first replies have arrived, so the
        // checks below run on a loaded screen.
        idleUntil(() -> "杭州西湖站".equals(station.getText()));
        // The staff member's draft is empty: no photo row.
        idleUntil(() -> pick.findViewById(R.id.photo2layout).getVisibility() == View.GONE);
        pick.findViewById(R.id.et_carnum).requestFocus();
        // Focusing the plate field shows the screen's own keyboard view.
        assertEquals(View.VISIBLE, pick.findViewById(R.id.keyboard_view).getVisibility());

        pick.findViewById(R.id.giv_carNum).performClick();
        IntentForResult go = shadowOf(pick).getNextStartedActivityForResult();
        // The photo screen is started for a result with request code 0.
        assertEquals(0, go.requestCode);
        RepairPhotoActivity photos = openScreen(RepairPhotoActivity.class, go.intent);
        assertEquals("新接车拍照", text(photos, R.id.title));
        shoot(photos, photos.findViewById(R.id.license), "浙D25025");
        shoot(photos, photos.findViewById(R.id.plate), null);
        shoot(photos, photos.findViewById(R.id.miles), null);
        photos.onBackPressed();
        // The result is delivered by hand with code 0, which is RESULT_CANCELED, yet the photo row
        // appears, so the pick screen takes the photos whatever the result code.
        shadowOf(pick).receiveResult(go.intent, 0, null);
        idleUntil(() -> pick.findViewById(R.id.photo2layout).getVisibility() == View.VISIBLE);
        awaitReplies();
        // The plate field is filled from the licence shot once the replies have arrived.
        assertEquals("浙D25025", text(pick, R.id.et_carnum));

        ((EditText) pick.findViewById(R.id.phone)).setText("13912345025");
        shadowOf(pick).clearNextStartedActivities();
        pick.findViewById(R.id.submit).performClick();
        // A one-element array lets the lambda store the intent it finds, because a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(pick).getNextStartedActivity()) != null);
        assertEquals(StartActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(pick.isFinishing());
        OrderBean.Model1Bean order = null;
        // The last order with this phone in status 8's listing is kept; if none matches, order
        // stays null and the next line throws.
        for (OrderBean.Model1Bean o : JobTestSupport.orders(8)) if ("13912345025".equals(o.getPhone())) order = o;
        assertEquals(8, order.getOrderStatus());
        assertEquals("王师傅", order.getCarPickerName());
        assertEquals("浙D25025", order.getLicensePlateNumber());
    }

    @Test
    public void pickUpNeedsPhoneAndPhotosAndStaff() throws Exception {
        JobTestSupport.login("13800000003");
        PickCarActivity pick = openScreen(PickCarActivity.class, new Intent(RuntimeEnvironment.getApplication(), PickCarActivity.class));
        PopupWindowTextView station = pick.findViewById(R.id.text_drop_list_station);
        idleUntil(() -> "杭州西湖站".equals(station.getText()));
        awaitReplies();
        click(pick.findViewById(R.id.submit));
        // The contact check comes before the photo check: with no phone, only the contact toast
        // shows.
        assertEquals("请填写联系方式", ShadowToast.getTextOfLatestToast());
        ((EditText) pick.findViewById(R.id.phone)).setText("13912345026");
        click(pick.findViewById(R.id.submit));
        assertEquals("请完善车牌号等车辆信息图片", ShadowToast.getTextOfLatestToast());
        awaitReplies();
        assertFalse(pick.isFinishing());

        JobTestSupport.login("13800000001");
        // The screen finishes itself on opening for this account, so that role cannot start a
        // pick-up.
        assertTrue(open(PickCarActivity.class, null).isFinishing());
    }

    @Test
    public void captainBuildsTheQuoteAndSendsIt() throws Exception {
        JobTestSupport.login("13800000003");
        PickupCarActivity quote = openScreen(PickupCarActivity.class, tapHomeRow("JS20240507108"));
        assertEquals("108", quote.getIntent().getStringExtra("SettlementId"));
        idleUntil(() -> text(quote, R.id.billnum).contains("JS20240507108"));
        assertEquals(View.VISIBLE, quote.findViewById(R.id.repair_layout).getVisibility());

        // Totals are read before any rows are added, and later checks are relative to them, so the
        // test holds whatever the order already carries.
        float labour = money(quote, R.id.repairfare), parts = money(quote, R.id.partfee);
        // On a filled unsaved row, ll_delete saves the row: labour then rises by the fee, 50.
        repairRow(quote, "检查发电机", "50").findViewById(R.id.ll_delete).performClick();
        idleUntil(() -> money(quote, R.id.repairfare) == labour + 50);
        // A part at 25 per unit times 2 units adds 50 to the parts total.
        newRow(quote, R.id.add_items, R.id.parts, new int[]{R.id.name, R.id.unit, R.id.price, R.id.amount}, "发电机皮带", "条", "25", "2")
                .findViewById(R.id.ll_delete).performClick();
        idleUntil(() -> money(quote, R.id.partfee) == parts + 50);

        EditText partsDue = quote.findViewById(R.id.et_parts_fee);
        // The parts amount due is not typed directly and stays disabled; it is only set through
        // the price dialog.
        assertFalse(partsDue.isEnabled());
        quote.findViewById(R.id.ll_save_parts).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        price.findViewById(R.id.price_percent).performClick();
        ((EditText) price.findViewById(R.id.price_edit)).setText("90");
        price.findViewById(R.id.price_confirm).performClick();
        // In percent mode, 90 means 90% of the new parts total. For example, parts of 100 become
        // 150 × 0.9, shown as "135.00".
        String due = String.format("%.2f", (parts + 50) * 0.9f);
        assertFalse(price.isShowing());
        idleUntil(() -> !partsDue.isEnabled() && due.equals(partsDue.getText().toString()));

        Intent share = share(quote, R.id.share_wechat);
        // The share intent carries the settlement id and, for this entry, sharetype 3.
        assertEquals("108", share.getStringExtra("settleId"));
        assertEquals(3, share.getIntExtra("sharetype", 0));
    }

    @Test
    public void quoteRowsAndReceivablesAreChecked() throws Exception {
        JobTestSupport.login("13800000003");
        PickupCarActivity quote = quote("108", "JS20240507108");
        View row = repairRow(quote, "", "");
        quote.findViewById(R.id.add_repairs).performClick();
        // An empty row is still unsaved, so another add is refused.
        assertEquals("有数据未保存", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.ll_delete).performClick();
        // Saving the empty row is refused because its fields are incomplete.
        assertEquals("信息不全", ShadowToast.getTextOfLatestToast());
        idle();

        quote.findViewById(R.id.ll_save_repairs).performClick();
        Dialog price = ShadowDialog.getLatestDialog();
        ((EditText) price.findViewById(R.id.price_edit)).setText("99999");
        price.findViewById(R.id.price_confirm).performClick();
        // The dialog starts in amount mode, where 99999 is above the subtotal and is refused.
        idleUntil(() -> "应收不能大于小计".equals(ShadowToast.getTextOfLatestToast()));
        price.findViewById(R.id.price_percent).performClick();
        ((EditText) price.findViewById(R.id.price_edit)).setText("120");
        price.findViewById(R.id.price_confirm).performClick();
        // In percent mode, 120 is above 100% and is refused, and the dialog stays open.
        idleUntil(() -> "折扣不能大于100%".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(price.isShowing());

        // Lowered to half the subtotal, then raised again to an amount still below the subtotal.
        float subtotal = money(quote, R.id.repairfare);
        ((EditText) price.findViewById(R.id.price_edit)).setText("50");
        price.findViewById(R.id.price_confirm).performClick();
        awaitReplies();
        EditText labourDue = quote.findViewById(R.id.et_repairs_fee);
        assertEquals(String.format("%.2f", subtotal / 2), labourDue.getText().toString());
        quote.findViewById(R.id.ll_save_repairs).performClick();
        Dialog raise = ShadowDialog.getLatestDialog();
        // The reopened dialog takes an amount. For example, 3/4 of 200 is "150.00", which is below
        // the subtotal and is accepted even though it is above the current amount due.
        String raised = String.format("%.2f", subtotal * 3 / 4);
        ((EditText) raise.findViewById(R.id.price_edit)).setText(raised);
        raise.findViewById(R.id.price_confirm).performClick();
        awaitReplies();
        assertFalse(raise.isShowing());
        assertEquals(raised, labourDue.getText().toString());

        // An unsaved row holding "." is bound again when the saved row above it goes.
        repairRow(quote, "补胎", ".");
        RecyclerView items = quote.findViewById(R.id.recyclerview);
        View first = items.findViewHolderForAdapterPosition(0).itemView;
        float fee = Float.parseFloat(((EditText) first.findViewById(R.id.fee)).getText().toString());
        first.findViewById(R.id.ll_delete).performClick();
        awaitReplies();
        // Only the removed saved row's fee leaves the labour total; the unsaved "." row adds
        // nothing to it.
        assertEquals(subtotal - fee, money(quote, R.id.repairfare), 0.001f);
    }

    @Test
    public void aCustomerMayNotQuote() throws Exception {
        JobTestSupport.login("13800000001");
        // For this account, the home row opens the review screen rather than the quote screen.
        assertEquals(CheckPickCarDetailActivity.class.getName(), tapHomeRow("JS20240507108").getComponent().getClassName());
        PickupCarActivity quote = quote("108", "JS20240507108");
        repairRow(quote, "洗车", "20").findViewById(R.id.ll_delete).performClick();
        // Opening the quote screen directly still lets the account edit a row, but saving it is
        // refused.
        idleUntil(() -> "无权修改报价".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerConfirmsThePickUpDataAndTheQuoteLocks() throws Exception {
        JobTestSupport.login("13800000003");
        // This quote screen is opened as captain before the customer confirms, and it stays open
        // across the change of login.
        PickupCarActivity stale = quote("107", "JS20240506107");

        JobTestSupport.login("13800000001");
        CheckPickCarDetailActivity review = openScreen(CheckPickCarDetailActivity.class, tapHomeRow("JS20240506107"));
        idleUntil(() -> review.findViewById(R.id.send).getVisibility() == View.VISIBLE);
        assertEquals("确认数据", text(review, R.id.send));
        review.findViewById(R.id.send).performClick();
        idleUntil(review::isFinishing);
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Confirming saves an image and announces it in the last broadcast, a media-scan request
        // for a non-empty file under DCIM/Camera.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertTrue(saved.length() > 0);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"), saved.getParentFile());
        // After confirming, the order is listed under status 9.
        assertTrue(JobTestSupport.listed(9, "JS20240506107"));

        repairRow(stale, "洗车", "20").findViewById(R.id.ll_delete).performClick();
        // The quote screen opened earlier still lets the captain edit, but saving is now refused
        // because the customer has confirmed.
        idleUntil(() -> "客户已确认，不能再修改".equals(ShadowToast.getTextOfLatestToast()));
        JobTestSupport.login("13800000003");
        assertEquals(WaitCheckActivity.class.getName(), tapHomeRow("JS20240506107").getComponent().getClassName());
        // Once confirmed, the quote screen hides sending and the editable repair section and shows
        // the read-only one instead.
        PickupCarActivity locked = quote("107", "JS20240506107");
        assertEquals(View.GONE, locked.findViewById(R.id.send).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.repair_layout).getVisibility());
        assertEquals(View.VISIBLE, locked.findViewById(R.id.repair_noedit_layout).getVisibility());
    }

    @Test
    public void staffSendThePickUpOrderToTheCustomer() throws Exception {
        JobTestSupport.login("13800000002");
        CheckPickCarDetailActivity review = openScreen(CheckPickCarDetailActivity.class, tapHomeRow("JS20240507108"));
        idleUntil(() -> review.findViewById(R.id.send).getVisibility() == View.VISIBLE);
        assertEquals("发送给用户", text(review, R.id.send));
        // For staff, the review screen hides the user-photo section and its send button sends the
        // order to the customer.
        assertEquals(View.GONE, review.findViewById(R.id.userphoto_layout).getVisibility());
        assertEquals("浙A12345", text(review, R.id.carnum));
        Intent share = share(review, R.id.share_circle);
        assertEquals("108", share.getStringExtra("settleId"));
        // Sharing through share_circle carries the same settlement id with sharetype 1.
        assertEquals(1, share.getIntExtra("sharetype", 0));
    }
}
