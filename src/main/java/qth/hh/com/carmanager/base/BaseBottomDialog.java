package qth.hh.com.carmanager.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Dialog template: the constructor inflates setLayoutId(), lets setUiSize place it and binds the
 * views, so subclasses can use their bound views right after super(context).
 */
public abstract class BaseBottomDialog extends Dialog {

    public BaseBottomDialog(Context context) {
        this(context, 0);
    }

    public BaseBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must come before setContentView, which setUiSize calls; Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Transparent, so only the inflated layout is drawn and not the default dialog frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs inside the base constructor, before subclass field initializers, so setLayoutId
        // must not read subclass fields.
        View view = LayoutInflater.from(getContext()).inflate(setLayoutId(), null);
        setUiSize(view);
        // Binds after setContentView, because the views are looked up in the dialog's window.
        ButterKnife.bind(this);
    }

    public abstract int setLayoutId();

    /**
     * Sets the content view; by default full width at the bottom of the screen.
     */
    public void setUiSize(View view) {
        Window window = getWindow();
        // Drops the window's default padding, so MATCH_PARENT reaches both screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        setContentView(view);
    }
}
