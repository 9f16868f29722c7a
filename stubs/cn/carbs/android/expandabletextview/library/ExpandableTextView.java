// Stand-in for ExpandableTextView (cn.carbs.android.expandabletextview.library): a TextView that shows its whole text.
package cn.carbs.android.expandabletextview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
