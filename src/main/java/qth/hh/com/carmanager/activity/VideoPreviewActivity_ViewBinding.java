/*
 * Binds VideoPreviewActivity's record view, back icon and fade view from the layout with Butter
 * Knife. Clicks on the back icon go to onViewClicked through a debouncing listener. unbind clears
 * those fields and the listener, and refuses to run twice.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.RecordView;

public class VideoPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPreviewActivity target;

  private View viewWhiteBack;

  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordview, "field 'recordView'", RecordView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_whiteBack, "field 'ivWhiteBack' and method 'onViewClicked'");
    target.ivWhiteBack = Utils.castView(view, R.id.iv_whiteBack, "field 'ivWhiteBack'", ImageView.class);
    // Kept only so unbind can detach the click listener from this exact view.
    viewWhiteBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fakeview = Utils.findRequiredView(source, R.id.fakeview, "field 'fakeview'");
  }

  @Override
  public void unbind() {
    VideoPreviewActivity target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordView = null;
    target.ivWhiteBack = null;
    target.fakeview = null;

    viewWhiteBack.setOnClickListener(null);
    viewWhiteBack = null;

    super.unbind();
  }
}
