// Stand-in for GlideImageView 2.0 (com.sunfusheng): the loader behind a GlideImageView; it keeps the options for the next load and the last URL.
package com.sunfusheng;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.sunfusheng.progress.OnProgressListener;

import java.util.ArrayList;
import java.util.List;

public class GlideImageLoader {
    private final ImageView mImageView;
    private String mUrl;
    RequestOptions options = new RequestOptions();
    boolean centerCrop;
    boolean errorSet;

    GlideImageLoader(ImageView imageView) {
        mImageView = imageView;
    }

    /** The last String handed to a load, "" included. */
    public String getUrl() {
        return mUrl;
    }

    public GlideImageLoader load(int resId, int placeholderResId, Transformation<Bitmap> transformation) {
        loadModel(resId, placeholderResId, transformation, null);
        return this;
    }

    @SuppressWarnings("unchecked")
    void loadModel(Object model, int placeholderResId, Transformation<Bitmap> transformation, final OnProgressListener listener) {
        if (model instanceof String) mUrl = (String) model;
        RequestOptions requestOptions = options.clone().placeholder(placeholderResId);
        if (!errorSet) requestOptions = requestOptions.error(placeholderResId);
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (centerCrop) transformations.add(new CenterCrop());
        if (transformation != null) transformations.add(transformation);
        if (!transformations.isEmpty()) requestOptions = requestOptions.transform(transformations.toArray(new Transformation[0]));
        RequestBuilder<Drawable> builder = Glide.with(mImageView.getContext()).load(model).apply(requestOptions);
        // Unlike GlideImageView, which reports download progress as bytes arrive, this stub calls
        // the listener only once, when the load ends: with 100 on success or 0 on failure, and
        // always with 0 for bytes read and total bytes.
        if (listener != null) {
            builder = builder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                    listener.onProgress(true, 0, 0, 0);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    listener.onProgress(true, 100, 0, 0);
                    return false;
                }
            });
        }
        builder.into(mImageView);
    }
}
