package qth.hh.com.carmanager.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog without title that fills the screen over a transparent window. The content, given by
 * setLayout, is set in the constructor, so subclasses can look up their views right after super().
 */
public abstract class FullScreenDialog extends Dialog {

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A window feature must be requested before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Called from this constructor before subclass fields are initialised, so setLayout must
        // not depend on them.
        setContentView(setLayout());
        Window window = getWindow();
        // Transparent, so the theme's window background does not frame the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected abstract int setLayout();
}
