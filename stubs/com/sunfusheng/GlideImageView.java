// Stand-in for GlideImageView 2.0 (com.sunfusheng): an ImageView that loads URLs, files and resources into itself through Glide.
package com.sunfusheng;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.sunfusheng.progress.OnProgressListener;
import com.sunfusheng.transformation.CircleTransformation;
import com.sunfusheng.util.Utils;

public class GlideImageView extends ImageView {
    private final GlideImageLoader mImageLoader = new GlideImageLoader(this);

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageLoader getImageLoader() {
        return mImageLoader;
    }

    public GlideImageView centerCrop() {
        mImageLoader.centerCrop = true;
        return this;
    }

    public GlideImageView error(int resId) {
        mImageLoader.options = mImageLoader.options.error(resId);
        mImageLoader.errorSet = true;
        return this;
    }

    public GlideImageView diskCacheStrategy(DiskCacheStrategy strategy) {
        mImageLoader.options = mImageLoader.options.diskCacheStrategy(strategy);
        return this;
    }

    public void load(String url) {
        mImageLoader.loadModel(url, 0, null, null);
    }

    public void load(String url, int placeholderResId, int radiusDp) {
        mImageLoader.loadModel(url, placeholderResId, new RoundedCorners(Utils.dp2px(getContext(), radiusDp)), null);
    }

    public void load(Object obj, int placeholderResId, Transformation<Bitmap> transformation) {
        mImageLoader.loadModel(obj, placeholderResId, transformation, null);
    }

    public void load(String url, int placeholderResId, OnProgressListener onProgressListener) {
        mImageLoader.loadModel(url, placeholderResId, null, onProgressListener);
    }

    public void loadCircle(String url) {
        loadCircle(url, 0);
    }

    public void loadCircle(String url, int placeholderResId) {
        mImageLoader.loadModel(url, placeholderResId, new CircleTransformation(), null);
    }

    public void loadDrawable(int resId) {
        loadDrawable(resId, 0);
    }

    public void loadDrawable(int resId, int placeholderResId) {
        mImageLoader.loadModel(resId, placeholderResId, null, null);
    }
}
