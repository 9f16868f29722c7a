/*
 * Connects a fragment2 instance to the views of its inflated layout. The constructor looks up each
 * view by id, stores it in the fragment's matching field, and wires seven of those views to the
 * fragment's onViewClicked handler. The binding keeps a reference to the fragment and to the seven
 * clickable views so that unbind can later null every field and detach every listener. The
 * constructor must run on a fully inflated layout, and unbind must be called at most once
 * afterwards, because a second call throws.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;

public class fragment2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private fragment2 target;

  /**
   * These seven View fields exist only so that unbind can reach the clickable views again and
   * remove their listeners.
   */
  private View nicknameClickView;

  private View avatarClickView;

  private View buttonBarLayoutClickView;

  private View toggelStationClickView;

  private View loginOutClickView;

  private View typeClickView;

  private View adviceClickView;

  /**
   * source must be the root of the inflated layout. Every lookup is required, so a missing id or a
   * view of the wrong class throws IllegalStateException here, with the quoted field description
   * in its message, instead of leaving a null field to fail later.
   */
  public fragment2_ViewBinding(final fragment2 target, View source) {
    this.target = target;

    // Reused for each clickable view, it holds the raw lookup so that the same instance can be
    // cast into the field, remembered for unbind and given a listener.
    View view;
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onViewClicked'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", ButtonBarLayout.class);
    nicknameClickView = view;
    // The debouncing listener drops a repeated click until the earlier one has been handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so one onViewClicked method serves all seven
        // clickable views and can tell them apart by id.
        target.onViewClicked(v);
      }
    });
    target.relationshipAttention = Utils.findRequiredViewAsType(source, R.id.relationship_attention, "field 'relationshipAttention'", TextView.class);
    target.relationshipFans = Utils.findRequiredViewAsType(source, R.id.relationship_fans, "field 'relationshipFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", GlideImageView.class);
    avatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.panelLyt = Utils.findRequiredViewAsType(source, R.id.panel_lyt, "field 'panelLyt'", RelativeLayout.class);
    target.collapse = Utils.findRequiredViewAsType(source, R.id.collapse, "field 'collapse'", CollapsingToolbarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.toolbarAvatar = Utils.findRequiredViewAsType(source, R.id.toolbar_avatar, "field 'toolbarAvatar'", GlideImageView.class);
    target.tStationName = Utils.findRequiredViewAsType(source, R.id.tstationName, "field 'tStationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonBarLayout, "field 'buttonBarLayout' and method 'onViewClicked'");
    target.buttonBarLayout = Utils.castView(view, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    buttonBarLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationName, "field 'stationName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toggel_station, "field 'toggelStation' and method 'onViewClicked'");
    target.toggelStation = Utils.castView(view, R.id.toggel_station, "field 'toggelStation'", ButtonBarLayout.class);
    toggelStationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", ButtonBarLayout.class);
    loginOutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // buttonBarLayout0 is bound without a listener, unlike buttonBarLayout, so unbind only nulls
    // its field.
    target.buttonBarLayout0 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout0, "field 'buttonBarLayout0'", ButtonBarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // This view is bound as a plain View with no cast, so any view class in the layout is accepted
    // for fadeview.
    target.fadeview = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeview'");
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.staffLayout, "field 'staffLayout'", LinearLayout.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.customlayout, "field 'customLayout'", LinearLayout.class);
    target.staffname = Utils.findRequiredViewAsType(source, R.id.staffname, "field 'staffname'", TextView.class);
    target.stafftype = Utils.findRequiredViewAsType(source, R.id.stafftype, "field 'stafftype'", TextView.class);
    target.staffphone = Utils.findRequiredViewAsType(source, R.id.staffphone, "field 'staffphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", ButtonBarLayout.class);
    typeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice, "field 'advice' and method 'onViewClicked'");
    // advice is a TextView, while the other clickable views are ButtonBarLayout or GlideImageView,
    // yet it shares the same click handler.
    target.advice = Utils.castView(view, R.id.advice, "field 'advice'", TextView.class);
    adviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", GlideImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
    target.jobname = Utils.findRequiredViewAsType(source, R.id.jobname, "field 'jobname'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method clear the field first and still reach the fragment through
    // it. Clearing first makes a second unbind fail at the check below instead of running against
    // fields that are already null.
    fragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the fragment from holding views of a torn-down layout, so
    // those views can be collected while the fragment instance lives on.
    target.parallax = null;
    target.nickname = null;
    target.relationshipAttention = null;
    target.relationshipFans = null;
    target.avatar = null;
    target.panelLyt = null;
    target.collapse = null;
    target.refreshLayout = null;
    target.toolbarAvatar = null;
    target.tStationName = null;
    target.buttonBarLayout = null;
    target.toolbar = null;
    target.stationName = null;
    target.toggelStation = null;
    target.loginOut = null;
    target.username = null;
    target.icon = null;
    target.name = null;
    target.buttonBarLayout0 = null;
    target.appBarLayout = null;
    target.fadeview = null;
    target.staffLayout = null;
    target.customLayout = null;
    target.staffname = null;
    target.stafftype = null;
    target.staffphone = null;
    target.type = null;
    target.advice = null;
    target.edit = null;
    target.list = null;
    target.carnum = null;
    target.jobname = null;

    // Removing each listener breaks the link from the views back to the fragment captured in the
    // anonymous listeners. These seven fields are always non-null here, because the constructor
    // sets every one of them.
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    buttonBarLayoutClickView.setOnClickListener(null);
    buttonBarLayoutClickView = null;
    toggelStationClickView.setOnClickListener(null);
    toggelStationClickView = null;
    loginOutClickView.setOnClickListener(null);
    loginOutClickView = null;
    typeClickView.setOnClickListener(null);
    typeClickView = null;
    adviceClickView.setOnClickListener(null);
    adviceClickView = null;
  }
}
