/*
 * Binds the success screen's four views from a root view into the activity's fields and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root,
 * and unbind may be called only once per binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class ExangeSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExangeSuccessActivity target;

  @UiThread
  public ExangeSuccessActivity_ViewBinding(ExangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExangeSuccessActivity_ViewBinding(ExangeSuccessActivity target, View source) {
    super(target, source);
    this.target = target;

    // The findRequiredView calls throw if an id is missing from source or the view has the wrong
    // type, so a layout lacking any of these views fails at bind time rather than later.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.btn_backOrder = Utils.findRequiredViewAsType(source, R.id.btn_backOrder, "field 'btn_backOrder'", Button.class);
    target.btn_backStore = Utils.findRequiredViewAsType(source, R.id.btn_backStore, "field 'btn_backStore'", Button.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
  }

  @Override
  public void unbind() {
    ExangeSuccessActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.btn_backOrder = null;
    target.btn_backStore = null;
    target.ib_back = null;

    // The superclass unbind runs last, after this class has nulled its own fields.
    super.unbind();
  }
}
