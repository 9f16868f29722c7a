package qth.hh.com.carmanager.wedgit;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import qth.hh.com.carmanager.R;

/**
 * Licence-plate keyboard for one EditText, shown in the layout's KeyboardView (id keyboard_view,
 * looked up next to the EditText first, then in the activity). It starts on the province
 * characters and switches to letters and digits once the province is typed, or by its switch key;
 * it goes back to the provinces when the field is emptied. 完成 hides it.
 */
public class KeyboardUtil {

    private final Activity activity;
    private final EditText editText;
    private final KeyboardView keyboardView;
    private final Keyboard provinces, letters;

    public KeyboardUtil(Activity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        // Searched from the EditText's own root view first, so a keyboard in a dialog's window is
        // found too.
        View view = editText.getRootView().findViewById(R.id.keyboard_view);
        // One of the two lookups has to find the view; it is used right away below.
        keyboardView = view != null ? (KeyboardView) view : activity.findViewById(R.id.keyboard_view);
        provinces = new Keyboard(activity, R.xml.keyboard_province);
        letters = new Keyboard(activity, R.xml.keyboard_letter);
        keyboardView.setKeyboard(provinces);
        keyboardView.setEnabled(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                KeyboardUtil.this.onKey(primaryCode);
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
                editText.getText().replace(editText.getSelectionStart(), editText.getSelectionEnd(), text);
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
    }

    private void onKey(int code) {
        Editable text = editText.getText();
        // A selection index of -1 (no selection) is treated as 0.
        int start = Math.max(0, editText.getSelectionStart()), end = Math.max(0, editText.getSelectionEnd());
        if (code == Keyboard.KEYCODE_DELETE) {
            // Deletes the selection if there is one, else the character before the cursor.
            if (end > start) text.delete(start, end);
            else if (start > 0) text.delete(start - 1, start);
            // An emptied field starts over with the province keys.
            if (text.length() == 0) keyboardView.setKeyboard(provinces);
        } else if (code == Keyboard.KEYCODE_MODE_CHANGE) {
            keyboardView.setKeyboard(keyboardView.getKeyboard() == provinces ? letters : provinces);
        } else if (code == Keyboard.KEYCODE_DONE) {
            hideKeyboard();
        } else {
            // The key code is typed as its character; min and max handle a selection made
            // backwards.
            text.replace(Math.min(start, end), Math.max(start, end), String.valueOf((char) code));
            if (keyboardView.getKeyboard() == provinces) keyboardView.setKeyboard(letters);
        }
    }

    /** Keeps the system input method away from the EditText, which still takes focus and cursor. */
    public void hideSoftInputMethod() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Only this field is affected; the window setting above hides the system keyboard for the
        // whole activity.
        editText.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        // An empty field opens on the provinces, a filled one on letters and digits.
        keyboardView.setKeyboard(editText.length() == 0 ? provinces : letters);
        setShown(View.VISIBLE);
    }

    public void hideKeyboard() {
        setShown(View.GONE);
    }

    public boolean isShow() {
        // True only when the view and all its parents are visible and attached.
        return keyboardView.isShown();
    }

    /** The keyboard and, where the layout wraps it in one, its hideshow panel. */
    private void setShown(int visibility) {
        keyboardView.setVisibility(visibility);
        View parent = (View) keyboardView.getParent();
        if (parent != null && parent.getId() == R.id.hideshow) parent.setVisibility(visibility);
    }
}
