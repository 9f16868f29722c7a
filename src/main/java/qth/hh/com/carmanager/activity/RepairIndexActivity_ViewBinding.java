/*
 * Binds RepairIndexActivity's layout views into its fields and sends clicks on the address-refresh
 * icon to its onViewClicked method, then undoes both on unbind. The constructor must run after the
 * activity's content view is set, because every lookup searches the given source view. Unbind
 * reverses that work and may run only once per binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class RepairIndexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RepairIndexActivity target;

  private View refreshAddressView;

  /**
   * With only the activity given, the lookups search its window's decor view, so any bound view in
   * the whole window can be found.
   */
  public RepairIndexActivity_ViewBinding(RepairIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairIndexActivity_ViewBinding(final RepairIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is missing from
    // the source, and the typed lookups also throw when the view has another class, so a layout
    // change fails here instead of as a later null.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.ib_repairnow = Utils.findRequiredViewAsType(source, R.id.ib_repairnow, "field 'ib_repairnow'", ImageButton.class);
    target.btn_lijibaoxiu = Utils.findRequiredViewAsType(source, R.id.btn_lijibaoxiu, "field 'btn_lijibaoxiu'", Button.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.recycerview_baoxiu = Utils.findRequiredViewAsType(source, R.id.recyclerview_baoxiu, "field 'recycerview_baoxiu'", RecyclerView.class);
    target.rl_noItemView = Utils.findRequiredViewAsType(source, R.id.rl_noitem, "field 'rl_noItemView'", RelativeLayout.class);
    target.smartfreshlayout = Utils.findRequiredViewAsType(source, R.id.smartfreshlayout, "field 'smartfreshlayout'", SmartRefreshLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // This view is both a field and a click target, so it is found once and cast for the field,
    // and the view is kept in refreshAddressView so unbind can detach its listener after the
    // activity field is cleared.
    View view = Utils.findRequiredView(source, R.id.iv_refreshAddress, "field 'iv_refreshAddress' and method 'onViewClicked'");
    target.iv_refreshAddress = Utils.castView(view, R.id.iv_refreshAddress, "field 'iv_refreshAddress'", ImageView.class);
    refreshAddressView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a double tap refreshes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.btnPickcar = Utils.findRequiredViewAsType(source, R.id.btn_pickcar, "field 'btnPickcar'", Button.class);
    target.ibPick = Utils.findRequiredViewAsType(source, R.id.ib_pick, "field 'ibPick'", ImageButton.class);
    target.menuPanel = Utils.findRequiredViewAsType(source, R.id.menu_panel, "field 'menuPanel'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    RepairIndexActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields and removing
    // the listener twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.ib_repairnow = null;
    target.btn_lijibaoxiu = null;
    target.tv_cancel = null;
    target.recycerview_baoxiu = null;
    target.rl_noItemView = null;
    target.smartfreshlayout = null;
    target.tv_address = null;
    target.iv_refreshAddress = null;
    target.linearLayout = null;
    target.btnPickcar = null;
    target.ibPick = null;
    target.menuPanel = null;

    // The listener captures the activity, so it is removed here; otherwise the view would keep the
    // activity reachable after unbinding.
    refreshAddressView.setOnClickListener(null);
    refreshAddressView = null;

    // The parent clears its own bindings last, after this class has released everything it holds.
    super.unbind();
  }
}
