/*
 * Connects the topic screen's annotated fields to views found in a root view, and routes clicks on
 * the edit text to onViewClicked. unbind clears those fields and the click listener exactly once,
 * then releases the base binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

public class TecTopicActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TecTopicActivity target;

  private View viewTvEdit;

  public TecTopicActivity_ViewBinding(TecTopicActivity target) {
    // With no root given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TecTopicActivity_ViewBinding(final TecTopicActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // This view fills tvEdit and also takes the click handler; the message names both for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // Debouncing drops rapid repeat taps before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three are lookups only and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TecTopicActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.tvEdit = null;
    target.tvTitle = null;
    target.rvTopic = null;
    target.toolbar = null;

    // Only the edit text had a listener, so it is the only one removed.
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;

    super.unbind();
  }
}
