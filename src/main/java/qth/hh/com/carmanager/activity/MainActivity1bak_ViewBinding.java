/*
 * Binds MainActivity1bak's view fields to views found under a root view. It attaches one debounced
 * click listener, on the refresh progress bar, which calls the activity's no-argument
 * onViewClicked. Every field is required, so a layout missing any of these ids stops construction
 * with an exception. unbind is valid once: it nulls the activity's fields, detaches that listener
 * and then lets the base binding release its own.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class MainActivity1bak_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity1bak target;

  /**
   * Held so unbind can detach the listener; the activity stores the same view as refresh.
   */
  private View refreshClickedView;

  public MainActivity1bak_ViewBinding(MainActivity1bak target) {
    // Searches the whole window, so it must run after the activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity1bak_ViewBinding(MainActivity1bak target, View source) {
    // Base fields are bound before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", ButtonBarLayout.class);
    target.relationshipAttention = Utils.findRequiredViewAsType(source, R.id.relationship_attention, "field 'relationshipAttention'", TextView.class);
    target.relationshipFans = Utils.findRequiredViewAsType(source, R.id.relationship_fans, "field 'relationshipFans'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", GlideImageView.class);
    target.panelLyt = Utils.findRequiredViewAsType(source, R.id.panel_lyt, "field 'panelLyt'", RelativeLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    // This binding also fills scrollView and recycleview, which the initView scroll listener and
    // list setup rely on.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolbarAvatar'", GlideImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationName, "field 'stationName'", TextView.class);
    target.toggelStation = Utils.findRequiredViewAsType(source, R.id.toggel_station, "field 'toggelStation'", ButtonBarLayout.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", ButtonBarLayout.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.buttonBarLayout0 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout0, "field 'buttonBarLayout0'", ButtonBarLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // Lookup and cast are split so the uncast view can take the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", ProgressBar.class);
    refreshClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity1bak target = this.target;
    // Trips on any second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity's view fields are null, so code still running on it must not
    // touch them.
    target.parallax = null;
    target.nickname = null;
    target.relationshipAttention = null;
    target.relationshipFans = null;
    target.avatar = null;
    target.panelLyt = null;
    target.collapse = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.toolbarAvatar = null;
    target.title = null;
    target.buttonBarLayout = null;
    target.toolbar = null;
    target.stationName = null;
    target.toggelStation = null;
    target.loginOut = null;
    target.username = null;
    target.icon = null;
    target.name = null;
    target.buttonBarLayout0 = null;
    target.recycleview = null;
    target.refresh = null;

    // The listener captures the activity, so removing it breaks the view's reference back to the
    // activity.
    refreshClickedView.setOnClickListener(null);
    refreshClickedView = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
