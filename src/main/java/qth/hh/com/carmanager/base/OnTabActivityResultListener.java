/*
 * Passes an activity result's request code, result code and intent on to a tab.
 */
package qth.hh.com.carmanager.base;

import android.content.Intent;

public interface OnTabActivityResultListener {
    void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
