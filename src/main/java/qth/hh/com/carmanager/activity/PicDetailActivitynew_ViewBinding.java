/*
 * Wires PicDetailActivitynew's pager, counter, mark button, thumbnail strip and fade view from a
 * root view into its fields. Taps on the mark button and the back button both reach
 * target.onViewClicked through debouncing listeners. The back button gets a listener only, with no
 * field. unbind works only once: it clears the fields and both listeners, then calls the base
 * class.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds the pager, title bar and thumbnail strip of PicDetailActivitynew; the back button and the
 * mark button go to onViewClicked.
 */
public class PicDetailActivitynew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set until unbind, which uses null to mean the bindings are already cleared.
   */
  private PicDetailActivitynew target;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for the back
   * button.
   */
  private View viewBack;

  private View viewMark;

  @UiThread
  public PicDetailActivitynew_ViewBinding(PicDetailActivitynew target) {
    // Binds against the window's decor view, so the ids are looked up across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicDetailActivitynew_ViewBinding(final PicDetailActivitynew target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.vpPics = Utils.findRequiredViewAsType(source, R.id.vp_pics, "field 'vpPics'", ViewPager2.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
    viewMark = view;
    // Repeat taps that arrive before the first is handled are dropped, so one confirm dialog opens
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvThumbs = Utils.findRequiredViewAsType(source, R.id.rv_thumbs, "field 'rvThumbs'", RecyclerView.class);
    // The description names only the method, because no field is bound for this view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicDetailActivitynew target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.vpPics = null;
    target.tvIndex = null;
    target.tvMark = null;
    target.rvThumbs = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    viewMark.setOnClickListener(null);
    viewMark = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base class unbinds last.
    super.unbind();
  }
}
