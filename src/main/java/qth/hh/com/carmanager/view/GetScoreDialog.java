/*
 * One-button notice of points earned: the caller sets the title, the message and the listener,
 * which the OK button calls at click time; the button does not close the dialog itself.
 */
package qth.hh.com.carmanager.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import qth.hh.com.carmanager.R;

/**
 * 获得积分提示框，例如“恭喜您签名成功 +5积分”。
 */
public class GetScoreDialog extends Dialog {

    public interface onYesOnclickListener {
        void onYesClick();
    }

    private final TextView title;
    private final TextView message;
    private onYesOnclickListener yesOnclickListener;

    public GetScoreDialog(Context context) {
        super(context, R.style.CustomProgressBarDialog);
        setContentView(R.layout.dialog_get_score);
        title = findViewById(R.id.score_title);
        message = findViewById(R.id.score_message);
        // Read at click time, so the listener has to be set before the button can be pressed.
        findViewById(R.id.score_yes).setOnClickListener(v -> yesOnclickListener.onYesClick());
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setYesOnclickListener(onYesOnclickListener listener) {
        yesOnclickListener = listener;
    }
}
