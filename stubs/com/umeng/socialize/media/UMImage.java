// Stand-in for UMeng share (com.umeng.socialize): an image to share, a resource or a bitmap (a share sends nothing, so the image is not kept).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
