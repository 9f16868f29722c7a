package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.awaitBackgroundEvents;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.close;
import static qth.hh.com.carmanager.JobTestSupport.fragment;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.pickPicture;
import static qth.hh.com.carmanager.JobTestSupport.picture;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.started;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.touch;
import static qth.hh.com.carmanager.JobTestSupport.video;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idle;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.fragment.fragment3;
import qth.hh.com.carmanager.wedgit.ConfirmDialog;
import qth.hh.com.carmanager.wedgit.EditTextDialog;
import qth.hh.com.carmanager.wedgit.RecordDialog;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/** A quick parts order placed from the parts tab; the order moved 1→6 by its orderer and the sender of its site. */
@RunWith(RobolectricTestRunner.class)
public class PartsOrderJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * The orderer and the sender belong to the same site, and the order tests switch between the
     * two logins on one order id.
     */
    private static final String ORDERER = "13800000011", SENDER = "13800000015";

    /**
     * Kept so that partsTab can close the previous StartActivity, and so that quickOrder reads
     * what this activity started.
     */
    private StartActivity home;

    @Test
    public void placeAQuickPartsOrder() throws Exception {
        // Camera and storage are granted before the screen opens; quickOrderRefusals leaves this
        // out and drives the camera only with an empty result.
        grantCamera();
        PlaceOrderActivity place = quickOrder(ORDERER);
        RecyclerView rows = place.findViewById(R.id.deliveryList);
        // A new quick order has no rows; every row comes from media added on the screen.
        assertEquals(0, rows.getAdapter().getItemCount());

        // A photo from the camera starts a row; the row's own "+" adds a gallery picture and a video.
        click(place.findViewById(R.id.ll_addPhoto));
        // Result 101 with a "path" extra adds a picture; on an empty list this creates row 0.
        camera(place, 101, new Intent().putExtra("path", picture(place).getPath()));
        // media() returns -1 until both the adapter and the layout have row 0, so this wait also
        // covers binding.
        idleUntil(() -> media(rows, 0) == 1);
        // The footer is the last tile of the row's pictures; its popup offers the gallery
        // ("photo") and the camera.
        click(footer(rows, 0));
        click(popup().findViewById(R.id.photo));
        pickPicture(place);
        idleUntil(() -> media(rows, 0) == 2);
        click(footer(rows, 0));
        // Result 102 carries a cover "path" and a video "url", and becomes one entry flagged as
        // video.
        camera(place, 102, new Intent().putExtra("path", picture(place).getPath()).putExtra("url", video(place).getPath()));
        idleUntil(() -> media(rows, 0) == 3);
        // Entries keep their order of adding: camera photo at 0, gallery picture at 1, video at 2.
        assertTrue(row(rows, 0).getVideoImageList().get(2).isIsVideo());
        // The gallery picture is deleted again from the row.
        click(((RecyclerView) rows.getChildAt(0).findViewById(R.id.photos)).getChildAt(1).findViewById(R.id.delete));
        idleUntil(() -> media(rows, 0) == 2);

        // Quantity: not below 1, then "+" and a typed amount.
        click(rows.getChildAt(0).findViewById(R.id.reduce));
        assertEquals("数量不能修改为0", ShadowToast.getTextOfLatestToast());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_markText)).setText("左前刹车片");
        awaitBackgroundEvents(); // the screen takes a remark on a background thread
        // The add tap comes only after the remark has settled.
        click(rows.getChildAt(0).findViewById(R.id.add));
        // 1 + 1 = 2 from one "+" tap.
        idleUntil(() -> row(rows, 0).getNumber() == 2);
        click(rows.getChildAt(0).findViewById(R.id.amount));
        // The typed amount replaces the count instead of adding to it, so 2 becomes 5.
        EditTextDialog amount = shown(EditTextDialog.class);
        ((EditText) amount.findViewById(R.id.edit)).setText("5");
        click(amount.findViewById(R.id.submit));
        idleUntil(() -> row(rows, 0).getNumber() == 5);

        // The voice section records for this order.
        click(place.findViewById(R.id.records_need_replace).findViewById(R.id.voice_record));
        // The test checks only that the dialog opens. It is dismissed without recording.
        assertTrue(shown(RecordDialog.class).isShowing());
        shown(RecordDialog.class).dismiss();

        // Tapping child 0 alone does not set an urgency (see quickOrderRefusals); a reason from
        // the group at child 1 is needed too.
        click(((ViewGroup) place.findViewById(R.id.crashview)).getChildAt(0));
        choose(place, "特急");
        // A successful submit finishes the screen; a refused one leaves it open with a toast.
        click(place.findViewById(R.id.bottombtn));
        idleUntil(place::isFinishing);

        // The draft handed to the screen is the order now submitted.
        OrderActicity order = order(ORDERER, ((DeliveryBean.Model1Bean) place.getIntent().getSerializableExtra("data")).getId());
        // A freshly submitted order is at status 1, where the orderer may still cancel.
        assertEquals(R.mipmap.status_pending, stamp(order));
        assertEquals("特急", text(order, R.id.tv_crash));
        // On the order screen the orderer's items are in userList, not deliveryList.
        DeliveryBean.Model1Bean.DeliverytListBean placed = row(order.findViewById(R.id.userList), 0);
        assertEquals(5, placed.getNumber());
        assertEquals("左前刹车片", placed.getRemark());
        // Two, not three: the picture deleted from the row is not submitted.
        assertEquals(2, placed.getVideoImageList().size());
        assertEquals(View.VISIBLE, order.findViewById(R.id.cancelBtn).getVisibility());
    }

    @Test
    public void aRemarkStaysWithItsRowWhenTheRowAboveIsRemoved() throws Exception {
        grantCamera();
        PlaceOrderActivity place = quickOrder(ORDERER);
        RecyclerView rows = place.findViewById(R.id.deliveryList);
        // Each pass takes a shot through the list's own add button, which starts a new row; pass i
        // fills row i.
        for (int i = 0; i < 2; i++) {
            click(place.findViewById(R.id.ll_addPhoto));
            camera(place, 101, new Intent().putExtra("path", picture(place).getPath()));
            // A copy is needed because the lambda can capture only an effectively final value.
            int n = i;
            idleUntil(() -> media(rows, n) == 1);
        }
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_markText)).setText("右后轮胎");
        awaitBackgroundEvents(); // the screen takes a remark on a background thread
        // Row 0's only picture deleted: the row goes, row 1 moves up with its remark.
        click(((RecyclerView) rows.getChildAt(0).findViewById(R.id.photos)).getChildAt(0).findViewById(R.id.delete));
        // Deleting a row's only picture removes the whole row.
        idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        click(((ViewGroup) place.findViewById(R.id.crashview)).getChildAt(0));
        choose(place, "特急");
        click(place.findViewById(R.id.bottombtn));
        idleUntil(place::isFinishing);
        OrderActicity order = order(ORDERER, ((DeliveryBean.Model1Bean) place.getIntent().getSerializableExtra("data")).getId());
        // The remark is checked on the submitted order, so it moved with its row and did not stay
        // at position 1.
        assertEquals("右后轮胎", row(order.findViewById(R.id.userList), 0).getRemark());
    }

    @Test
    public void quickOrderRefusals() throws Exception {
        // A visitor's tap on 快速订货 opens nothing: the server has no draft for him.
        View tab = partsTab("13800000004");
        click(tab.findViewById(R.id.right));
        awaitReplies();
        // Nothing is started, so PlaceOrderActivity is never opened without a draft.
        assertNull(shadowOf(home).getNextStartedActivity());

        // A different orderer, and no permissions are granted in this test.
        PlaceOrderActivity place = quickOrder("13800000012");
        click(((ViewGroup) place.findViewById(R.id.crashview)).getChildAt(0));
        click(place.findViewById(R.id.bottombtn));
        // Read straight after the tap: the missing reason is refused at once.
        assertEquals("请勾选紧急状况", ShadowToast.getTextOfLatestToast());
        choose(place, "急件");
        click(place.findViewById(R.id.bottombtn));
        // With a reason but no rows, the refusal arrives only after the screen has been idled, so
        // it is waited for.
        idleUntil(() -> "请先添加需要的配件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(place.isFinishing());
        // A camera that cannot be used is reported.
        click(place.findViewById(R.id.ll_addPhoto));
        // Result 103 with an empty intent is answered with the camera permission toast.
        camera(place, 103, new Intent());
        assertEquals("请检查相机权限~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderGoesFromPendingToReceived() throws Exception {
        grantCamera();
        // 待处理: the sender of the site adds what he packs, with its amount and remark, and submits the distribution.
        OrderActicity sender = order(SENDER, 511);
        assertEquals(R.mipmap.status_pending, stamp(sender));
        assertEquals("提交配货", text(sender, R.id.bottombtn));
        // The orderer's one voice note is shown to the sender, who cannot record in that section.
        assertEquals(1, voices(sender, R.id.records_need_replace));
        assertEquals(View.GONE, sender.findViewById(R.id.records_need_replace).findViewById(R.id.voice_record).getVisibility());
        RecyclerView packed = sender.findViewById(R.id.senderList);
        click(sender.findViewById(R.id.ll_addPhoto));
        camera(sender, 101, new Intent().putExtra("path", picture(sender).getPath()));
        // Both counts are checked so that getChildAt(0) below finds a bound view and not null.
        idleUntil(() -> packed.getAdapter().getItemCount() == 1 && packed.getChildCount() == 1);
        click(packed.getChildAt(0).findViewById(R.id.add));
        idleUntil(() -> row(packed, 0).getNumber() == 2);
        ((EditText) packed.getChildAt(0).findViewById(R.id.et_markText)).setText("原厂滤芯");
        awaitBackgroundEvents(); // the screen takes a remark on a background thread
        // The sender's screen closes with result code 1000 after the distribution is submitted.
        confirm(sender, R.id.bottombtn, "是否提交配货？");
        assertEquals(1000, shadowOf(sender).getResultCode());

        // 待确认: the orderer sees what was packed and confirms.
        OrderActicity orderer = order(ORDERER, 511);
        assertEquals(R.mipmap.status_confirm, stamp(orderer));
        // The orderer reads the packed items from the read-only senderListNoEdit.
        DeliveryBean.Model1Bean.DeliverytListBean sent = row(orderer.findViewById(R.id.senderListNoEdit), 0);
        assertEquals(2, sent.getNumber());
        assertEquals("原厂滤芯", sent.getRemark());
        assertEquals("确认", text(orderer, R.id.bottombtn));
        confirm(orderer, R.id.bottombtn, "是否确认？");

        // 待发货: the sender ships.
        sender = order(SENDER, 511);
        assertEquals(R.mipmap.status_deliver, stamp(sender));
        confirm(sender, R.id.bottombtn, "是否发货？");

        // 待收货: receipt needs stars; with four it is taken.
        orderer = order(ORDERER, 511);
        assertEquals(R.mipmap.status_receive, stamp(orderer));
        assertEquals(View.GONE, orderer.findViewById(R.id.cancelBtn).getVisibility());
        StarRatingBar stars = orderer.findViewById(R.id.stars);
        // rate() places the touch from the bar's height, so the bar must be laid out first.
        idleUntil(() -> stars.getHeight() > 0);
        // Zero stars puts the touch at x = 0, the very start of the bar.
        rate(stars, 0);
        // Passing false is required here: a receipt without stars does not close the screen, and
        // waiting for it to close would never end.
        confirm(orderer, R.id.bottombtn, "是否确认收货？", false);
        assertEquals("亲,您尚未评星级", ShadowToast.getTextOfLatestToast());
        rate(stars, 4);
        ((EditText) orderer.findViewById(R.id.evaluate)).setText("配送及时");
        confirm(orderer, R.id.bottombtn, "是否确认收货？");

        orderer = order(ORDERER, 511);
        assertEquals(R.mipmap.status_finish, stamp(orderer));
        // The mark is a float; four stars read back as exactly 4.
        assertEquals(4f, ((StarRatingBar) orderer.findViewById(R.id.stars)).getMark(), 0f);
        assertEquals("配送及时", text(orderer, R.id.evaluate));
        // A finished order offers no action to the orderer.
        assertEquals(View.GONE, orderer.findViewById(R.id.bottombtn).getVisibility());
    }

    @Test
    public void cancellingAndShippingFollowStatusAndRole() throws Exception {
        // The orderer may cancel while it waits for the sender (1) or for his confirmation (2).
        OrderActicity pending = order(ORDERER, 512);
        assertEquals("取消订单", text(pending, R.id.cancelBtn));
        assertEquals(View.GONE, pending.findViewById(R.id.bottombtn).getVisibility());
        confirm(pending, R.id.cancelBtn, "是否取消订单？");
        OrderActicity cancelled = order(ORDERER, 512);
        assertEquals(R.mipmap.status_cancel, stamp(cancelled));
        assertEquals(View.GONE, cancelled.findViewById(R.id.cancelBtn).getVisibility());

        // Order 513 waits for the orderer's confirmation (status 2), and cancel is still offered.
        OrderActicity toConfirm = order(ORDERER, 513);
        assertEquals(View.VISIBLE, toConfirm.findViewById(R.id.cancelBtn).getVisibility());
        confirm(toConfirm, R.id.cancelBtn, "是否取消订单？");
        assertEquals(R.mipmap.status_cancel, stamp(order(ORDERER, 513)));

        // Once packed and confirmed (3) the orderer can neither cancel nor ship; the sender ships.
        OrderActicity toShip = order(ORDERER, 514);
        assertEquals(View.GONE, toShip.findViewById(R.id.cancelBtn).getVisibility());
        assertEquals(View.GONE, toShip.findViewById(R.id.bottombtn).getVisibility());
        assertEquals("发货", text(order(SENDER, 514), R.id.bottombtn));
        // The site's table maker sees its orders but does not act on them (distributing is the sender's).
        assertEquals(View.GONE, order("13800000006", 501).findViewById(R.id.bottomLayout).getVisibility());
        // Another site's sender is not shown the order at all.
        OrderActicity stranger = orderScreen("13800000005", 514);
        idleUntil(() -> "无权查看该订单".equals(ShadowToast.getTextOfLatestToast()));
        // The detail stays empty after the refusal.
        assertEquals("", text(stranger, R.id.time));
    }

    // ------------------------------------------------------------------ screens

    /** Logs in and opens StartActivity's parts tab (fragment3); returns its view. */
    private View partsTab(String phone) throws Exception {
        JobTestSupport.login(phone);
        // Only one StartActivity is kept open; the previous one is closed before the next login's
        // copy opens.
        if (home != null) close(home);
        home = open(StartActivity.class, null);
        click(home.findViewById(R.id.tab_three));
        return fragment(home, fragment3.class).getView();
    }

    /** 快速订货 on the parts tab, and the order screen it opens, loaded. */
    private PlaceOrderActivity quickOrder(String phone) throws Exception {
        View tab = partsTab(phone);
        click(tab.findViewById(R.id.right));
        // The intent the 快速订货 tap started; it is opened by hand below.
        Intent intent = started(home);
        assertEquals(PlaceOrderActivity.class.getName(), intent.getComponent().getClassName());
        PlaceOrderActivity place = open(PlaceOrderActivity.class, intent);
        awaitReplies(); // the draft and the urgency reasons
        // choose() relies on this reason group holding the two reasons loaded from the server.
        assertEquals(2, ((RadioGroup) ((ViewGroup) place.findViewById(R.id.crashview)).getChildAt(1)).getChildCount());
        return place;
    }

    /** The order screen as a row of the parts list opens it (extra "data" = id), once its detail is shown. */
    private static OrderActicity order(String phone, int id) throws Exception {
        OrderActicity a = orderScreen(phone, id);
        // An empty time field means the detail has not loaded yet.
        idleUntil(() -> !text(a, R.id.time).isEmpty());
        return a;
    }

    private static OrderActicity orderScreen(String phone, int id) throws Exception {
        JobTestSupport.login(phone);
        // The id is passed as a String extra, the way a list row passes it.
        return open(OrderActicity.class, new Intent().putExtra("data", String.valueOf(id)));
    }

    /** Taps the button, then 确认 in the dialog it asks; waits for the screen to close unless told not to. */
    private static void confirm(Activity a, int button, String question) throws Exception {
        confirm(a, button, question, true);
    }

    private static void confirm(Activity a, int button, String question, boolean closes) throws Exception {
        click(a.findViewById(button));
        // The newest ConfirmDialog, skipping any loading dialogs shown after it.
        ConfirmDialog dialog = shown(ConfirmDialog.class);
        assertEquals(question, ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        click(dialog.findViewById(R.id.submit));
        // Callers whose confirm is refused pass false, since the screen then never finishes.
        if (closes) idleUntil(a::isFinishing);
    }

    /** Answers the camera screen the last popup opened with this RecordActivity result. */
    private static void camera(Activity a, int result, Intent data) {
        // The popup must already be open; callers tap the view that shows it first.
        click(popup().findViewById(R.id.camer));
        IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(RecordActivity.class.getName(), shot.intent.getComponent().getClassName());
        // The result code is given as is, here a RecordActivity code rather than RESULT_OK, and
        // idle() lets the screen handle it.
        shadowOf(a).receiveResult(shot.intent, result, data);
        idle();
    }

    private static void choose(PlaceOrderActivity place, String reason) {
        RadioGroup reasons = (RadioGroup) ((ViewGroup) place.findViewById(R.id.crashview)).getChildAt(1);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            TextView b = (TextView) reasons.getChildAt(i);
            // Every button whose text matches is clicked. With no match nothing is clicked, and
            // the order has no urgency.
            if (reason.equals(b.getText().toString())) b.performClick();
        }
    }

    /** Drags the finger over the bar to this many stars (0 = at its very start). */
    private static void rate(StarRatingBar stars, int n) {
        // One star's size is the bar height without the vertical padding.
        int size = stars.getHeight() - stars.getPaddingTop() - stars.getPaddingBottom();
        // Stars are size + size / 4 apart (integer division), and the touch lands on a star's
        // centre. With a height of 40 and no padding: 3 * 50 + 20 = 170 for four stars.
        float x = n == 0 ? 0 : stars.getPaddingLeft() + (n - 1) * (size + size / 4) + size / 2f;
        // The y of 4 keeps the touch near the top, inside the bar.
        touch(stars, MotionEvent.ACTION_DOWN, x, 4);
        touch(stars, MotionEvent.ACTION_UP, x, 4);
    }

    private static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // ------------------------------------------------------------------ reading the screens

    /** The dialog of this kind shown last (loading dialogs come and go around it). */
    private static <T extends Dialog> T shown(Class<T> kind) {
        List<Dialog> l = ShadowDialog.getShownDialogs();
        // Searched from the end, so the most recently shown dialog of that kind wins.
        for (int i = l.size() - 1; i >= 0; i--) if (kind.isInstance(l.get(i))) return kind.cast(l.get(i));
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    private static DeliveryBean.Model1Bean.DeliverytListBean row(RecyclerView list, int i) {
        // Reads the adapter's data, not its views, so rows that are not bound can still be
        // checked.
        return (DeliveryBean.Model1Bean.DeliverytListBean) ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getItem(i);
    }

    private static int media(RecyclerView rows, int i) {
        // -1 until the row exists in both the adapter and the layout, so a wait on a count neither
        // passes early nor fails on a missing child.
        return rows.getAdapter().getItemCount() > i && rows.getChildCount() > i ? row(rows, i).getVideoImageList().size() : -1;
    }

    /** The "add a picture" tile after a row's pictures. */
    private static View footer(RecyclerView rows, int i) {
        RecyclerView photos = rows.getChildAt(i).findViewById(R.id.photos);
        // The footer is the last child of the row's photo list; its first child is the view that
        // takes the tap.
        return ((ViewGroup) photos.getChildAt(photos.getChildCount() - 1)).getChildAt(0);
    }

    private static int voices(Activity a, int section) {
        return ((RecyclerView) a.findViewById(section).findViewById(R.id.voice_list)).getAdapter().getItemCount();
    }

    private static int stamp(OrderActicity a) {
        // The status stamp is identified by the mipmap it was created from.
        return shadowOf(((ImageView) a.findViewById(R.id.status)).getDrawable()).getCreatedFromResId();
    }
}
