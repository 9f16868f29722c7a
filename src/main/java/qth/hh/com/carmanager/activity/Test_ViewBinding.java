/*
 * Looks up 19 views of the Test activity under one root view and stores them in its fields; unbind
 * sets the same 19 fields to null and then runs the base cleanup. The views include an
 * AppBarLayout inside a CoordinatorLayout, two collapsing toolbar layouts, a refresh layout, a
 * nested scroll view, a list, a floating button and an image view from an image-loading library.
 * No listeners are set, so unbind has nothing to detach. Each lookup is required and checked by
 * class, so the layout must declare every id with a matching view class or a subclass of it.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds Test's views.
 */
public class Test_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private Test target;

  @UiThread
  public Test_ViewBinding(Test target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Test_ViewBinding(final Test target, View source) {
    // The base binding binds its views first; the fields below are specific to this activity.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the
    // class does not match; the first failure leaves the remaining fields unbound.
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationName, "field 'stationName'", TextView.class);
    target.relationshipAttention = Utils.findRequiredViewAsType(source, R.id.relationship_attention, "field 'relationshipAttention'", TextView.class);
    target.relationshipFans = Utils.findRequiredViewAsType(source, R.id.relationship_fans, "field 'relationshipFans'", TextView.class);
    // nickname, toggelStation and loginOut are bound as ButtonBarLayout, so the layout must use
    // that class for each of them rather than a TextView or Button.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", ButtonBarLayout.class);
    target.toggelStation = Utils.findRequiredViewAsType(source, R.id.toggel_station, "field 'toggelStation'", ButtonBarLayout.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", ButtonBarLayout.class);
    target.panelLyt = Utils.findRequiredViewAsType(source, R.id.panel_lyt, "field 'panelLyt'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    // Two CollapsingToolbarLayouts are bound, collapsing_toolbar and collapse, and both ids must
    // be present for binding to succeed.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    // The class check accepts SmartRefreshLayout or any subclass of it, so the layout may use a
    // subclass here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The id is the all-lower-case nestedscrollview while the field is camel case. The print
    // binding uses the same id for its own field.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.fabDetail = Utils.findRequiredViewAsType(source, R.id.fab_detail, "field 'fabDetail'", FloatingActionButton.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // avatar is bound as a GlideImageView rather than a plain ImageView, so the layout must
    // declare that class.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", GlideImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
  }

  @Override
  public void unbind() {
    Test target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound; with no listeners attached, only the base
    // cleanup follows.
    target.stationName = null;
    target.relationshipAttention = null;
    target.relationshipFans = null;
    target.nickname = null;
    target.toggelStation = null;
    target.loginOut = null;
    target.panelLyt = null;
    target.appbar = null;
    target.mainContent = null;
    target.parallax = null;
    target.collapsingToolbar = null;
    target.refreshLayout = null;
    target.toolbar = null;
    target.nestedScrollView = null;
    target.collapse = null;
    target.fabDetail = null;
    target.recyclerview = null;
    target.avatar = null;
    target.username = null;

    super.unbind();
  }
}
