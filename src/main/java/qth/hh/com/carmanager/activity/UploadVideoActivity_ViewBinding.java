/*
 * Binds the views of UploadVideoActivity's form and routes four of them to onViewClicked: the
 * submit text, the topic row, the video thumbnail and the category row. The first three are also
 * stored as fields. The category row is looked up only for its listener and has no field. unbind
 * sets the 15 fields to null, detaches the four listeners through the saved views and then runs
 * the base cleanup. A second unbind throws.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sunfusheng.GlideImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds UploadVideoActivity's views; clicks on tv_submit, cl_chooseTopic, giv_video,
 * ll_chooseCategory go to onViewClicked.
 */
public class UploadVideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which then refuses a second call.
   */
  private UploadVideoActivity target;

  /**
   * The four saved views let unbind detach every listener, including the one on the category row,
   * for which the activity has no field.
   */
  private View viewTvSubmit;

  private View viewClChooseTopic;

  private View viewGivVideo;

  private View viewLlChooseCategory;

  @UiThread
  public UploadVideoActivity_ViewBinding(UploadVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVideoActivity_ViewBinding(final UploadVideoActivity target, View source) {
    // The base binding binds its views first; everything below belongs to the upload form.
    super(target, source);

    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // All four clickable views share one handler, which receives the tapped view, so onViewClicked
    // has to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    viewTvSubmit = view;
    // The debouncing listener ignores a tap that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap on submit calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fade_view = Utils.findRequiredView(source, R.id.fade_view, "field 'fade_view'");
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong class.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_textNumber = Utils.findRequiredViewAsType(source, R.id.tv_textNumber, "field 'tv_textNumber'", TextView.class);
    target.ivTopicTitle = Utils.findRequiredViewAsType(source, R.id.iv_topicTitle, "field 'ivTopicTitle'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topicTitle, "field 'tvTopicTitle'", TextView.class);
    // The id cl_chooseTopic is stored in the field clChooseTopic and must be a ConstraintLayout or
    // a subclass of it.
    view = Utils.findRequiredView(source, R.id.cl_chooseTopic, "field 'clChooseTopic' and method 'onViewClicked'");
    target.clChooseTopic = Utils.castView(view, R.id.cl_chooseTopic, "field 'clChooseTopic'", ConstraintLayout.class);
    viewClChooseTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tv_selectText = Utils.findRequiredViewAsType(source, R.id.tv_selectText, "field 'tv_selectText'", TextView.class);
    // The id giv_video is stored in the field givVideo and is checked against GlideImageView, not
    // a plain ImageView.
    view = Utils.findRequiredView(source, R.id.giv_video, "field 'givVideo' and method 'onViewClicked'");
    target.givVideo = Utils.castView(view, R.id.giv_video, "field 'givVideo'", GlideImageView.class);
    viewGivVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoPlayIcon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'videoPlayIcon'", ImageView.class);
    // foregroundView is bound as a plain View, so the layout may use any widget class for it.
    target.foregroundView = Utils.findRequiredView(source, R.id.foregroundView, "field 'foregroundView'");
    target.ll_editView = Utils.findRequiredViewAsType(source, R.id.ll_editView, "field 'll_editView'", LinearLayout.class);
    // The message names only the method because this view has no field; a missing
    // ll_chooseCategory still fails binding.
    view = Utils.findRequiredView(source, R.id.ll_chooseCategory, "method 'onViewClicked'");
    viewLlChooseCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UploadVideoActivity target = this.target;
    // The first unbind set target to null, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_submit = null;
    target.fade_view = null;
    target.etTitle = null;
    target.etContent = null;
    target.tv_textNumber = null;
    target.ivTopicTitle = null;
    target.tvTopicTitle = null;
    target.clChooseTopic = null;
    target.rvImage = null;
    target.tv_selectText = null;
    target.givVideo = null;
    target.videoPlayIcon = null;
    target.foregroundView = null;
    target.ll_editView = null;

    // The saved views are used here because tv_submit, clChooseTopic and givVideo were set to null
    // above, and the category row was never stored in a field.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewClChooseTopic.setOnClickListener(null);
    viewClChooseTopic = null;
    viewGivVideo.setOnClickListener(null);
    viewGivVideo = null;
    viewLlChooseCategory.setOnClickListener(null);
    viewLlChooseCategory = null;

    // The base cleanup runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
