package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import qth.hh.com.carmanager.R;

/**
 * Bottom sheet of share targets (微信好友, QQ好友, 朋友圈) built from share_layout. A tap on a target
 * closes the sheet and passes the target's view id to the listener; 取消 only closes it.
 */
public class MyPopupWindow extends PopupWindow {

    private MyPopupWindow(View content) {
        super(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions a PopupWindow only closes on an outside touch or back when it
        // has a background, so one is always set.
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setAnimationStyle(R.style.main_menu_animStyle);
    }

    public static class Builder {
        private final Context context;
        private onClickListner listner;
        private boolean cancelOutSide = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setListner(onClickListner listner) {
            this.listner = listner;
            return this;
        }

        /** Whether a touch outside the sheet closes it. */
        public Builder setCancelOutSideClick(boolean cancelOutSide) {
            this.cancelOutSide = cancelOutSide;
            return this;
        }

        public MyPopupWindow create() {
            View view = View.inflate(context, R.layout.share_layout, null);
            MyPopupWindow window = new MyPopupWindow(view);
            window.setOutsideTouchable(cancelOutSide);
            // Focusability follows the same flag. With cancelOutSide false the popup takes no key
            // events, so the back key goes to the screen underneath.
            window.setFocusable(cancelOutSide);
            View.OnClickListener onClick = v -> {
                // The sheet closes before the listener runs, so it is closed even when no listener
                // is set or the listener throws.
                window.dismiss();
                if (v.getId() != R.id.cancel && listner != null) listner.click(v.getId());
            };
            // Every id here must exist in share_layout, or findViewById returns null and create()
            // throws.
            for (int id : new int[]{R.id.share_wechat, R.id.share_qq, R.id.share_circle, R.id.cancel}) {
                view.findViewById(id).setOnClickListener(onClick);
            }
            return window;
        }

        public interface onClickListner {
            void click(int viewId);
        }
    }
}
