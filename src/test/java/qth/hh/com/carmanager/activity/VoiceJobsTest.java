/*
 * Exercises voice notes on a settlement screen end to end against the test backend. record() opens
 * the record dialog, holds its button with synthetic touches while wall and looper time both pass,
 * writes SOUND into the file AudioManager hands on, and lets go. clips() reads a sender's group
 * from a section's adapter data, and cell() finds the bound row view for one clip id. A note that
 * was sent, played, deleted or marked is checked by reopening the settlement, so the result comes
 * from the server.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.awaitBackgroundEvents;
import static qth.hh.com.carmanager.JobTestSupport.settlement;
import static qth.hh.com.carmanager.JobTestSupport.touch;
import static qth.hh.com.carmanager.TestBackend.awaitReplies;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.util.AudioManager;
import qth.hh.com.carmanager.view.VoiceLayout;

/** Voice notes on a settlement, recorded in RecordDialog, played through SoundHelp, deleted and marked. */
@RunWith(RobolectricTestRunner.class)
public class VoiceJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * The contents are never inspected. Tests only compare the uploaded file's length, 2048 bytes,
     * against it.
     */
    private static final byte[] SOUND = new byte[2048];

    /**
     * Advances the paused main looper's clock and runs the callbacks that fall due in that span,
     * such as the recorder's per-second tick, without waiting in real time.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Holds the section's record button for at least the given time and lets go; returns how long it was held (wall clock). */
    private static long record(VoiceLayout section, long ms) throws Exception {
        // An up distance of 0 skips the ACTION_MOVE, so the note is released where it was pressed.
        return record(section, ms, 0);
    }

    /** The same, the finger first sliding up by that many pixels and letting go there. */
    private static long record(VoiceLayout section, long ms, float up) throws Exception {
        // Each call opens a new record dialog, so getLatestDialog returns this call's dialog.
        section.findViewById(R.id.voice_record).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View hold = dialog.findViewById(R.id.record_btn);
        long down = System.currentTimeMillis();
        touch(hold, MotionEvent.ACTION_DOWN, 10, 10);
        // Moving the finger 10 - up pixels from the top of the button puts it above the button's
        // top edge for any up above 10. For example, up 300 gives y = -290.
        if (up > 0) touch(hold, MotionEvent.ACTION_MOVE, 10, 10 - up);
        // Sleeping moves the wall clock and idleFor moves the looper clock, so the hold lasts ms
        // on either clock the recorder may consult.
        Thread.sleep(ms);
        idleFor(ms);
        // Robolectric's MediaRecorder writes nothing: the microphone's sound goes into the file the recorder hands on.
        Field output = AudioManager.class.getDeclaredField("output");
        output.setAccessible(true);
        // The sound is written while the finger is still down, so it is already in place when
        // ACTION_UP hands the file on.
        Files.write(((File) output.get(AudioManager.getAudioManager())).toPath(), SOUND);
        // Letting go at the same shifted y keeps a slide-away in effect at release.
        touch(hold, MotionEvent.ACTION_UP, 10, 10 - up);
        // The measured hold includes the sleep and looper time. It gives the upper bound used to
        // check the note's whole-second duration.
        long held = System.currentTimeMillis() - down;
        // Gives the work posted by the release time to run before the caller checks the result.
        idleFor(600);
        return held;
    }

    /** The clips of the sender's group in the section ("我" for one's own). */
    @SuppressWarnings("unchecked")
    private static List<RecordBean.PathListBean> clips(VoiceLayout section, String sender) {
        RecyclerView groups = section.findViewById(R.id.voice_list);
        // Groups are matched by their display name exactly, and the current user's own group is
        // named "我".
        for (RecordBean g : (List<RecordBean>) ((BaseQuickAdapter) groups.getAdapter()).getData()) {
            if (g.getName().equals(sender)) return g.getPathList();
        }
        // An empty list when the sender has no group yet, so a section without the user's notes
        // counts 0 before recording.
        return Collections.emptyList();
    }

    /** The cell of the sender's clip with this id. */
    private static View cell(VoiceLayout section, String sender, int voiceId) throws Exception {
        RecyclerView groups = section.findViewById(R.id.voice_list);
        // A one-element array lets the polling lambda hand its result back out.
        View[] found = new View[1];
        // Polls until the clip's row is bound. Only attached children are searched, so a row not
        // currently laid out is never found.
        idleUntil(() -> {
            for (int i = 0; i < groups.getChildCount(); i++) {
                View row = groups.getChildAt(i);
                // Trimmed because the name cell's text may carry padding around the sender's name.
                if (!((TextView) row.findViewById(R.id.name)).getText().toString().trim().equals(sender)) continue;
                RecyclerView voices = row.findViewById(R.id.voices);
                List<RecordBean.PathListBean> data = ((BaseQuickAdapter) voices.getAdapter()).getData();
                for (int j = 0; j < voices.getChildCount(); j++) {
                    // getChildAdapterPosition gives -1 for a child that is no longer tied to a
                    // position, so such a child is skipped instead of indexing the data with it.
                    int pos = voices.getChildAdapterPosition(voices.getChildAt(j));
                    if (pos >= 0 && data.get(pos).getVoiceId() == voiceId) found[0] = voices.getChildAt(j);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void staffRecordPlayAndDeleteAVoiceNote() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        VoiceLayout after = bill.findViewById(R.id.records_after_repair);
        // The count before recording is also the index the new note will take in the group.
        int before = clips(after, "我").size();

        long held = record(after, 1100);
        idleUntil(() -> clips(after, "我").size() == before + 1);
        RecordBean.PathListBean note = clips(after, "我").get(before);
        // Whole seconds, as the recorder's once-a-second tick last saw them.
        assertTrue(note.getDuration() >= 1 && note.getDuration() <= held / 1000);
        assertFalse(note.isIsListen());
        // The path is a URL the note can be fetched from. Reading it back shows all 2048 bytes
        // arrived.
        try (InputStream in = new URL(note.getPath()).openStream()) {
            assertEquals(SOUND.length, in.readAllBytes().length);
        }

        // Playing it tells the server it was listened to (from a background thread).
        cell(after, "我", note.getVoiceId()).performClick();
        // Lets the tap's handlers run. The two waits then cover the background report and the
        // server's reply, in that order, before the screen is reopened.
        idleFor(100);
        awaitBackgroundEvents();
        awaitReplies();
        // A newly opened screen fetches again, so the listened flag must be held by the server.
        BillDetailActivity again = settlement("101", "JS20240501101");
        VoiceLayout shown = again.findViewById(R.id.records_after_repair);
        idleUntil(() -> {
            for (RecordBean.PathListBean c : clips(shown, "我")) if (c.getVoiceId() == note.getVoiceId()) return c.isIsListen();
            return false;
        });
        idleFor(1000);

        // A long press on one's own note deletes it after confirming.
        cell(shown, "我", note.getVoiceId()).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ensure_yes).performClick();
        // The group shrinks back to its size from before this note was recorded.
        idleUntil(() -> clips(shown, "我").size() == before);
    }

    @Test
    public void aNoteUnderASecondIsNotSent() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        VoiceLayout items = bill.findViewById(R.id.records_item_repair);
        int before = clips(items, "我").size();
        // 300 ms stays under one second, so the dialog reports the note as too short and nothing
        // is uploaded.
        record(items, 300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("录制时长过短", ((TextView) dialog.findViewById(R.id.info)).getText().toString());
        // Reopening shows the server holds no extra note for this user.
        BillDetailActivity again = settlement("101", "JS20240501101");
        assertEquals(before, clips(again.findViewById(R.id.records_item_repair), "我").size());
    }

    @Test
    public void aNoteSlidAwayIsNotSent() throws Exception {
        JobTestSupport.login("13800000002");
        BillDetailActivity bill = settlement("101", "JS20240501101");
        VoiceLayout items = bill.findViewById(R.id.records_item_repair);
        int before = clips(items, "我").size();
        // The finger slides 300 px up before release, which cancels the note.
        record(items, 1100, 300);
        // Waits for any reply first, so an unchanged count means nothing was stored rather than
        // that the upload was still in flight.
        awaitReplies();
        BillDetailActivity again = settlement("101", "JS20240501101");
        assertEquals(before, clips(again.findViewById(R.id.records_item_repair), "我").size());
    }

    @Test
    public void captainMarksTheCustomersVoiceNote() throws Exception {
        JobTestSupport.login("13800000001");
        BillDetailActivity customer = settlement("101", "JS20240501101");
        VoiceLayout mine = customer.findViewById(R.id.records_before_repair);
        int before = clips(mine, "我").size();
        record(mine, 1100);
        idleUntil(() -> clips(mine, "我").size() == before + 1);
        // The customer's new note is the one the captain will mark later.
        int voiceId = clips(mine, "我").get(before).getVoiceId();

        // Logging in again switches the app to the captain, whose token signs the raw upload
        // below.
        String token = JobTestSupport.login("13800000003").getToken();
        // A second sender's note of that type: its row (the captain's, 我) is bound after the customer's.
        File own = File.createTempFile("note", ".amr");
        Files.write(own.toPath(), SOUND);
        HashMap<String, String> hm = new HashMap<>();
        hm.put("token", token);
        hm.put("TotalTime", "1");
        hm.put("voicetype", "1");
        hm.put("SettlementId", "101");
        // reply runs the call against the backend and waits for its callback, with no record
        // dialog involved.
        JobTestSupport.reply((web, rc) -> web.uploadRaw(false, hm, own, rc));
        BillDetailActivity captain = settlement("101", "JS20240501101");
        VoiceLayout theirs = captain.findViewById(R.id.records_before_repair);
        // From the captain's side, the customer's group is listed under the customer's name rather
        // than "我".
        cell(theirs, "张三", voiceId).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认添加标记", ((TextView) confirm.findViewById(R.id.ensure_title)).getText().toString());
        confirm.findViewById(R.id.ensure_yes).performClick();
        // Waits until the adapter data carries the marker flag, and only then checks that the
        // bound cell shows its flag view.
        idleUntil(() -> {
            for (RecordBean.PathListBean c : clips(theirs, "张三")) if (c.getVoiceId() == voiceId) return c.isMarker();
            return false;
        });
        assertEquals(View.VISIBLE, cell(theirs, "张三", voiceId).findViewById(R.id.flag).getVisibility());
    }
}
