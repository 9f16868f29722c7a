/*
 * Connects PickCarActivity's annotated fields to the views of its layout and wires its click
 * handler. The constructor looks up each view by id and stores it in the activity, failing with a
 * message that names the field if a view is absent or of the wrong type. The five photo views and
 * the submit button also get a debouncing listener that forwards to PickCarActivity.onClick(View).
 * unbind reverses all of this and may be called only once.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class PickCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the bindings as already released.
   */
  private PickCarActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's fields
   * are nulled.
   */
  private View submitViewRef;
  private View userPhotoViewRef;
  private View givCarNumViewRef;
  private View givCarNameplateViewRef;
  private View givCarMileagePhotoViewRef;
  private View mvMalfunctionPhotoViewRef;

  public PickCarActivity_ViewBinding(PickCarActivity target) {
    // Uses the window's decor view as the root to search, which covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public PickCarActivity_ViewBinding(final PickCarActivity target, View source) {
    // The base binding runs first so the parent class's fields are set before this class's.
    super(target, source);

    this.target = target;

    // Throws if the id is not in the layout; the string names the field in that error message.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    View view;
    // The same local is reused for each clickable view: look up, cast into the field, keep a
    // reference, attach a listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitViewRef = view;
    // The debouncing listener drops repeat taps that arrive before the first one is handled, so
    // one burst of taps starts a single photo screen or submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Finds and casts in one step, throwing if the view is missing or is not the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.customCarLayout = Utils.findRequiredViewAsType(source, R.id.custom_carLayout, "field 'customCarLayout'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.textDropListStation = Utils.findRequiredViewAsType(source, R.id.text_drop_list_station, "field 'textDropListStation'", PopupWindowTextView.class);
    target.rlStationLayout = Utils.findRequiredViewAsType(source, R.id.rl_stationLayout, "field 'rlStationLayout'", RelativeLayout.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", CardView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onClick'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_carNum, "field 'givCarNum' and method 'onClick'");
    target.givCarNum = Utils.castView(view, R.id.giv_carNum, "field 'givCarNum'", GlideImageView.class);
    givCarNumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_carNameplate, "field 'givCarNameplate' and method 'onClick'");
    target.givCarNameplate = Utils.castView(view, R.id.giv_carNameplate, "field 'givCarNameplate'", GlideImageView.class);
    givCarNameplateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_carMileagePhoto, "field 'givCarMileagePhoto' and method 'onClick'");
    target.givCarMileagePhoto = Utils.castView(view, R.id.giv_carMileagePhoto, "field 'givCarMileagePhoto'", GlideImageView.class);
    givCarMileagePhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mv_malfunctionPhoto, "field 'mvMalfunctionPhoto' and method 'onClick'");
    target.mvMalfunctionPhoto = Utils.castView(view, R.id.mv_malfunctionPhoto, "field 'mvMalfunctionPhoto'", MyRecyclerView.class);
    mvMalfunctionPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.msvPhoto = Utils.findRequiredViewAsType(source, R.id.msv_photo, "field 'msvPhoto'", HorizontalScrollView.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
    target.etCarnum = Utils.findRequiredViewAsType(source, R.id.et_carnum, "field 'etCarnum'", EditText.class);
  }

  @Override
  public void unbind() {
    PickCarActivity target = this.target;
    // A second unbind fails here instead of dereferencing the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field so the activity no longer holds its views after unbinding.
    target.fadeView = null;
    target.submit = null;
    target.tvTitle = null;
    target.customCarLayout = null;
    target.phone = null;
    target.textDropListStation = null;
    target.rlStationLayout = null;
    target.infoList = null;
    target.infoLayout = null;
    target.photoFlag = null;
    target.userPhoto = null;
    target.givCarNum = null;
    target.givCarNameplate = null;
    target.givCarMileagePhoto = null;
    target.mvMalfunctionPhoto = null;
    target.photo2layout = null;
    target.msvPhoto = null;
    target.userphotoLayout = null;
    target.recordsBeforeRepair = null;
    target.appointLayout = null;
    target.etCarnum = null;

    // Listeners are removed so the views no longer call back into the released activity.
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
    userPhotoViewRef.setOnClickListener(null);
    userPhotoViewRef = null;
    givCarNumViewRef.setOnClickListener(null);
    givCarNumViewRef = null;
    givCarNameplateViewRef.setOnClickListener(null);
    givCarNameplateViewRef = null;
    givCarMileagePhotoViewRef.setOnClickListener(null);
    givCarMileagePhotoViewRef = null;
    mvMalfunctionPhotoViewRef.setOnClickListener(null);
    mvMalfunctionPhotoViewRef = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
