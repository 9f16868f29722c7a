/*
 * Looks up the bind-phone screen's views under a root view, assigns them to the activity's fields,
 * and routes clicks on the sendYzm and btnBindPhone views to the activity's single onViewClicked
 * handler, which tells them apart by the view it receives. The base binding runs first in the
 * constructor and last in unbind. unbind clears every field, detaches both click listeners and may
 * run only once per binding, because a second call throws.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can detach the click listener even after the activity's own sendYzm field has
   * been cleared.
   */
  private View sendYzmClickView;

  private View btnBindPhoneClickView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field in its message, if the id is absent
    // from the layout, so dropping one of these ids from the XML fails at bind time rather than
    // later.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.bindTitle = Utils.findRequiredViewAsType(source, R.id.bind_title, "field 'bindTitle'", TextView.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'textInputNumber'", TextInputEditText.class);
    target.textInputLayoutNumberYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_number_yzm, "field 'textInputLayoutNumberYzm'", TextInputLayout.class);
    target.textInputYzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'textInputYzm'", EditText.class);
    // The view is fetched once without a type so the same instance can serve both as the typed
    // field and as the listener holder kept for unbind.
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'onViewClicked'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    sendYzmClickView = view;
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textInputLayoutYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_yzm, "field 'textInputLayoutYzm'", LinearLayout.class);
    target.bindLayout = Utils.findRequiredViewAsType(source, R.id.bind_layout, "field 'bindLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bindPhone, "field 'btnBindPhone' and method 'onViewClicked'");
    target.btnBindPhone = Utils.castView(view, R.id.btn_bindPhone, "field 'btnBindPhone'", Button.class);
    btnBindPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Clearing the target first makes a repeated unbind fail here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.bindTitle = null;
    target.textInputNumber = null;
    target.textInputLayoutNumberYzm = null;
    target.textInputYzm = null;
    target.sendYzm = null;
    target.textInputLayoutYzm = null;
    target.bindLayout = null;
    target.btnBindPhone = null;

    // Both listeners are removed so the views no longer hold a reference back to the activity
    // after unbinding.
    sendYzmClickView.setOnClickListener(null);
    sendYzmClickView = null;
    btnBindPhoneClickView.setOnClickListener(null);
    btnBindPhoneClickView = null;

    // The base class clears its own bindings only after this subclass is done with its views.
    super.unbind();
  }
}
