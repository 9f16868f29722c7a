/*
 * ViewPager that records the latest disallow-intercept request and, while a gesture has more than
 * one pointer, lifts that request for the length of one dispatch so this pager and its parents can
 * intercept, then puts it back. Single-pointer events, or events when no request is active, pass
 * through unchanged.
 */
package qth.hh.com.carmanager.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述：只针对多个手指 屏蔽viewpager滑动然后可以正常处理其他操作
 */

public class MutipleTouchViewPager extends ViewPager {
    public MutipleTouchViewPager(Context context) {
        super(context);
    }

    public MutipleTouchViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);

    }

    private boolean mIsDisallowIntercept = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // The flag mirrors the last value requested, whether by a child or by this class itself.
        mIsDisallowIntercept = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            //多个手指时候 允许父级 拦截事件 后续再改回来
            requestDisallowInterceptTouchEvent(false);
            // For example, after a zoomable child has asked for true and a second finger lands,
            // the pointer count is 2, so this dispatch runs with interception allowed and the
            // child's request is then restored.
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
