/*
 * Connects an EditTextDialog to its views. The constructor looks up the edit, cancel and submit
 * views by id, stores them in the dialog's fields and routes cancel clicks to the dialog's
 * onClick. unbind later clears all of this and may run only once.
 */
package qth.hh.com.carmanager.wedgit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;

public class EditTextDialog_ViewBinding implements Unbinder {
  private EditTextDialog target;

  private View cancelView;

  @UiThread
  public EditTextDialog_ViewBinding(EditTextDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditTextDialog_ViewBinding(final EditTextDialog target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    // Kept so unbind can still remove the listener after the dialog's cancel field is cleared.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTextDialog target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit = null;
    target.cancel = null;
    target.submit = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
