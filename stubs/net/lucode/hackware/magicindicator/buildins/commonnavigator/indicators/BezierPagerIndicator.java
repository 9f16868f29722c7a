// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): a dot under the current title that slides as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<PositionData> mPositions = new ArrayList<>();
    private Integer[] mColors = {0xFF000000};
    private float mMaxCircleRadius;
    private float mYOffset;
    private int mPosition;
    private float mOffset;

    public BezierPagerIndicator(Context context) {
        super(context);
        mMaxCircleRadius = 3.5f * context.getResources().getDisplayMetrics().density;
        mYOffset = 1.5f * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        mColors = colors;
    }

    public void setMaxCircleRadius(float maxCircleRadius) {
        mMaxCircleRadius = maxCircleRadius;
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }

    /**
     * The stub draws a single circle of the maximum radius at the blended centre, and takes the
     * colour by index without blending. The real indicator joins two circles of changing radius
     * with a Bezier shape and blends between neighbouring colours while scrolling.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositions.isEmpty() || mColors.length == 0) return;
        int index = Math.min(mPosition, mPositions.size() - 1);
        int next = Math.min(index + 1, mPositions.size() - 1);
        float x = mPositions.get(index).horizontalCenter()
                + (mPositions.get(next).horizontalCenter() - mPositions.get(index).horizontalCenter()) * mOffset;
        mPaint.setColor(mColors[index % mColors.length]);
        canvas.drawCircle(x, getHeight() - mYOffset - mMaxCircleRadius, mMaxCircleRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
        invalidate();
    }
}
