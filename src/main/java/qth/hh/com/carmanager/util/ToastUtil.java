/*
 * Toasts can be shown from any thread: both public methods go through show(), which posts the work
 * to the main thread and builds the toast with the application context.
 */
package qth.hh.com.carmanager.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import qth.hh.com.carmanager.base.BaseApplication;

/**
 * 用 Application 的 Context 弹出提示；可在任意线程调用
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getApp(), msg, duration).show();
            }
        });
    }
}
