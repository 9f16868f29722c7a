/*
 * Lays out starNum square stars, each as tall as the content height, with a gap of a quarter star
 * between them. onMeasure, onDraw and onTouchEvent all use this geometry. setMark keeps the mark
 * between 0 and starNum, and every setter and touch path goes through it.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import qth.hh.com.carmanager.R;

/**
 * A row of stars (5 unless setStarNum says otherwise) filled up to the mark, which may be
 * fractional. While clickable (the default) a touch or drag sets the mark from the finger's
 * position and tells the listener; setClickable(false) makes the bar read-only.
 */
public class StarRatingBar extends View {

    private final Drawable starOn, starOff;
    private int starNum = 5;
    private float mark;
    private OnStarChangeListener listener;

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starOn = context.getDrawable(R.mipmap.star);
        starOff = context.getDrawable(R.mipmap.star2);
        setClickable(true);
    }

    public void setStarNum(int starNum) {
        // The mark is clamped again because the count may shrink below it; the layout is requested
        // because the width depends on the count.
        this.starNum = Math.max(1, starNum);
        mark = Math.min(mark, this.starNum);
        requestLayout();
        invalidate();
    }

    public void setMark(float mark) {
        // With 5 stars, setMark(7) stores 5 and setMark(-1) stores 0.
        this.mark = Math.max(0f, Math.min(mark, starNum));
        invalidate();
    }

    public float getMark() {
        return mark;
    }

    public void setStarChangeLister(OnStarChangeListener listener) {
        this.listener = listener;
    }

    private int starSize() {
        // This is 0 before the first layout, and touches are then ignored.
        return Math.max(0, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default is 24 dp, for example 48 px at density 2, unless the parent's spec overrides
        // it.
        int height = resolveSize(Math.round(24 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        int size = height - getPaddingTop() - getPaddingBottom();
        // With a height of 48, no padding and 5 stars, the width is 5*48 + 4*12 = 288.
        int width = getPaddingLeft() + getPaddingRight() + starNum * size + (starNum - 1) * (size / 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize(), top = getPaddingTop();
        for (int i = 0; i < starNum; i++) {
            int left = getPaddingLeft() + i * (size + size / 4);
            starOff.setBounds(left, top, left + size, top + size);
            starOff.draw(canvas);
            // For a mark of 2.5, stars 0 and 1 get 1, star 2 gets 0.5 (its left half), and star 3
            // gets -0.5 (unfilled).
            float fill = Math.min(1f, mark - i);
            if (fill > 0) {
                // Saving and restoring keeps each star's clip from spreading to the next star.
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                starOn.setBounds(left, top, left + size, top + size);
                starOn.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) return false;
        int size = starSize();
        if (size == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int step = size + size / 4;
            int index = (int) (x / step);
            // With a size of 48 and a step of 60, x=90 gives 1 + 30/48 = 1.625, and x=55, inside
            // the gap, caps at 1. Touches past either end are clamped by setMark.
            float newMark = index + Math.min(1f, (x - index * step) / size);
            setMark(newMark);
            // The listener receives the clamped mark on every down, move and up, even when it is
            // unchanged.
            if (listener != null) listener.onStarChange(this, mark);
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        // Every event, cancel included, is consumed so the drag stays with this view.
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(StarRatingBar bar, float mark);
    }
}
