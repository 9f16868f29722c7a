/*
 * Wires ActivityShare's fields to the views in its layout and routes back icon taps to
 * onViewClicked. The constructor fills every field. unbind clears them and removes the listener,
 * so the views no longer point at the activity.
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
 * Binds ActivityShare's views; the back icon goes to onViewClicked.
 */
public class ActivityShare_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityShare target;

  private View menuiconView;

  public ActivityShare_ViewBinding(ActivityShare target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityShare_ViewBinding(final ActivityShare target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a renamed or removed view
    // fails at bind time.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    view = Utils.findRequiredView(source, R.id.menuicon, "field 'menuicon' and method 'onViewClicked'");
    target.menuicon = Utils.castView(view, R.id.menuicon, "field 'menuicon'", ImageView.class);
    menuiconView = view;
    // DebouncingOnClickListener ignores further clicks that come before the first one's handling
    // has finished, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityShare target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.menuicon = null;
    target.title = null;
    target.ivShare = null;

    // The listener is removed so the view no longer holds the activity after unbinding.
    menuiconView.setOnClickListener(null);
    menuiconView = null;

    super.unbind();
  }
}
