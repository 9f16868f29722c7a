// Stand-in for Snake (com.youngfeng.snake): in an activity marked @EnableDragToClose, dragging the page from the left edge past a third of its width finishes the activity.
package com.youngfeng.snake;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.youngfeng.snake.annotations.EnableDragToClose;

public class Snake {
    /** Call after setContentView: the content's children move into a frame that follows the drag. */
    public static void host(Activity activity) {
        EnableDragToClose enable = activity.getClass().getAnnotation(EnableDragToClose.class);
        if (enable == null || !enable.value()) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        DragFrame frame = new DragFrame(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            frame.addView(child, child.getLayoutParams());
        }
        content.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class DragFrame extends FrameLayout {
        private final Activity mActivity;
        private final int mEdge, mTouchSlop;
        private float mDownX, mDownY;
        private boolean mFromEdge, mDragging;

        DragFrame(Activity activity) {
            super(activity);
            mActivity = activity;
            mEdge = (int) (20 * activity.getResources().getDisplayMetrics().density);
            mTouchSlop = ViewConfiguration.get((Context) activity).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownX = e.getX();
                mDownY = e.getY();
                mFromEdge = mDownX < mEdge;
                mDragging = false;
            } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && mFromEdge) {
                float dx = e.getX() - mDownX;
                mDragging = dx > mTouchSlop && dx > Math.abs(e.getY() - mDownY);
            }
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (!mDragging) onInterceptTouchEvent(e);
            if (!mDragging) return mFromEdge;
            float dx = Math.max(0, e.getX() - mDownX);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    if (dx > getWidth() / 3f) mActivity.finish();
                    else animate().translationX(0).setDuration(200).start();
                    break;
            }
            return true;
        }
    }
}
