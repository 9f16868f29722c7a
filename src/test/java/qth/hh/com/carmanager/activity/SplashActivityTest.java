/*
 * Drives SplashActivity through its permission grant and timer, then checks which screen it
 * starts. The first launch in a fresh app starts GuideActivity. Later launches go straight to
 * LoginActivity, StartActivity or SenderActivity, depending on the stored user. When the stored
 * user's profile is incomplete, the guide's last page leads to CommitUserInfoActivity. storeUser
 * has to run before launch, because the splash reads the user that the re-run application onCreate
 * has loaded.
 */
package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static qth.hh.com.carmanager.JobTestSupport.grantAndWait;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.started;
import static qth.hh.com.carmanager.JobTestSupport.tapLastPage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.UsersBean;

/** The launcher shows the guide once per version, then routes by the stored user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    /** Starts the launcher, grants its permissions, runs its timer and returns what it opened. */
    private static Intent launch() throws Exception {
        // A null intent lets the support helper build the default launch intent.
        SplashActivity splash = open(SplashActivity.class, null);
        grantAndWait(splash);
        // The splash routes by starting the next screen and finishing itself, so a screen that is
        // not finishing means routing did not happen.
        assertTrue(splash.isFinishing());
        return started(splash);
    }

    /** Logs in, stores the user as the app does, and starts the app anew. */
    private static void storeUser(String phone) throws Exception {
        JobTestSupport.login(phone);
        // Re-running onCreate makes the application load the user just stored, as a cold start
        // would. Without it, the splash would route on the state from before the login.
        BaseApplication.getApp().onCreate();
    }

    @Test
    public void newVersionShowsGuideThenLoginWithoutUser() throws Exception {
        // In a fresh app, the first launch shows the guide.
        Activity guide = open(launch());
        assertTrue(guide instanceof GuideActivity);
        tapLastPage((GuideActivity) guide);
        LoginActivity login = (LoginActivity) open(started(guide));
        // The login button is visible, so the guide handed over to a usable login screen rather
        // than a blank one.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_btn).getVisibility());

        // The second launch in the same test skips the guide, because the first launch has already
        // shown it for this version.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedUserOpensHomeFromGuideAndFromSplash() throws Exception {
        storeUser("13800000001");
        Activity guide = open(launch());
        tapLastPage((GuideActivity) guide);
        StartActivity home = open(StartActivity.class, started(guide));
        BottomNavigationView nav = home.findViewById(R.id.navigation);
        // The third navigation title shows that the home was built for this stored user, not for a
        // visitor.
        assertEquals("报修", nav.getMenu().getItem(2).getTitle().toString());

        assertEquals(StartActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideAsksForProfileAndSplashOpensSenderScreen() throws Exception {
        storeUser("13800000011");
        Activity guide = open(launch());
        tapLastPage((GuideActivity) guide);
        Intent next = started(guide);
        assertEquals(CommitUserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The profile screen receives the whole UsersBean as a serializable extra, and its phone
        // number identifies whose profile is being completed.
        assertEquals("13800000011", ((UsersBean) next.getSerializableExtra("usersBean")).getUser().getMobilePhone());

        // The guide was already shown earlier in this test, so with a second stored user the
        // splash routes straight to that user's screen.
        storeUser("13800000005");
        assertEquals(SenderActivity.class.getName(), launch().getComponent().getClassName());
    }
}
