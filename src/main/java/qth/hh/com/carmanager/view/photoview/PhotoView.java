/*
 * Shows an image through three matrices: baseMatrix fits the drawable centered in the view,
 * suppMatrix holds the user's zoom and pan on top of it, and drawMatrix, their product, becomes
 * the image matrix. Pinch, double tap and drag change suppMatrix and then call apply, which pulls
 * the image back on screen and leaves its on-screen bounds in rect. The drag handler reads rect to
 * decide when the parent may take the swipe. Zoom is read from suppMatrix, so 1 means fitted.
 */
package qth.hh.com.carmanager.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片：图片先按 fitCenter 摆放，双指缩放（1-3 倍），双击在 1、2、3 倍间切换，放大后可拖动；
 * 拖到左右边缘时把滑动交还给外层 ViewPager。
 */
public class PhotoView extends AppCompatImageView {

    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Scratch array for Matrix.getValues, reused by every getScale call.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Clamps the new zoom to 1..3. Example: at 2.5 a factor of 1.5 gives 3.75, clamped
                // to 3, so the matrix is scaled by 3 / 2.5 = 1.2 around the fingers.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // No panning while a pinch is in progress.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // dx and dy run from the current point back to the previous one, so negating them
                // moves the image with the finger.
                suppMatrix.postTranslate(-dx, -dy);
                apply();
                // At a left or right edge the pager may take the swipe.
                boolean atEdge = rect.left >= 0 && dx < 0 || rect.right <= getWidth() && dx > 0;
                // At fit scale the parent may always intercept.
                getParent().requestDisallowInterceptTouchEvent(!atEdge && getScale() > 1f);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Cycles 1 to 2 to 3 and back to 1; a zoom between steps goes to the next step, so
                // 1.5 becomes 2 and 2.5 becomes 3.
                float target = scale < MID_SCALE ? MID_SCALE : scale < MAX_SCALE ? MAX_SCALE : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Keeps ordinary click listeners working, since onTouchEvent does not pass events
                // to the super class while an image is shown.
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }
        });
    }

    /** The zoom works on the image matrix; the picture starts fitted to the center. */
    @Override
    public void setScaleType(ScaleType scaleType) {
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may call this before field initializers run, while suppMatrix is
        // still null; a new drawable also drops any zoom and pan.
        if (suppMatrix != null) {
            suppMatrix.reset();
            update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        update();
    }

    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // When zoomed, the parent is kept from intercepting at first and the drag handler
            // releases it at an edge; at fit scale the parent may take the swipe from the start.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event so this view receives the rest of the gesture.
        return true;
    }

    private void update() {
        Drawable d = getDrawable();
        // Nothing can be fitted before layout, or for drawables without an intrinsic size, which
        // report -1.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        apply();
    }

    /** Keeps the image on screen (centered while smaller than the view) and draws it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // Corrects the pan once, then maps again so rect holds the final on-screen bounds.
        suppMatrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        setImageMatrix(drawMatrix);
    }

    private static float fix(float start, float end, int size) {
        if (end - start <= size) {
            // Content that fits is centered: start 100, end 300, size 500 gives (500 - 200) / 2 -
            // 100 = 50, moving it to 150..350.
            return (size - (end - start)) / 2 - start;
        }
        // Larger content may not leave a gap: start 20 shifts by -20, end 580 with size 600 shifts
        // by 20; otherwise there is no shift.
        return start > 0 ? -start : end < size ? size - end : 0;
    }
}
