/*
 * Covers two car-list paths. In the first, account 13800000011 taps the first child of the list's
 * first cell, which starts AddCarActivity for a result. It picks a licence photo with no plate and
 * then one with 浙B20240, submits, and passes RESULT_OK back to the list, which must then hold the
 * plate. The second test runs with nobody logged in, waits for the refused list reply, and toggles
 * edit mode twice.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.click;
import static qth.hh.com.carmanager.JobTestSupport.pickPicture;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.TestBackend;

/** The customer adds a car from the car list with a photo of its licence, whose plate is read, and finds it in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /** A licence photo picked from the gallery, holding the plate (none: a photo without one). */
    private static void pickLicence(AddCarActivity add, String plate) throws Exception {
        // iv_zj opens a dialog, and its photo view starts the gallery pick. pickPicture answers
        // that pick with an image carrying the given plate, or none for null.
        click(add, R.id.iv_zj);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        pickPicture(add, plate);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void addACarFromItsLicencePhotoAndSeeItListed() throws Exception {
        JobTestSupport.login("13800000011");
        CarManagerActivity cars = JobTestSupport.open(CarManagerActivity.class, null);
        RecyclerView grid = cars.findViewById(R.id.rv_car);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The first cell is bound only after the list reply arrives. Its first child is the view
        // whose tap starts AddCarActivity for a result, captured below.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(cars).getNextStartedActivityForResult();
        assertEquals(AddCarActivity.class.getName(), started.intent.getComponent().getClassName());

        AddCarActivity add = JobTestSupport.open(AddCarActivity.class, started.intent);
        pickLicence(add, null);
        // A licence photo with no readable plate leaves the field empty and asks for manual entry
        // through this toast.
        idleUntil(() -> "未能识别行驶证，请手动填写车牌号".equals(ShadowToast.getTextOfLatestToast()));
        pickLicence(add, "浙B20240");
        // A readable plate is written into et_carNumber.
        idleUntil(() -> "浙B20240".equals(text(add, R.id.et_carNumber)));
        add.findViewById(R.id.ib_submit).performClick();
        idleUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // receiveResult with the captured intent routes RESULT_OK to the list screen's result
        // handler. The list then reloads until it contains the new plate.
        shadowOf(cars).receiveResult(started.intent, Activity.RESULT_OK, null);
        idleUntil(() -> adapter.getData().contains("浙B20240"));
    }

    @Test
    public void editModeTogglesBackBeforeTheCarListArrives() throws Exception {
        // Nobody is logged in, so the server refuses the car list.
        CarManagerActivity cars = JobTestSupport.open(CarManagerActivity.class, null);
        // awaitReplies runs the main looper until the refused reply is handled, so edit mode is
        // toggled with no car data loaded.
        TestBackend.awaitReplies();
        click(cars, R.id.tv_edit);
        // The label flips to 完成 on the first tap and back to 编辑 on the second.
        assertEquals("完成", text(cars, R.id.tv_edit));
        click(cars, R.id.tv_edit);
        assertEquals("编辑", text(cars, R.id.tv_edit));
    }
}
