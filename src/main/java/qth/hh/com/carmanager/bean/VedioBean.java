package qth.hh.com.carmanager.bean;

import android.graphics.Bitmap;

/**
 * A video item in the mixed picture/video lists: the video's path or URL and its thumbnail.
 */
public class VedioBean extends BaseBean {
    private String path;
    /**
     * Transient, so serialisation skips the thumbnail and a restored copy has a null bitmap.
     */
    private transient Bitmap bitmap;

    public VedioBean(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
