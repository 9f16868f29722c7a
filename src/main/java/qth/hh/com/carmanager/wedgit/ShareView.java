/*
 * A read-only layout that shows an order's details: settlement header, car information rows,
 * repair items, parts and fee totals. Construction inflates the shareview layout into this view,
 * binds the fields with ButterKnife and attaches adapters and dividers to three of the lists.
 * setPickOrderBean then stores the order bean and fills the views through loadData. Money totals
 * are formatted by generateMoney as the MoneyUtil.number2CNMontrayUnit text followed by the amount
 * with two decimals, and fall back to the raw string when it does not parse.
 */
package qth.hh.com.carmanager.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;
import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.CarItemAdapter;
import qth.hh.com.carmanager.adapter.PartsAdapter;
import qth.hh.com.carmanager.adapter.RepairsAdapter;
import qth.hh.com.carmanager.bean.CarInfoBean;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.SettlementBean;
import qth.hh.com.carmanager.util.MoneyUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class ShareView extends LinearLayout {

    View content;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.billnum)
    TextView billnum;
    @BindView(R.id.companyname)
    TextView companyname;
    @BindView(R.id.carreciever)
    TextView carreciever;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.taxation)
    TextView taxation;
    @BindView(R.id.scan)
    ImageView scan;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.repairfare)
    TextView repairfare;
    @BindView(R.id.partfee)
    TextView partfee;
    @BindView(R.id.partsmanagefare)
    TextView partsmanagefare;
    @BindView(R.id.otherfee)
    TextView otherfee;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.tv_totalRenminbi)
    TextView tvTotalRenminbi;
    @BindView(R.id.repair_layout)
    CardView repairLayout;
    @BindView(R.id.parts_layout)
    CardView partsLayout;
    @BindView(R.id.parts_manage_layout)
    CardView partsManageLayout;
    @BindView(R.id.total_layout)
    CardView totalLayout;
    @BindView(R.id.storage_photo_layout)
    CardView storagePhotoLayout;
    private RepairsAdapter repairsAdapter;
    private PartsAdapter partsAdapter;
    @BindView(R.id.parts)
    RecyclerView parts;
    @BindView(R.id.et_repairs_fee)
    TextView etRepairsFee;
    @BindView(R.id.et_parts_fee)
    TextView etPartsFee;
    @BindView(R.id.storages)
    RecyclerView storages;
    @BindView(R.id.items)
    RecyclerView items;
    @BindView(R.id.selfnum)
    TextView selfnum;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.linkname)
    TextView linkname;
    @BindView(R.id.lb_totalRenminbi)
    TextView lbTotalRenminbi;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Holds the order from the last setPickOrderBean call; every load method reads it, so none of
     * them may run before that call.
     */
    private OrderDetailBean pickOrderBean;
    private CarItemAdapter carItemAdapter;

    public ShareView(Context context) {
        super(context);
        init();
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // View.inflate with this view as root attaches the layout and returns the root itself, so
        // the bind call below binds this view's fields.
        content = inflate(getContext(), R.layout.shareview, this);
        ButterKnife.bind(content);
        initRecyclerView();
    }

    /**
     * items receives the car-detail strings, recyclerview the repair items and parts the part
     * rows. The last two get a one-pixel light grey divider below each row.
     */
    private void initRecyclerView() {
        items.setLayoutManager(new LinearLayoutManager(getContext()));
        items.setAdapter(carItemAdapter = new CarItemAdapter(R.layout.item_cars));


        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.addItemDecoration(new mDividerItemBottomDecoration(getContext(), (float) 1.0, Color.parseColor("#E6E6E6")));
        recyclerview.setAdapter(repairsAdapter = new RepairsAdapter(R.layout.item_repairs));

        parts.setLayoutManager(new LinearLayoutManager(getContext()));
        parts.addItemDecoration(new mDividerItemBottomDecoration(getContext(), (float) 1.0, Color.parseColor("#E6E6E6")));
        parts.setAdapter(partsAdapter = new PartsAdapter(R.layout.item_parts));


    }

    /**
     * Every list and text is refilled from the bean on each call; a bean without car info leaves
     * the car detail rows empty.
     */
    public void setPickOrderBean(OrderDetailBean bean) {
        this.pickOrderBean = bean;
        loadData();
    }

    /**
     * Order matters: loadCarItems runs after loadOrderInfo, so its prefixed self-number and
     * contact texts replace the plain ones loadOrderInfo writes.
     */
    private void loadData() {
        loadOrderInfo();
        loadCarItems();
        loadParts();
        loadRepairs();
    }

    private void loadRepairs() {
        // The bean's repair item list is handed straight to the adapter, which replaces any rows
        // from a previous order.
        repairsAdapter.setNewData(pickOrderBean.getItemList());
    }

    private void loadParts() {
        partsAdapter.setNewData(pickOrderBean.getPartList());
    }

    private void loadCarItems() {
        ArrayList<String> data = new ArrayList<>();
        if (pickOrderBean.getCarInfo() == null) {
            carItemAdapter.setNewData(data);
            return;
        }
        // Each row is a fixed label joined with the raw getter value, so a null field appears as
        // the text "null" after its label.
        data.add("厂牌型号：" + pickOrderBean.getCarInfo().getBrandModel());
        data.add("车架号：" + pickOrderBean.getCarInfo().getFrameNumber());
        data.add("发动机号：" + pickOrderBean.getCarInfo().getEngineNumber());
        data.add("维修类别：" + pickOrderBean.getCarInfo().getRepairType());
        data.add("购车日期：" + pickOrderBean.getCarInfo().getDateOfPurchase());
        data.add("进厂日期：" + pickOrderBean.getCarInfo().getEntertime());
        data.add("出厂日期：" + pickOrderBean.getCarInfo().getFactorytime());
        // Mileage is given a "(KM)" suffix, e.g. 12000 becomes "进厂里程：12000(KM)".
        data.add("进厂里程：" + pickOrderBean.getCarInfo().getFactoryMileage() + "(KM)");
        data.add("故障现象：" + pickOrderBean.getCarInfo().getFaultPhenomenon());
        selfnum.setText("自编号：" + pickOrderBean.getCarInfo().getSelfNumber());
        linkname.setText("联系人：" + pickOrderBean.getCarInfo().getContactsPerson());
        carItemAdapter.setNewData(data);
    }

    private void loadOrderInfo() {
        SettlementBean bean = pickOrderBean.getSettlement();
        // Header texts are written only when the settlement is present; otherwise they keep
        // whatever they showed before.
        if (bean != null) {
            billnum.setText("单号：" + bean.getOrderNo());
            carreciever.setText("接车人：" + bean.getCarPickerName());
            companyname.setText(bean.getCompanyName());
            orderCreateTime.setText(bean.getCreateTime());
            address.setText(bean.getAddress());
            phone.setText(bean.getPhone());
            carnum.setText(bean.getLicensePlateNumber());
        }
        CarInfoBean carInfoBean = pickOrderBean.getCarInfo();
        if (carInfoBean != null) {
            selfnum.setText(carInfoBean.getSelfNumber());
            linkname.setText(carInfoBean.getContactsPerson());
            // Fee fields are shown as returned by the bean, with no formatting; only the total and
            // the discount go through generateMoney.
            repairfare.setText(carInfoBean.getManHourFeeSum());
            partfee.setText(carInfoBean.getAccessoriesCostSum());
            etRepairsFee.setText(carInfoBean.getManHourFeeRece());
            etPartsFee.setText(carInfoBean.getAccessoriesCostRece());
            partsmanagefare.setText(carInfoBean.getPartsManagementFee());
            taxation.setText(carInfoBean.getTaxation());
            otherfee.setText(carInfoBean.getOtherFee());
            tvTotalRenminbi.setText(generateMoney(carInfoBean.getTotalRenminbi()));
            discount.setText(generateMoney(carInfoBean.getDiscount()));
        }
    }

    /**
     * Parses the string as a BigDecimal and appends the value formatted to two decimals in
     * parentheses. For example, "1234.5" gives the MoneyUtil text followed by "(1234.50)". Any
     * exception, including one from a null or non-numeric string, is printed, and the input string
     * is returned unchanged.
     */
    private String generateMoney(String string) {
        try {
            BigDecimal bigDecimal = new BigDecimal(string);
            // The two-decimal part is formatted from floatValue(), so very large or very precise
            // amounts are rounded to float precision in the bracketed figure.
            return MoneyUtil.number2CNMontrayUnit(bigDecimal) + "(" + String.format("%.2f", bigDecimal.floatValue()) + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    private static String generateNum(String string) {
        try {
            return string.substring(string.lastIndexOf("(") + 1, string.indexOf(")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public void setTipString(String tip) {
        tvTip.setText(tip);
    }
}
