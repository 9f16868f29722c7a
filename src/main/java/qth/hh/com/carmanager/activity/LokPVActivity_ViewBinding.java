/*
 * Binds LokPVActivity's pager and dot row and clears both again in unbind. It implements Unbinder
 * itself and has no base binding, and with no click listeners unbind only clears the two fields.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.view.photoview.MutipleTouchViewPager;

/**
 * Binds the pager and the dot row of LokPVActivity.
 */
public class LokPVActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to detect a second call.
   */
  private LokPVActivity target;

  @UiThread
  public LokPVActivity_ViewBinding(LokPVActivity target) {
    // Binds against the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LokPVActivity_ViewBinding(LokPVActivity target, View source) {
    this.target = target;

    // Fails if the view with this id is not a MutipleTouchViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.large_photo_picture_viewpager, "field 'viewPager'", MutipleTouchViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LokPVActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dots = null;
  }
}
