/*
 * Keeps every divider rule of the parent decoration and also drops the divider under the last
 * item.
 */
package qth.hh.com.carmanager.view;

import android.content.Context;

/**
 * 分割线，最后一项下方不画。
 */
public class NoLastBottomDivider extends mDividerItemBottomDecoration {

    public NoLastBottomDivider(Context context, float heightDp, int color) {
        super(context, heightDp, color);
    }

    @Override
    protected boolean hasDivider(int position, int itemCount) {
        // With 5 items, positions 0 to 3 get a divider and 4 does not; an empty list gets none.
        return super.hasDivider(position, itemCount) && position < itemCount - 1;
    }
}
