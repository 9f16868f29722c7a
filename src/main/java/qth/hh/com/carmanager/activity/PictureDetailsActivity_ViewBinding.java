/*
 * Wires PictureDetailsActivity's large image, loading spinner, pager and dots container from a
 * root view into its fields. No click handlers are bound here. unbind clears those fields once,
 * then calls the base class.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.photoview.MutipleTouchViewPager;

/**
 * Binds PictureDetailsActivity's views.
 */
public class PictureDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set until unbind, which uses null to mean the bindings are already cleared.
   */
  private PictureDetailsActivity target;

  @UiThread
  public PictureDetailsActivity_ViewBinding(PictureDetailsActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureDetailsActivity_ViewBinding(final PictureDetailsActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given type.
    target.largePhotoImageView = Utils.findRequiredViewAsType(source, R.id.large_photo_image_View, "field 'largePhotoImageView'", ImageView.class);
    target.largePhotoLoading = Utils.findRequiredViewAsType(source, R.id.large_photo_loading, "field 'largePhotoLoading'", ProgressBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.large_photo_picture_viewpager, "field 'viewPager'", MutipleTouchViewPager.class);
    target.dots = Utils.findRequiredViewAsType(source, R.id.dots, "field 'dots'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PictureDetailsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largePhotoImageView = null;
    target.largePhotoLoading = null;
    target.viewPager = null;
    target.dots = null;

    // The base class unbinds after these fields.
    super.unbind();
  }
}
