package qth.hh.com.carmanager.util;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** * Description : 加载本地或网络图片 */
public class ImageLoaderUtils {

    /**
     * Loads the image as a plain bitmap (the view then holds a BitmapDrawable, which saving
     * reads back). The only caller passes no progress view.
     */
    public static void setImage(String path, ImageView view, View progress) {
        // Glide.with(view) ties the load to the screen holding the view and drops it when that
        // screen is destroyed.
        Glide.with(view).asBitmap().load(path).into(view);
    }
}
