/*
 * Binds OrderActicity's views and releases them again. The constructor binds the base class first,
 * then looks up each view by id into the activity's field, checking its type; custom views such as
 * StarRatingBar, VoiceLayout and MyNestedScrollView are checked the same way. Three views,
 * bottombtn, cancelBtn and ll_addPhoto, get a DebouncingOnClickListener that calls the activity's
 * onClick, so that method receives the tapped view to tell them apart. unbind clears every field,
 * then the three listeners, then the base bindings, and may run only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyNestedScrollView;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/**
 * Binds OrderActicity's views; clicks on bottombtn, cancelBtn, ll_addPhoto go to onClick.
 */
public class OrderActicity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind; this marks the binding as cleared.
   */
  private OrderActicity target;

  /**
   * These three fields keep the clickable views so their listeners can be removed once the
   * activity's fields are null.
   */
  private View viewBottombtn;

  private View viewCancelBtn;

  private View viewLlAddPhoto;

  @UiThread
  public OrderActicity_ViewBinding(OrderActicity target) {
    // Binds against the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActicity_ViewBinding(final OrderActicity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Title-bar views; they are bound by id and type only.
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    target.stationName = Utils.findRequiredViewAsType(source, R.id.stationName, "field 'stationName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // status is an ImageView, so the binding fails if the layout uses any other view class for
    // this id.
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", ImageView.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", CardView.class);
    target.evaluateFlag = Utils.findRequiredViewAsType(source, R.id.evaluate_flag, "field 'evaluateFlag'", TextView.class);
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", StarRatingBar.class);
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", EditText.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", LinearLayout.class);
    target.evaluationLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_layout, "field 'evaluationLayout'", CardView.class);
    // Three RecyclerViews are bound: userList, senderList and senderListNoEdit.
    target.userList = Utils.findRequiredViewAsType(source, R.id.userList, "field 'userList'", RecyclerView.class);
    target.receiptlist = Utils.findRequiredViewAsType(source, R.id.receiptlist, "field 'receiptlist'", CardView.class);
    target.senderList = Utils.findRequiredViewAsType(source, R.id.senderList, "field 'senderList'", RecyclerView.class);
    target.senderListNoEdit = Utils.findRequiredViewAsType(source, R.id.senderListNoEdit, "field 'senderListNoEdit'", RecyclerView.class);
    // bottombtn and cancelBtn are TextViews and share the same onClick.
    view = Utils.findRequiredView(source, R.id.bottombtn, "field 'bottombtn' and method 'onClick'");
    target.bottombtn = Utils.castView(view, R.id.bottombtn, "field 'bottombtn'", TextView.class);
    viewBottombtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onClick'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", TextView.class);
    viewCancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
    target.distributionlist = Utils.findRequiredViewAsType(source, R.id.distributionlist, "field 'distributionlist'", CardView.class);
    // The ids records_need_replace and records_check_replace differ from their field names; both
    // must be VoiceLayout views.
    target.recordneedreplace = Utils.findRequiredViewAsType(source, R.id.records_need_replace, "field 'recordneedreplace'", VoiceLayout.class);
    target.recordscheckreplace = Utils.findRequiredViewAsType(source, R.id.records_check_replace, "field 'recordscheckreplace'", VoiceLayout.class);
    // ll_addPhoto is a LinearLayout and also receives clicks through onClick.
    view = Utils.findRequiredView(source, R.id.ll_addPhoto, "field 'll_addPhoto' and method 'onClick'");
    target.ll_addPhoto = Utils.castView(view, R.id.ll_addPhoto, "field 'll_addPhoto'", LinearLayout.class);
    viewLlAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    target.tvCrash = Utils.findRequiredViewAsType(source, R.id.tv_crash, "field 'tvCrash'", TextView.class);
    target.ivCrash = Utils.findRequiredViewAsType(source, R.id.iv_crash, "field 'ivCrash'", ImageView.class);
    // fadeView is bound as a plain View with no type check.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.markLayout = Utils.findRequiredViewAsType(source, R.id.mark_layout, "field 'markLayout'", CardView.class);
    // The scroll container must be a MyNestedScrollView.
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", MyNestedScrollView.class);
  }

  @Override
  public void unbind() {
    OrderActicity target = this.target;
    // Fails on a second call rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.right = null;
    target.title = null;
    target.menuicon = null;
    target.stationName = null;
    target.time = null;
    target.status = null;
    target.infoLayout = null;
    target.evaluateFlag = null;
    target.stars = null;
    target.evaluate = null;
    target.evaluateContent = null;
    target.evaluationLayout = null;
    target.userList = null;
    target.receiptlist = null;
    target.senderList = null;
    target.senderListNoEdit = null;
    target.bottombtn = null;
    target.cancelBtn = null;
    target.bottomLayout = null;
    target.distributionlist = null;
    target.recordneedreplace = null;
    target.recordscheckreplace = null;
    target.ll_addPhoto = null;
    target.userName = null;
    target.text = null;
    target.remark = null;
    target.tvCrash = null;
    target.ivCrash = null;
    target.fadeView = null;
    target.markLayout = null;
    target.nestedscrollview = null;

    // Listeners are removed through the kept references, since the activity's fields are already
    // cleared.
    viewBottombtn.setOnClickListener(null);
    viewBottombtn = null;
    viewCancelBtn.setOnClickListener(null);
    viewCancelBtn = null;
    viewLlAddPhoto.setOnClickListener(null);
    viewLlAddPhoto = null;

    // The base bindings are released last.
    super.unbind();
  }
}
