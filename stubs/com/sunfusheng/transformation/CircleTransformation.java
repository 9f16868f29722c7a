// Stand-in for GlideImageView 2.0 (com.sunfusheng.transformation): a Glide transformation that crops to a circle.
package com.sunfusheng.transformation;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class CircleTransformation extends BitmapTransformation {
    private static final byte[] ID_BYTES = CircleTransformation.class.getName().getBytes(CHARSET);

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CircleTransformation;
    }

    @Override
    public int hashCode() {
        return CircleTransformation.class.getName().hashCode();
    }
}
