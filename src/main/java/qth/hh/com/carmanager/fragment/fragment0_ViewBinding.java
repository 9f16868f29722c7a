/*
 * Connects the views of an inflated layout to the fields of a fragment0 instance, and later
 * releases them. The constructor looks up each id in `source`, casts the view to the field's
 * declared type and stores it on `target`. Eight of the views also get a debounced click listener
 * that forwards every click to the single `target.onViewClicked(v)`, and those views are kept in
 * private fields. `unbind()` nulls every bound field and detaches those listeners. The constructor
 * must run once on a fully inflated view tree, and `unbind()` may be called only once afterwards.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import master.flame.danmaku.ui.widget.DanmakuView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.view.MyBannerView;
import qth.hh.com.carmanager.wedgit.MSearchView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class fragment0_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in; `unbind()` sets it to null, and a null value
   * means the bindings are already released.
   */
  private fragment0 target;

  /**
   * This and the seven other *View fields below keep each clickable view, so `unbind()` can detach
   * its listener after the matching field on `target` has been nulled.
   */
  private View workBtn1View;

  private View nameView;

  private View flagView;

  private View text1View;

  private View selectAllView;

  private View cancelView;

  private View payBtnView;

  private View payListView;

  /**
   * Precondition: `source` must contain every id used here, each with a compatible class;
   * ButterKnife's `Utils` throws on a missing view or a wrong cast, and the description string
   * names the field involved.
   */
  public fragment0_ViewBinding(final fragment0 target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same View instance both fills the typed field and is
    // retained in this class for later listener removal.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyBannerView.class);
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // Clickable views are first fetched as a plain View and then cast in a separate step, because
    // the uncast reference is what gets stored and given a listener.
    view = Utils.findRequiredView(source, R.id.work_btn1, "field 'workBtn1' and method 'onViewClicked'");
    target.workBtn1 = Utils.castView(view, R.id.work_btn1, "field 'workBtn1'", ImageView.class);
    workBtn1View = view;
    // Every clickable view shares one handler, so `onViewClicked` has to tell the sources apart
    // itself, for example by `v.getId()`. The debouncing listener drops a click that arrives
    // before the previous one has been re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buttonBarLayout0 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout0, "field 'buttonBarLayout0'", ButtonBarLayout.class);
    target.workIcon = Utils.findRequiredViewAsType(source, R.id.work_icon, "field 'workIcon'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.flag, "field 'flag' and method 'onViewClicked'");
    target.flag = Utils.castView(view, R.id.flag, "field 'flag'", TextView.class);
    flagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buttonBarLayout1 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout1, "field 'buttonBarLayout1'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.text1, "field 'text1' and method 'onViewClicked'");
    target.text1 = Utils.castView(view, R.id.text1, "field 'text1'", TextView.class);
    text1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.searcheView = Utils.findRequiredViewAsType(source, R.id.searcheView, "field 'searcheView'", MSearchView.class);
    target.popupTextview = Utils.findRequiredViewAsType(source, R.id.popup_textview, "field 'popupTextview'", PopupWindowTextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    // The CheckBox gets the shared click handler too; its checked state is toggled by the widget
    // itself, not by this class.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", CheckBox.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_btn, "field 'payBtn' and method 'onViewClicked'");
    target.payBtn = Utils.castView(view, R.id.pay_btn, "field 'payBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // `payLayout` is only bound, whereas `payList` directly below is both bound and clickable.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_list, "field 'payList' and method 'onViewClicked'");
    target.payList = Utils.castView(view, R.id.pay_list, "field 'payList'", ButtonBarLayout.class);
    payListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_danmubtn = Utils.findRequiredViewAsType(source, R.id.tv_danmubtn, "field 'tv_danmubtn'", TextView.class);
    target.btn_newMessage = Utils.findRequiredViewAsType(source, R.id.btn_newMessage, "field 'btn_newMessage'", Button.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    // The field `ll_calender` is bound to the view with id `ll_calendar`; the lookup uses the id,
    // not the field's name.
    target.ll_calender = Utils.findRequiredViewAsType(source, R.id.ll_calendar, "field 'll_calender'", LinearLayout.class);
    target.tv_calender_from = Utils.findRequiredViewAsType(source, R.id.tv_calender_from, "field 'tv_calender_from'", TextView.class);
    target.tv_calender_to = Utils.findRequiredViewAsType(source, R.id.tv_calender_to, "field 'tv_calender_to'", TextView.class);
    target.tv_payTotal = Utils.findRequiredViewAsType(source, R.id.tv_payTotal, "field 'tv_payTotal'", TextView.class);
    target.iv_block = Utils.findRequiredViewAsType(source, R.id.iv_block, "field 'iv_block'", Button.class);
  }

  /**
   * Releases the view references so the fragment no longer holds views after teardown; it is
   * expected to pair with the constructor once.
   */
  @Override
  public void unbind() {
    fragment0 target = this.target;
    // A second call finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // `this.target` is cleared before the fields are nulled, while the local copy keeps the
    // fragment reachable for the rest of this method.
    this.target = null;

    // Every field the constructor assigned is set back to null here; a field added to the
    // constructor must also be added to this list.
    target.banner = null;
    target.fadeView = null;
    target.workBtn1 = null;
    target.icon = null;
    target.name = null;
    target.buttonBarLayout0 = null;
    target.workIcon = null;
    target.flag = null;
    target.buttonBarLayout1 = null;
    target.toolbar = null;
    target.collapse = null;
    target.text1 = null;
    target.searcheView = null;
    target.popupTextview = null;
    target.appbar = null;
    target.recycleview = null;
    target.scrollView = null;
    target.smartfreshlayout = null;
    target.selectAll = null;
    target.cancel = null;
    target.payBtn = null;
    target.payLayout = null;
    target.payList = null;
    target.tv_danmubtn = null;
    target.btn_newMessage = null;
    target.danmakuView = null;
    target.ll_calender = null;
    target.tv_calender_from = null;
    target.tv_calender_to = null;
    target.tv_payTotal = null;
    target.iv_block = null;

    // Each anonymous listener captures `target`, so removing the listeners stops the retained
    // views from keeping the fragment reachable; the stored references are then dropped as well.
    workBtn1View.setOnClickListener(null);
    workBtn1View = null;
    nameView.setOnClickListener(null);
    nameView = null;
    flagView.setOnClickListener(null);
    flagView = null;
    text1View.setOnClickListener(null);
    text1View = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    payListView.setOnClickListener(null);
    payListView = null;
  }
}
