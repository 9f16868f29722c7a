/*
 * Looks up each of EditPassActivity's annotated views by id under a root view and assigns it to
 * the activity's field, then nulls those fields on unbind. Every lookup is required and
 * type-checked, so a layout that lacks one of the ids, or has a different widget class there,
 * throws an exception naming the field. The base binding runs around this class in both
 * directions: its constructor runs before these lookups, and its unbind runs after these fields
 * are cleared.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class EditPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EditPassActivity target;

  public EditPassActivity_ViewBinding(EditPassActivity target) {
    // Uses the decor view so that ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public EditPassActivity_ViewBinding(EditPassActivity target, View source) {
    super(target, source);

    this.target = target;

    // The fade view's id here is R.id.fadeview, unlike the fade_view id the other two screens use,
    // so this layout must define exactly that id.
    target.fadeView = Utils.findRequiredView(source, R.id.fadeview, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.textInputNumberYzm = Utils.findRequiredViewAsType(source, R.id.text_input_number_yzm, "field 'textInputNumberYzm'", TextInputEditText.class);
    target.textInputLayoutNumberYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_number_yzm, "field 'textInputLayoutNumberYzm'", TextInputLayout.class);
    // The code entry is a plain EditText, not a TextInputEditText like the phone and password
    // fields, and its container is bound as a LinearLayout.
    target.textInputYzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'textInputYzm'", EditText.class);
    target.sendYzm = Utils.findRequiredViewAsType(source, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    target.textInputLayoutYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_yzm, "field 'textInputLayoutYzm'", LinearLayout.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'textInputPassword'", TextInputEditText.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.textInputPasswordSure = Utils.findRequiredViewAsType(source, R.id.text_input_password_sure, "field 'textInputPasswordSure'", TextInputEditText.class);
    target.textInputLayoutPasswordSure = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password_sure, "field 'textInputLayoutPasswordSure'", TextInputLayout.class);
    target.yzmLayout = Utils.findRequiredViewAsType(source, R.id.yzm_layout, "field 'yzmLayout'", LinearLayout.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", Button.class);
    // back is bound as an ImageView; initView attaches the back-press handler to it.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditPassActivity target = this.target;
    // A repeated unbind throws instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field means the activity no longer refers to these views after unbinding.
    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.textInputNumberYzm = null;
    target.textInputLayoutNumberYzm = null;
    target.textInputYzm = null;
    target.sendYzm = null;
    target.textInputLayoutYzm = null;
    target.textInputPassword = null;
    target.textInputLayoutPassword = null;
    target.textInputPasswordSure = null;
    target.textInputLayoutPasswordSure = null;
    target.yzmLayout = null;
    target.loginBtn = null;
    target.back = null;

    // Base bindings are released last, mirroring the constructor's order.
    super.unbind();
  }
}
