/*
 * Bottom action sheet on a PopupWindow: the constructor inflates the menu and hides the unwanted
 * items, each set...Listener call gives an item its text and action, and show() dims the host
 * activity's window before placing the popup at the bottom. The overridden dismiss() sets the
 * window alpha back to 1 after closing.
 */
package qth.hh.com.carmanager.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

/**
 * 底部操作菜单：最多三项加“取消”，点击任一项先关闭菜单再回调。
 */
public class BottomPopupWindow extends PopupWindow {

    public interface Text1OnclickListener {
        void onClick();
    }

    public interface Text2OnclickListener {
        void onClick();
    }

    public interface CancelOnclickListener {
        void onClick();
    }

    private final Activity activity;
    private final View view;

    public BottomPopupWindow(Activity activity, boolean showText1, boolean showText2, boolean showText3) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.popup_bottom, null);
        setContentView(view);
        view.findViewById(R.id.pop_text1).setVisibility(showText1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pop_text2).setVisibility(showText2 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.pop_text3).setVisibility(showText3 ? View.VISIBLE : View.GONE);
        // Default for Cancel is to close only; setCancelOnclickListener replaces this handler.
        view.findViewById(R.id.pop_cancel).setOnClickListener(v -> dismiss());
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background, here transparent, lets outside touches and the back key dismiss
        // the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.main_menu_animStyle);
    }

    public void setText1OnclickListener(String text, Text1OnclickListener listener) {
        bind(R.id.pop_text1, text, listener::onClick);
    }

    public void setText2OnclickListener(String text, Text2OnclickListener listener) {
        bind(R.id.pop_text2, text, listener::onClick);
    }

    public void setCancelOnclickListener(String text, CancelOnclickListener listener) {
        bind(R.id.pop_cancel, text, listener::onClick);
    }

    /**
     * Replaces any earlier click handler on the item; dismissing first means the window alpha is
     * back to 1 before the action runs.
     */
    private void bind(int id, String text, Runnable action) {
        TextView item = view.findViewById(id);
        item.setText(text);
        item.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
    }

    public void show() {
        // Dims the whole activity window, not just the area behind the popup.
        setBackgroundAlpha(0.7f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setBackgroundAlpha(1f);
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
