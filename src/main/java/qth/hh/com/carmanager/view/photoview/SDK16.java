/*
 * Static helper that queues a Runnable to run on the view at its next animation frame.
 */
package qth.hh.com.carmanager.view.photoview;

import android.view.View;

public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
