/*
 * Binds SenderActivity's fade view, title and gear icon, and makes the gear the source of
 * onViewClicked. unbind clears the three fields, removes the gear's listener through the saved
 * view and then runs the base cleanup. A second unbind throws.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds SenderActivity's title bar and sends taps on the gear to onViewClicked.
 */
public class SenderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SenderActivity target;

  /**
   * Holds the gear view so its listener can still be removed after target.setting is set to null.
   */
  private View viewSetting;

  public SenderActivity_ViewBinding(SenderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SenderActivity_ViewBinding(final SenderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // If the id is missing, the error names both the field and the method that needed it.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    viewSetting = view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SenderActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.setting = null;

    viewSetting.setOnClickListener(null);
    viewSetting = null;

    super.unbind();
  }
}
