/*
 * Binds the views of the vehicle pickup-order screen into a PickupCarActivity's fields and wires
 * click listeners that forward to the activity's onViewClicked or onClick methods. The superclass
 * constructor binds its own views first. Each view is then found by id in the source view, checked
 * against the field's type and stored on the activity. Every clickable view is also kept in a
 * private field here so unbind can detach its listener. unbind clears the activity fields and then
 * the listeners, then calls the superclass, and may run only once per binding.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * 接车单
 */

public class PickupCarActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled. unbind sets it to null and uses that null to detect a second
   * call.
   */
  private PickupCarActivity target;

  /**
   * This field and the thirteen below keep the views that received a click listener. unbind nulls
   * the activity's fields first, so these references are the only way left to reach those views
   * and remove their listeners.
   */
  private View rightClickView;
  private View companynameClickView;
  private View carnumClickView;
  private View phoneClickView;
  private View sendClickView;
  private View addRepairsClickView;
  private View addItemsClickView;
  private View ivSaveFeeClickView;
  private View llSaveRepairsClickView;
  private View llSavePartsClickView;
  private View ivSaveTotalClickView;
  private View userPhotoClickView;
  private View takePhotoClickView;
  private View ivPartsPhotoClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs, or the required lookups fail.
   */
  public PickupCarActivity_ViewBinding(PickupCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order. A missing id or a view of the wrong class makes ButterKnife's Utils
   * throw, so a layout change that drops or retypes any of these ids fails when the binding is
   * constructed, not later at use.
   */
  public PickupCarActivity_ViewBinding(final PickupCarActivity target, View source) {
    // Binds the base activity's fields before any of this screen's fields.
    super(target, source);

    this.target = target;

    // Stored as a plain View, so no type check is made for this id.
    target.fadeView = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeView'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.menuicon = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menuicon'", ImageView.class);
    // One local is reused for every clickable view, carrying the found view from lookup to cast,
    // to the saved reference and to the listener.
    View view;
    // The description string is text for the exception message. It names both the field and the
    // handler so a failure points to the right member.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightClickView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Several views share this one handler, so onViewClicked has to tell its sources apart
        // from the view passed in.
        target.onViewClicked(v);
      }
    });
    // Header views of the order, bound as plain TextViews with no listener.
    target.billnum = Utils.findRequiredViewAsType(source, R.id.billnum, "field 'billnum'", TextView.class);
    target.carreciever = Utils.findRequiredViewAsType(source, R.id.carreciever, "field 'carreciever'", TextView.class);
    // The company, plate number and phone views are clickable and forward to onViewClicked, like
    // the title-bar right button.
    view = Utils.findRequiredView(source, R.id.companyname, "field 'companyname' and method 'onViewClicked'");
    target.companyname = Utils.castView(view, R.id.companyname, "field 'companyname'", TextView.class);
    companynameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.carnum, "field 'carnum' and method 'onViewClicked'");
    target.carnum = Utils.castView(view, R.id.carnum, "field 'carnum'", TextView.class);
    carnumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneClickView = view;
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
    // Lists for the order's items and entries. Their adapters are not set here, only the widgets
    // are bound.
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.repairfare = Utils.findRequiredViewAsType(source, R.id.repairfare, "field 'repairfare'", TextView.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", CardView.class);
    target.parts = Utils.findRequiredViewAsType(source, R.id.parts, "field 'parts'", RecyclerView.class);
    target.partsLayout = Utils.findRequiredViewAsType(source, R.id.parts_layout, "field 'partsLayout'", CardView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    target.storagePhotoLayout = Utils.findRequiredViewAsType(source, R.id.storage_photo_layout, "field 'storagePhotoLayout'", CardView.class);
    // These fee and discount inputs are EditTexts. Their read-only counterparts further down, such
    // as partsmanagefareNoedit, tvTaxation, tvOtherfee and tvDiscount, are TextViews. Both sets
    // are always bound, and nothing here chooses which one is shown.
    target.partsmanagefare = Utils.findRequiredViewAsType(source, R.id.partsmanagefare, "field 'partsmanagefare'", EditText.class);
    target.taxation = Utils.findRequiredViewAsType(source, R.id.taxation, "field 'taxation'", EditText.class);
    target.otherfee = Utils.findRequiredViewAsType(source, R.id.otherfee, "field 'otherfee'", EditText.class);
    target.partsManageLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_layout, "field 'partsManageLayout'", CardView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", EditText.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", CardView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    // The send, add and save controls go to onClick rather than onViewClicked, so the activity has
    // two dispatch methods that split the clickable views between them.
    view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
    target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
    sendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add controls are LinearLayouts, so the click area is the whole row, not just its icon or
    // label.
    view = Utils.findRequiredView(source, R.id.add_repairs, "field 'addRepairs' and method 'onClick'");
    target.addRepairs = Utils.castView(view, R.id.add_repairs, "field 'addRepairs'", LinearLayout.class);
    addRepairsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_items, "field 'addItems' and method 'onClick'");
    target.addItems = Utils.castView(view, R.id.add_items, "field 'addItems'", LinearLayout.class);
    addItemsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etRepairsFee = Utils.findRequiredViewAsType(source, R.id.et_repairs_fee, "field 'etRepairsFee'", EditText.class);
    target.etPartsFee = Utils.findRequiredViewAsType(source, R.id.et_parts_fee, "field 'etPartsFee'", EditText.class);
    // The fee save icon is itself the click target, unlike the repairs and parts save rows below.
    view = Utils.findRequiredView(source, R.id.iv_save_fee, "field 'ivSaveFee' and method 'onClick'");
    target.ivSaveFee = Utils.castView(view, R.id.iv_save_fee, "field 'ivSaveFee'", ImageView.class);
    ivSaveFeeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivSaveRepairs gets no listener. The click for that row is bound on llSaveRepairs just below,
    // and ivSavePartfee and llSaveParts are paired the same way.
    target.ivSaveRepairs = Utils.findRequiredViewAsType(source, R.id.iv_save_repairs, "field 'ivSaveRepairs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_repairs, "field 'llSaveRepairs' and method 'onClick'");
    target.llSaveRepairs = Utils.castView(view, R.id.ll_save_repairs, "field 'llSaveRepairs'", LinearLayout.class);
    llSaveRepairsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSavePartfee = Utils.findRequiredViewAsType(source, R.id.iv_save_partfee, "field 'ivSavePartfee'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_save_parts, "field 'llSaveParts' and method 'onClick'");
    target.llSaveParts = Utils.castView(view, R.id.ll_save_parts, "field 'llSaveParts'", LinearLayout.class);
    llSavePartsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.partfee = Utils.findRequiredViewAsType(source, R.id.partfee, "field 'partfee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save_total, "field 'ivSaveTotal' and method 'onClick'");
    target.ivSaveTotal = Utils.castView(view, R.id.iv_save_total, "field 'ivSaveTotal'", ImageView.class);
    ivSaveTotalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lbTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.lb_totalRenminbi, "field 'lbTotalRenminbi'", TextView.class);
    // totalRenminbi is editable, while its read-only twin tvTotalRenminbi near the end is a
    // TextView. Keep the two types in step with the layout, or the cast check throws.
    target.totalRenminbi = Utils.findRequiredViewAsType(source, R.id.totalRenminbi, "field 'totalRenminbi'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    // The photo and voice section. The photo buttons forward to onViewClicked, and the photo lists
    // use the custom MyRecyclerView type.
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userphotos = Utils.findRequiredViewAsType(source, R.id.userphotos, "field 'userphotos'", MyRecyclerView.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    // VoiceLayout is a custom view. castView checks that the inflated widget really is one.
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    // The id is take_photo but the field is ivtakePhoto. The message string uses the field name,
    // so an error report names the field, not the id.
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'ivtakePhoto' and method 'onViewClicked'");
    target.ivtakePhoto = Utils.castView(view, R.id.take_photo, "field 'ivtakePhoto'", ImageView.class);
    takePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", MyRecyclerView.class);
    target.photo1layout = Utils.findRequiredViewAsType(source, R.id.photo1layout, "field 'photo1layout'", LinearLayout.class);
    target.recordsAfterRepair = Utils.findRequiredViewAsType(source, R.id.records_after_repair, "field 'recordsAfterRepair'", VoiceLayout.class);
    target.recordsItemRepair = Utils.findRequiredViewAsType(source, R.id.records_item_repair, "field 'recordsItemRepair'", VoiceLayout.class);
    target.recordsPartRepair = Utils.findRequiredViewAsType(source, R.id.records_part_repair, "field 'recordsPartRepair'", VoiceLayout.class);
    target.partsPhotoFlag = Utils.findRequiredViewAsType(source, R.id.parts_photo_flag, "field 'partsPhotoFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_parts_photo, "field 'ivPartsPhoto' and method 'onViewClicked'");
    target.ivPartsPhoto = Utils.castView(view, R.id.iv_parts_photo, "field 'ivPartsPhoto'", ImageView.class);
    ivPartsPhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The parts-photo card views: the list, its container and the outer card.
    target.mvPartsPhoto = Utils.findRequiredViewAsType(source, R.id.mv_parts_photo, "field 'mvPartsPhoto'", MyRecyclerView.class);
    target.llPartsPhoto = Utils.findRequiredViewAsType(source, R.id.ll_parts_photo, "field 'llPartsPhoto'", LinearLayout.class);
    target.partsPhotoLayout = Utils.findRequiredViewAsType(source, R.id.parts_photo_layout, "field 'partsPhotoLayout'", CardView.class);
    // Read-only versions of the repair, parts, storage and totals cards. They bind to separate ids
    // from the editable cards above.
    target.repairs = Utils.findRequiredViewAsType(source, R.id.repairs, "field 'repairs'", RecyclerView.class);
    target.tvRepairfare = Utils.findRequiredViewAsType(source, R.id.tv_repairfare, "field 'tvRepairfare'", TextView.class);
    target.repairpayfare = Utils.findRequiredViewAsType(source, R.id.repairpayfare, "field 'repairpayfare'", TextView.class);
    target.repairNoeditLayout = Utils.findRequiredViewAsType(source, R.id.repair_noedit_layout, "field 'repairNoeditLayout'", CardView.class);
    target.rvNoeditParts = Utils.findRequiredViewAsType(source, R.id.rv_noedit_parts, "field 'rvNoeditParts'", RecyclerView.class);
    target.partsfare = Utils.findRequiredViewAsType(source, R.id.partsfare, "field 'partsfare'", TextView.class);
    target.partspayfare = Utils.findRequiredViewAsType(source, R.id.partspayfare, "field 'partspayfare'", TextView.class);
    target.partsNoeditLayout = Utils.findRequiredViewAsType(source, R.id.parts_noedit_layout, "field 'partsNoeditLayout'", CardView.class);
    target.storages = Utils.findRequiredViewAsType(source, R.id.storages, "field 'storages'", RecyclerView.class);
    target.partsmanagefareNoedit = Utils.findRequiredViewAsType(source, R.id.partsmanagefare_noedit, "field 'partsmanagefareNoedit'", TextView.class);
    target.tvTaxation = Utils.findRequiredViewAsType(source, R.id.tv_taxation, "field 'tvTaxation'", TextView.class);
    target.tvOtherfee = Utils.findRequiredViewAsType(source, R.id.tv_otherfee, "field 'tvOtherfee'", TextView.class);
    target.partsManageNoeditLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_noedit_layout, "field 'partsManageNoeditLayout'", CardView.class);
    target.tvTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_totalRenminbi, "field 'tvTotalRenminbi'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.totalNoeditLayout = Utils.findRequiredViewAsType(source, R.id.total_noedit_layout, "field 'totalNoeditLayout'", CardView.class);
  }

  /**
   * Releases everything the constructor set up. It must be called once, after the constructor.
   */
  @Override
  public void unbind() {
    PickupCarActivity target = this.target;
    // A second call finds target already null and throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field nulling, so a re-entrant call hits the guard above.
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding. Any
    // later use of these fields in the activity throws NullPointerException.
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
    target.recyclerview = null;
    target.repairfare = null;
    target.repairLayout = null;
    target.parts = null;
    target.partsLayout = null;
    target.scan = null;
    target.storagePhotoLayout = null;
    target.partsmanagefare = null;
    target.taxation = null;
    target.otherfee = null;
    target.partsManageLayout = null;
    target.discount = null;
    target.totalLayout = null;
    target.nestedscrollview = null;
    target.send = null;
    target.addRepairs = null;
    target.addItems = null;
    target.etRepairsFee = null;
    target.etPartsFee = null;
    target.ivSaveFee = null;
    target.ivSaveRepairs = null;
    target.llSaveRepairs = null;
    target.ivSavePartfee = null;
    target.llSaveParts = null;
    target.partfee = null;
    target.ivSaveTotal = null;
    target.lbTotalRenminbi = null;
    target.totalRenminbi = null;
    target.llContent = null;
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
    target.recordsItemRepair = null;
    target.recordsPartRepair = null;
    target.partsPhotoFlag = null;
    target.ivPartsPhoto = null;
    target.mvPartsPhoto = null;
    target.llPartsPhoto = null;
    target.partsPhotoLayout = null;
    target.repairs = null;
    target.tvRepairfare = null;
    target.repairpayfare = null;
    target.repairNoeditLayout = null;
    target.rvNoeditParts = null;
    target.partsfare = null;
    target.partspayfare = null;
    target.partsNoeditLayout = null;
    target.storages = null;
    target.partsmanagefareNoedit = null;
    target.tvTaxation = null;
    target.tvOtherfee = null;
    target.partsManageNoeditLayout = null;
    target.tvTotalRenminbi = null;
    target.tvDiscount = null;
    target.totalNoeditLayout = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners drops
    // the references from these views back to the activity, and nulling the saved fields releases
    // the views.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    companynameClickView.setOnClickListener(null);
    companynameClickView = null;
    carnumClickView.setOnClickListener(null);
    carnumClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    addRepairsClickView.setOnClickListener(null);
    addRepairsClickView = null;
    addItemsClickView.setOnClickListener(null);
    addItemsClickView = null;
    ivSaveFeeClickView.setOnClickListener(null);
    ivSaveFeeClickView = null;
    llSaveRepairsClickView.setOnClickListener(null);
    llSaveRepairsClickView = null;
    llSavePartsClickView.setOnClickListener(null);
    llSavePartsClickView = null;
    ivSaveTotalClickView.setOnClickListener(null);
    ivSaveTotalClickView = null;
    userPhotoClickView.setOnClickListener(null);
    userPhotoClickView = null;
    takePhotoClickView.setOnClickListener(null);
    takePhotoClickView = null;
    ivPartsPhotoClickView.setOnClickListener(null);
    ivPartsPhotoClickView = null;

    // The superclass is unbound last, which is the reverse of the constructor's order.
    super.unbind();
  }
}
