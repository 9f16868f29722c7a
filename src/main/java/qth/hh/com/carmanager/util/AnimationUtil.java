/*
 * Static helpers for view animation. They return two vertical slide animations for the caller to
 * start, run alpha fades that also switch visibility and the enabled state, slide views
 * horizontally by half the display width, and start a repeating scale-and-rotate shake built from
 * keyframes.
 */
package qth.hh.com.carmanager.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil
{

    private static final String TAG = AnimationUtil.class.getSimpleName();

    /**
     * Slides from the view's own position down by its full height (toY 1.0 relative to self) over
     * 500 ms.
     */
    public static TranslateAnimation moveToViewBottom()
    {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,

                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    /**
     * The reverse slide: starts one view height below and ends at the view's own position.
     */
    public static TranslateAnimation moveToViewLocation()
    {
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);
        return mHiddenAction;
    }

    public static void fadeIn(final View view, float startAlpha, float endAlpha,
                              long duration)
    {

        // A view that is already visible is left alone, so repeated calls do not restart the fade.
        if (view.getVisibility() == View.VISIBLE)
        {
            return;
        }

        view.setVisibility(View.VISIBLE);

        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);


        view.startAnimation(animation);

    }

    public static void fadeIn(final View view)
    {
        fadeIn(view, 0, 1, 400);
        // Enabled is set even when fadeIn returned early for an already visible view.
        view.setEnabled(true);
    }

    /**
     * visibility is the state after the fade, such as GONE or INVISIBLE; a view that is not
     * visible returns at once, with its enabled state unchanged.
     */
    public static void fadeOut(final View view, int visibility)
    {
        if (view.getVisibility() != View.VISIBLE)
        {
            return;
        }
        view.setEnabled(false);
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(400);
        view.startAnimation(animation);
        view.setVisibility(visibility);
    }

    public static void translatefromRightToCenter(View view, Context ctx)
    {
        // Moves right from the current spot by half the display width, e.g. 540 px on a 1080 px
        // display, over 500 ms.
        TranslateAnimation anim = new TranslateAnimation(0,
                DisplayUtil.getDisplayWidth(ctx) / 2, 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    public static void translatefromLeftToCenter(View view, Context ctx)
    {
        // Same translation as translatefromRightToCenter, from 0 to half the display width.
        TranslateAnimation anim = new TranslateAnimation(0,
                DisplayUtil.getDisplayWidth(ctx) / 2, 0, 0);
        anim.setDuration(500);
        view.startAnimation(anim);
    }

    /**
     * 使用propertyAnim实现的钟摆动画效果
     *
     * @param v        动画作用的View
     * @param maxScale 缩放大小
     * @param scaleMin 缩放最小值
     * @param angle    摇摆的角度
     * @param duration 动画时长
     */
    public static void startShakeByPropertyAnim(View v, float maxScale, float scaleMin,
                                                float angle, long duration)
    {
        if (v == null)
            return;

        // Scale runs 1 to maxScale at the quarter, to scaleMin at the half, holds until three
        // quarters, then returns to 1.
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, maxScale),
                Keyframe.ofFloat(.5f, scaleMin),
                Keyframe.ofFloat(.75f, scaleMin),
                Keyframe.ofFloat(1f, 1f)
        );
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, maxScale),
                Keyframe.ofFloat(.5f, scaleMin),
                Keyframe.ofFloat(.75f, scaleMin),
                Keyframe.ofFloat(1f, 1f));

        // Rotation has a keyframe every tenth of the cycle, starting and ending at 0; with a
        // duration of 1000 each step lasts 100 ms.
        PropertyValuesHolder valuesHolderRotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(.0f, 0),
                Keyframe.ofFloat(.1f, -angle),
                Keyframe.ofFloat(.2f, angle),
                Keyframe.ofFloat(.3f, -angle),
                Keyframe.ofFloat(.4f, angle),
                Keyframe.ofFloat(.5f, -angle),
                Keyframe.ofFloat(.6f, angle),
                Keyframe.ofFloat(.7f, -angle),
                Keyframe.ofFloat(.8f, angle),
                Keyframe.ofFloat(.9f, -angle),
                Keyframe.ofFloat(1f, 0)
        );

        ObjectAnimator scaleAnim = ObjectAnimator.ofPropertyValuesHolder(v, valuesHolderX, valuesHolderY, valuesHolderRotate);
        scaleAnim.setDuration(duration);
        // The animator repeats forever and is not returned to the caller.
        scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnim.start();
    }
}
