/*
 * Binds the IndexActivity's view fields to views looked up by id under a source view. It wires
 * four of them (text1, selectAll, cancel and payBtn) to the activity's single onViewClicked
 * handler through debouncing click listeners. Every lookup is required, so a missing id or a view
 * of the wrong type throws while binding. unbind reverses the work: it nulls each field, detaches
 * the four listeners and then lets the base binding clear its own part. A binding can be unbound
 * only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.MyBannerView;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class IndexActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private IndexActivity target;

  /**
   * The raw View is kept, not the cast TextView, only so that unbind can remove the click listener
   * set on it.
   */
  private View viewText1;

  private View viewSelectAll;

  private View viewCancel;

  private View viewPayBtn;

  public IndexActivity_ViewBinding(IndexActivity target) {
    // Uses the window's decor view as the search root, so ids are resolved across the whole
    // activity window and the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    // The base binding binds its own fields on the same target and source before this class binds
    // the fields below.
    super(target, source);

    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBannerView.class);
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.workBtn = Utils.findRequiredViewAsType(source, R.id.work_btn1, "field 'workBtn'", ImageButton.class);
    // The description names both the field and the method, so the error raised for a missing id
    // says what needed it.
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    // castView checks that the found view is a TextView and throws instead of assigning a view of
    // another type.
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    viewText1 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners call the same method, and the activity tells the sources apart by
        // view id.
        target.onViewClicked(v);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.buttonBarLayout0 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout0, "field 'buttonBarLayout0'", ButtonBarLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.work_icon, "field 'workIcon'", GlideImageView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.buttonBarLayout1 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout1, "field 'buttonBarLayout1'", ButtonBarLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", CheckBox.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    viewPayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.popupTextview = Utils.findRequiredViewAsType(source, R.id.popup_textview, "field 'popupTextview'", PopupWindowTextView.class);
    target.searcheView = Utils.findRequiredViewAsType(source, R.id.searcheView, "field 'searcheView'", MSearchView.class);
  }

  @Override
  public void unbind() {
    IndexActivity target = this.target;
    // A second call throws here, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even a re-entrant call hits the guard
    // above.
    this.target = null;

    target.banner = null;
    target.fadeView = null;
    target.workBtn = null;
    target.text1 = null;
    target.recycleview = null;
    target.scrollView = null;
    target.payLayout = null;
    target.smartfreshlayout = null;
    target.icon = null;
    target.name = null;
    target.buttonBarLayout0 = null;
    target.collapse = null;
    target.appbar = null;
    target.toolbar = null;
    target.workIcon = null;
    target.flag = null;
    target.buttonBarLayout1 = null;
    target.selectAll = null;
    target.cancel = null;
    target.payBtn = null;
    target.popupTextview = null;
    target.searcheView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    viewText1.setOnClickListener(null);
    viewText1 = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPayBtn.setOnClickListener(null);
    viewPayBtn = null;

    // The base class is unbound last, after this subclass has released its own fields and
    // listeners.
    super.unbind();
  }
}
