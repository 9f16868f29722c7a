package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;

/** J46: the customer adds a plate from the car list and finds it in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void addACarAndSeeItListed() throws Exception {
        JobTestSupport.login("13800000011");
        CarManagerActivity cars = JobTestSupport.open(CarManagerActivity.class, null);
        RecyclerView grid = cars.findViewById(R.id.rv_car);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(AddCarActivity.class.getName(), started.intent.getComponent().getClassName());

        AddCarActivity add = JobTestSupport.open(AddCarActivity.class, started.intent);
        ((EditText) add.findViewById(R.id.et_carNumber)).setText("浙b20240");
        add.findViewById(R.id.ib_submit).performClick();
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        shadowOf(cars).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> adapter.getData().contains("浙B20240"));
    }
}
