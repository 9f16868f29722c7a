/*
 * Two Robolectric tests of the customer profile form, each logging in with the same phone number
 * on the state the FreshApp rule sets up. The first goes from the home screen's mine tab to
 * CommitUserInfoActivity, types name, company and job, and gets the plate back from
 * TakeDrivingLicenseActivity as a result for request 100. It is refused once for lacking a vehicle
 * photo, then adds one and submits, and checks that both the stored user and a fresh login report
 * the profile full. The second checks the form's refusal toasts for a long name, an emoji name and
 * a missing plate.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.mine;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.pickPicture;
import static qth.hh.com.carmanager.JobTestSupport.popup;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.JobTestSupport.type;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;

/** A customer completes the profile; the plate is read from a photo of the driving licence. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void completeProfileWithPlateReadFromLicence() throws Exception {
        JobTestSupport.login("13800000012");
        StartActivity home = open(StartActivity.class, null);
        mine(home);
        click(home, R.id.avatar);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(CommitUserInfoActivity.class.getName(), profile.getComponent().getClassName());
        CommitUserInfoActivity form = open(CommitUserInfoActivity.class, profile);
        type(form, R.id.name, "钱七");
        type(form, R.id.company, "钱记运输");
        type(form, R.id.jobname, "车主");

        click(form, R.id.cardPhoneLayout);
        ShadowActivity.IntentForResult licence = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, licence.requestCode);
        TakeDrivingLicenseActivity take = open(TakeDrivingLicenseActivity.class, licence.intent);
        click(take, R.id.iv_zj);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        // The plate given to pickPicture is the one the form must show in tv_cardNumber once the
        // licence screen's result is handed back.
        pickPicture(take, "浙B30012");
        click(take, R.id.ib_submit);
        idleUntil(take::isFinishing);
        // Activities opened with open() are not linked, so the licence screen's result code and
        // intent are passed to the form by hand.
        shadowOf(form).receiveResult(licence.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        assertEquals("浙B30012", text(form, R.id.tv_cardNumber));

        click(form, R.id.submit);
        // The expected toast text starts with a space, and the comparison is exact.
        assertEquals(" 请上传车辆照片", ShadowToast.getTextOfLatestToast());
        // Takes whatever the refused submit may have started off the queue, so nothing from it is
        // left behind.
        shadowOf(form).getNextStartedActivity();
        click(form, R.id.add_photo);
        click(popup().findViewById(R.id.photo));
        pickPicture(form);
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.photos)).getAdapter().getItemCount());

        click(form, R.id.submit);
        idleUntil(form::isFinishing);
        // Both the in-memory user and a second login must agree, so the full flag was kept by the
        // app and also stored by the backend.
        UsersBean stored = BaseApplication.getApp().getUsersBean();
        assertTrue(stored.isIsFull());
        UsersBean again = JobTestSupport.login("13800000012");
        assertTrue(again.isIsFull());
        assertEquals("钱七", again.getUser().getUserName());
        assertEquals("浙B30012", again.getUser().getLicensePlateNumber());
        // The picture list holds a URL on the local test server, so the vehicle photo was uploaded
        // and not just kept on the device.
        assertTrue(again.getUser().getPicList().startsWith("http://127.0.0.1"));
    }

    @Test
    public void profileFormRefusesOverlongOrEmojiNamesAndAMissingPlate() throws Exception {
        JobTestSupport.login("13800000012");
        CommitUserInfoActivity form = open(CommitUserInfoActivity.class, null);
        // Twelve characters, one over the limit named in the toast.
        type(form, R.id.name, "一二三四五六七八九十一二");
        click(form, R.id.submit);
        assertEquals("用户姓名不能超过11个字", ShadowToast.getTextOfLatestToast());
        // The escape pair is one emoji written as a UTF-16 surrogate pair.
        type(form, R.id.name, "钱七\uD83D\uDE00");
        click(form, R.id.submit);
        assertEquals("用户姓名不支持表情", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "钱七");
        type(form, R.id.company, "钱记运输");
        // Name and company now pass, so the missing plate is the next refusal.
        click(form, R.id.submit);
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
