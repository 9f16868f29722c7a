/*
 * Logs in account 13800000002 with the carmanager.wechat property set and opens ActivityShare for
 * settlement 108 with sharetype 3. The screen then has to finish without any tap, show the 分享成功
 * toast, and hold a bitmap in its iv_share image.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;

/** Staff send a pick-up order to the customer over WeChat as one long picture. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShareTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void shareAPickUpOrderToWeChat() throws Exception {
        System.setProperty("carmanager.wechat", "wx-token,wx-openid");
        JobTestSupport.login("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShare.class)
                .putExtra("settleId", "108").putExtra("sharetype", 3);
        ActivityShare share = JobTestSupport.open(ActivityShare.class, intent);
        // No view is tapped: the screen loads, shares and finishes by itself. idleUntil fails if
        // that takes more than 30 s.
        idleUntil(share::isFinishing);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_share)).getDrawable()).getBitmap());
    }
}
