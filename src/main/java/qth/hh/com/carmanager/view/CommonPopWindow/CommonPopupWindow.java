/*
 * Configurable popup: Builder collects the layout, size, outside-touch setting, animation and dim
 * level, and create() hands them to the private constructor, which inflates the layout and passes
 * the view to the ViewInterface so callers bind their own child views. showAtLocation dims the
 * activity window when the level is below 1, and dismiss sets alpha back to 1. Dimming only
 * happens when the Builder's context is an Activity.
 */
package qth.hh.com.carmanager.view.CommonPopWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗：由 Builder 指定布局、大小、动画和背景变暗程度，布局里的控件交给 ViewInterface 设置。
 * 显示时把所在界面变暗，关闭时恢复。
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final Context context;
    private final float backGroundLevel;

    private CommonPopupWindow(Builder builder) {
        super(builder.width, builder.height);
        context = builder.context;
        backGroundLevel = builder.backGroundLevel;
        // Inflated with a null parent, so the root's layout_ attributes are not applied; the size
        // comes from the Builder's width and height.
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        setContentView(view);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(builder.outsideTouchable);
        // Zero means no style was chosen, so the default animation stays.
        if (builder.animationStyle != 0) {
            setAnimationStyle(builder.animationStyle);
        }
        // Called last, once the content view and flags are set; the layout id is passed so one
        // callback can serve several layouts.
        if (builder.listener != null) {
            builder.listener.getChildView(view, builder.layoutResId);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // A level of 1 or more skips dimming; e.g. 0.5 halves the window's opacity. Only this show
        // method dims; showAsDropDown is not overridden.
        if (backGroundLevel < 1f) {
            setWindowAlpha(backGroundLevel);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setWindowAlpha(1f);
    }

    private void setWindowAlpha(float alpha) {
        // A context that is not an Activity has no window to change here, so the alpha step is
        // skipped.
        if (context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private int layoutResId;
        private ViewInterface listener;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * One means no dimming.
         */
        private float backGroundLevel = 1f;
        private boolean outsideTouchable = true;
        private int animationStyle;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** 0.0f (dark) to 1.0f (unchanged): how the screen behind is dimmed while shown. */
        public Builder setBackGroundLevel(float level) {
            this.backGroundLevel = level;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
