/*
 * Shows a settlement order as an on-screen receipt and prints it as one bitmap on a Bluetooth
 * receipt printer. getData fetches the order for the "settlementId" extra; loadData then fills the
 * text views, the repair, parts and signature lists and the star rating, and finally pads the
 * lists with blank rows. checkBluetooth starts discovery for the saved printer, and the broadcast
 * receiver lets the print button work only after a found device matches the saved MAC address.
 * Printing snapshots the scroll view and sends it as ESC commands from a worker thread. The
 * "action_query_printer_state" broadcast then posts the new print count, whose success closes the
 * screen.
 */
package qth.hh.com.carmanager.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Vector;

import qth.hh.com.carmanager.BluetoothPrinter.BlueAdapterManager;
import qth.hh.com.carmanager.BluetoothPrinter.DeviceConnFactoryManager;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.PartsAdapter;
import qth.hh.com.carmanager.adapter.RepairsAdapter;
import qth.hh.com.carmanager.adapter.SignAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.RepaireBean;
import qth.hh.com.carmanager.bean.StorageBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.DisplayUtil;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.TimeUtil;
import qth.hh.com.carmanager.util.Utils;
import qth.hh.com.carmanager.view.PrintView;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class PrintTestActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fade_view)
    View fadeview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.menuicon)
    ImageView menu;
    @BindView(R.id.parts)
    RecyclerView parts;
    @BindView(R.id.repairs)
    RecyclerView repairs;
    @BindView(R.id.selfnum)
    TextView selfnum;
    @BindView(R.id.enginenum)
    TextView enginenum;
    @BindView(R.id.framenum)
    TextView framenum;
    @BindView(R.id.repairtype)
    TextView repairtype;
    @BindView(R.id.factorymilesage)
    TextView factorymilesage;
    @BindView(R.id.linker)
    TextView linker;
    @BindView(R.id.linknum)
    TextView linknum;
    @BindView(R.id.ordernum)
    TextView ordernum;
    @BindView(R.id.item0)
    TextView item0;
    @BindView(R.id.item1)
    TextView item1;
    @BindView(R.id.item2)
    TextView item2;
    @BindView(R.id.car_type)
    TextView carType;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.accepter)
    TextView accepter;
    @BindView(R.id.entertime)
    TextView entertime;
    @BindView(R.id.factorytime)
    TextView factorytime;
    @BindView(R.id.datepurchase)
    TextView datepurchase;
    @BindView(R.id.item4)
    TextView item4;
    @BindView(R.id.station_address)
    TextView stationAddress;
    @BindView(R.id.station_phone)
    TextView stationPhone;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.stars)
    LinearLayout stars;
    @BindView(R.id.taxation)
    TextView taxation;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.right)
    TextView changeBt;
    @BindView(R.id.signs)
    RecyclerView signs;
    @BindView(R.id.repairpayfare)
    TextView repairpayfare;
    @BindView(R.id.repairfare)
    TextView repairfare;
    @BindView(R.id.partspayfare)
    TextView partspayfare;
    @BindView(R.id.partsfare)
    TextView partsfare;
    @BindView(R.id.printdate)
    TextView printdate;
    @BindView(R.id.printer)
    TextView printer;
    @BindView(R.id.totalRenminbi)
    TextView totalRenminbi;
    @BindView(R.id.rmbamount)
    TextView rmbAmount;
    @BindView(R.id.otherfee)
    TextView otherfee;
    @BindView(R.id.partsmanagefare)
    TextView partsmanagefare;
    @BindView(R.id.divider1)
    View divider1;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.printcount)
    TextView printcount;
    /**
     * Adapters are created in initRecyclerView, which initView calls, so loadData and addEmptyData
     * must not run before initView.
     */
    private RepairsAdapter repairsAdapter;
    private PartsAdapter partsAdapter;
    private SignAdapter photoAdapter;
    /**
     * Logged-in user taken from the application in getData; getPrintCount and updateprint read its
     * user type without a null check, so they rely on getData having set it.
     */
    private UsersBean usersBean;
    private OrderDetailBean orderDetailBean;
    private WebServer webServer;
    /**
     * Settlement id from the launching intent; it is sent as "SettlementId" in all three server
     * calls.
     */
    private String settleId;
    PrintView printView;
    /**
     * Set to true only in the ACTION_FOUND branch, when discovery reports the saved printer; the
     * print button's click listener does nothing while it is false.
     */
    private boolean printable = false;
    /**
     * MAC address saved under "bt_add"; the receiver compares found devices against it, and the
     * print button connects to it.
     */
    private String macAddress;
    /**
     * Index of this screen's slot in DeviceConnFactoryManager's manager array; the same value is
     * used to build the connection, open it and send data, so all three uses must stay in step.
     */
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the background library is hooked into layout inflation
        // before any views are inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        // The receiver gets the adapter state, discovery progress, found devices and the
        // printer-state action; each case is handled in mReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // When discovery finds a device
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction("action_query_printer_state");

        // Registered here and unregistered in onDestroy; the two calls must stay paired or the
        // unregister call fails.
        registerReceiver(mReceiver, filter);
    }
    /**
     * Compares the class name of the top activity in the first running task with cls; the receiver
     * uses it to stop discovery only while this screen is in front.
     */
    private boolean isActivityTop(Class cls, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo=manager.getRunningTasks(1).get(0);
        String cmpNameTemp = runningTaskInfo.topActivity.getClassName();
        if (cmpNameTemp.equals(cls.getName())) {
            return true;
        }
        return false;
    }
    /**
     * The repair and parts lists stack vertically with a 1px grey bottom divider; the signature
     * list scrolls horizontally with a transparent divider.
     */
    private void initRecyclerView() {
        repairs.setLayoutManager(new LinearLayoutManager(this));
        repairs.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0f, Color.parseColor("#7F7F7F")));
        repairsAdapter = new RepairsAdapter(R.layout.item_print_repair);
        repairs.setAdapter(repairsAdapter);

        parts.setLayoutManager(new LinearLayoutManager(this));
        parts.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0f, Color.parseColor("#7F7F7F")));
        partsAdapter = new PartsAdapter(R.layout.item_print_parts);
        parts.setAdapter(partsAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        signs.setLayoutManager(manager);
        signs.addItemDecoration(new mDividerItemGridDecoration(this, 3.0f, Color.parseColor("#00000000")));
        photoAdapter = new SignAdapter(R.layout.item_img, false);
        signs.setAdapter(photoAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.print_test;
    }

    @Override
    protected void initView() {
        // Missing extra gives null here, while getData only checks for an empty string.
        settleId = getIntent().getStringExtra("settlementId");

        title.setText("打印单据");

        // Posted so the fade view has been laid out and has layout params before its height is
        // changed to the value from getStateBar3().
        fadeview.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) fadeview.getLayoutParams();
                linearParams.height = getStateBar3();
                fadeview.setLayoutParams(linearParams);
            }
        });
        macAddress = (String) SharedPreferencesUtil.get(getApplicationContext(), "bt_add", "");
        initRecyclerView();
        webServer = new WebServer(this);

        menu.setVisibility(View.VISIBLE);
        menu.setBackgroundResource(R.mipmap.ble);
        // The device list opens with request code 1, which onActivityResult matches to print with
        // the address it returns.
        menu.setOnClickListener(v -> goList());
        print.setOnClickListener(v -> {
            if (!printable) {
                return;
            }
            openportAndPrint(macAddress);
        });

        printView = new PrintView(this);
        // Starts discovery at once when a printer name is saved; the print button's text shows the
        // connection state from then on.
        checkBluetooth();
    }

    @Override
    protected void getData() {
        // Set before any early return, so visitors and failed loads still show the current date.
        printdate.setText("打印日期：" + TimeUtil.getNowDate());
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null) {
            return;
        }
        // Visitors get no server data: only blank padding rows are added to the empty receipt.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            addEmptyData();
            return;
        }
        if (settleId.isEmpty()) {
            Toast.makeText(this, "当前结算单不存在", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("SettlementId", settleId);
        // The order is parsed with Gson and handed to loadData; errors are ignored, so the receipt
        // stays empty.
        webServer.getOrderDetail(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                orderDetailBean = new Gson().fromJson(response, OrderDetailBean.class);
                loadData();
            }

            @Override
            public void onError(String response) {

            }
        });
    }

    @Override
    protected void loadData() {
        // Requested on every load, independent of whether the order arrived.
        getPrintCount();
        if (orderDetailBean != null) {
            partsAdapter.setNewData(orderDetailBean.getPartList());
            repairsAdapter.setNewData(orderDetailBean.getItemList());

            // Everything below assumes getCarInfo, getSettlement and getEvaluate are non-null in
            // the parsed order.
            selfnum.setText("" + orderDetailBean.getCarInfo().getSelfNumber());
            item4.setText("故障现象：" + orderDetailBean.getCarInfo().getFaultPhenomenon());
            enginenum.setText("发动机号：\n" + orderDetailBean.getCarInfo().getEngineNumber());
            framenum.setText("车架号：\n" + orderDetailBean.getCarInfo().getFrameNumber());
            repairtype.setText("维修类型：" + orderDetailBean.getCarInfo().getRepairType());
            factorymilesage.setText("进厂里程：\n" + orderDetailBean.getCarInfo().getFactoryMileage() + "(KM)");
            linker.setText("联系人：\n" + orderDetailBean.getCarInfo().getContactsPerson());
            linknum.setText("联系电话：\n" + orderDetailBean.getSettlement().getPhone());

            ordernum.setText("" + orderDetailBean.getSettlement().getOrderNo());
            item1.setText("客户名称：\n" + orderDetailBean.getSettlement().getCompanyName());
            item2.setText("车牌号：\n" + orderDetailBean.getSettlement().getLicensePlateNumber());
            carType.setText("厂牌车型：\n" + orderDetailBean.getCarInfo().getBrandModel());
            address.setText("客户地址：\n" + orderDetailBean.getSettlement().getAddress());
            accepter.setText("接车人：\n" + orderDetailBean.getSettlement().getCarPickerName());

            entertime.setText("进厂时间：\n" + orderDetailBean.getCarInfo().getEntertime());
            factorytime.setText("出厂时间：\n" + orderDetailBean.getCarInfo().getFactorytime());
            datepurchase.setText("购车日期：\n" + orderDetailBean.getCarInfo().getDateOfPurchase());

            // Adds star icons only; called once per load, so a second load would append a second
            // row of stars.
            calculateStar();
            stationAddress.setText("地址：" + orderDetailBean.getSettlement().getSiteIntroduction());
            stationPhone.setText("电话：" + orderDetailBean.getSettlement().getSitePhone());
            printer.setText("结算：" + usersBean.getUser().getUserName());

            repairfare.setText(Utils.formatBigDecimal(orderDetailBean.getCarInfo().getManHourFeeSum()));
            repairpayfare.setText(Utils.formatBigDecimal(orderDetailBean.getCarInfo().getManHourFeeRece()));
            partsfare.setText(Utils.formatBigDecimal(orderDetailBean.getCarInfo().getAccessoriesCostSum()));
            partspayfare.setText(Utils.formatBigDecimal(orderDetailBean.getCarInfo().getAccessoriesCostRece()));
            partsmanagefare.setText(Utils.formatBigDecimal(orderDetailBean.getCarInfo().getPartsManagementFee()));

            String rmb = orderDetailBean.getCarInfo().getTotalRenminbi();
            totalRenminbi.setText("合计人民币：" + rmb);
            rmbAmount.setText("");
            // An empty discount shows "0.00"; otherwise the string is parsed as a float and
            // printed with two decimals, so "12.5" becomes "12.50" and any non-numeric text makes
            // parseFloat throw.
            if (orderDetailBean.getCarInfo().getDiscount().isEmpty()) {
                discount.setText("优惠：0.00");
            } else {
                discount.setText("优惠：" + String.format("%.2f", Float.parseFloat(orderDetailBean.getCarInfo().getDiscount())));
            }

            if (orderDetailBean.getUserSignList() != null) {
                photoAdapter.setNewData(orderDetailBean.getUserSignList());
            }
        }
        // Runs even when orderDetailBean is null, so the page is always padded to a full page
        // height.
        addEmptyData();
    }

    /**
     * Averages the price, service and technical levels, for example (4 + 5 + 4) / 3 = 4.333. An
     * average of 0 or below, or above 5, shows no stars at all.
     */
    private void calculateStar() {
        float startNum = (orderDetailBean.getEvaluate().getPriceLevel() + orderDetailBean.getEvaluate().getServiceAttitudeLevel()
                + orderDetailBean.getEvaluate().getTechnicalLevel()) / 3.0f;
        if (startNum <= 0 || startNum > 5) {
            return;
        }
        addView(startNum);
    }
    /**
     * Stand-alone console check of the same half-star rule addView uses. For 1.33: at i = 0, ceil
     * gives 2 and 2 − 0 is not 1, so add 1; at i = 1, 2 − 1 = 1 and 13.3 % 10 = 3.3 is non-zero
     * and at most 5, so add 0.5, printing 1.5.
     */
    public static void main(String ... args){
        for (Float number :new Float[]{0.33f,0.50f,0.56f,1.00f,1.33f,1.54f,2.00f,2.43f,2.50f,2.89f,3.00f,3.01f,3.50f,3.56f,4.00f,4.05f,4.55f,5.00f}){
            float fullStar =0;
            for (float i = 0; i < number; i++) {
                if (Math.ceil(number) - i==1&&(number*10)%10!=0&&(number*10)%10<=5){
                    fullStar+=0.5;
                }else {
                    fullStar+=1;
                }
            }
            System.out.println("原来的分数"+number+"\n"+"最后分数"+fullStar);
        }
    }

    /**
     * The loop runs ceil(startNum) times. Every icon but the last is a full star. The last one is
     * full when the fraction's first decimal digit is 0 or above 5, and star2 otherwise. For
     * 4.333: icons 1 to 4 are full, and 43.33 % 10 = 3.33, so the fifth is star2. For 4.6 the
     * fifth is full, and for 4.0 only four icons appear.
     */
    private void addView(float startNum) {
        for (float i = 0; i < startNum; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The dp_3 dimension, already in pixels from getDimension, is passed through dip2px
            // again, so the margin scales with density.
            linearParams.rightMargin = DisplayUtil.dip2px(this, getResources().getDimension(R.dimen.dp_3));
            imageView.setLayoutParams(linearParams);
            if (Math.ceil(startNum)-i!=1){
                imageView.setBackgroundResource(R.mipmap.star);
            }else {
                if (startNum*10%10==0||startNum *10%10>5){
                    imageView.setBackgroundResource(R.mipmap.star);
                }else {
                    imageView.setBackgroundResource(R.mipmap.star2);
                }
            }
            // Each add is posted to the stars container, so icons are inserted on its message
            // queue in loop order.
            stars.post(new Runnable() {
                @Override
                public void run() {
                    stars.addView(imageView);
                }
            });
        }
    }

    private void addEmptyData() {
        // Pads both lists with empty rows so the receipt fills up to the next A4 page height
        nestedscrollview.postDelayed(new Runnable() {
            @Override
            public void run() {
                float total = 0;
                for (int i = 0; i < nestedscrollview.getChildCount(); i++) {
                    total += nestedscrollview.getChildAt(i).getHeight();
                }
                Logger.e("nestedscrollview的高度" + total);
                // The remaining page space is halved between the two lists and divided by a 40dp
                // row. For example, with 500 px left and 40dp = 100 px, floor(250 / 100) adds 2
                // blank rows to each list.
                int addNum = (int) Math.floor((calculateAddMarginPx(total) / 2) / DisplayUtil.dip2px(PrintTestActivity.this, 40f));
                for (int i = 0; i < addNum; i++) {
                    repairsAdapter.addData(new RepaireBean());
                    partsAdapter.addData(new StorageBean());
                }
            }
        }, 500);
    }

    /**
     * 打印次数
     */
    private void getPrintCount() {
        // Visitors have no settlement, so no count is shown.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        map.put("SettlementId", settleId);
        webServer.getPrintCount(true, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The TextView is updated inside runOnUiThread so the change happens on the main
                // thread whatever thread runs the callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        String count = FastJsonUtil.getNoteString(response, "Result");
                        // Result holds the number of earlier prints, and the label shows the
                        // coming one: a Result of "2" shows print number 3. Result must parse as
                        // an integer.
                        printcount.setText("第   " + (Integer.parseInt(count) + 1) + "   次打印");
                    }
                });
            }

            @Override
            public void onError(String response) {
            }

        });
    }

    /**
     * 更新打印次数
     */
    private void updateprint() {
        // Called from the printer-state broadcast after a print; it records the print on the
        // server.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        map.put("SettlementId", settleId);
        webServer.postPrintCount(true, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Closes the screen only when the server accepts the update; on error the screen
                // stays open.
                finish();
            }

            @Override
            public void onError(String response) {

            }

        });

    }

    /**
     * Runs on the worker thread started in openportAndPrint. It resets the printer, turns emphasis
     * and double strike off and centres the bitmap, which addOriginRastBitImage sends at a width
     * of 500. A status query at the end lets the printer report back.
     */
    void sendReceiptWithResponse(Bitmap bitmap) {
        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        //不启动
        esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.OFF);
        //打印完3行
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addOriginRastBitImage(bitmap, 500, 0);
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 3);
        //查询打印机状态，这里可以用来在发送数据后查询打印机的状况，根据fifter可以知道是否缺纸，开盖，报错
        esc.addQueryPrinterStatus();
        // The whole receipt goes out as one byte vector through the manager at index id, which
        // openportAndPrint must have built and opened first.
        Vector<Byte> datas = esc.getCommand();
        //发送数据
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(datas);
    }

    /**
     * Finds the smallest multiple of 297 that is at least total and returns the gap: 400 gives 594
     * − 400 = 194, and exactly 297 gives 0.
     */
    private float calculateAddMarginMM(float total) {
        Logger.e("View 的高度为" + DisplayUtil.pxTomm(total, getResources().getDisplayMetrics()) + "毫米");
        for (int i = 1; ; i++) {
            if (total > 297 * i) {
                continue;
            } else {
                return 297 * i - total;
            }
        }
    }

    /**
     * Same rule as calculateAddMarginMM, but in pixels: the page height comes from converting 297
     * with unit code 5. With a 1000 px page, total 2300 stops at i = 3 and returns 700, and total
     * 0 returns a full 1000.
     */
    private float calculateAddMarginPx(float total) {
        float TypedValue = DisplayUtil.applyDimension(5, 297, getResources().getDisplayMetrics());
        Logger.e("A4纸高" + TypedValue + "px");
        for (int i = 1; ; i++) {
            if (total > TypedValue * i) {
                continue;
            } else {
                return TypedValue * i - total;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the device list prints right away to the returned address, without the
        // printable check and without changing the macAddress field.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                String str = data.getStringExtra("address");
                openportAndPrint(str);
            }
        }
    }

    private void openportAndPrint(String macAddress) {
        // A null or empty address only shows a toast; nothing is connected.
        if (macAddress == null || "".equals(macAddress)) {
            Toast.makeText(this, "没有选中打印机", Toast.LENGTH_LONG).show();
        } else {
            if (printView != null) {
                printView.showSheet();
            }
            // Builds the Bluetooth connection for slot id, then opens its port through the same
            // slot.
            new DeviceConnFactoryManager.Build()
                    .setId(id)
                    .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                    .setMacAddress(macAddress).build();
            DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
            // The bitmap is taken here on the main thread, because it draws the scroll view's
            // views; only the sending runs on the new thread.
            Bitmap b = ImageUtil.createLongViewBitmap(nestedscrollview);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    sendReceiptWithResponse(b);
                }
            }).start();
            print.setText("打印中");
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mReceiver);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch touches the UI directly, since registerReceiver without a handler
            // delivers broadcasts on the main thread.
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_FOUND:
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Matches only the saved address, and stops discovery only while this screen
                    // is on top.
                    if (device.getAddress().equals(macAddress)) {
                        printable = true;
                        if (isActivityTop(PrintTestActivity.class, PrintTestActivity.this)) {
                            BlueAdapterManager.getInstance(PrintTestActivity.this).stopDiscovery();
                        }
                    }
                    break;

                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    // printable decides the button's text once discovery ends; a failed search
                    // leaves the button showing the error text.
                    if (printable) {
                        Toast.makeText(PrintTestActivity.this, "打印机已连接", Toast.LENGTH_LONG).show();
                        print.setText("打印");
                        print.setEnabled(true);
                    } else {
                        print.setText("无法连接到打印机");
                        Toast.makeText(PrintTestActivity.this, "无法连接到打印机，请重新选择打印设备", Toast.LENGTH_LONG).show();
                    }
                    break;

                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Defaults to 0 when the extra is missing, which matches neither case below.
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_CONNECTED:
                            Toast.makeText(PrintTestActivity.this, "蓝牙连接成功", Toast.LENGTH_LONG).show();
                            break;

                        case BluetoothAdapter.STATE_ON:
                            Toast.makeText(PrintTestActivity.this, "蓝牙开启成功", Toast.LENGTH_LONG).show();
                            // Once the adapter turns on, discovery for the saved printer restarts.
                            checkBluetooth();
                            break;
                    }
                    break;

                case "action_query_printer_state":
                    // Treated as print completion: the progress sheet closes, the button text
                    // resets and the print count is posted, which closes the screen.
                    if (printView != null) {
                        printView.cancle();
                    }
                    print.setText("打印");
                    Toast.makeText(PrintTestActivity.this, "打印完成", Toast.LENGTH_LONG).show();
                    updateprint();
                    break;
            }
        }
    };
    /**
     * The saved printer name only decides whether a printer is configured; matching uses the
     * "bt_add" MAC address in the receiver.
     */
    private void checkBluetooth() {
        String name = (String) SharedPreferencesUtil.get(this, "bt_name", "");
        if (name.length() == 0) {
            print.setText("没有配置打印机");
            return;
        }
        print.setText("连接中");
        BlueAdapterManager.getInstance(this).disCovery();
    }
    /**
     * Request code 1 must match the check in onActivityResult.
     */
    private void goList() {
        Intent intent = new Intent(this, BluetoothListActivity.class);
        startActivityForResult(intent, 1);
    }
}
