// Stand-in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager): lays items out left to right in rows that wrap, scrolling vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
    /** Rows that wrap: the only orientation the app asks for. */
    public static final int HORIZONTAL = 1;
    private int mScrollOffset;
    private int mContentHeight;

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public Builder setOrientation(int orientation) {
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft(), right = getWidth() - getPaddingRight(), top = getPaddingTop();
        int x = left, y = top, rowHeight = 0;
        // Every item is laid out and attached on each pass, not only the rows on screen, so
        // nothing is recycled while scrolling, unlike the library, which fills only the visible
        // area.
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y - mScrollOffset, x + w, y + h - mScrollOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = y + rowHeight - top;
        mScrollOffset = Math.max(0, Math.min(mScrollOffset, maxScroll()));
    }

    private int maxScroll() {
        return Math.max(0, mContentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = Math.max(-mScrollOffset, Math.min(dy, maxScroll() - mScrollOffset));
        mScrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
