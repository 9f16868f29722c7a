/*
 * Looks up every widget the bill detail screen uses inside one root view, stores each in a field
 * of the activity, and sends taps on ten of them to the activity's single onViewClicked method
 * through debounced listeners. All lookups happen once, in the two-argument constructor, in the
 * order written. A missing id or a widget of the wrong class throws at that moment, so the layout
 * and these lookups must change together. unbind undoes the work in two passes: it nulls the
 * activity's fields, then detaches the listeners through the references kept here. A second call
 * to unbind throws.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.wedgit.MyNestedScrollView;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/**
 * The activity's fields must not be private, because this class assigns them directly from
 * outside.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound, which unbind also uses to detect a second call: null means the
   * bindings are already cleared.
   */
  private BillDetailActivity target;

  /**
   * The ten clickable views are also held here because unbind nulls the activity's fields before
   * it removes listeners, so these references are the only way left to reach those views.
   */
  private View rightViewRef;
  private View printViewRef;
  private View takePhotoViewRef;
  private View userPhotoViewRef;
  private View signViewRef;
  private View companynameViewRef;
  private View carnumViewRef;
  private View phoneViewRef;
  private View scanViewRef;
  private View partsPhotoViewRef;

  /**
   * Searches the whole window by using the decor view as the root, so the activity's layout must
   * already be set; otherwise the first required lookup throws.
   */
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns the fields one by one, so an exception partway through leaves the earlier fields set
   * and the later ones untouched.
   */
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    // Scratch slot for each clickable widget. The raw View is needed both to attach the listener
    // and to fill the matching ref field, and the typed cast only goes to the activity's field.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fadeview = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeview'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The quoted description is used only to build the error message when the id is missing or the
    // cast fails. findRequiredView followed by castView lets one lookup serve both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", TextView.class);
    rightViewRef = view;
    // Butter Knife's debouncing base drops a tap that comes while an earlier one is still being
    // handled, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same method and passes the tapped view, so the activity
        // has to tell the sources apart by the view's id. The anonymous class captures the final
        // target, which keeps the activity reachable from the view until the listener is removed.
        target.onViewClicked(v);
      }
    });
    // The field name and the id differ here (recycleview against recyclerview). A rename must keep
    // this string-to-id pairing, not the field name.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.print, "field 'print' and method 'onViewClicked'");
    target.print = Utils.castView(view, R.id.print, "field 'print'", TextView.class);
    printViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_photo, "field 'IvtakePhoto' and method 'onViewClicked'");
    target.IvtakePhoto = Utils.castView(view, R.id.take_photo, "field 'IvtakePhoto'", ImageView.class);
    takePhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storageLayout = Utils.findRequiredViewAsType(source, R.id.storage_photo_layout, "field 'storageLayout'", CardView.class);
    target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
    target.photos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'photos'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.user_photo, "field 'userPhoto' and method 'onViewClicked'");
    target.userPhoto = Utils.castView(view, R.id.user_photo, "field 'userPhoto'", ImageView.class);
    userPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.userphotos = Utils.findRequiredViewAsType(source, R.id.userphotos, "field 'userphotos'", MyRecyclerView.class);
    target.parts = Utils.findRequiredViewAsType(source, R.id.parts, "field 'parts'", RecyclerView.class);
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", MyNestedScrollView.class);
    target.billnum = Utils.findRequiredViewAsType(source, R.id.billnum, "field 'billnum'", TextView.class);
    target.carreciever = Utils.findRequiredViewAsType(source, R.id.carreciever, "field 'carreciever'", TextView.class);
    target.selfnum = Utils.findRequiredViewAsType(source, R.id.selfnum, "field 'selfnum'", TextView.class);
    target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", TextView.class);
    target.repairfare = Utils.findRequiredViewAsType(source, R.id.repairfare, "field 'repairfare'", TextView.class);
    target.repairpayfare = Utils.findRequiredViewAsType(source, R.id.repairpayfare, "field 'repairpayfare'", TextView.class);
    target.partsfare = Utils.findRequiredViewAsType(source, R.id.partsfare, "field 'partsfare'", TextView.class);
    target.partspayfare = Utils.findRequiredViewAsType(source, R.id.partspayfare, "field 'partspayfare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign, "field 'sign' and method 'onViewClicked'");
    target.sign = Utils.castView(view, R.id.sign, "field 'sign'", ImageView.class);
    signViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.signpics = Utils.findRequiredViewAsType(source, R.id.signpics, "field 'signpics'", RecyclerView.class);
    // Another mismatch: the id menuicon fills the field menu.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.companyname, "field 'companyname' and method 'onViewClicked'");
    target.companyname = Utils.castView(view, R.id.companyname, "field 'companyname'", TextView.class);
    companynameViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carnum, "field 'carnum' and method 'onViewClicked'");
    target.carnum = Utils.castView(view, R.id.carnum, "field 'carnum'", TextView.class);
    carnumViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    phoneViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.userphotoLayout = Utils.findRequiredViewAsType(source, R.id.userphoto_layout, "field 'userphotoLayout'", CardView.class);
    target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", CardView.class);
    target.partsLayout = Utils.findRequiredViewAsType(source, R.id.parts_layout, "field 'partsLayout'", CardView.class);
    target.partsManageLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_layout, "field 'partsManageLayout'", CardView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", CardView.class);
    target.signLayout = Utils.findRequiredViewAsType(source, R.id.sign_layout, "field 'signLayout'", CardView.class);
    target.evaluationLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_layout, "field 'evaluationLayout'", CardView.class);
    // The evaluation input is bound as an EditText. If the layout places any other widget class
    // there, the cast fails at bind time.
    target.evaluate = Utils.findRequiredViewAsType(source, R.id.evaluate, "field 'evaluate'", EditText.class);
    target.partsmanagefare = Utils.findRequiredViewAsType(source, R.id.partsmanagefare, "field 'partsmanagefare'", TextView.class);
    target.taxation = Utils.findRequiredViewAsType(source, R.id.taxation, "field 'taxation'", TextView.class);
    target.otherfee = Utils.findRequiredViewAsType(source, R.id.otherfee, "field 'otherfee'", TextView.class);
    target.totalRenminbi = Utils.findRequiredViewAsType(source, R.id.totalRenminbi, "field 'totalRenminbi'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.signFlag = Utils.findRequiredViewAsType(source, R.id.sign_flag, "field 'signFlag'", TextView.class);
    target.signContent = Utils.findRequiredViewAsType(source, R.id.sign_content, "field 'signContent'", LinearLayout.class);
    target.evaluateFlag = Utils.findRequiredViewAsType(source, R.id.evaluate_flag, "field 'evaluateFlag'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", LinearLayout.class);
    target.photoFlag = Utils.findRequiredViewAsType(source, R.id.photo_flag, "field 'photoFlag'", TextView.class);
    target.photo1layout = Utils.findRequiredViewAsType(source, R.id.photo1layout, "field 'photo1layout'", LinearLayout.class);
    target.photo2layout = Utils.findRequiredViewAsType(source, R.id.photo2layout, "field 'photo2layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", ImageView.class);
    scanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.storages = Utils.findRequiredViewAsType(source, R.id.storages, "field 'storages'", RecyclerView.class);
    target.payInfoLayout = Utils.findRequiredViewAsType(source, R.id.pay_info_layout, "field 'payInfoLayout'", CardView.class);
    // findRequiredViewAsType also checks the project's own view classes, so each of these three
    // ids must be a StarRatingBar in the layout.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", StarRatingBar.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", StarRatingBar.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", StarRatingBar.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
    // Four VoiceLayout widgets, one per recording section. Each one must exist in the layout, even
    // if the screen later hides it.
    target.recordsBeforeRepair = Utils.findRequiredViewAsType(source, R.id.records_before_repair, "field 'recordsBeforeRepair'", VoiceLayout.class);
    target.recordsAfterRepair = Utils.findRequiredViewAsType(source, R.id.records_after_repair, "field 'recordsAfterRepair'", VoiceLayout.class);
    target.recordsItemRepair = Utils.findRequiredViewAsType(source, R.id.records_item_repair, "field 'recordsItemRepair'", VoiceLayout.class);
    target.recordsPartRepair = Utils.findRequiredViewAsType(source, R.id.records_part_repair, "field 'recordsPartRepair'", VoiceLayout.class);
    target.tv_payMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tv_payMoney'", TextView.class);
    target.tv_payTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tv_payTime'", TextView.class);
    // The id tv_payMode fills the field tv_pay_Mode; the names differ only in the underscore.
    target.tv_pay_Mode = Utils.findRequiredViewAsType(source, R.id.tv_payMode, "field 'tv_pay_Mode'", TextView.class);
    target.parts_photo_layout = Utils.findRequiredViewAsType(source, R.id.parts_photo_layout, "field 'parts_photo_layout'", CardView.class);
    // The last clickable binding. Its listener is removed at the end of unbind together with the
    // other nine.
    view = Utils.findRequiredView(source, R.id.iv_parts_photo, "field 'iv_parts_photo' and method 'onViewClicked'");
    target.iv_parts_photo = Utils.castView(view, R.id.iv_parts_photo, "field 'iv_parts_photo'", ImageView.class);
    partsPhotoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mv_parts_photo = Utils.findRequiredViewAsType(source, R.id.mv_parts_photo, "field 'mv_parts_photo'", MyRecyclerView.class);
    target.ll_parts_photo = Utils.findRequiredViewAsType(source, R.id.ll_parts_photo, "field 'll_parts_photo'", LinearLayout.class);
    target.partsPhotoFlag = Utils.findRequiredViewAsType(source, R.id.parts_photo_flag, "field 'partsPhotoFlag'", TextView.class);
    target.rvScore = Utils.findRequiredViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.scoreLayout = Utils.findRequiredViewAsType(source, R.id.score_layout, "field 'scoreLayout'", CardView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local, so the field can be cleared first and the rest of the method
    // still has the activity to work on.
    BillDetailActivity target = this.target;
    // A second unbind fails with this message instead of a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else means that even if a later step throws, another
    // unbind call is still rejected.
    this.target = null;

    // Nulling the fields lets the activity stop holding the view tree. Any activity code that
    // reads these fields after unbind sees null.
    target.toolbar = null;
    target.fadeview = null;
    target.title = null;
    target.right = null;
    target.recycleview = null;
    target.print = null;
    target.IvtakePhoto = null;
    target.storageLayout = null;
    target.items = null;
    target.photos = null;
    target.userPhoto = null;
    target.userphotos = null;
    target.parts = null;
    target.nestedscrollview = null;
    target.billnum = null;
    target.carreciever = null;
    target.selfnum = null;
    target.linkname = null;
    target.repairfare = null;
    target.repairpayfare = null;
    target.partsfare = null;
    target.partspayfare = null;
    target.sign = null;
    target.signpics = null;
    target.menu = null;
    target.companyname = null;
    target.carnum = null;
    target.phone = null;
    target.address = null;
    target.icon = null;
    target.userphotoLayout = null;
    target.repairLayout = null;
    target.partsLayout = null;
    target.partsManageLayout = null;
    target.totalLayout = null;
    target.signLayout = null;
    target.evaluationLayout = null;
    target.evaluate = null;
    target.partsmanagefare = null;
    target.taxation = null;
    target.otherfee = null;
    target.totalRenminbi = null;
    target.discount = null;
    target.signFlag = null;
    target.signContent = null;
    target.evaluateFlag = null;
    target.evaluateContent = null;
    target.photoFlag = null;
    target.photo1layout = null;
    target.photo2layout = null;
    target.scan = null;
    target.storages = null;
    target.payInfoLayout = null;
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.orderCreateTime = null;
    target.recordsBeforeRepair = null;
    target.recordsAfterRepair = null;
    target.recordsItemRepair = null;
    target.recordsPartRepair = null;
    target.tv_payMoney = null;
    target.tv_payTime = null;
    target.tv_pay_Mode = null;
    target.parts_photo_layout = null;
    target.iv_parts_photo = null;
    target.mv_parts_photo = null;
    target.ll_parts_photo = null;
    target.partsPhotoFlag = null;
    target.rvScore = null;
    target.scoreLayout = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer keep it alive. This step relies on the ref fields, because the matching activity
    // fields are already null.
    rightViewRef.setOnClickListener(null);
    rightViewRef = null;
    printViewRef.setOnClickListener(null);
    printViewRef = null;
    takePhotoViewRef.setOnClickListener(null);
    takePhotoViewRef = null;
    userPhotoViewRef.setOnClickListener(null);
    userPhotoViewRef = null;
    signViewRef.setOnClickListener(null);
    signViewRef = null;
    companynameViewRef.setOnClickListener(null);
    companynameViewRef = null;
    carnumViewRef.setOnClickListener(null);
    carnumViewRef = null;
    phoneViewRef.setOnClickListener(null);
    phoneViewRef = null;
    scanViewRef.setOnClickListener(null);
    scanViewRef = null;
    partsPhotoViewRef.setOnClickListener(null);
    partsPhotoViewRef = null;
  }
}
