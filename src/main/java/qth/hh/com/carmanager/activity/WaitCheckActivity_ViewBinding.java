/*
 * Binds WaitCheckActivity's views by ID from the layout into its fields with Butter Knife, and
 * wires their click handling. Seven views (right, companyname, carnum, phone, user photo, take
 * photo, parts photo) send clicks to onViewClicked, and the two buttons btncheck and send send
 * clicks to onClick. Each clickable view is also kept in a private field of this class so unbind
 * can later detach its listener. unbind nulls every bound field in the activity, removes the nine
 * listeners and then lets the base binding clean up its own views.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;

public class WaitCheckActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled at the start of unbind and used as the marker that bindings were already cleared.
   */
  private WaitCheckActivity target;

  /**
   * Each of these nine fields holds one clickable view found in the constructor, only so unbind
   * can set its click listener back to null; the activity never sees them.
   */
  private View viewCarnum;

  private View viewCompanyname;

  private View viewRight;

  private View viewUserPhoto;

  private View viewPhone;

  private View viewTakePhoto;

  private View viewPartsPhoto;

  private View viewBtncheck;

  private View viewSend;

  /**
   * Searches the window's decor view, so this must run after the activity has set its content view
   * or every lookup below fails.
   */
  public WaitCheckActivity_ViewBinding(WaitCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaitCheckActivity_ViewBinding(final WaitCheckActivity target, View source) {
    // The base binding runs first and fills the fields inherited from BaseActivity before this
    // class binds its own.
    super(target, source);

    this.target = target;

    // Bound as a plain View, so any view type in the layout is accepted for this ID.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    View view;
    // The view is looked up once and reused twice: cast to TextView for the field and given the
    // click listener. The description string names both the field and the method, so a missing
    // view or wrong type produces an exception that points at both.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    viewRight = view;
    // Butter Knife's debouncing listener drops a click that arrives before the next frame after
    // another bound click, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.billnum = Utils.findRequiredViewAsType(source, R.id.billnum, "field 'billnum'", TextView.class);
    target.carreciever = Utils.findRequiredViewAsType(source, R.id.carreciever, "field 'carreciever'", TextView.class);
    // companyname, carnum and phone follow the same pattern as right and share onViewClicked, so
    // that method has to tell them apart by view ID.
    view = Utils.findRequiredView(source, R.id.companyname, "field 'companyname' and method 'onViewClicked'");
    target.companyname = Utils.castView(view, R.id.companyname, "field 'companyname'", TextView.class);
    viewCompanyname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields like this one get no listener and no private reference, so unbind only
    // has to null them in the activity.
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carnum, "field 'carnum' and method 'onViewClicked'");
    target.carnum = Utils.castView(view, R.id.carnum, "field 'carnum'", TextView.class);
    viewCarnum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.selfnum = Utils.findRequiredViewAsType(source, R.id.selfnum, "field 'selfnum'", TextView.class);
    target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", TextView.class);
    // items is bound as a plain RecyclerView while userphotos, photos and mvPartsPhoto below use
    // MyRecyclerView. The class named here must match the view in the layout, or the cast fails
    // when binding.
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    // The user photo image is clickable and forwards to onViewClicked like the header fields.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    viewUserPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userphotos = Utils.findRequiredViewAsType(source, R.id.userphotos, "field 'userphotos'", MyRecyclerView.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    // VoiceLayout is a custom view class; recordsBeforeRepair, recordsAfterRepair,
    // recordsItemRepair and recordsPartRepair all need that type in the layout.
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    // The take-photo icon is one of the seven views routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", MyRecyclerView.class);
    target.photo1layout = Utils.findRequiredViewAsType(source, R.id.photo1layout, "field 'photo1layout'", LinearLayout.class);
    target.recordsAfterRepair = Utils.findRequiredViewAsType(source, R.id.records_after_repair, "field 'recordsAfterRepair'", VoiceLayout.class);
    // From here the repair fee, parts fee, parts management and total sections are bound. None of
    // them is clickable, so they only take part in unbind's field clearing.
    target.repairs = Utils.findRequiredViewAsType(source, R.id.repairs, "field 'repairs'", RecyclerView.class);
    target.tvRepairfare = Utils.findRequiredViewAsType(source, R.id.tv_repairfare, "field 'tvRepairfare'", TextView.class);
    target.repairpayfare = Utils.findRequiredViewAsType(source, R.id.repairpayfare, "field 'repairpayfare'", TextView.class);
    target.repairNoeditLayout = Utils.findRequiredViewAsType(source, R.id.repair_noedit_layout, "field 'repairNoeditLayout'", CardView.class);
    target.recordsItemRepair = Utils.findRequiredViewAsType(source, R.id.records_item_repair, "field 'recordsItemRepair'", VoiceLayout.class);
    target.rvNoeditParts = Utils.findRequiredViewAsType(source, R.id.rv_noedit_parts, "field 'rvNoeditParts'", RecyclerView.class);
    target.partsfare = Utils.findRequiredViewAsType(source, R.id.partsfare, "field 'partsfare'", TextView.class);
    target.partspayfare = Utils.findRequiredViewAsType(source, R.id.partspayfare, "field 'partspayfare'", TextView.class);
    target.partsNoeditLayout = Utils.findRequiredViewAsType(source, R.id.parts_noedit_layout, "field 'partsNoeditLayout'", CardView.class);
    target.recordsPartRepair = Utils.findRequiredViewAsType(source, R.id.records_part_repair, "field 'recordsPartRepair'", VoiceLayout.class);
    target.partsPhotoFlag = Utils.findRequiredViewAsType(source, R.id.parts_photo_flag, "field 'partsPhotoFlag'", TextView.class);
    // The parts-photo icon is the last view routed to onViewClicked; the views bound after it up
    // to btncheck are display-only.
    view = Utils.findRequiredView(source, R.id.iv_parts_photo, "field 'ivPartsPhoto' and method 'onViewClicked'");
    target.ivPartsPhoto = Utils.castView(view, R.id.iv_parts_photo, "field 'ivPartsPhoto'", ImageView.class);
    viewPartsPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mvPartsPhoto = Utils.findRequiredViewAsType(source, R.id.mv_parts_photo, "field 'mvPartsPhoto'", MyRecyclerView.class);
    target.llPartsPhoto = Utils.findRequiredViewAsType(source, R.id.ll_parts_photo, "field 'llPartsPhoto'", LinearLayout.class);
    target.partsPhotoLayout = Utils.findRequiredViewAsType(source, R.id.parts_photo_layout, "field 'partsPhotoLayout'", CardView.class);
    target.partsmanagefareNoedit = Utils.findRequiredViewAsType(source, R.id.partsmanagefare_noedit, "field 'partsmanagefareNoedit'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvOtherfee = Utils.findRequiredViewAsType(source, R.id.tv_otherfee, "field 'tvOtherfee'", TextView.class);
    target.partsManageNoeditLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_noedit_layout, "field 'partsManageNoeditLayout'", CardView.class);
    target.tvTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_totalRenminbi, "field 'tvTotalRenminbi'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.totalNoeditLayout = Utils.findRequiredViewAsType(source, R.id.total_noedit_layout, "field 'totalNoeditLayout'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    // btncheck and send are bound as MaterialButton and forward to onClick, a different handler
    // from the one the other clickable views use.
    view = Utils.findRequiredView(source, R.id.btncheck, "field 'btncheck' and method 'onClick'");
    target.btncheck = Utils.castView(view, R.id.btncheck, "field 'btncheck'", MaterialButton.class);
    viewBtncheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same wiring as btncheck: send also calls onClick, so onClick must check the view ID to tell
    // the two buttons apart.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", MaterialButton.class);
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound last; ll_bottomButton keeps its underscore name, which unbind must match exactly.
    target.ll_bottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottomButton, "field 'll_bottomButton'", LinearLayout.class);
  }

  /**
   * Runs in a fixed order: check and clear target, null every view field in the activity, detach
   * and drop the nine listeners, then call the base unbind.
   */
  @Override
  public void unbind() {
    WaitCheckActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the activity holding no view references after unbind; a
    // field added to the constructor must be added here too.
    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.billnum = null;
    target.carreciever = null;
    target.companyname = null;
    target.orderCreateTime = null;
    target.carnum = null;
    target.phone = null;
    target.address = null;
    target.icon = null;
    target.selfnum = null;
    target.linkname = null;
    target.items = null;
    target.photoFlag = null;
    target.userPhoto = null;
    target.userphotos = null;
    target.photo2layout = null;
    target.userphotoLayout = null;
    target.recordsBeforeRepair = null;
    target.ivTakePhoto = null;
    target.photos = null;
    target.photo1layout = null;
    target.recordsAfterRepair = null;
    target.repairs = null;
    target.tvRepairfare = null;
    target.repairpayfare = null;
    target.repairNoeditLayout = null;
    target.recordsItemRepair = null;
    target.rvNoeditParts = null;
    target.partsfare = null;
    target.partspayfare = null;
    target.partsNoeditLayout = null;
    target.recordsPartRepair = null;
    target.partsPhotoFlag = null;
    target.ivPartsPhoto = null;
    target.mvPartsPhoto = null;
    target.llPartsPhoto = null;
    target.partsPhotoLayout = null;
    target.partsmanagefareNoedit = null;
    target.tvTaxation = null;
    target.tvOtherfee = null;
    target.partsManageNoeditLayout = null;
    target.tvTotalRenminbi = null;
    target.tvDiscount = null;
    target.totalNoeditLayout = null;
    target.llContent = null;
    target.nestedscrollview = null;
    target.btncheck = null;
    target.send = null;
    target.ll_bottomButton = null;

    // Each listener is an anonymous object that captures target, so setting it to null stops the
    // views from keeping the activity reachable.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewCompanyname.setOnClickListener(null);
    viewCompanyname = null;
    viewCarnum.setOnClickListener(null);
    viewCarnum = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewUserPhoto.setOnClickListener(null);
    viewUserPhoto = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewPartsPhoto.setOnClickListener(null);
    viewPartsPhoto = null;
    viewBtncheck.setOnClickListener(null);
    viewBtncheck = null;
    viewSend.setOnClickListener(null);
    viewSend = null;

    // Called last so the base binding clears its own fields only after this class has finished
    // with its own.
    super.unbind();
  }
}
