/*
 * Glide BitmapTransformation that redraws an image with rounded corners. transform paints the
 * source through a BitmapShader into a same-sized ARGB_8888 bitmap taken from Glide's pool,
 * limited to a rounded rectangle. equals, hashCode and updateDiskCacheKey let Glide match cached
 * results by class name and radius.
 */
package qth.hh.com.carmanager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.sunfusheng.util.Utils;

import java.security.MessageDigest;

public class BorderRadiusTansformation extends BitmapTransformation {
    private final String ID = getClass().getName();
    private  int radius;
    private  boolean withborder = false;
    public BorderRadiusTansformation(Context context,int radius,boolean withborder) {
        // The radius is converted with Utils.dp2px before it is stored, and transform draws with
        // the converted value.
        this.radius = Utils.dp2px(context, radius);
        this.withborder = withborder;

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        // The output keeps the source size and ignores outWidth and outHeight; setHasAlpha lets
        // the areas outside the rounded corners stay transparent.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if(withborder){
            paint.setStrokeWidth(1);
            paint.setColor(Color.parseColor("#ededed"));
        }
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderRadiusTansformation && ((BorderRadiusTansformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The class name followed by the radius is what keeps disk cache entries for different
        // radii apart.
        String string = ID + radius;
        messageDigest.update(string.getBytes(CHARSET));
    }
}
