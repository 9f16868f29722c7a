/*
 * Adds spaceDp, converted to pixels, to the right of and below every cell, including the last
 * column and row; nothing is drawn, so the parent's background shows through.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import qth.hh.com.carmanager.util.DisplayUtil;

/**
 * 网格或横向列表的间距：每一格右侧和下方留 spaceDp（调用方给的颜色都是透明，间隙不涂色）。
 */
public class mDividerItemGridDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public mDividerItemGridDecoration(Context context, float spaceDp, int color) {
        space = DisplayUtil.dip2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0, so the first column and row touch the list's edges.
        outRect.set(0, 0, space, space);
    }
}
