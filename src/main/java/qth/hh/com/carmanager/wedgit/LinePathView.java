/*
 * Keeps finished strokes on an off-screen bitmap and the stroke in progress in path; onDraw paints
 * the bitmap and then the live path over it. Each finished stroke also grows drawn, the union of
 * stroke bounds, which save uses to crop. The bitmap only exists after the first size change, so a
 * stroke finished before then is not kept, and save throws until then.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Signature pad: the finger's path is drawn with the pen colour and width onto a bitmap filled
 * with the background colour; save writes that bitmap as a PNG, cut to the drawn part when asked.
 */
public class LinePathView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Empty until a stroke ends; clear empties it again.
     */
    private final RectF drawn = new RectF();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    /**
     * Only used when the bitmap is filled, on a size change or clear, so setting it later does not
     * repaint what is already drawn.
     */
    private int backColor = Color.TRANSPARENT;
    private float lastX, lastY;

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(10);
        paint.setColor(Color.BLACK);
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    /** Wipes the drawing: the pad shows only the background colour again. */
    public void clear() {
        // Before the first layout there is no bitmap, and only the path and the bounds are reset.
        if (bitmap != null) bitmap.eraseColor(backColor);
        path.reset();
        drawn.setEmpty();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = bitmap;
        // Each resize makes a new bitmap and copies the old drawing to the top left, cut off if
        // the view got smaller.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(backColor);
        bitmapCanvas = new Canvas(bitmap);
        if (old != null) bitmapCanvas.drawBitmap(old, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The last point is the control point and the midpoint is the end, which smooths
                // the line; last (10, 10) and now (20, 30) end the curve at (15, 20).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                path.lineTo(x, y);
                // Commits the stroke to the bitmap so the path can be reset.
                if (bitmapCanvas != null) bitmapCanvas.drawPath(path, paint);
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                // computeBounds covers only the path's centre line, so the box grows by half the
                // stroke width on each side; width 10 adds 5.
                bounds.inset(-paint.getStrokeWidth() / 2, -paint.getStrokeWidth() / 2);
                drawn.union(bounds);
                path.reset();
                break;
            default:
                // Other actions, such as extra fingers, are not consumed and do not move the last
                // point.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the drawing to path as a PNG. With clearBlank the picture is cut to the drawn strokes
     * plus a margin of blankPx pixels (the whole pad when nothing was drawn).
     */
    public void save(String path, boolean clearBlank, int blankPx) throws IOException {
        if (bitmap == null) throw new IOException("signature pad has no size yet");
        Bitmap out = bitmap;
        if (clearBlank && !drawn.isEmpty()) {
            // Left and top are truncated and right and bottom rounded up, then widened by blankPx;
            // drawn 40.6 to 120.2 with blankPx 10 gives 30 to 131.
            Rect r = new Rect((int) drawn.left - blankPx, (int) drawn.top - blankPx,
                    (int) Math.ceil(drawn.right) + blankPx, (int) Math.ceil(drawn.bottom) + blankPx);
            // intersect clips the box to the bitmap; if they do not overlap, the whole pad is
            // saved.
            if (r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                out = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
            }
        }
        try (OutputStream os = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect; try-with-resources closes
            // the file even if writing throws.
            out.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
