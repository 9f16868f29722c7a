package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.SERVER;
import static qth.hh.com.carmanager.TestBackend.idleUntil;
import static qth.hh.com.carmanager.activity.LoginJobsTest.click;
import static qth.hh.com.carmanager.activity.LoginJobsTest.type;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;

/** J6: a customer completes the profile; the plate is read from a photo of the driving licence. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    static {
        SERVER.port();
    }

    private ActivityController<StartActivity> home;

    @After
    public void leaveHome() {
        if (home != null) home.pause().stop().destroy();
    }

    /** Answers the gallery the activity opened last with one picture, as the user picking it would. */
    static void pickPicture(Activity a) throws Exception {
        File f = new File(a.getCacheDir(), "pic" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void completeProfileWithPlateReadFromLicence() throws Exception {
        JobTestSupport.login("13800000012");
        home = Robolectric.buildActivity(StartActivity.class).setup();
        AccountJobsTest.mine(home);
        click(home.get(), R.id.avatar);
        Intent open = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(CommitUserInfoActivity.class.getName(), open.getComponent().getClassName());
        CommitUserInfoActivity form = Robolectric.buildActivity(CommitUserInfoActivity.class, open).setup().get();
        type(form, R.id.name, "钱七");
        type(form, R.id.company, "钱记运输");
        type(form, R.id.jobname, "车主");

        click(form, R.id.cardPhoneLayout);
        ShadowActivity.IntentForResult licence = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(100, licence.requestCode);
        TakeDrivingLicenseActivity take = Robolectric.buildActivity(TakeDrivingLicenseActivity.class, licence.intent).setup().get();
        click(take, R.id.iv_zj);
        ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
        pickPicture(take);
        click(take, R.id.ib_submit);
        idleUntil(take::isFinishing);
        shadowOf(form).receiveResult(licence.intent, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());
        assertEquals("浙B20012", ((TextView) form.findViewById(R.id.tv_cardNumber)).getText().toString());

        click(form, R.id.submit);
        assertEquals(" 请上传车辆照片", ShadowToast.getTextOfLatestToast());
        shadowOf(form).getNextStartedActivity();
        click(form, R.id.add_photo);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.photo).performClick();
        pickPicture(form);
        assertEquals(1, ((RecyclerView) form.findViewById(R.id.photos)).getAdapter().getItemCount());

        click(form, R.id.submit);
        idleUntil(form::isFinishing);
        UsersBean stored = BaseApplication.getApp().getUsersBean();
        assertTrue(stored.isIsFull());
        UsersBean again = JobTestSupport.login("13800000012");
        assertTrue(again.isIsFull());
        assertEquals("钱七", again.getUser().getUserName());
        assertEquals("浙B20012", again.getUser().getLicensePlateNumber());
        assertTrue(again.getUser().getPicList().startsWith("http://127.0.0.1"));
    }

    @Test
    public void profileFormRefusesOverlongOrEmojiNamesAndAMissingPlate() throws Exception {
        JobTestSupport.login("13800000012");
        CommitUserInfoActivity form = Robolectric.buildActivity(CommitUserInfoActivity.class).setup().get();
        type(form, R.id.name, "一二三四五六七八九十一二");
        click(form, R.id.submit);
        assertEquals("用户姓名不能超过11个字", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "钱七\uD83D\uDE00");
        click(form, R.id.submit);
        assertEquals("用户姓名不支持表情", ShadowToast.getTextOfLatestToast());
        type(form, R.id.name, "钱七");
        type(form, R.id.company, "钱记运输");
        click(form, R.id.submit);
        assertEquals("车牌号不能为空", ShadowToast.getTextOfLatestToast());
    }
}
