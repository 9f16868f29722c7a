/*
 * Gesture callback base whose handlers do nothing, for subclasses to override; only onDown claims
 * the touch.
 */
package qth.hh.com.carmanager.base;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class OnGestureListener implements GestureDetector.OnGestureListener {

    final int FLING_MIN_DISTANCE = 50;//X轴的距离
    final float FLING_MIN_VELOCITY = 50;

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true on the down event keeps the gesture with this detector, so scroll and
        // fling callbacks can follow.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    //用户（轻触触摸屏后）松开，由一个1个MotionEvent’ACTION_UP’触发
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    //用户按下触摸屏、快速移动后松开即触发这个事件
    //参数解释：
    //e1：第1个ACTION_DOWN MotionEvent
    //e2：最后一个ACTION_MOVE MotionEvnet
    //velocityX：X轴上的移动速度，像素/秒
    //velocityY：Y轴上的移动速度，像素/秒

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning false reports the fling as not handled, leaving it to the view.
        return false;
    }


    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {

    }

}
