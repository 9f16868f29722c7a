// Stand-in for badgeview (q.rorbin.badgeview): draws the number it is given in a round badge at the top-end corner of its target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mBadgeNumber;
    private float mOffsetX, mOffsetY;

    public QBadgeView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(11 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mOffsetX = mOffsetY = mDensity;
    }

    /** The target must be a ViewGroup (the app binds bottom-navigation items): the badge is added over its children. */
    public Badge bindTarget(View targetView) {
        if (getParent() != targetView) {
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
            ((ViewGroup) targetView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? offsetX * mDensity : offsetX;
        mOffsetY = isDpValue ? offsetY * mDensity : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored here; the badgeview library animates the badge away when it
        // is true.
        setBadgeNumber(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or below draws nothing here, while the badgeview library shows a plain dot for a
        // negative number.
        if (mBadgeNumber <= 0) return;
        String text = mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber);
        float height = mTextPaint.getTextSize() + 4 * mDensity;
        float width = Math.max(height, mTextPaint.measureText(text) + 8 * mDensity);
        float right = getWidth() - mOffsetX;
        RectF rect = new RectF(right - width, mOffsetY, right, mOffsetY + height);
        canvas.drawRoundRect(rect, height / 2, height / 2, mBackgroundPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(text, rect.centerX(), rect.centerY() - (metrics.ascent + metrics.descent) / 2, mTextPaint);
    }
}
