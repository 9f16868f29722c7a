/*
 * Binds a ShareView to its layout. The constructor looks up each view by resource id inside
 * source, checks it against the expected class and stores it straight into the matching ShareView
 * field, so the fields are usable once construction returns. unbind reverses that: it drops this
 * binding's reference to the target and nulls each field the constructor set. The binding is
 * single-use, since after unbind the target reference is gone and a second unbind throws.
 */
package qth.hh.com.carmanager.wedgit;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qth.hh.com.carmanager.R;

public class ShareView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here marks that the bindings were already
     * released.
     */
    private ShareView target;

    /**
     * Uses the target as its own search root, which compiles only because ShareView is itself a
     * View; the two-argument form takes a different root.
     */
    public ShareView_ViewBinding(ShareView target) {
        this(target, target);
    }

    /**
     * Writes directly into the target's fields, so those fields cannot be private; each lookup
     * runs once, here, not on later access.
     */
    public ShareView_ViewBinding(ShareView target, View source) {
        this.target = target;

        // The required lookup throws an exception quoting the given field description when the id
        // is absent under source or the view is not the expected class, so a layout missing any of
        // these ids breaks construction.
        target.billnum = Utils.findRequiredViewAsType(source, R.id.billnum, "field 'billnum'", TextView.class);
        target.carreciever = Utils.findRequiredViewAsType(source, R.id.carreciever, "field 'carreciever'", TextView.class);
        target.companyname = Utils.findRequiredViewAsType(source, R.id.companyname, "field 'companyname'", TextView.class);
        target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);
        target.carnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'carnum'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.selfnum = Utils.findRequiredViewAsType(source, R.id.selfnum, "field 'selfnum'", TextView.class);
        target.linkname = Utils.findRequiredViewAsType(source, R.id.linkname, "field 'linkname'", TextView.class);
        // Two separate RecyclerViews are bound under different ids here, and both must exist in
        // the layout.
        target.items = Utils.findRequiredViewAsType(source, R.id.items, "field 'items'", RecyclerView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.repairfare = Utils.findRequiredViewAsType(source, R.id.repairfare, "field 'repairfare'", TextView.class);
        target.etRepairsFee = Utils.findRequiredViewAsType(source, R.id.et_repairs_fee, "field 'etRepairsFee'", TextView.class);
        // The CardView fields hold the section containers, separate from the text views and lists
        // placed inside them.
        target.repairLayout = Utils.findRequiredViewAsType(source, R.id.repair_layout, "field 'repairLayout'", CardView.class);
        target.parts = Utils.findRequiredViewAsType(source, R.id.parts, "field 'parts'", RecyclerView.class);
        target.partfee = Utils.findRequiredViewAsType(source, R.id.partfee, "field 'partfee'", TextView.class);
        target.etPartsFee = Utils.findRequiredViewAsType(source, R.id.et_parts_fee, "field 'etPartsFee'", TextView.class);
        target.partsLayout = Utils.findRequiredViewAsType(source, R.id.parts_layout, "field 'partsLayout'", CardView.class);
        target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
        target.storages = Utils.findRequiredViewAsType(source, R.id.storages, "field 'storages'", RecyclerView.class);
        target.storagePhotoLayout = Utils.findRequiredViewAsType(source, R.id.storage_photo_layout, "field 'storagePhotoLayout'", CardView.class);
        target.partsmanagefare = Utils.findRequiredViewAsType(source, R.id.partsmanagefare, "field 'partsmanagefare'", TextView.class);
        target.taxation = Utils.findRequiredViewAsType(source, R.id.taxation, "field 'taxation'", TextView.class);
        target.otherfee = Utils.findRequiredViewAsType(source, R.id.otherfee, "field 'otherfee'", TextView.class);
        target.partsManageLayout = Utils.findRequiredViewAsType(source, R.id.parts_manage_layout, "field 'partsManageLayout'", CardView.class);
        target.lbTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.lb_totalRenminbi, "field 'lbTotalRenminbi'", TextView.class);
        target.tvTotalRenminbi = Utils.findRequiredViewAsType(source, R.id.tv_totalRenminbi, "field 'tvTotalRenminbi'", TextView.class);
        target.discount = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
        target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", CardView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ShareView target = this.target;
        // Guards against a second unbind, because the target reference is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so this binding no longer refers to the view; the local copy is what the
        // nulling below works on.
        this.target = null;

        // From here on the ShareView's view fields read null, so any code that runs after unbind
        // must not touch them.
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
        target.etRepairsFee = null;
        target.repairLayout = null;
        target.parts = null;
        target.partfee = null;
        target.etPartsFee = null;
        target.partsLayout = null;
        target.scan = null;
        target.storages = null;
        target.storagePhotoLayout = null;
        target.partsmanagefare = null;
        target.taxation = null;
        target.otherfee = null;
        target.partsManageLayout = null;
        target.lbTotalRenminbi = null;
        target.tvTotalRenminbi = null;
        target.discount = null;
        target.totalLayout = null;
        target.tvTip = null;
    }
}
