/*
 * Binds LoginActivity's views and releases them again. The constructor binds the base class first,
 * then the title bar, the two login-type tabs, the number/password and number/verification-code
 * inputs with their layouts, the tip text and the buttons. Each clickable view gets a
 * DebouncingOnClickListener that calls onViewClicked, so that method has to tell them apart by the
 * view it receives. iv_weChatLogin only gets a listener and is kept just in viewIvWeChatLogin,
 * because the activity has no field for it. unbind clears every field, then every listener, then
 * the base bindings.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds LoginActivity's views; clicks on login_user, login_staff, send_yzm, vistor, login_btn,
 * iv_weChatLogin go to onViewClicked.
 */
public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private LoginActivity target;

  /**
   * Each of these six fields keeps a clickable view, so unbind can remove its listener after the
   * activity's fields are null.
   */
  private View viewLoginUser;

  private View viewLoginStaff;

  private View viewSendYzm;

  private View viewVistor;

  private View viewLoginBtn;

  private View viewIvWeChatLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Title-bar views; they are bound only by id and type and get no listener.
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    // login_user and login_staff both reach the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.login_user, "field 'loginUser' and method 'onViewClicked'");
    target.loginUser = Utils.castView(view, R.id.login_user, "field 'loginUser'", TextView.class);
    viewLoginUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_staff, "field 'loginStaff' and method 'onViewClicked'");
    target.loginStaff = Utils.castView(view, R.id.login_staff, "field 'loginStaff'", TextView.class);
    viewLoginStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // loginType is display-only and gets no listener.
    target.loginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'loginType'", TextView.class);
    target.textInputNumber = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'textInputNumber'", TextInputEditText.class);
    target.textInputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.text_input_layout_number, "field 'textInputLayoutNumber'", TextInputLayout.class);
    target.textInputPassword = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'textInputPassword'", TextInputEditText.class);
    target.textInputLayoutPassword = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'textInputLayoutPassword'", TextInputLayout.class);
    target.passLayout = Utils.findRequiredViewAsType(source, R.id.pass_layout, "field 'passLayout'", LinearLayout.class);
    target.textInputNumberYzm = Utils.findRequiredViewAsType(source, R.id.text_input_number_yzm, "field 'textInputNumberYzm'", TextInputEditText.class);
    target.textInputLayoutNumberYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_number_yzm, "field 'textInputLayoutNumberYzm'", TextInputLayout.class);
    // This input is a plain EditText inside a LinearLayout, unlike the number fields above; the
    // type check throws if the layout declares a different class.
    target.textInputYzm = Utils.findRequiredViewAsType(source, R.id.text_input_yzm, "field 'textInputYzm'", EditText.class);
    target.textInputLayoutYzm = Utils.findRequiredViewAsType(source, R.id.text_input_layout_yzm, "field 'textInputLayoutYzm'", LinearLayout.class);
    target.yzmLayout = Utils.findRequiredViewAsType(source, R.id.yzm_layout, "field 'yzmLayout'", LinearLayout.class);
    target.regTips = Utils.findRequiredViewAsType(source, R.id.reg_tips, "field 'regTips'", TextView.class);
    // send_yzm is bound as a TextView but still receives clicks.
    view = Utils.findRequiredView(source, R.id.send_yzm, "field 'sendYzm' and method 'onViewClicked'");
    target.sendYzm = Utils.castView(view, R.id.send_yzm, "field 'sendYzm'", TextView.class);
    viewSendYzm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vistor, "field 'vistor' and method 'onViewClicked'");
    target.vistor = Utils.castView(view, R.id.vistor, "field 'vistor'", TextView.class);
    viewVistor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // Only a method is bound here, so no field of the activity is set.
    view = Utils.findRequiredView(source, R.id.iv_weChatLogin, "method 'onViewClicked'");
    viewIvWeChatLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Fails on a second call rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuicon = null;
    target.title = null;
    target.right = null;
    target.loginUser = null;
    target.loginStaff = null;
    target.loginType = null;
    target.textInputNumber = null;
    target.textInputLayoutNumber = null;
    target.textInputPassword = null;
    target.textInputLayoutPassword = null;
    target.passLayout = null;
    target.textInputNumberYzm = null;
    target.textInputLayoutNumberYzm = null;
    target.textInputYzm = null;
    target.textInputLayoutYzm = null;
    target.yzmLayout = null;
    target.regTips = null;
    target.sendYzm = null;
    target.vistor = null;
    target.loginBtn = null;
    target.fadeView = null;

    // Listeners are dropped after the activity's fields, in the same order as they were set.
    viewLoginUser.setOnClickListener(null);
    viewLoginUser = null;
    viewLoginStaff.setOnClickListener(null);
    viewLoginStaff = null;
    viewSendYzm.setOnClickListener(null);
    viewSendYzm = null;
    viewVistor.setOnClickListener(null);
    viewVistor = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewIvWeChatLogin.setOnClickListener(null);
    viewIvWeChatLogin = null;

    // The base bindings are released last.
    super.unbind();
  }
}
