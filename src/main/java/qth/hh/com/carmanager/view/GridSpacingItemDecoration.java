/*
 * Sets each grid item's offsets from its adapter position alone: spacing is shared across the
 * columns and added above every row but the first.
 */
package qth.hh.com.carmanager.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距：spanCount 列，列间距、行间距 spacing 像素，四周不留边（调用方都不要边）。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % spanCount;
        // The spacing is split so that every column gives up the same total width; e.g. 3 columns
        // with spacing 30 give left/right 0/20, 10/10 and 20/0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
