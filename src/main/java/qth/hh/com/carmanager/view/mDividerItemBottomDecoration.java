/*
 * Reserves a strip of fixed height below each item that hasDivider accepts and paints it in one
 * colour. Subclasses choose which items get one by overriding hasDivider; both getItemOffsets and
 * onDraw ask it, so the spacing and the drawing always agree.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import qth.hh.com.carmanager.util.DisplayUtil;

/**
 * 列表分割线：每一项下方一条 heightDp 高的 color 色线。
 */
public class mDividerItemBottomDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public mDividerItemBottomDecoration(Context context, float heightDp, int color) {
        // The height is kept in pixels, converted once by DisplayUtil.dip2px.
        height = DisplayUtil.dip2px(context, heightDp);
        paint.setColor(color);
    }

    /** Whether the item at this adapter position gets a divider. */
    protected boolean hasDivider(int position, int itemCount) {
        // NO_POSITION comes for views no longer bound to an adapter item, such as ones being
        // removed; they get no strip.
        return position != RecyclerView.NO_POSITION;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view), count) ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fully transparent colour would draw nothing, so the loop is skipped; the space from
        // getItemOffsets still stays.
        if (paint.getAlpha() == 0) {
            return;
        }
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child), count)) {
                // The strip starts below the child's bottom margin, inside the space
                // getItemOffsets reserved.
                int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
