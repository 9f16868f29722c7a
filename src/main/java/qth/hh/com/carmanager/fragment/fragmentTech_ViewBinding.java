/*
 * Butter Knife-style view binding for a fragmentTech instance. The constructor looks up required
 * views in the given root and assigns them to the target's fields. It also routes clicks on the
 * menu icon to target.onViewClicked through a debouncing listener. unbind() nulls those fields and
 * removes the click listener. It can succeed only once per binding, because the target reference
 * is cleared on the first call.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import qth.hh.com.carmanager.R;

public class fragmentTech_ViewBinding implements Unbinder {
  private fragmentTech target;

  /**
   * Holds the menu icon view so that unbind() can detach the click listener it set.
   */
  private View view7f09021e;

  @UiThread
  public fragmentTech_ViewBinding(final fragmentTech target, View source) {
    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicIndicator'", MagicIndicator.class);
    target.childViewpager = Utils.findRequiredViewAsType(source, R.id.child_viewpager, "field 'childViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.menuicon, "method 'onViewClicked'");
    view7f09021e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    fragmentTech target = this.target;
    // A second unbind() call lands here, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.toolbar = null;
    target.magicIndicator = null;
    target.childViewpager = null;

    view7f09021e.setOnClickListener(null);
    view7f09021e = null;
  }
}
