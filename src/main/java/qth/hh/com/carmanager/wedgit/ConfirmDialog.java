/*
 * A title-less confirm dialog whose question is set through setMsg and whose confirm button
 * reports through a single SubmitListner.
 */
package qth.hh.com.carmanager.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

/**
 * Asks "是否…？" for an action; 确认 closes the dialog and calls the listener, 取消 only closes it.
 */
public class ConfirmDialog extends Dialog {

    private TextView msg;
    private SubmitListner listner;

    public ConfirmDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView; Android throws when it comes
        // after.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirm_dialog);
        msg = findViewById(R.id.msg);
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.submit).setOnClickListener(v -> {
            // The dialog closes before the listener runs; with no listener, confirm only closes
            // it.
            dismiss();
            if (listner != null) listner.submit();
        });
    }

    public ConfirmDialog setMsg(String action) {
        // For example, the action "删除" gives "是否删除？"; returning this lets calls be chained.
        msg.setText("是否" + action + "？");
        return this;
    }

    public void setListner(SubmitListner listner) {
        this.listner = listner;
    }

    public interface SubmitListner {
        void submit();
    }
}
