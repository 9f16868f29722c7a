/*
 * Dialog for changing the amount receivable: a radio group switches between amount and percentage
 * mode, and the confirm button checks that the text parses as a number before handing the trimmed
 * text and the mode to the confirm listener. The cancel button and the back key both reach the
 * cancel listener through cancel().
 */
package qth.hh.com.carmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.util.ToastUtil;

/**
 * 修改应收：按金额填写，或按小计的折扣百分比（0-100）填写。
 */
public class FillPriceDialog extends Dialog {

    public interface ConfirmListener {
        /** isMoney: true for an amount, false for a percentage of the subtotal. */
        void onConfirm(String money, boolean isMoney);
    }

    public interface CancelListener {
        void onCancel();
    }

    private final EditText edit;
    private boolean isMoney = true;
    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    public FillPriceDialog(Context context, String currentAmount) {
        super(context, R.style.CustomProgressBarDialog);
        setContentView(R.layout.dialog_fill_price);
        edit = findViewById(R.id.price_edit);
        edit.setText(currentAmount);
        edit.setHint("请输入金额");
        ((RadioGroup) findViewById(R.id.price_mode)).setOnCheckedChangeListener((group, checkedId) -> {
            isMoney = checkedId == R.id.price_money;
            // Back to amount mode restores the starting amount; percentage mode starts empty, so
            // the amount is not left in the field as a percentage.
            edit.setText(isMoney ? currentAmount : "");
            edit.setHint(isMoney ? "请输入金额" : "请输入折扣(0-100)");
        });
        findViewById(R.id.price_confirm).setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            try {
                Float.parseFloat(text);
            } catch (NumberFormatException e) {
                // Empty input shows the current hint as the message, so the prompt matches the
                // mode; other bad text gets the generic message.
                ToastUtil.showShortToast(TextUtils.isEmpty(text) ? edit.getHint().toString() : "请输入正确的数字");
                return;
            }
            // Passes the text, not the float, and leaves the dialog open; closing is up to the
            // listener.
            confirmListener.onConfirm(text, isMoney);
        });
        findViewById(R.id.price_cancel).setOnClickListener(v -> cancel());
        // Both the cancel button and the back key go through cancel(), so this one listener covers
        // them.
        setOnCancelListener(d -> cancelListener.onCancel());
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setCancelListener(CancelListener listener) {
        cancelListener = listener;
    }
}
