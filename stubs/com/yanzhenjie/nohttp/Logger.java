// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp): its logcat logger.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {
    public static void d(Object msg) {
        Log.d("NoHttp", String.valueOf(msg));
    }
}
