package qth.hh.com.carmanager.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, so that a screen can close another one or all of them (logout).
 */
public class AppManager {
    /**
     * Static, so every listed activity stays referenced until finishActivity removes it.
     */
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public static void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Removed first. The activity's own onDestroy calls this again, and then finds nothing to
        // remove and the activity already finishing.
        activityStack.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        // Iterates over a copy because finishActivity removes entries from the stack during the
        // loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            finishActivity(activity);
        }
        activityStack.clear();
    }
}
