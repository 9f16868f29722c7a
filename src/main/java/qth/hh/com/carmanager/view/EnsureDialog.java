/*
 * Two-button confirm dialog: callers set the title and each button's text with its listener, and
 * the click handlers wired in the constructor read the listener fields at click time. Neither
 * button closes the dialog, so each listener decides whether to dismiss it.
 */
package qth.hh.com.carmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

/**
 * 确认对话框：标题加“取消/确定”两个按钮，按钮文字由调用方给出。
 */
public class EnsureDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    private final TextView title;
    private final TextView yes;
    private final TextView no;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public EnsureDialog(Context context) {
        super(context, R.style.CustomProgressBarDialog);
        setContentView(R.layout.dialog_ensure);
        title = findViewById(R.id.ensure_title);
        yes = findViewById(R.id.ensure_yes);
        no = findViewById(R.id.ensure_no);
        // The fields are read at click time, so both listeners have to be set before a button is
        // pressed.
        yes.setOnClickListener(v -> yesOnclickListener.onYesClick());
        no.setOnClickListener(v -> noOnclickListener.onNoClick());
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setYesOnclickListener(String text, onYesOnclickListener listener) {
        yes.setText(text);
        yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String text, onNoOnclickListener listener) {
        no.setText(text);
        noOnclickListener = listener;
    }
}
