package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.ScoreCenterAdapter;
import qth.hh.com.carmanager.event.NewMesgEvent;

/** J48: the customer exchanges 50 points for a car-wash voucher. */
@RunWith(RobolectricTestRunner.class)
public class CoinCenterActivityTest {
    private String posted;

    @Subscribe
    public void onEvent(NewMesgEvent event) {
        posted = event.getMessage();
    }

    @Test
    public void exchangePointsForAGift() throws Exception {
        int score = JobTestSupport.login("13800000001").getScore();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinCenterActivity.class).putExtra("score", score);
        CoinCenterActivity mall = Robolectric.buildActivity(CoinCenterActivity.class, intent).setup().get();
        RecyclerView products = mall.findViewById(R.id.recycler_product);
        ScoreCenterAdapter adapter = (ScoreCenterAdapter) products.getAdapter();
        idleUntil(() -> adapter.getData().size() == 3 && products.findViewHolderForAdapterPosition(0) != null);
        assertEquals("洗车券", adapter.getItem(0).getName());
        int remaining = adapter.getItem(0).getRemainNumber();
        EventBus.getDefault().register(this);

        products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_exangeProduct).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_yes).performClick();
        idleUntil(() -> shadowOf(mall).peekNextStartedActivity() != null);
        assertEquals(ExangeSuccessActivity.class.getName(), shadowOf(mall).getNextStartedActivity().getComponent().getClassName());
        assertEquals(String.valueOf(score - 50), ((TextView) mall.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(remaining - 1, adapter.getItem(0).getRemainNumber());
        assertEquals("scorerefresh", posted);
        EventBus.getDefault().unregister(this);
    }
}
