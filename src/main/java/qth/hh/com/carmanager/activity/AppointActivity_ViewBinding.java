/*
 * Binds the appointment screen: thirty-six fields of AppointActivity are filled with views found
 * by id under a source view, among them text fields, layouts, a keyboard view, a voice layout, a
 * Baidu TextureMapView and image views. Seven of those views also get a click listener that calls
 * the activity's single onViewClicked: the fault-photo list, the submit text, the three
 * GlideImageViews, the send-address icon and the turnbill text. The View references kept in the
 * viewX fields exist so unbind can detach those listeners. unbind then nulls every field and hands
 * over to the base binding.
 */
package qth.hh.com.carmanager.activity;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.sunfusheng.GlideImageView;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class AppointActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AppointActivity target;

  /**
   * Holds the same view as target.mv_malfunctionPhoto; unbind removes the click listener through
   * this reference, not through the activity's field.
   */
  private View viewMvMalfunctionPhoto;

  private View viewSubmit;

  private View viewGivCarNum;

  private View viewGivCarNameplate;

  private View viewGivCarMileagePhoto;

  private View viewIvSendAddress;

  private View viewTurnbill;

  @UiThread
  public AppointActivity_ViewBinding(AppointActivity target) {
    // Defaults the search root to the window's decor view, so it must be called after the
    // activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointActivity_ViewBinding(final AppointActivity target, View source) {
    // The base binding gets the same target and source before any of this class's lookups.
    super(target, source);

    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field if the id is absent.
    // The AsType and castView variants also throw if the view is not of the stated class. A layout
    // edit that drops or retypes any of these views therefore fails at bind time, not later.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.appointed = Utils.findRequiredViewAsType(source, R.id.appointed, "field 'appointed'", RelativeLayout.class);
    // Field names do not always match ids: textDropStationList comes from text_drop_list_station.
    target.textDropList = Utils.findRequiredViewAsType(source, R.id.text_drop_list, "field 'textDropList'", PopupWindowTextView.class);
    target.textDropStationList = Utils.findRequiredViewAsType(source, R.id.text_drop_list_station, "field 'textDropStationList'", PopupWindowTextView.class);
    target.customCarLayout = Utils.findRequiredViewAsType(source, R.id.custom_carLayout, "field 'customCarLayout'", RelativeLayout.class);
    // et_car_num and the other underscore-named fields must keep those exact names, because this
    // class assigns them directly.
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.staffCarLayout = Utils.findRequiredViewAsType(source, R.id.staff_carLayout, "field 'staffCarLayout'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", CardView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    View view;
    // The view is found as a plain View first, so the same reference can be cast for the field and
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.mv_malfunctionPhoto, "field 'mv_malfunctionPhoto' and method 'onViewClicked'");
    target.mv_malfunctionPhoto = Utils.castView(view, R.id.mv_malfunctionPhoto, "field 'mv_malfunctionPhoto'", MyRecyclerView.class);
    viewMvMalfunctionPhoto = view;
    // Every listener here calls the same onViewClicked with the clicked view, so the activity
    // tells the seven targets apart only by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
    target.hideshow = Utils.findRequiredViewAsType(source, R.id.hideshow, "field 'hideshow'", LinearLayout.class);
    // KeyboardView is the framework class from android.inputmethodservice and, like every view
    // here, must be present in the layout.
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    // The Baidu map SDK's TextureMapView is bound from R.id.bmapView, so the id and the field name
    // differ.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.msv_photo = Utils.findRequiredViewAsType(source, R.id.msv_photo, "field 'msv_photo'", HorizontalScrollView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.rlStationLayout = Utils.findRequiredViewAsType(source, R.id.rl_stationLayout, "field 'rlStationLayout'", RelativeLayout.class);
    // The three GlideImageView photo slots share one listener shape; only the id passed to
    // onViewClicked distinguishes them.
    view = Utils.findRequiredView(source, R.id.giv_carNum, "field 'givCarNum' and method 'onViewClicked'");
    target.givCarNum = Utils.castView(view, R.id.giv_carNum, "field 'givCarNum'", GlideImageView.class);
    viewGivCarNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_carNameplate, "field 'givCarNameplate' and method 'onViewClicked'");
    target.givCarNameplate = Utils.castView(view, R.id.giv_carNameplate, "field 'givCarNameplate'", GlideImageView.class);
    viewGivCarNameplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.giv_carMileagePhoto, "field 'givCarMileagePhoto' and method 'onViewClicked'");
    target.givCarMileagePhoto = Utils.castView(view, R.id.giv_carMileagePhoto, "field 'givCarMileagePhoto'", GlideImageView.class);
    viewGivCarMileagePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivSendAddress is cast to a plain ImageView, unlike the GlideImageView slots above.
    view = Utils.findRequiredView(source, R.id.iv_sendAddress, "field 'ivSendAddress' and method 'onViewClicked'");
    target.ivSendAddress = Utils.castView(view, R.id.iv_sendAddress, "field 'ivSendAddress'", ImageView.class);
    viewIvSendAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.submitedLayout = Utils.findRequiredViewAsType(source, R.id.submited_layout, "field 'submitedLayout'", CardView.class);
    target.lbSend = Utils.findRequiredViewAsType(source, R.id.lb_send, "field 'lbSend'", TextView.class);
    // turnbill is the last of the seven click targets; unbind removes their listeners in this same
    // order.
    view = Utils.findRequiredView(source, R.id.turnbill, "field 'turnbill' and method 'onViewClicked'");
    target.turnbill = Utils.castView(view, R.id.turnbill, "field 'turnbill'", TextView.class);
    viewTurnbill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AppointActivity target = this.target;
    // Calling unbind again throws; target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-six fields are nulled, so the activity keeps no view after unbinding; reading one
    // afterwards gives null, not a stale view.
    target.fadeView = null;
    target.info = null;
    target.appointed = null;
    target.textDropList = null;
    target.textDropStationList = null;
    target.customCarLayout = null;
    target.et_car_num = null;
    target.staffCarLayout = null;
    target.phone = null;
    target.infoList = null;
    target.infoLayout = null;
    target.photoFlag = null;
    target.userPhoto = null;
    target.mv_malfunctionPhoto = null;
    target.photo2layout = null;
    target.userphotoLayout = null;
    target.submit = null;
    target.appointLayout = null;
    target.hideshow = null;
    target.keyboardView = null;
    target.recordsBeforeRepair = null;
    target.mapView = null;
    target.tv_address = null;
    target.msv_photo = null;
    target.tvTime = null;
    target.carnum = null;
    target.tvPhone = null;
    target.address = null;
    target.rlStationLayout = null;
    target.givCarNum = null;
    target.givCarNameplate = null;
    target.givCarMileagePhoto = null;
    target.ivSendAddress = null;
    target.submitedLayout = null;
    target.lbSend = null;
    target.turnbill = null;

    // Listeners are removed through the stored views, because the activity's fields were just
    // cleared.
    viewMvMalfunctionPhoto.setOnClickListener(null);
    viewMvMalfunctionPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewGivCarNum.setOnClickListener(null);
    viewGivCarNum = null;
    viewGivCarNameplate.setOnClickListener(null);
    viewGivCarNameplate = null;
    viewGivCarMileagePhoto.setOnClickListener(null);
    viewGivCarMileagePhoto = null;
    viewIvSendAddress.setOnClickListener(null);
    viewIvSendAddress = null;
    viewTurnbill.setOnClickListener(null);
    viewTurnbill = null;

    // Base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
