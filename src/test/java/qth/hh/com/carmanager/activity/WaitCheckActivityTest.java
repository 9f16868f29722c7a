/*
 * Opens WaitCheckActivity as a captain for settlement "109" and waits until its number appears. It
 * then checks that pressing the check button finishes the screen with RESULT_OK. listed() is
 * asserted before and after the press, for status 9 and then status 1, so the settlement is seen
 * leaving one list and entering the other.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.listed;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;

/** A captain checks a settlement the customer confirmed (待核对); it goes on to repair. */
@RunWith(RobolectricTestRunner.class)
public class WaitCheckActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void captainChecksTheConfirmedSettlement() throws Exception {
        JobTestSupport.login("13800000003");
        // The settlement id goes in as a string extra, as the list screens pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaitCheckActivity.class).putExtra("SettlementId", "109");
        WaitCheckActivity check = JobTestSupport.open(WaitCheckActivity.class, intent);
        TextView billnum = check.findViewById(R.id.billnum);
        // Waiting on the number ensures the settlement was loaded before the button is pressed.
        idleUntil(() -> billnum.getText().toString().contains("JS20240503109"));
        // Before the check, the settlement is in the status 9 list.
        assertTrue(listed(9, "JS20240503109"));

        check.findViewById(R.id.btncheck).performClick();
        idleUntil(check::isFinishing);
        // The result code is set before finishing, and the shadow reads it back from the finished
        // activity.
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertTrue(listed(1, "JS20240503109"));
    }
}
