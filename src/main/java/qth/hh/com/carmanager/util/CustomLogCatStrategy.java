/*
 * Logger LogStrategy that writes each message straight to Logcat with the given priority and tag.
 */
package qth.hh.com.carmanager.util;

import android.util.Log;

import com.orhanobut.logger.LogStrategy;

public class CustomLogCatStrategy implements LogStrategy {

    private int last;

    @Override
    public void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);

    }

    /**
     * Returns a digit from 0 to 9 that differs from the last one; a repeat is bumped by one, so 9
     * after 9 becomes 0.
     */
    private String randomKey() {
        int random = (int) (10 * Math.random());
        if (random == last) {
            random = (random + 1) % 10;
        }
        last = random;
        return String.valueOf(random);
    }
}
