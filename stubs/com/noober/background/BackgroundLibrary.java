// Stand-in for BackgroundLibrary (com.noober.background): installs no factory, so layouts inflate as AppCompat inflates them and bl_* backgrounds are not drawn.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }

    public static LayoutInflater inject2(Context context) {
        return LayoutInflater.from(context);
    }
}
