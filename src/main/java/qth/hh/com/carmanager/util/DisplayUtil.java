package qth.hh.com.carmanager.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** * Description : 尺寸换算、屏幕宽高 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        // The +0.5f rounds to nearest, e.g. 3 dp at density 1.5 is 4.5 + 0.5, giving 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Pixels to millimetres on this screen (xdpi dots per 25.4 mm). */
    public static float pxTomm(float px, DisplayMetrics metrics) {
        // E.g. 420 px at xdpi 420 is one inch, 25.4 mm.
        return px / metrics.xdpi * 25.4f;
    }

    /** A value in the given TypedValue unit (e.g. COMPLEX_UNIT_MM) in pixels. */
    public static float applyDimension(int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
