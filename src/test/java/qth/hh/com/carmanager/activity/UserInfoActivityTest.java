/*
 * Checks that UserInfoActivity shows the logged-in user's name, saves an edited name and job
 * title, and then finishes. Afterwards the application's stored UsersBean holds both new values,
 * and a UserChangeEvent carrying "USERINFOUPDATE" has been posted on the default EventBus. The
 * test registers itself as subscriber to record that event's message in a field, and checks it
 * once the screen has finished.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.UserChangeEvent;

/** The table maker renames themself and changes the job title; the stored user follows and "mine" is told. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /**
     * Written by onEvent. It stays null if no UserChangeEvent is posted after registration, which
     * makes the assertion fail.
     */
    private String posted;

    @Subscribe
    public void onEvent(UserChangeEvent event) {
        posted = event.getMsg();
    }

    @Test
    public void editMyInfo() throws Exception {
        JobTestSupport.login("13800000006");
        UserInfoActivity info = JobTestSupport.open(UserInfoActivity.class, null);
        EditText name = info.findViewById(R.id.name);
        EditText job = info.findViewById(R.id.jobname);
        // Waiting for the loaded name keeps the screen's own fill from overwriting the text typed
        // next.
        idleUntil(() -> "周制单".contentEquals(name.getText()));
        // Registering only after the screen has loaded means the field records events that follow
        // the submit.
        EventBus.getDefault().register(this);
        name.setText("周小红");
        job.setText("制单主管");
        info.findViewById(R.id.submit).performClick();
        // Finishing is the only sign the test waits on before checking the stored user and the
        // event.
        idleUntil(info::isFinishing);

        assertEquals("USERINFOUPDATE", posted);
        UsersBean.UserBean user = ((UsersBean) BaseApplication.getApp().getUsersBean()).getUser();
        assertEquals("周小红", user.getUserName());
        assertEquals("制单主管", user.getJobTitle());
    }
}
