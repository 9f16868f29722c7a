package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that also shows every touch it receives to a GestureDetector (none: null), so
 * the screen's swipe gestures still work over the scrolling content.
 */
public class MyNestedScrollView extends NestedScrollView {

    GestureDetector gestureDetector;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event before the scroll view can claim the gesture for scrolling.
        // Its result is ignored, so watching never consumes a touch.
        if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
