/*
 * An image view that can be registered as a WorkObserver. Status updates arrive through
 * updateStatus and are passed to changeStatus, and setOnClickListener is overridden with an empty
 * body.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import qth.hh.com.carmanager.base.WorkObserver;

public class WorkBtn extends AppCompatImageView implements WorkObserver {
    public WorkBtn(Context context) {
        super(context);
    }

    @Override
    public void updateStatus(String status) {
        changeStatus(status);
    }

    private void changeStatus(String status) {
    }

    // Click listeners are ignored
    @Override
    public void setOnClickListener(View.OnClickListener l) {
    }
}
