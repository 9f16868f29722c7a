/*
 * Binds BookInfoActivity's view fields from a root view and connects the turnbill view's clicks to
 * the activity's onClick, and unbind reverses both. The superclass binds its own fields from the
 * same source first, then each field here is filled through Butter Knife's Utils lookups. Those
 * lookups fail at construction with the quoted field description if an id is missing or its view
 * has another type, so a layout that drops one of these ids breaks here rather than later. unbind
 * may run only once; afterwards every field set here is null again and the click listener is
 * detached.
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

public class BookInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind, which nulls it so a second unbind can be detected.
   */
  private BookInfoActivity target;

  /**
   * Kept apart from target.turnbill so unbind can still reach the view to detach its listener
   * after the activity's field has been nulled.
   */
  private View turnbillView;

  /**
   * Binds against the whole window, so the activity's layout must already be in place when this
   * runs, otherwise the required lookups fail.
   */
  public BookInfoActivity_ViewBinding(BookInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookInfoActivity_ViewBinding(final BookInfoActivity target, View source) {
    // The base binding fills its own fields first, from the same source view.
    super(target, source);

    this.target = target;

    View view;
    // Found as a plain View, so no type check is made for this field.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    // Each findRequiredViewAsType call looks the id up under source and checks the class; the
    // quoted text is only used in the error message.
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.appointed = Utils.findRequiredViewAsType(source, R.id.appointed, "field 'appointed'", RelativeLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.submitedLayout = Utils.findRequiredViewAsType(source, R.id.submited_layout, "field 'submitedLayout'", CardView.class);
    target.textDropList = Utils.findRequiredViewAsType(source, R.id.text_drop_list, "field 'textDropList'", PopupWindowTextView.class);
    target.customCarLayout = Utils.findRequiredViewAsType(source, R.id.custom_carLayout, "field 'customCarLayout'", RelativeLayout.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.staffCarLayout = Utils.findRequiredViewAsType(source, R.id.staff_carLayout, "field 'staffCarLayout'", RelativeLayout.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.textDropListStation = Utils.findRequiredViewAsType(source, R.id.text_drop_list_station, "field 'textDropListStation'", PopupWindowTextView.class);
    target.rlStationLayout = Utils.findRequiredViewAsType(source, R.id.rl_stationLayout, "field 'rlStationLayout'", RelativeLayout.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", CardView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.givCarNum = Utils.findRequiredViewAsType(source, R.id.giv_carNum, "field 'givCarNum'", GlideImageView.class);
    target.givCarNameplate = Utils.findRequiredViewAsType(source, R.id.giv_carNameplate, "field 'givCarNameplate'", GlideImageView.class);
    target.givCarMileagePhoto = Utils.findRequiredViewAsType(source, R.id.giv_carMileagePhoto, "field 'givCarMileagePhoto'", GlideImageView.class);
    target.mvMalfunctionPhoto = Utils.findRequiredViewAsType(source, R.id.mv_malfunctionPhoto, "field 'mvMalfunctionPhoto'", MyRecyclerView.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.msvPhoto = Utils.findRequiredViewAsType(source, R.id.msv_photo, "field 'msvPhoto'", HorizontalScrollView.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    target.lbSend = Utils.findRequiredViewAsType(source, R.id.lb_send, "field 'lbSend'", TextView.class);
    target.ivSendAddress = Utils.findRequiredViewAsType(source, R.id.iv_sendAddress, "field 'ivSendAddress'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.cvGpsLayout = Utils.findRequiredViewAsType(source, R.id.cv_gpsLayout, "field 'cvGpsLayout'", CardView.class);
    target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
    // Looked up once as a View and then cast, because the same view both fills the turnbill field
    // and receives the click listener; the description therefore names both.
    view = Utils.findRequiredView(source, R.id.turnbill, "field 'turnbill' and method 'onClick'");
    target.turnbill = Utils.castView(view, R.id.turnbill, "field 'turnbill'", TextView.class);
    turnbillView = view;
    // Butter Knife's debouncing listener drops a rapid repeat tap, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the constructor's final parameter, captured by the anonymous class; the activity's
        // handler takes no argument and does not receive the clicked view.
        target.onClick();
      }
    });
    target.hideshow = Utils.findRequiredViewAsType(source, R.id.hideshow, "field 'hideshow'", LinearLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lbCurrent = Utils.findRequiredViewAsType(source, R.id.lb_current, "field 'lbCurrent'", TextView.class);
    target.addressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copy to a local, then clear the field, so the body works on the activity while a second call
    // hits the check below.
    BookInfoActivity target = this.target;
    // A second unbind throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeView = null;
    target.submit = null;
    target.info = null;
    target.appointed = null;
    target.tvTime = null;
    target.carnum = null;
    target.tvPhone = null;
    target.address = null;
    target.submitedLayout = null;
    target.textDropList = null;
    target.customCarLayout = null;
    target.et_car_num = null;
    target.staffCarLayout = null;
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
    target.lbSend = null;
    target.ivSendAddress = null;
    target.tvAddress = null;
    target.bmapView = null;
    target.cvGpsLayout = null;
    target.appointLayout = null;
    target.turnbill = null;
    target.hideshow = null;
    target.keyboardView = null;
    target.tvTitle = null;
    target.lbCurrent = null;
    target.addressLayout = null;

    // The anonymous listener captures the activity, so it is removed from the view before the
    // reference to the view is dropped.
    turnbillView.setOnClickListener(null);
    turnbillView = null;

    // The base binding is cleared last, after this class has finished with target.
    super.unbind();
  }
}
