package qth.hh.com.carmanager;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import qth.hh.com.carmanager.Impl.SaveEditListener;

/**
 * Reports the field's full text to the listener after each edit.
 */
public class MyTextWatcher<T extends TextView> implements TextWatcher {

    private T view;

    private SaveEditListener saveEditListener;

    public MyTextWatcher(T view, SaveEditListener saveEditListener) {
        this.view = view;
        this.saveEditListener = saveEditListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is not reported, so after the field is cleared the listener still holds the
        // last non-empty value.
        if (saveEditListener != null && s != null && !s.toString().isEmpty()) {
            saveEditListener.SavedEdit(view, s.toString());
        }
    }
}
