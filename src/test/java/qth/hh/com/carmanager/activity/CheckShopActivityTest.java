/*
 * Walks a staff account through the warehouse-stock screen: the first warehouse's list loads three
 * parts, a search for 刹车 narrows it to two, and the first hit opens a detail screen whose stock
 * line is checked. Re-selecting the warehouse through its dialog must clear the search box and
 * bring back all three rows. A last search is sent and the screen closed at once; after the
 * backend runs for two seconds, the list must still hold three rows. Every list or text that a
 * backend reply fills is awaited with idleUntil rather than asserted right away.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.close;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TestBackend;

/** Staff browse the first warehouse, search for brake pads and open the part's detail. */
@RunWith(RobolectricTestRunner.class)
public class CheckShopActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    @Test
    public void browseSearchAndOpenAPart() throws Exception {
        JobTestSupport.login("13800000002");
        CheckShopActivity shop = open(CheckShopActivity.class, null);
        RecyclerView list = shop.findViewById(R.id.recyclerview);
        // The rows arrive with the backend's reply, so the count is awaited rather than read just
        // after opening.
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("杭州总仓", text(shop, R.id.right));

        EditText search = shop.findViewById(R.id.search_edit);
        search.setText("刹车");
        // Fires the editor action the keyboard's search key would send, which is what starts the
        // search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_shop_main).performClick();
        // The detail screen is opened with the intent the row click recorded on the shop activity.
        PjDetailsActivity part = open(PjDetailsActivity.class, shadowOf(shop).getNextStartedActivity());
        TextView stock = part.findViewById(R.id.tv_stock);
        assertEquals("前刹车片", text(part, R.id.tv_name));
        // The stock text fills in after the name, one line per storage location joined by a
        // newline, so it is awaited.
        idleUntil(() -> stock.getText().toString().equals("仓位 A-01-02：12套\n仓位 N-02-04：5套"));

        // Choosing the warehouse drops the search and lists the whole warehouse again.
        click(shop, R.id.right);
        // Confirms the warehouse choice in the dialog that the header tap opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvSure));
        assertEquals("", search.getText().toString());
        idleUntil(() -> list.getAdapter().getItemCount() == 3);

        // Leaving before the next search's reply arrives: the reply is dropped.
        search.setText("刹车");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        close(shop);
        TestBackend.runFor(Duration.ofSeconds(2));
        // Three rows remain. A reply applied after closing would have cut the list to two, as the
        // earlier search did.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
