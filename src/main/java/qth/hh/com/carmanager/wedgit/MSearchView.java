/*
 * Inflates search_view into a horizontal, vertically centred row and keeps its search_edit field.
 * The field's editor-action callback decides which key events count as a submit, hides the
 * keyboard and hands the trimmed text to the listener given to setEditSubmitListner. showAnimation
 * scales any given view, then focuses the field and asks for the keyboard.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import qth.hh.com.carmanager.R;

/**
 * Search box: the search or enter key hands the trimmed text to the listener.
 * showAnimation draws attention to the box with a short stretch and puts the cursor in it.
 */
public class MSearchView extends LinearLayout {

    private final EditText edit;
    private EditSubmitListner listner;

    public MSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The border drawable is a default only; a background given in the layout XML is kept.
        if (getBackground() == null) setBackgroundResource(R.drawable.text_border_3);
        inflate(context, R.layout.search_view, this);
        edit = findViewById(R.id.search_edit);
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning false lets the field handle any other action itself.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) return false;
            // A null event means the keyboard's own action; a hardware enter arrives as a down and
            // an up, and only the down submits, while the up is still consumed.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                keyboard().hideSoftInputFromWindow(edit.getWindowToken(), 0);
                // With no listener set, the keyboard is still hidden and the text is dropped.
                if (listner != null) listner.submit(edit.getText().toString().trim());
            }
            return true;
        });
    }

    public void setEditSubmitListner(EditSubmitListner listner) {
        this.listner = listner;
    }

    public void showAnimation(View target) {
        // Width grows from 60% to full while height stays fixed, pivoting on the left edge and
        // vertical centre, so the box stretches rightward.
        ScaleAnimation animation = new ScaleAnimation(0.6f, 1f, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(300);
        target.startAnimation(animation);
        edit.requestFocus();
        // The cursor goes after any text already typed.
        edit.setSelection(edit.length());
        keyboard().showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface EditSubmitListner {
        void submit(String keyWord);
    }
}
