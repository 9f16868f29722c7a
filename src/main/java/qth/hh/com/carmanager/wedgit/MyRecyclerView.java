package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that shows every touch it receives to a GestureDetector (none: null), so swipes are
 * still seen over a photo list. When an enclosing MyNestedScrollView already feeds the same
 * detector, the list leaves it to that one, so no event is counted twice.
 */
public class MyRecyclerView extends RecyclerView {

    private GestureDetector gestureDetector;

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The parent chain is walked on every event, so the cost grows with the view's depth.
        if (gestureDetector != null && !fedByParent()) gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private boolean fedByParent() {
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            // Only the very same detector instance counts. A different detector on an enclosing
            // scroll view still leaves this list feeding its own.
            if (p instanceof MyNestedScrollView && ((MyNestedScrollView) p).gestureDetector == gestureDetector) return true;
        }
        return false;
    }
}
