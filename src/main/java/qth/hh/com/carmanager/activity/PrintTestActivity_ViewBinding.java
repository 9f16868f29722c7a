/*
 * Fills the view fields of PrintTestActivity from one root view and clears them all again on
 * unbind. The 46 fields bound in the constructor are the same 46 set to null in unbind, in the
 * same order. Unlike the order binding, this one sets no click listeners, so unbind only clears
 * fields before the base cleanup. Each lookup is required, so the layout must contain every one of
 * these ids with a matching view class. Several field names differ from their ids, so a search by
 * field name will not find the view in the layout.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity_ViewBinding;

/**
 * Binds PrintTestActivity's views.
 */
public class PrintTestActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a second unbind then throws instead of clearing the fields twice.
   */
  private PrintTestActivity target;

  @UiThread
  public PrintTestActivity_ViewBinding(PrintTestActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the window, including
    // views that belong to the base layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTestActivity_ViewBinding(final PrintTestActivity target, View source) {
    // The base binding binds its own views first; the fields below belong only to this activity.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has the wrong class. The first failure stops the constructor, so later fields are never
    // bound.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // fade_view, divider1 and divider2 are bound as plain View, so the layout may use any widget
    // class for them.
    target.fadeview = Utils.findRequiredView(source, R.id.fade_view, "field 'fadeview'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field menu is the view with id menuicon, the same id PlaceOrderActivity's binding stores
    // as menuicon.
    target.menu = Utils.findRequiredViewAsType(source, R.id.menuicon, "field 'menu'", ImageView.class);
    target.parts = Utils.findRequiredViewAsType(source, R.id.parts, "field 'parts'", RecyclerView.class);
    target.repairs = Utils.findRequiredViewAsType(source, R.id.repairs, "field 'repairs'", RecyclerView.class);
    target.selfnum = Utils.findRequiredViewAsType(source, R.id.selfnum, "field 'selfnum'", TextView.class);
    target.enginenum = Utils.findRequiredViewAsType(source, R.id.enginenum, "field 'enginenum'", TextView.class);
    target.framenum = Utils.findRequiredViewAsType(source, R.id.framenum, "field 'framenum'", TextView.class);
    target.repairtype = Utils.findRequiredViewAsType(source, R.id.repairtype, "field 'repairtype'", TextView.class);
    target.factorymilesage = Utils.findRequiredViewAsType(source, R.id.factorymilesage, "field 'factorymilesage'", TextView.class);
    target.linker = Utils.findRequiredViewAsType(source, R.id.linker, "field 'linker'", TextView.class);
    target.linknum = Utils.findRequiredViewAsType(source, R.id.linknum, "field 'linknum'", TextView.class);
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    target.item0 = Utils.findRequiredViewAsType(source, R.id.item0, "field 'item0'", TextView.class);
    target.item1 = Utils.findRequiredViewAsType(source, R.id.item1, "field 'item1'", TextView.class);
    target.item2 = Utils.findRequiredViewAsType(source, R.id.item2, "field 'item2'", TextView.class);
    // The id car_type uses an underscore while the field is carType; station_address and
    // station_phone below follow the same pattern.
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.accepter = Utils.findRequiredViewAsType(source, R.id.accepter, "field 'accepter'", TextView.class);
    target.entertime = Utils.findRequiredViewAsType(source, R.id.entertime, "field 'entertime'", TextView.class);
    target.factorytime = Utils.findRequiredViewAsType(source, R.id.factorytime, "field 'factorytime'", TextView.class);
    target.datepurchase = Utils.findRequiredViewAsType(source, R.id.datepurchase, "field 'datepurchase'", TextView.class);
    target.item4 = Utils.findRequiredViewAsType(source, R.id.item4, "field 'item4'", TextView.class);
    target.stationAddress = Utils.findRequiredViewAsType(source, R.id.station_address, "field 'stationAddress'", TextView.class);
    target.stationPhone = Utils.findRequiredViewAsType(source, R.id.station_phone, "field 'stationPhone'", TextView.class);
    target.print = Utils.findRequiredViewAsType(source, R.id.print, "field 'print'", TextView.class);
    // stars is bound as a LinearLayout container rather than a text view; none of its children are
    // bound here.
    target.stars = Utils.findRequiredViewAsType(source, R.id.stars, "field 'stars'", LinearLayout.class);
    target.taxation = Utils.findRequiredViewAsType(source, R.id.taxation, "field 'taxation'", TextView.class);
    target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    // The field changeBt is the view with id right, the title bar view that PlaceOrderActivity's
    // binding stores as right.
    target.changeBt = Utils.findRequiredViewAsType(source, R.id.right, "field 'changeBt'", TextView.class);
    // signs is one of three RecyclerViews, along with parts and repairs. This binding only locates
    // them and sets no adapter.
    target.signs = Utils.findRequiredViewAsType(source, R.id.signs, "field 'signs'", RecyclerView.class);
    target.repairpayfare = Utils.findRequiredViewAsType(source, R.id.repairpayfare, "field 'repairpayfare'", TextView.class);
    target.repairfare = Utils.findRequiredViewAsType(source, R.id.repairfare, "field 'repairfare'", TextView.class);
    target.partspayfare = Utils.findRequiredViewAsType(source, R.id.partspayfare, "field 'partspayfare'", TextView.class);
    target.partsfare = Utils.findRequiredViewAsType(source, R.id.partsfare, "field 'partsfare'", TextView.class);
    target.printdate = Utils.findRequiredViewAsType(source, R.id.printdate, "field 'printdate'", TextView.class);
    target.printer = Utils.findRequiredViewAsType(source, R.id.printer, "field 'printer'", TextView.class);
    target.totalRenminbi = Utils.findRequiredViewAsType(source, R.id.totalRenminbi, "field 'totalRenminbi'", TextView.class);
    // The id is the all-lower-case rmbamount while the field is rmbAmount. Ids are case sensitive,
    // so each spelling has to stay as it is.
    target.rmbAmount = Utils.findRequiredViewAsType(source, R.id.rmbamount, "field 'rmbAmount'", TextView.class);
    target.otherfee = Utils.findRequiredViewAsType(source, R.id.otherfee, "field 'otherfee'", TextView.class);
    target.partsmanagefare = Utils.findRequiredViewAsType(source, R.id.partsmanagefare, "field 'partsmanagefare'", TextView.class);
    target.divider1 = Utils.findRequiredView(source, R.id.divider1, "field 'divider1'");
    target.divider2 = Utils.findRequiredView(source, R.id.divider2, "field 'divider2'");
    // The id nestedscrollview is bound here as a NestedScrollView, so the layout must declare that
    // class or a subclass of it.
    target.nestedscrollview = Utils.findRequiredViewAsType(source, R.id.nestedscrollview, "field 'nestedscrollview'", NestedScrollView.class);
    target.printcount = Utils.findRequiredViewAsType(source, R.id.printcount, "field 'printcount'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintTestActivity target = this.target;
    // The first unbind set target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views, so they can be
    // collected once nothing else holds them.
    target.title = null;
    target.fadeview = null;
    target.toolbar = null;
    target.menu = null;
    target.parts = null;
    target.repairs = null;
    target.selfnum = null;
    target.enginenum = null;
    target.framenum = null;
    target.repairtype = null;
    target.factorymilesage = null;
    target.linker = null;
    target.linknum = null;
    target.ordernum = null;
    target.item0 = null;
    target.item1 = null;
    target.item2 = null;
    target.carType = null;
    target.address = null;
    target.accepter = null;
    target.entertime = null;
    target.factorytime = null;
    target.datepurchase = null;
    target.item4 = null;
    target.stationAddress = null;
    target.stationPhone = null;
    target.print = null;
    target.stars = null;
    target.taxation = null;
    target.discount = null;
    target.changeBt = null;
    target.signs = null;
    target.repairpayfare = null;
    target.repairfare = null;
    target.partspayfare = null;
    target.partsfare = null;
    target.printdate = null;
    target.printer = null;
    target.totalRenminbi = null;
    target.rmbAmount = null;
    target.otherfee = null;
    target.partsmanagefare = null;
    target.divider1 = null;
    target.divider2 = null;
    target.nestedscrollview = null;
    target.printcount = null;

    // With no listeners to detach, only the base binding's cleanup remains after the fields are
    // cleared.
    super.unbind();
  }
}
