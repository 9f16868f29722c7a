/*
 * Checks that a parts sender who logs in lands on SenderActivity, and that its list fills from the
 * test backend with five orders. Tapping the first row starts OrderActicity with that order's id
 * as the string extra "data", and the settings button starts SettingActivity. The test pumps the
 * main looper with idleUntil until both the data and a bound first row exist, and only then taps.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.OrderAdapter;

/** The parts sender's home lists the orders the sender may handle; a tap opens the order. */
@RunWith(RobolectricTestRunner.class)
public class SenderActivityTest {
    /**
     * Gives each test a fresh application state, so the login below and anything it stores do not
     * carry over into other tests.
     */
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void senderOpensAPartsOrderFromHisList() throws Exception {
        JobTestSupport.login("13800000005");
        SenderActivity home = JobTestSupport.open(SenderActivity.class, null);
        RecyclerView list = home.findViewById(R.id.recyclerview);
        OrderAdapter adapter = (OrderAdapter) list.getAdapter();
        // Both conditions are needed. The data can arrive before the RecyclerView has laid out,
        // and findViewHolderForAdapterPosition returns null until a row is bound.
        idleUntil(() -> adapter.getData().size() == 5 && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so the settings check further down
        // sees only the intent from its own click.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(OrderActicity.class.getName(), opened.getComponent().getClassName());
        // The id is passed as text, so order 501 travels as "501".
        assertEquals(String.valueOf(adapter.getItem(0).getId()), opened.getStringExtra("data"));
        assertEquals(501, adapter.getItem(0).getId());

        home.findViewById(R.id.setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
