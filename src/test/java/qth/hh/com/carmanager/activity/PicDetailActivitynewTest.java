/*
 * Tests the settlement screen's photo gallery under Robolectric. The first two tests log in, open
 * settlement "101" with settlement(), tap a photo and build the gallery from the intent the
 * settlement started. They then delete or mark that photo in the gallery and poll with idleUntil
 * until the settlement's adapter holds a new list that reflects the change. The third test builds
 * the gallery intent itself from two local pictures to check which picture is shown after a
 * delete. gallery() and confirm() are the shared steps, and confirm() only works right after the
 * tap that raised the confirmation dialog.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.picture;
import static qth.hh.com.carmanager.JobTestSupport.settlement;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.OrderDetailBean;

/** The settlement's gallery: a photo deleted there leaves the server and the settlement; a captain marks a user photo. */
@RunWith(RobolectricTestRunner.class)
public class PicDetailActivitynewTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /** Opens the gallery the way the settlement screen started it. */
    private static PicDetailActivitynew gallery(BillDetailActivity from) {
        // getNextStartedActivity removes the intent it returns, so each tap on a photo can be
        // turned into a gallery only once.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(PicDetailActivitynew.class.getName(), started.getComponent().getClassName());
        return open(PicDetailActivitynew.class, started);
    }

    private static void confirm() {
        // Taps the yes button of the newest dialog, so it must run before any other dialog is
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_yes).performClick();
    }

    @Test
    public void staffDeleteTheirRepairPhoto() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", null);
        RecyclerView groups = bill.findViewById(R.id.photos);
        // Both the group list and the first group's inner photo list must have children, or the
        // getChildAt(0) calls below would return null.
        idleUntil(() -> groups.getChildCount() > 0 && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.photo)).getChildCount() > 0);
        // The list reference is kept so that a reload can be told apart by identity: the adapter
        // getting a new list object means the server's reply has arrived.
        List<OrderDetailBean.StaffPicListNewBean> before = ((BaseQuickAdapter) groups.getAdapter()).getData();
        int id = before.get(0).getPathList().get(0).getId();
        ((RecyclerView) groups.getChildAt(0).findViewById(R.id.photo)).getChildAt(0).performClick();

        PicDetailActivitynew gallery = gallery(bill);
        RecyclerView thumbs = gallery.findViewById(R.id.rv_thumbs);
        idleUntil(() -> thumbs.getChildCount() > 0);
        thumbs.getChildAt(0).findViewById(R.id.delete).performClick();
        confirm();
        // The settlement reloads on NewMesgEvent("deleteImg") and the server no longer lists the photo.
        idleUntil(() -> {
            List<OrderDetailBean.StaffPicListNewBean> now = ((BaseQuickAdapter) groups.getAdapter()).getData();
            // Until the adapter holds a different list object, the reload has not happened yet, so
            // the old data is not checked.
            if (now == before) return false;
            for (OrderDetailBean.StaffPicListNewBean group : now) {
                // The wait goes on while the deleted id is still found in any group.
                for (ImgModel img : group.getPathList()) if (img.getId() == id) return false;
            }
            return true;
        });
    }

    @Test
    public void captainMarksAUserPhoto() throws Exception {
        JobTestSupport.login("13800000003");
        BillDetailActivity bill = settlement("101", null);
        RecyclerView userPhotos = bill.findViewById(R.id.userphotos);
        idleUntil(() -> userPhotos.getChildCount() > 0);
        // The adapter is kept rather than its list because getData() is read again on each poll to
        // see the reloaded list.
        BaseQuickAdapter adapter = (BaseQuickAdapter) userPhotos.getAdapter();
        List<ImgModel> before = adapter.getData();
        int id = before.get(0).getId();
        userPhotos.getChildAt(0).performClick();

        PicDetailActivitynew gallery = gallery(bill);
        View mark = gallery.findViewById(R.id.tv_mark);
        assertEquals(View.VISIBLE, mark.getVisibility());
        mark.performClick();
        confirm();
        // The settlement reloads on MarkEvent(2) and shows the photo marked.
        idleUntil(() -> {
            if (adapter.getData() == before) return false;
            // Returns on the first photo with the tapped id, true only if it is now marked; if
            // that id is missing, the wait goes on.
            for (Object img : adapter.getData()) if (((ImgModel) img).getId() == id) return ((ImgModel) img).isMarker();
            return false;
        });
        // The mark button's label has switched to the undo wording once the photo is marked.
        assertTrue(((TextView) mark).getText().toString().contains("取消"));
    }

    @Test
    public void deletingTheShownLastPictureShowsTheOneLeft() throws Exception {
        // Two photos not yet uploaded, opened on the second as a deletable and markable gallery.
        ArrayList<ImgModel> pics = new ArrayList<>();
        // The two pictures have only local file paths set, so the gallery is fed photos that carry
        // no server id.
        for (int i = 0; i < 2; i++) {
            ImgModel img = new ImgModel();
            img.setPic(picture(RuntimeEnvironment.getApplication()).getPath());
            pics.add(img);
        }
        // Position 1 is the second picture, counting from zero, so the delete removes the last
        // item of the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicDetailActivitynew.class)
                .putExtra("pic", pics).putExtra("position", 1).putExtra("deletable", true).putExtra("markable", true);
        PicDetailActivitynew gallery = open(PicDetailActivitynew.class, intent);
        RecyclerView thumbs = gallery.findViewById(R.id.rv_thumbs);
        // findViewHolderForAdapterPosition returns null until position 1 has been laid out, so the
        // click waits for it.
        idleUntil(() -> thumbs.findViewHolderForAdapterPosition(1) != null);
        thumbs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete).performClick();
        confirm();
        // Deleting item 1 of 2 leaves one picture, and "1/1" shows the gallery moved back to index
        // 0 instead of pointing past the end.
        assertEquals("1/1", text(gallery, R.id.tv_index));
    }
}
