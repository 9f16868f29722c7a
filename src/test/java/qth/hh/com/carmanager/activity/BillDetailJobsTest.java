/*
 * Each test logs in one account, opens BillDetailActivity through JobTestSupport.settlement with a
 * settlement id and number, and checks what that role sees or may do. Screens started for a result
 * are opened with the captured intent, and their result code and intent are handed back with
 * receiveResult. Since replies arrive asynchronously, checks wait through idleUntil or row, which
 * poll on the main looper for up to 30 s.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.listed;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.settlement;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.touch;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ScoreBean;
import qth.hh.com.carmanager.bean.StorageBean;
import qth.hh.com.carmanager.wedgit.LinePathView;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/**
 * The settlement screen: viewing it by role and dialling the contact, signing, confirming and
 * rating, scanning parts out of stock, deducting points. customerSignsTheSettlement signs the 待确认
 * settlement that signedSettlementIsConfirmedAndRated then confirms, so the methods run in name order.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BillDetailJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    private static boolean shown(BillDetailActivity bill, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
        return bill.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The row of the list whose TextView of this id shows the text. */
    private static View row(RecyclerView list, int id, String text) throws Exception {
        // The one-element array lets the polling lambda store the row it finds.
        View[] found = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(id);
                // Matching uses startsWith, so a prefix such as 出库 finds a longer label. Only
                // laid-out children are searched, and when several match, the last one wins.
                if (t != null && t.getText().toString().startsWith(text)) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void staffSeeTheirOrderAndCallTheContact() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        assertEquals("接车单", text(bill, R.id.title));
        assertEquals("浙A12345", text(bill, R.id.carnum));
        assertTrue(shown(bill, R.id.storage_photo_layout));
        assertFalse(shown(bill, R.id.print));
        assertEquals(2, ((RecyclerView) bill.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        click(bill.findViewById(R.id.phone));
        // The tap only requests CALL_PHONE. The test grants it and delivers the result itself,
        // with new int[1], which is a single 0, PERMISSION_GRANTED. The dial intent follows from
        // that.
        ShadowActivity.PermissionsRequest req = shadowOf(bill).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, req.requestedPermissions[0]);
        shadowOf(bill.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        bill.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[1]);
        Intent dial = shadowOf(bill).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
    }

    @Test
    public void customerSeesThePayButtonOnlyWhenPayingIsDueAndCannotDial() throws Exception {
        JobTestSupport.login("13800000001");
        BillDetailActivity repairing = settlement("101", "JS20240501101");
        assertEquals("结算单", text(repairing, R.id.title));
        assertFalse(shown(repairing, R.id.print));
        assertFalse(shown(repairing, R.id.repair_layout));
        // For the customer account the phone tap asks for no permission and starts no activity.
        click(repairing.findViewById(R.id.phone));
        assertNull(shadowOf(repairing).getLastRequestedPermission());
        assertNull(shadowOf(repairing).getNextStartedActivity());

        // Settlement 104 shows its payment block with the mode WeChat, and still no print button.
        BillDetailActivity paid = settlement("104", "JS20240410104");
        assertFalse(shown(paid, R.id.print));
        assertTrue(shown(paid, R.id.pay_info_layout));
        assertEquals("WeChat", text(paid, R.id.tv_payMode));
    }

    @Test
    public void visitorSeesSampleContentWithoutAsking() throws Exception {
        JobTestSupport.login("13800000004");
        BillDetailActivity bill = settlement("101", null);
        // No settlement number is passed. Idling the main looper through one second of its clock
        // runs the posts that fill the sample items.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BaseQuickAdapter items = (BaseQuickAdapter) ((RecyclerView) bill.findViewById(R.id.items)).getAdapter();
        assertEquals("厂牌车型：福龙马牌压缩车 FLM5070ZYSQ4", items.getData().get(0));
        assertEquals("结算单", text(bill, R.id.title));
        assertEquals("", text(bill, R.id.billnum));
    }

    @Test
    public void customerSignsTheSettlement() throws Exception {
        JobTestSupport.login("13800000001");
        BillDetailActivity bill = settlement("102", "JS20240502102");
        // print carries 确定订单 for this settlement, and the first tap is rejected because nothing is
        // signed yet.
        assertEquals("确定订单", text(bill, R.id.print));
        // Confirming is refused until the customer has signed.
        click(bill.findViewById(R.id.print));
        assertEquals("亲,您尚未签名", ShadowToast.getTextOfLatestToast());

        click(bill.findViewById(R.id.sign));
        ShadowActivity.IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        SignActivity sign = open(SignActivity.class, started.intent);
        LinePathView pad = sign.findViewById(R.id.line);
        // The pad has zero size until it is laid out; touches sent before that would fall outside
        // it.
        idleUntil(() -> pad.getWidth() > 0);
        // One stroke is drawn as down, move, up, so the pad has ink to save when sure is tapped.
        touch(pad, MotionEvent.ACTION_DOWN, 40, 40);
        touch(pad, MotionEvent.ACTION_MOVE, 120, 90);
        touch(pad, MotionEvent.ACTION_UP, 200, 60);
        click(sign.findViewById(R.id.sure));
        assertTrue(sign.isFinishing());
        Intent result = shadowOf(sign).getResultIntent();
        // The result intent's path extra names the saved signature file, which must be non-empty.
        assertTrue(new File(result.getStringExtra("path")).length() > 0);

        // SignActivity's own result code and intent are passed back, so the bill screen handles
        // them as it would from a real return.
        shadowOf(bill).receiveResult(started.intent, shadowOf(sign).getResultCode(), result);
        RecyclerView signs = bill.findViewById(R.id.signpics);
        idleUntil(() -> signs.getAdapter().getItemCount() == 1);
        // The server keeps the signature: the settlement, opened again, lists it.
        BillDetailActivity again = settlement("102", "JS20240502102");
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.signpics)).getAdapter().getItemCount());
        assertTrue(listed(2, "JS20240502102"));
    }

    @Test
    public void signedSettlementIsConfirmedAndRated() throws Exception {
        JobTestSupport.login("13800000001");
        BillDetailActivity bill = settlement("102", "JS20240502102");
        StarRatingBar[] stars = {bill.findViewById(R.id.star1), bill.findViewById(R.id.star2), bill.findViewById(R.id.star3)};
        // Star height is 0 before layout; it is needed to place the touches.
        idleUntil(() -> stars[0].getHeight() > 0);
        // Touches go to x = 3 × step + 2, with step = 1.25 × height. For a 40-pixel star that
        // gives x = 152, and the check on stars[1] expects a mark of 4.
        float step = stars[0].getHeight() * 1.25f;
        // Without stars the order is not confirmed.
        click(bill.findViewById(R.id.print));
        assertEquals("亲,您尚未评星级", ShadowToast.getTextOfLatestToast());
        for (StarRatingBar star : stars) {
            touch(star, MotionEvent.ACTION_DOWN, step * 3 + 2, 4);
            touch(star, MotionEvent.ACTION_UP, step * 3 + 2, 4);
        }
        ((EditText) bill.findViewById(R.id.evaluate)).setText("师傅很专业");
        click(bill.findViewById(R.id.print));

        // The confirm succeeds once print reads 去支付. The latest dialog must then show the +10积分
        // award.
        idleUntil(() -> "去支付".equals(text(bill, R.id.print)));
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals("+10积分", text(points.findViewById(android.R.id.content), R.id.score_message));
        assertEquals(4f, stars[1].getMark(), 0f);
        assertEquals("师傅很专业", text(bill, R.id.evaluate));
        // Afterwards listed must find the settlement under 3 and no longer under 2.
        assertTrue(listed(3, "JS20240502102"));
        assertFalse(listed(2, "JS20240502102"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void staffScanAPartCodeAndTakeThePartOutOfStock() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        click(bill.findViewById(R.id.scan));
        ShadowActivity.IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
        // Request code 33 is also the result code the scan screen must return, and the test passes
        // it back in receiveResult.
        assertEquals(33, started.requestCode);
        QrCodeScanActivity scan = open(QrCodeScanActivity.class, started.intent);

        // The camera sees the part's barcode.
        BitMatrix m = new MultiFormatWriter().encode("RI101", BarcodeFormat.CODE_128, 300, 80);
        // The bitmap is 40 pixels wider and taller than the matrix, and each dark module is drawn
        // 20 pixels in, which leaves a white margin around the bars.
        Bitmap code = Bitmap.createBitmap(m.getWidth() + 40, m.getHeight() + 40, Bitmap.Config.ARGB_8888);
        code.eraseColor(Color.WHITE);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) if (m.get(x, y)) code.setPixel(x + 20, y + 20, Color.BLACK);
        }
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "part.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ((ZXingView) scan.findViewById(R.id.zxingview_wallet_qrcodescan)).decodeQRCode(png.getPath());
        // Idling 600 ms of main-looper time lets the decode result reach the screen, which then
        // finishes with code 33.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(scan.isFinishing());
        assertEquals(33, shadowOf(scan).getResultCode());

        shadowOf(bill).receiveResult(started.intent, 33, shadowOf(scan).getResultIntent());
        idleUntil(() -> "扫描成功".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView storages = bill.findViewById(R.id.storages);
        // The 机油5W-30 row is ticked, then the row whose submit label starts with 出库 is tapped to
        // send the ticked part out.
        click(row(storages, R.id.name, "机油5W-30").findViewById(R.id.selector));
        click(row(storages, R.id.submit, "出库").findViewById(R.id.submit));
        // The settlement reloads; the part is no longer waiting to leave the store.
        idleUntil(() -> {
            List<StorageBean> left = ((BaseQuickAdapter) storages.getAdapter()).getData();
            return left.size() == 1 && "前刹车片".equals(left.get(0).getPartName());
        });
    }

    @Test
    public void aTickDoesNotOutliveARescan() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        RecyclerView storages = bill.findViewById(R.id.storages);
        // Round 0 scans RI101 and ticks the oil row. Round 1 scans again and reloads the list,
        // after which the same row must not be selected.
        for (int scanned = 0; scanned < 2; scanned++) {
            click(bill.findViewById(R.id.scan));
            ShadowActivity.IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
            QrCodeScanActivity scan = open(QrCodeScanActivity.class, started.intent);
            ((EditText) scan.findViewById(R.id.code)).setText("RI101");
            click(scan.findViewById(R.id.submit));
            // The toast is reset before the result arrives, so the wait below cannot be satisfied
            // by the previous round's 扫描成功.
            ShadowToast.reset();
            shadowOf(bill).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
            // The wait also requires no pending layout, so the rows checked next show the new
            // data.
            idleUntil(() -> "扫描成功".equals(ShadowToast.getTextOfLatestToast()) && !storages.isLayoutRequested());
            if (scanned == 0) click(row(storages, R.id.name, "机油5W-30").findViewById(R.id.selector));
        }
        // The list holds new, unticked parts; no row may still show the old tick.
        assertFalse(row(storages, R.id.name, "机油5W-30").findViewById(R.id.selector).isSelected());
    }

    @Test
    public void anUnknownTypedCodeFindsNoPart() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        click(bill.findViewById(R.id.scan));
        ShadowActivity.IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
        QrCodeScanActivity scan = open(QrCodeScanActivity.class, started.intent);
        ((EditText) scan.findViewById(R.id.code)).setText("RI999");
        click(scan.findViewById(R.id.submit));
        shadowOf(bill).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        idleUntil(() -> "未找到该配件信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void tableMakerDeductsAStaffMembersPoints() throws Exception {
        JobTestSupport.login("13800000006");
        BillDetailActivity bill = settlement("104", "JS20240410104");
        RecyclerView scores = bill.findViewById(R.id.rv_score);
        // The edit view of the matching score row is visible for this account, 13800000006.
        View edit = row(scores, R.id.targetname, "王师傅").findViewById(R.id.edit);
        assertEquals(View.VISIBLE, edit.getVisibility());

        click(edit);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.tv_percent)).setText("150");
        click(sheet.findViewById(R.id.ib_submit));
        assertEquals("扣除比例不能超过100%", ShadowToast.getTextOfLatestToast());

        // The second edit tap is followed by writes to the same Dialog object captured after the
        // first tap.
        click(edit);
        ((TextView) sheet.findViewById(R.id.tv_percent)).setText("50");
        click(sheet.findViewById(R.id.ib_submit));
        // The wait reads the first score entry's current score, and that row must then display
        // +5分.
        idleUntil(() -> "5".equals(((ScoreBean) ((BaseQuickAdapter) scores.getAdapter()).getData().get(0)).getCurrentScore()));
        assertEquals("+5分", text(row(scores, R.id.targetname, "王师傅"), R.id.score));
    }

    @Test
    public void onlyTheTableMakerMayDeduct() throws Exception {
        JobTestSupport.login("13800000003");
        BillDetailActivity bill = settlement("104", "JS20240410104");
        View edit = row(bill.findViewById(R.id.rv_score), R.id.targetname, "王师傅").findViewById(R.id.edit);
        // For account 13800000003 the same edit view is not visible, whether hidden as INVISIBLE
        // or GONE.
        assertFalse(edit.getVisibility() == View.VISIBLE);
    }
}
