/*
 * Looks up each view PlaceOrderActivity needs under one root view, stores it in the activity's
 * fields, and wires the bottom button and the add-photo row to the activity's one click handler.
 * The one-argument constructor takes the window's decor view as the root, and the two-argument one
 * accepts any view hierarchy. unbind reverses all of this: it clears the fields, detaches both
 * listeners and then runs the base cleanup, so it may run only once per binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.CrashView;
import qth.hh.com.carmanager.view.VoiceLayout;

/**
 * Binds PlaceOrderActivity's views; clicks on bottombtn, ll_addPhoto go to onClick.
 */
public class PlaceOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private PlaceOrderActivity target;

  /**
   * Kept only so that unbind can still remove the listener after target.bottombtn has been set to
   * null.
   */
  private View viewBottombtn;

  private View viewLlAddPhoto;

  @UiThread
  public PlaceOrderActivity_ViewBinding(PlaceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderActivity_ViewBinding(final PlaceOrderActivity target, View source) {
    // The base binding runs first, so the views it binds for the shared layout are in place before
    // these.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // is of another class, so a layout change fails here at bind time rather than later.
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.deliveryList = Utils.findRequiredViewAsType(source, R.id.deliveryList, "field 'deliveryList'", RecyclerView.class);
    target.crashview = Utils.findRequiredViewAsType(source, R.id.crashview, "field 'crashview'", CrashView.class);
    target.distributionlist = Utils.findRequiredViewAsType(source, R.id.distributionlist, "field 'distributionlist'", CardView.class);
    // One lookup serves both the field and the listener, and the message names both uses in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.bottombtn, "field 'bottombtn' and method 'onClick'");
    target.bottombtn = Utils.castView(view, R.id.bottombtn, "field 'bottombtn'", TextView.class);
    viewBottombtn = view;
    // The debouncing listener ignores a second tap that arrives before the main thread re-enables
    // clicks, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addPhoto, "field 'll_addPhoto' and method 'onClick'");
    target.ll_addPhoto = Utils.castView(view, R.id.ll_addPhoto, "field 'll_addPhoto'", LinearLayout.class);
    viewLlAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recordneedreplace = Utils.findRequiredViewAsType(source, R.id.records_need_replace, "field 'recordneedreplace'", VoiceLayout.class);
    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.addPhoto, "field 'addPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuicon = null;
    target.title = null;
    target.right = null;
    target.fadeView = null;
    target.deliveryList = null;
    target.crashview = null;
    target.distributionlist = null;
    target.bottombtn = null;
    target.ll_addPhoto = null;
    target.recordneedreplace = null;
    target.addPhoto = null;

    // The saved views are used here because the matching activity fields were set to null above.
    viewBottombtn.setOnClickListener(null);
    viewBottombtn = null;
    viewLlAddPhoto.setOnClickListener(null);
    viewLlAddPhoto = null;

    // The base cleanup runs last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
