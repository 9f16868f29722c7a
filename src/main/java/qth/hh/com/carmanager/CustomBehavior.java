package qth.hh.com.carmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * An AppBarLayout behavior that stops an app bar fling when a new nested scroll begins.
 */
public class CustomBehavior extends AppBarLayout.Behavior {

    /**
     * This constructor does not install the scroller, so mScroller stays null and
     * onNestedPreScroll skips the abort.
     */
    public CustomBehavior() {
        super();
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    private OverScroller mScroller;

    // Replaces the parent behavior's private scroller so that its fling can be stopped here
    private void getParentScroller(Context context) {
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);
        try {
            // Two superclass hops reach the class that declares mScroller. If the lookup or set
            // fails, the error is ignored and this scroller stays unconnected, so aborting it does
            // not stop the parent's fling.
            Field field = getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(CustomBehavior.this, mScroller);
        } catch (Exception e) {

        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Stops a running fling before the new scroll is applied, so the two do not move the bar
        // at once.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        final int action = ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
