package qth.hh.com.carmanager.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/** * Description : Glide 居中裁剪加圆角 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Putting the class name in the keys keeps its cache entries apart from other transforms.
     */
    private static final String ID = GlideRoundTransform.class.getName();
    private final int radius;

    /**
     * The radius is in dp. The Context may be null (adapters build this before they have one),
     * so the system density is used.
     */
    public GlideRoundTransform(Context context, int dp) {
        // E.g. 4 dp at density 3 is 12 + 0.5, giving 12 px.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropped first so the corners are rounded at the final size and not cut off afterwards.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        // equals, hashCode and the disk key all depend on radius alone, so same-radius transforms
        // share cached results.
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
