/*
 * Wires PjDetailsActivity's fade view, title bar, part picture and detail text views from a root
 * view into its fields. Taps on the back icon and on the part picture go to target.onViewClicked
 * through debouncing click listeners. Both clicked views are also kept here so that unbind can
 * detach their listeners. unbind works only once: it clears every field and both listeners, then
 * calls the base class.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds PjDetailsActivity's views; the back icon and the part picture go to onViewClicked.
 */
public class PjDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set until unbind, which uses null to mean the bindings are already cleared.
   */
  private PjDetailsActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View menuiconView;

  private View ivPicView;

  public PjDetailsActivity_ViewBinding(PjDetailsActivity target) {
    // Binds against the window's decor view, so the ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  public PjDetailsActivity_ViewBinding(final PjDetailsActivity target, View source) {
    // The base class binds its own fields first.
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // Throws if the id is missing; the description names both the field and the method for that
    // error.
    view = Utils.findRequiredView(source, R.id.menuicon, "field 'menuicon' and method 'onViewClicked'");
    target.menuicon = Utils.castView(view, R.id.menuicon, "field 'menuicon'", ImageView.class);
    menuiconView = view;
    // Repeat taps that arrive before the first is handled are dropped, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
    // castView throws if the view found is not a GlideImageView.
    target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", GlideImageView.class);
    ivPicView = view;
    // The same debouncing applies here, so a quick double tap on the picture opens the photo sheet
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if the id is missing or the view is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPjbh = Utils.findRequiredViewAsType(source, R.id.tv_pjbh, "field 'tvPjbh'", TextView.class);
    target.tvCx = Utils.findRequiredViewAsType(source, R.id.tv_cx, "field 'tvCx'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
  }

  @Override
  public void unbind() {
    PjDetailsActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated call fails at the check above.
    this.target = null;

    target.fadeView = null;
    target.menuicon = null;
    target.title = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvPjbh = null;
    target.tvCx = null;
    target.tvPrice = null;
    target.tvStock = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    menuiconView.setOnClickListener(null);
    menuiconView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;

    // The base class unbinds last.
    super.unbind();
  }
}
