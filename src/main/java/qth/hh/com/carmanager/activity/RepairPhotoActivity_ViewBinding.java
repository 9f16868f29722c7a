/*
 * Binds RepairPhotoActivity's toolbar, title, photo grid and three badge views into its fields and
 * sends clicks on the license, plate and miles badges to its onClick method. Unbinding clears
 * those fields and detaches the three click listeners, and it may run only once per binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.BookGroupImg;

public class RepairPhotoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepairPhotoActivity target;

  private View licenseClickView;

  private View plateClickView;

  private View milesClickView;

  /**
   * Searches the activity's whole window through its decor view; the layout must already be set,
   * or the required lookups throw.
   */
  public RepairPhotoActivity_ViewBinding(RepairPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairPhotoActivity_ViewBinding(final RepairPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for the three clickable badges: each is found, cast to BookGroupImg for
    // the field, and kept in its own ClickView field so unbind can reach it.
    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMalfunctionPhoto = Utils.findRequiredViewAsType(source, R.id.rv_malfunctionPhoto, "field 'rvMalfunctionPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.license, "field 'license' and method 'onClick'");
    target.license = Utils.castView(view, R.id.license, "field 'license'", BookGroupImg.class);
    licenseClickView = view;
    // All three badges share the activity's onClick, which tells them apart by view id; the
    // debouncing wrapper drops a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plate, "field 'plate' and method 'onClick'");
    target.plate = Utils.castView(view, R.id.plate, "field 'plate'", BookGroupImg.class);
    plateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.miles, "field 'miles' and method 'onClick'");
    target.miles = Utils.castView(view, R.id.miles, "field 'miles'", BookGroupImg.class);
    milesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RepairPhotoActivity target = this.target;
    // Clearing target first makes any second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.title = null;
    target.toolbar = null;
    target.rvMalfunctionPhoto = null;
    target.license = null;
    target.plate = null;
    target.miles = null;

    // Each badge listener captures the activity, so detaching them keeps the views from holding
    // the activity reachable.
    licenseClickView.setOnClickListener(null);
    licenseClickView = null;
    plateClickView.setOnClickListener(null);
    plateClickView = null;
    milesClickView.setOnClickListener(null);
    milesClickView = null;

    // The parent clears its own bindings last, after this class has released the views it kept.
    super.unbind();
  }
}
