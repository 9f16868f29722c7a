package qth.hh.com.carmanager.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** * Description : 沉浸式状态栏 */
public class StatusBarUtil {

    /**
     * Transparent status bar with the content laid out behind it.
     */
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar draws its own scrim and overrides the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag setStatusBarColor has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // Lets content draw under the status bar; callers then use setPaddingSmart so toolbars
        // clear it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Moves the toolbar's content below the status bar: a fixed height grows by the bar's height
     * and the top padding takes it.
     */
    public static void setPaddingSmart(Context context, View view) {
        int statusBar = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed pixel height is grown; WRAP_CONTENT and MATCH_PARENT are negative and left
        // alone. Each call adds the bar height again, so call it once per view.
        if (lp != null && lp.height > 0) {
            lp.height += statusBar;
            view.setLayoutParams(lp);
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBar, view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the system has no such resource, so the view is left unchanged.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
