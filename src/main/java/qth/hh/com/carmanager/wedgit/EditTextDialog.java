package qth.hh.com.carmanager.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import qth.hh.com.carmanager.R;

/**
 * Asks for a new quantity; 确认 hands the trimmed text to the listener and closes, an empty field
 * only shows a hint. The field is cleared each time the dialog is shown.
 */
public class EditTextDialog extends Dialog {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;
    private SubmitListner listner;

    public EditTextDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.edit_text_dialog);
        // Must follow setContentView; the bound fields are null until then.
        ButterKnife.bind(this);
        submit.setOnClickListener(v -> {
            String content = edit.getText().toString().trim();
            // Text made only of spaces counts as empty and keeps the dialog open.
            if (content.isEmpty()) {
                Toast.makeText(getContext(), "请输入数量", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            if (listner != null) listner.submit(content);
        });
    }

    @OnClick(R.id.cancel)
    public void onClick(View view) {
        dismiss();
    }

    public void setListner(SubmitListner listner) {
        this.listner = listner;
    }

    @Override
    public void show() {
        // Cleared before every show, so an earlier entry never reappears.
        edit.setText("");
        super.show();
    }

    public interface SubmitListner {
        void submit(String content);
    }
}
