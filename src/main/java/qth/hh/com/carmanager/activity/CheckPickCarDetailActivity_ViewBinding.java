/*
 * Connects the fields of CheckPickCarDetailActivity to the views in its layout and wires click
 * handling, then reverses all of it on unbind. Eight views are clickable. Seven of them call
 * onViewClicked with the tapped view: the right title button, company name, car number, phone,
 * user photo, take-photo and parts-photo views. Send calls the no-argument onClick. Each clickable
 * view is also kept in its own field so unbind can detach its listener. The base binding runs
 * before this class binds, and unbind clears this class's work before calling the base unbind, so
 * the two bind and release in mirror order.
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

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;

public class CheckPickCarDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity being bound; it is set to null on unbind, which is how a repeated unbind is detected.
   */
  private CheckPickCarDetailActivity target;

  /**
   * One field per clickable view, held only so unbind can set its listener back to null; views
   * without a click handler need no such field.
   */
  private View rightClickView;
  private View sendClickView;
  private View companynameClickView;
  private View carnumClickView;
  private View phoneClickView;
  private View userPhotoClickView;
  private View takePhotoClickView;
  private View ivPartsPhotoClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be inflated into
   * its window.
   */
  public CheckPickCarDetailActivity_ViewBinding(CheckPickCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheckPickCarDetailActivity_ViewBinding(final CheckPickCarDetailActivity target,
      View source) {
    // The base binding runs first, before any of this class's fields are assigned.
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is found once, cast into its activity field, and
    // then given its listener.
    View view;
    // Views without a click handler are found and cast in one step; a missing id or a view of
    // another type fails here with a message naming the field.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    // Send calls onClick with no view argument, so that handler receives nothing about which view
    // fired; only this view triggers it.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    // The debouncing listener drops clicks that come before it re-enables itself, so a rapid
    // double tap on send produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.billnum = Utils.findRequiredViewAsType(source, R.id.billnum, "field 'billnum'", TextView.class);
    target.carreciever = Utils.findRequiredViewAsType(source, R.id.carreciever, "field 'carreciever'", TextView.class);
    // Company name, car number and phone each pass the tapped view to the one shared onViewClicked
    // handler, which receives it as its only argument.
    view = Utils.findRequiredView(source, R.id.companyname, "field 'companyname' and method 'onViewClicked'");
    target.companyname = Utils.castView(view, R.id.companyname, "field 'companyname'", TextView.class);
    companynameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carnum, "field 'carnum' and method 'onViewClicked'");
    target.carnum = Utils.castView(view, R.id.carnum, "field 'carnum'", TextView.class);
    carnumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.selfnum = Utils.findRequiredViewAsType(source, R.id.selfnum, "field 'selfnum'", TextView.class);
    target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", TextView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // userphotos, photos and mvPartsPhoto are bound as MyRecyclerView. items, repairs,
    // rvNoeditParts and storages use the plain RecyclerView, so each layout view must match the
    // type named here.
    target.userphotos = Utils.findRequiredViewAsType(source, R.id.userphotos, "field 'userphotos'", MyRecyclerView.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    // The four voice fields are bound as VoiceLayout; a layout view of any other type makes this
    // cast fail when binding.
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    // The take_photo id is bound to the field ivtakePhoto, so here the id and the field name
    // differ.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'ivtakePhoto' and method 'onViewClicked'");
    target.ivtakePhoto = Utils.castView(view, R.id.take_photo, "field 'ivtakePhoto'", ImageView.class);
    takePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", MyRecyclerView.class);
    target.photo1layout = Utils.findRequiredViewAsType(source, R.id.photo1layout, "field 'photo1layout'", LinearLayout.class);
    target.recordsAfterRepair = Utils.findRequiredViewAsType(source, R.id.records_after_repair, "field 'recordsAfterRepair'", VoiceLayout.class);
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
    // The parts-photo view is the last clickable one and is kept for unbind like the other seven.
    view = Utils.findRequiredView(source, R.id.iv_parts_photo, "field 'ivPartsPhoto' and method 'onViewClicked'");
    target.ivPartsPhoto = Utils.castView(view, R.id.iv_parts_photo, "field 'ivPartsPhoto'", ImageView.class);
    ivPartsPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mvPartsPhoto = Utils.findRequiredViewAsType(source, R.id.mv_parts_photo, "field 'mvPartsPhoto'", MyRecyclerView.class);
    target.llPartsPhoto = Utils.findRequiredViewAsType(source, R.id.ll_parts_photo, "field 'llPartsPhoto'", LinearLayout.class);
    target.partsPhotoLayout = Utils.findRequiredViewAsType(source, R.id.parts_photo_layout, "field 'partsPhotoLayout'", CardView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    target.storages = Utils.findRequiredViewAsType(source, R.id.storages, "field 'storages'", RecyclerView.class);
    target.storagePhotoLayout = Utils.findRequiredViewAsType(source, R.id.storage_photo_layout, "field 'storagePhotoLayout'", CardView.class);
    target.partsmanagefareNoedit = Utils.findRequiredViewAsType(source, R.id.partsmanagefare_noedit, "field 'partsmanagefareNoedit'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvOtherfee = Utils.findRequiredViewAsType(source, R.id.tv_otherfee, "field 'tvOtherfee'", TextView.class);
    target.partsManageNoeditLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_noedit_layout, "field 'partsManageNoeditLayout'", CardView.class);
    target.tvTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_totalRenminbi, "field 'tvTotalRenminbi'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.totalNoeditLayout = Utils.findRequiredViewAsType(source, R.id.total_noedit_layout, "field 'totalNoeditLayout'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  /**
   * Releases the binding: first the activity's fields, then the listeners on the kept clickable
   * views, then the base binding.
   */
  @Override
  public void unbind() {
    CheckPickCarDetailActivity target = this.target;
    // target is set to null before anything else is cleared, so any later call takes this branch
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here, including the clickable ones, whose
    // views stay reachable through the kept click fields until their listeners are removed below.
    target.fadeView = null;
    target.title = null;
    target.menuicon = null;
    target.right = null;
    target.nestedscrollview = null;
    target.send = null;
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
    target.ivtakePhoto = null;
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
    target.scan = null;
    target.storages = null;
    target.storagePhotoLayout = null;
    target.partsmanagefareNoedit = null;
    target.tvTaxation = null;
    target.tvOtherfee = null;
    target.partsManageNoeditLayout = null;
    target.tvTotalRenminbi = null;
    target.tvDiscount = null;
    target.totalNoeditLayout = null;
    target.llContent = null;

    // Each anonymous listener holds the final target, so removing the listeners drops those
    // references to the activity.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    companynameClickView.setOnClickListener(null);
    companynameClickView = null;
    carnumClickView.setOnClickListener(null);
    carnumClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    userPhotoClickView.setOnClickListener(null);
    userPhotoClickView = null;
    takePhotoClickView.setOnClickListener(null);
    takePhotoClickView = null;
    ivPartsPhotoClickView.setOnClickListener(null);
    ivPartsPhotoClickView = null;

    // The base unbind runs last, mirroring the constructor, where the base binding ran first.
    super.unbind();
  }
}
