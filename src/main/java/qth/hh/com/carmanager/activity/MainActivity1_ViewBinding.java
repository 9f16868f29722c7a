/*
 * Binds MainActivity1's view fields to the views in its layout. It also wires seven clickable
 * views to the activity's single onViewClicked(View) handler, and unbind undoes all of it. The
 * constructor looks up each id under the given root, casts the view to the field's type and stores
 * it on the activity. Views that also take a click keep a private reference here so unbind can
 * detach their listener later. unbind must follow construction exactly once: it clears the
 * activity's fields, detaches the seven listeners and then hands over to the base binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class MainActivity1_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private MainActivity1 target;

  /**
   * This and the six fields below are kept only so unbind can remove their listeners; the
   * activity's matching fields hold the same views, cast to their declared types.
   */
  private View nicknameClickedView;

  private View avatarClickedView;

  private View buttonBarLayoutClickedView;

  private View toggelStationClickedView;

  private View loginOutClickedView;

  private View typeClickedView;

  private View adviceClickedView;

  /**
   * Uses the window's decor view as the search root, so every id below must already exist in the
   * inflated window, that is, after the content view is set.
   */
  public MainActivity1_ViewBinding(MainActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity1_ViewBinding(MainActivity1 target, View source) {
    // Base bindings are made before this class's own, and unbind releases them last.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws with a message that includes this description when the id is
    // missing or the view has another type, so none of these views is optional.
    target.parallax = Utils.findRequiredViewAsType(source, R.id.parallax, "field 'parallax'", ImageView.class);
    // For views that also take a click, lookup and cast are split so the same uncast View can get
    // the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.nickname, "field 'nickname' and method 'onViewClicked'");
    target.nickname = Utils.castView(view, R.id.nickname, "field 'nickname'", ButtonBarLayout.class);
    nicknameClickedView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has processed
    // the previous debounced one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.relationshipAttention = Utils.findRequiredViewAsType(source, R.id.relationship_attention, "field 'relationshipAttention'", TextView.class);
    target.relationshipFans = Utils.findRequiredViewAsType(source, R.id.relationship_fans, "field 'relationshipFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClicked'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", GlideImageView.class);
    avatarClickedView = view;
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
    buttonBarLayoutClickedView = view;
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
    toggelStationClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_out, "field 'loginOut' and method 'onViewClicked'");
    target.loginOut = Utils.castView(view, R.id.login_out, "field 'loginOut'", ButtonBarLayout.class);
    loginOutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.buttonBarLayout0 = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout0, "field 'buttonBarLayout0'", ButtonBarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // fadeview is declared as a plain View, so it is found without a cast.
    target.fadeview = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeview'");
    target.staffLayout = Utils.findRequiredViewAsType(source, R.id.staffLayout, "field 'staffLayout'", LinearLayout.class);
    target.customLayout = Utils.findRequiredViewAsType(source, R.id.customlayout, "field 'customLayout'", LinearLayout.class);
    target.staffname = Utils.findRequiredViewAsType(source, R.id.staffname, "field 'staffname'", TextView.class);
    target.stafftype = Utils.findRequiredViewAsType(source, R.id.stafftype, "field 'stafftype'", TextView.class);
    target.staffphone = Utils.findRequiredViewAsType(source, R.id.staffphone, "field 'staffphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, R.id.type, "field 'type'", ButtonBarLayout.class);
    typeClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice, "field 'advice' and method 'onViewClicked'");
    target.advice = Utils.castView(view, R.id.advice, "field 'advice'", TextView.class);
    adviceClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", GlideImageView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainActivity1 target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any retry even if a later
    // step throws.
    this.target = null;

    // Drops the activity's references to its views; after this the activity must not use any of
    // these fields.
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

    // Each anonymous listener captures the activity, so detaching it removes the view's path back
    // to the activity.
    nicknameClickedView.setOnClickListener(null);
    nicknameClickedView = null;
    avatarClickedView.setOnClickListener(null);
    avatarClickedView = null;
    buttonBarLayoutClickedView.setOnClickListener(null);
    buttonBarLayoutClickedView = null;
    toggelStationClickedView.setOnClickListener(null);
    toggelStationClickedView = null;
    loginOutClickedView.setOnClickListener(null);
    loginOutClickedView = null;
    typeClickedView.setOnClickListener(null);
    typeClickedView = null;
    adviceClickedView.setOnClickListener(null);
    adviceClickedView = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
