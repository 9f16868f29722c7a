package qth.hh.com.carmanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import qth.hh.com.carmanager.util.DisplayUtil;

/**
 * 网格或横向列表的间距：每一格右侧和下方留 spaceDp，间隙涂 color（透明则不画）。
 */
public class mDividerItemGridDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint();

    public mDividerItemGridDecoration(Context context, float spaceDp, int color) {
        space = DisplayUtil.dip2px(context, spaceDp);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, space, space);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint.getAlpha() == 0) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View v = parent.getChildAt(i);
            c.drawRect(v.getRight(), v.getTop(), v.getRight() + space, v.getBottom() + space, paint);
            c.drawRect(v.getLeft(), v.getBottom(), v.getRight(), v.getBottom() + space, paint);
        }
    }
}
