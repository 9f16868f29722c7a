/*
 * Wraps one reusable progress dialog, built once, that a caller shows while printing and closes
 * afterwards.
 */
package qth.hh.com.carmanager.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

/**
 * 打印中提示：打印开始时显示，打印结束时关闭。
 */
public class PrintView {

    private final Activity activity;
    private final Dialog dialog;

    public PrintView(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.CustomProgressBarDialog);
        dialog.setContentView(R.layout.loading);
        ((TextView) dialog.findViewById(R.id.tv_text)).setText("正在打印…");
        // Taps outside do not close it, so it stays up until cancle is called.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showSheet() {
        // Skips showing over a finishing activity, and skips a second show while it is already up.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancle() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
