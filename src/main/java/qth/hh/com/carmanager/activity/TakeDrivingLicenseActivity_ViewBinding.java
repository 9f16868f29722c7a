/*
 * Connects the licence screen's annotated fields to the views in a root view, and sends clicks on
 * the image and the submit button to onViewClicked. The first constructor uses the activity's
 * window decor view as the root. The second does the lookups after the base binding has run.
 * unbind reverses all of this once and refuses a second call.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class TakeDrivingLicenseActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TakeDrivingLicenseActivity target;

  private View viewIvZj;

  private View viewIbSubmit;

  public TakeDrivingLicenseActivity_ViewBinding(TakeDrivingLicenseActivity target) {
    // With no root given, the activity's whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public TakeDrivingLicenseActivity_ViewBinding(final TakeDrivingLicenseActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // This one view fills the ivZj field and also carries the click handler; the message text
    // names both for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_zj, "field 'ivZj' and method 'onViewClicked'");
    target.ivZj = Utils.castView(view, R.id.iv_zj, "field 'ivZj'", GlideImageView.class);
    // The view is kept here so unbind can remove its listener after the field is cleared.
    viewIvZj = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.ib_submit, "field 'btnSubmit'", Button.class);
    viewIbSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TakeDrivingLicenseActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fadeView = null;
    target.title = null;
    target.ivZj = null;
    target.btnSubmit = null;

    // Listeners are removed so the views no longer hold a callback into the activity.
    viewIvZj.setOnClickListener(null);
    viewIvZj = null;
    viewIbSubmit.setOnClickListener(null);
    viewIbSubmit = null;

    // The base binding is released last, after this class has cleared its own views.
    super.unbind();
  }
}
