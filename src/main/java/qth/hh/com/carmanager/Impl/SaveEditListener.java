/*
 * Callback that receives an edited View together with its text.
 */
package qth.hh.com.carmanager.Impl;

import android.view.View;

public interface SaveEditListener {
    void SavedEdit(View edit, String text);
}
