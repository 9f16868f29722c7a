/*
 * Connects ChangeStationActivity's view fields to its layout and routes clicks on the list and on
 * the refresh layout to onViewClicked; unbind undoes both. The base binding runs before this
 * class's fields are set, and unbind clears this class's fields and listeners before calling the
 * base unbind.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class ChangeStationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangeStationActivity target;

  private View recycleviewClickView;
  private View smartfreshlayoutClickView;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be in its
   * window.
   */
  public ChangeStationActivity_ViewBinding(ChangeStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeStationActivity_ViewBinding(final ChangeStationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the found view is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview' and method 'onViewClicked'");
    target.recycleview = Utils.castView(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    recycleviewClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smartfreshlayout, "field 'smartfreshlayout' and method 'onViewClicked'");
    target.smartfreshlayout = Utils.castView(view, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    smartfreshlayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangeStationActivity target = this.target;
    // A second unbind throws instead of clearing twice, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.smartfreshlayout = null;
    target.fadeView = null;
    target.title = null;

    recycleviewClickView.setOnClickListener(null);
    recycleviewClickView = null;
    smartfreshlayoutClickView.setOnClickListener(null);
    smartfreshlayoutClickView = null;

    super.unbind();
  }
}
