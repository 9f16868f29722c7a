package qth.hh.com.carmanager.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import qth.hh.com.carmanager.bean.WaterMaskBean;

/** * Description : 图片与Base64互转、保存图片、控件截图、水印 */
public class ImageUtil {

    /**
     * The file's bytes as one line of Base64 (no line breaks), the form the server reads from
     * ImageBase64. A missing or unreadable file gives "".
     */
    public static String fileToBase64(String path) {
        if (path == null) return "";
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole file is held in memory before encoding.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // Android's default Base64 flags insert line breaks; NO_WRAP keeps the text on one
            // line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.d("读取图片失败" + path);
            return "";
        }
    }

    /**
     * The image decoded and encoded again as JPEG, so any format the platform reads goes up as a
     * JPEG.
     */
    public static String imageToBase64(String path) {
        // decodeFile gives null for a missing file or non-image, which becomes "".
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        return bitmap == null ? "" : bitmapToBase64(bitmap);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) return "";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90 of 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Writes the bitmap as JPEG to path, creating the folders, and returns path; null when there
     * is no bitmap or the write fails.
     */
    public static String saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null) return null;
        File file = new File(path);
        // The result of mkdirs is not checked. A missing folder shows up as an IOException on
        // open, and the method returns null.
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the saved copy as close to the bitmap as JPEG allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return path;
        } catch (IOException e) {
            LogUtil.d("保存图片失败" + path);
            return null;
        }
    }

    /**
     * The whole content of the scroll view, also the part scrolled out of sight, on a white
     * background. Null before layout.
     */
    public static Bitmap createLongViewBitmap(NestedScrollView scrollView) {
        if (scrollView.getChildCount() == 0) return null;
        View child = scrollView.getChildAt(0);
        // createBitmap throws on a zero width or height, so an unmeasured child gives null.
        if (child.getWidth() == 0 || child.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(child.getWidth(), child.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White goes down first because JPEG has no alpha, and transparent areas would otherwise
        // turn black.
        canvas.drawColor(Color.WHITE);
        // Drawing the child, not the scroll view, gives its full height instead of the visible
        // window.
        child.draw(canvas);
        return bitmap;
    }

    /**
     * Measures and lays out a view that is not attached to a window, width and height exact.
     */
    public static void layoutView(View v, int width, int height) {
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Placed at the origin with its measured size so draw(canvas) renders it fully.
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /**
     * A copy of the photo with the time, name and address written in its lower left corner on a
     * dark band. Null when there is no photo.
     */
    public static Bitmap createViewBitmap(Context context, Bitmap source, WaterMaskBean bean) {
        if (source == null) return null;
        // Canvas needs a mutable bitmap, so this draws on a copy and leaves the source untouched.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        String[] lines = {bean.getTime(), bean.getName(), bean.getAddress()};
        // Text is 1/30 of the width, at least 12 px. E.g. 1080 px wide gives 36 px text and 50.4
        // px lines.
        float textSize = Math.max(12, bitmap.getWidth() / 30f);
        float lineHeight = textSize * 1.4f;
        Paint band = new Paint();
        band.setColor(Color.argb(100, 0, 0, 0));
        // The band is 3.5 lines high, e.g. 176.4 px at 36 px text.
        canvas.drawRect(0, bitmap.getHeight() - lineHeight * (lines.length + 0.5f), bitmap.getWidth(), bitmap.getHeight(), band);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(textSize);
        // The last baseline sits 0.6 text sizes above the bottom. E.g. h - 100.8 - 21.6 first, h -
        // 21.6 last.
        float y = bitmap.getHeight() - lineHeight * (lines.length - 1) - textSize * 0.6f;
        for (String line : lines) {
            // The left margin is half the text size. A null line is drawn empty, so the spacing
            // stays.
            canvas.drawText(line == null ? "" : line, textSize / 2, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }
}
