/*
 * Bottom input dialog for sending a bullet comment: the constructor sets the layout and window,
 * passes every change of the text, trimmed, to the change listener, and forwards the send button
 * to the send listener. The send click carries no text and does not close the dialog, so the text
 * reaches callers only through the change callback.
 */
package qth.hh.com.carmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import qth.hh.com.carmanager.R;

/**
 * 发弹幕：底部输入框和“发送”按钮；输入的每次变化都交给监听者。
 */
public class DanMaKuSendDialog extends Dialog {

    public interface OnEditTextChangeListener {
        void OnEditTextChangeListener(String text);
    }

    public interface SendOnClickListener {
        void onClick();
    }

    private OnEditTextChangeListener mOnEditTextChangeListener;
    private SendOnClickListener sendOnClickListener;

    public DanMaKuSendDialog(Context context) {
        super(context, R.style.CustomProgressBarDialog);
        setContentView(R.layout.dialog_danmaku_send);
        Window window = getWindow();
        // Set after setContentView; full width with BOTTOM gravity keeps the dialog along the
        // bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Asks for the soft keyboard to open when the dialog shows.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText edit = findViewById(R.id.danmaku_edit);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Listeners may be set after construction, hence the null check; text of only
                // spaces arrives as an empty string.
                if (mOnEditTextChangeListener != null) {
                    mOnEditTextChangeListener.OnEditTextChangeListener(s.toString().trim());
                }
            }
        });
        findViewById(R.id.danmaku_send).setOnClickListener(v -> {
            // Without a listener the button does nothing.
            if (sendOnClickListener != null) {
                sendOnClickListener.onClick();
            }
        });
    }

    public void setmOnEditTextChangeListener(OnEditTextChangeListener listener) {
        mOnEditTextChangeListener = listener;
    }

    public void setSendOnClickListener(SendOnClickListener listener) {
        sendOnClickListener = listener;
    }
}
