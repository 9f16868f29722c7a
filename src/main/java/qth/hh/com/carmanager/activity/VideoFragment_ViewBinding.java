/*
 * Connects VideoFragment's view fields to views found under the given source view, and routes taps
 * on the back button, like count, like layout and reward label to onViewClicked. Each lookup
 * throws if the id is missing or the view has the wrong type, so the layout must contain all
 * fifteen ids. The four clickable views are also kept in their own fields, so unbind can remove
 * their listeners after nulling the fragment's fields. A second unbind throws because target is
 * cleared first.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.view.CustomJzPlayer;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * Kept only to detach the click listener in unbind, because the fragment's own field is nulled
   * before that.
   */
  private View ivBackView;

  private View lbDzAmountView;

  private View dzLayoutView;

  private View lbDsView;

  /**
   * Unlike the activity binding there is no one-argument constructor, so the caller must supply
   * the root view.
   */
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    target.fakeview = Utils.findRequiredView(source, R.id.fade_view, "field 'fakeview'");
    target.jzplayer = Utils.findRequiredViewAsType(source, R.id.jzplayer, "field 'jzplayer'", CustomJzPlayer.class);
    View view;
    // The description names both the field and the method, so a thrown message says which binding
    // needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // let through, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", GlideImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.expandtext = Utils.findRequiredViewAsType(source, R.id.expandtext, "field 'expandtext'", ExpandableTextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.rewardIvDz = Utils.findRequiredViewAsType(source, R.id.reward_iv_dz, "field 'rewardIvDz'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lb_dz_amount, "field 'lbDzAmount' and method 'onViewClicked'");
    target.lbDzAmount = Utils.castView(view, R.id.lb_dz_amount, "field 'lbDzAmount'", TextView.class);
    lbDzAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dz_layout, "field 'dzLayout' and method 'onViewClicked'");
    target.dzLayout = Utils.castView(view, R.id.dz_layout, "field 'dzLayout'", LinearLayout.class);
    dzLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rewardIvDs = Utils.findRequiredViewAsType(source, R.id.reward_iv_ds, "field 'rewardIvDs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lb_ds, "field 'lbDs' and method 'onViewClicked'");
    target.lbDs = Utils.castView(view, R.id.lb_ds, "field 'lbDs'", TextView.class);
    lbDsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.givShowImage = Utils.findRequiredViewAsType(source, R.id.giv_showImage, "field 'givShowImage'", GlideImageView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fakeview = null;
    target.jzplayer = null;
    target.ivBack = null;
    target.avatar = null;
    target.name = null;
    target.rvImage = null;
    target.tvTitle = null;
    target.expandtext = null;
    target.rvTopic = null;
    target.rewardIvDz = null;
    target.lbDzAmount = null;
    target.dzLayout = null;
    target.rewardIvDs = null;
    target.lbDs = null;
    target.givShowImage = null;

    // Listeners are removed through the separately kept view references. Afterwards the views no
    // longer hold a listener that points back at the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    lbDzAmountView.setOnClickListener(null);
    lbDzAmountView = null;
    dzLayoutView.setOnClickListener(null);
    dzLayoutView = null;
    lbDsView.setOnClickListener(null);
    lbDsView = null;
  }
}
