/*
 * Follows a customer from the home 我的 page into the points mall and through one exchange. The
 * score read at login drives every expectation: the 我的 row's label, the "score" extra passed to
 * the mall, the mall's own label after spending 50, and finally the home row again. The first
 * product's remaining count is saved before the exchange so that its drop by one can be checked.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.menuRow;
import static qth.hh.com.carmanager.JobTestSupport.mine;
import static qth.hh.com.carmanager.JobTestSupport.next;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.ScoreCenterAdapter;

/** The customer exchanges 50 points for a car-wash voucher in the points mall opened from 我的, which then shows the points left. */
@RunWith(RobolectricTestRunner.class)
public class CoinCenterActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void exchangePointsForAGift() throws Exception {
        // All later expectations derive from this value. For example, 200 points would give
        // "200积分" on the row, then "150" in the mall and "150积分" back on home.
        int score = JobTestSupport.login("13800000001").getScore();
        StartActivity home = open(StartActivity.class, null);
        View mine = mine(home);
        assertEquals(score + "积分", text(menuRow(mine, "积分商城"), R.id.tv_productScore));
        click(menuRow(mine, "积分商城"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The -1 default makes a missing extra fail the assertion instead of passing as zero.
        assertEquals(score, intent.getIntExtra("score", -1));
        CoinCenterActivity mall = open(CoinCenterActivity.class, intent);
        RecyclerView products = mall.findViewById(R.id.recycler_product);
        ScoreCenterAdapter adapter = (ScoreCenterAdapter) products.getAdapter();
        idleUntil(() -> adapter.getData().size() == 3 && products.findViewHolderForAdapterPosition(0) != null);
        assertEquals("洗车券", adapter.getItem(0).getName());
        int remaining = adapter.getItem(0).getRemainNumber();

        click(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_exangeProduct));
        // Confirms the exchange in the dialog the exchange button opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ensure_yes));
        assertEquals(ExangeSuccessActivity.class.getName(), next(mall));
        // The mall's score label and the item's stock are asserted without waiting, as they are
        // already updated when the success screen starts.
        assertEquals(String.valueOf(score - 50), text(mall, R.id.tv_score));
        assertEquals(remaining - 1, adapter.getItem(0).getRemainNumber());
        // The home row changes later than the mall, so it is awaited rather than asserted
        // directly.
        idleUntil(() -> (score - 50 + "积分").equals(text(menuRow(mine, "积分商城"), R.id.tv_productScore)));
    }
}
