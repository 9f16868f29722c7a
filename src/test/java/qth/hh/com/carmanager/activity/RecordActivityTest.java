package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.Manifest;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;

/** J23: the repair-photo grid's camera opens RecordActivity, whose shot comes back with 101 and its path. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {

    @Test
    public void aTapTakesAPhotoBackToTheCaller() throws Exception {
        JobTestSupport.login("13800000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        RepairPhotoActivity caller = Robolectric.buildActivity(RepairPhotoActivity.class).setup().get();
        RecyclerView grid = caller.findViewById(R.id.rv_malfunctionPhoto);
        idleUntil(() -> grid.getChildCount() > 0);
        ((ViewGroup) grid.getChildAt(grid.getChildCount() - 1)).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.camer).performClick();
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(101, request.requestCode);

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, request.intent).setup().get();
        record.findViewById(R.id.record_btn).performClick();
        assertTrue(record.isFinishing());
        assertEquals(101, shadowOf(record).getResultCode());
        assertTrue(new File(shadowOf(record).getResultIntent().getStringExtra("path")).isFile());
    }
}
