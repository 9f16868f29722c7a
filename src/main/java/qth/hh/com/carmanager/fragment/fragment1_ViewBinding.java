/*
 * Connects the fragment's annotated view fields to the inflated layout and forwards submit taps to
 * onViewClicked. The constructor looks up each id in source and throws if a required view is
 * missing or of the wrong type. unbind reverses this by nulling every field and the click
 * listener, and it can succeed only once per binding.
 */
package qth.hh.com.carmanager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

public class fragment1_ViewBinding implements Unbinder {
  private fragment1 target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View submitViewRef;

  public fragment1_ViewBinding(final fragment1 target, View source) {
    this.target = target;

    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    target.textDropList = Utils.findRequiredViewAsType(source, R.id.text_drop_list, "field 'textDropList'", PopupWindowTextView.class);
    target.infoList = Utils.findRequiredViewAsType(source, R.id.info_list, "field 'infoList'", LinearLayout.class);
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", CardView.class);
    target.userphotos = Utils.findRequiredViewAsType(source, R.id.userphotos, "field 'userphotos'", RecyclerView.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up once and used for both the field and the listener, which is why the error text
    // names both.
    View view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitViewRef = view;
    // Debouncing ignores a rapid repeat tap, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.appointLayout = Utils.findRequiredViewAsType(source, R.id.appoint_layout, "field 'appointLayout'", LinearLayout.class);
    target.appointed = Utils.findRequiredViewAsType(source, R.id.appointed, "field 'appointed'", RelativeLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.et_car_num = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'et_car_num'", EditText.class);
    target.staffCarLayout = Utils.findRequiredViewAsType(source, R.id.staff_carLayout, "field 'staffCarLayout'", RelativeLayout.class);
    target.customCarLayout = Utils.findRequiredViewAsType(source, R.id.custom_carLayout, "field 'customCarLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    fragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.photoFlag = null;
    target.userPhoto = null;
    target.textDropList = null;
    target.infoList = null;
    target.infoLayout = null;
    target.userphotos = null;
    target.photo2layout = null;
    target.userphotoLayout = null;
    target.fadeView = null;
    target.toolbar = null;
    target.submit = null;
    target.appointLayout = null;
    target.appointed = null;
    target.info = null;
    target.phone = null;
    target.et_car_num = null;
    target.staffCarLayout = null;
    target.customCarLayout = null;

    // Removing the listener stops the view from keeping a reference to the fragment.
    submitViewRef.setOnClickListener(null);
    submitViewRef = null;
  }
}
