// Stand-in for GlideImageView 2.0 (com.sunfusheng.util): dp to px.
package com.sunfusheng.util;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5f);
    }
}
