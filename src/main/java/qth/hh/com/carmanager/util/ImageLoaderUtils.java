package qth.hh.com.carmanager.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** * Description : 加载本地或网络图片 */
public class ImageLoaderUtils {

    /**
     * Loads the image as a plain bitmap (the view then holds a BitmapDrawable, which saving
     * reads back); the optional progress view shows until the load ends.
     */
    public static void setImage(String path, ImageView view, View progress) {
        if (progress != null) progress.setVisibility(View.VISIBLE);
        Glide.with(view).asBitmap().load(path).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                if (progress != null) progress.setVisibility(View.GONE);
                return false;
            }
        }).into(view);
    }
}
