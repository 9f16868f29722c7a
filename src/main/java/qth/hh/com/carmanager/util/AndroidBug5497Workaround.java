/*
 * Keeps the first child of an activity's content frame sized to the bottom of the visible window
 * area, so its height follows the soft keyboard. assistActivity builds an instance that registers
 * a global layout listener. On each layout pass the listener measures the visible frame and, only
 * when the value changed, writes it into the child's layout params and requests a new layout.
 */
package qth.hh.com.carmanager.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AndroidBug5497Workaround {

        private ViewGroup.LayoutParams frameLayoutParams;
        private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass that measures a nonzero height applies it.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
            new AndroidBug5497Workaround(activity);
        }

        private AndroidBug5497Workaround(Activity activity) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            mChildOfContent = content.getChildAt(0);
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent();
                }
            });
            frameLayoutParams = mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }

    }


    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // r.bottom is used, not r.height(), so the value also counts any space above r.top; a
        // frame from 63 to 1200 gives 1200.
        return (r.bottom);
    }
}
