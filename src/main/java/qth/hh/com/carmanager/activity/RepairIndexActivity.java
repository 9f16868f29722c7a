/*
 * Shows the signed-in user's booking orders, fetched with their token and parsed from JSON. An
 * empty list shows a placeholder instead of the list. Which pick-up and repair buttons appear
 * depends on the user type and on whether the list is empty. The list reloads on pull-to-refresh,
 * on a "RepairSuccess" event, and on return from any screen opened with request code 1. While GPS
 * is on, a location client keeps the current address shown in the header.
 */
package qth.hh.com.carmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.RepairIndexAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.RepairIndexBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;

public class RepairIndexActivity extends BaseActivity implements OnRefreshLoadmoreListener {


    @BindView(R.id.btn_pickcar)
    Button btnPickcar;
    @BindView(R.id.btn_lijibaoxiu)
    Button btn_lijibaoxiu;
    @BindView(R.id.ib_pick)
    ImageButton ibPick;
    @BindView(R.id.ib_repairnow)
    ImageButton ib_repairnow;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_refreshAddress)
    ImageView iv_refreshAddress;
    @BindView(R.id.menu_panel)
    ConstraintLayout menuPanel;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.recyclerview_baoxiu)
    RecyclerView recycerview_baoxiu;

    @BindView(R.id.smartfreshlayout)
    SmartRefreshLayout smartfreshlayout;

    @BindView(R.id.rl_noitem)
    RelativeLayout rl_noItemView;
    @BindView(R.id.fade_view)
    View fadeView;

    private boolean isRefresh = false;
    private LinearLayoutManager mLinearLayoutManager;
    private RepairIndexAdapter repairIndexAdapter;
    private WebServer webServer;
    private UsersBean usersBean;
    private RepairIndexBean repairIndexBean;
    private int videoImagePos;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_repair_index;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so Event receives messages for the
        // activity's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // getData sends its request through webServer, so webServer must exist before any refresh
        // runs.
        webServer = new WebServer(this);

        // All five buttons share one listener, which picks its action from the clicked view's id.
        ib_repairnow.setOnClickListener(onClickListener);
        ibPick.setOnClickListener(onClickListener);
        btnPickcar.setOnClickListener(onClickListener);
        btn_lijibaoxiu.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);

        initRecyclerview();

        // The location client is created only when GPS is on. Otherwise mLocationClient stays
        // null, which onViewClicked and onDestroy check for.
        if (GPSIsOPen(this)) {
            initLocationOption();
        } else {
            tv_address.setText("\u5f53\u524dGPS\u672a\u5f00\u542f");
        }


    }

    private void initRecyclerview() {
        smartfreshlayout.setOnRefreshLoadmoreListener(this);
        // Load-more is switched off, so only pull-to-refresh is used and onLoadmore stays idle.
        smartfreshlayout.setEnableAutoLoadmore(false);
        smartfreshlayout.setEnableLoadmore(false);
        smartfreshlayout.setOnRefreshListener(this);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recycerview_baoxiu.setLayoutManager(mLinearLayoutManager);
        recycerview_baoxiu.setNestedScrollingEnabled(true);

        // The colour has alpha 00 (#00ffffff), so the 3.0F decoration draws nothing visible and
        // only adds space below each item.
        mDividerItemBottomDecoration mDividerItemDecoration = new mDividerItemBottomDecoration(this,
                3.0F,
                Color.parseColor("#00ffffff"));

        recycerview_baoxiu.addItemDecoration(mDividerItemDecoration);

        // Image clicks inside an item get an empty callback, so they do nothing.
        repairIndexAdapter = new RepairIndexAdapter(R.layout.item_baoxiu, new RepairIndexAdapter.Listner() {
            @Override
            public void imgCLick(List<ImgModel> imgModelsList, int itemPosition, int position, int type) {
            }
        });

        recycerview_baoxiu.setAdapter(repairIndexAdapter);
        repairIndexAdapter.openLoadAnimation(1);
        // Opens the tapped order's details, passing the adapter item as a Serializable under
        // "bookorder". Request code 1 makes onActivityResult reload the list on return.
        repairIndexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(RepairIndexActivity.this, BookInfoActivity.class);
                intent.putExtra("bookorder", (Serializable) repairIndexAdapter.getItem(position));
                startActivityForResult(intent,1);
            }
        });

    }

    @Override
    protected void getData() {
        // Without a signed-in user no request is sent.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null) {
            return;
        }

        HashMap map = new HashMap();
        map.put("Token", usersBean.getToken());

        webServer.getBookingOrderList(false, map, new ResultCallback() {

            @Override
            public void onError(String error) {
                // The refresh indicator is finished on both the error and the success path.
                smartfreshlayout.finishRefresh();
            }

            @Override
            public void onSuccess(String body) {
                LogUtil.json(body);
                smartfreshlayout.finishRefresh();
                Gson gson = new Gson();
                // getModel1 holds the order list used for the placeholder, the adapter and the
                // button choice below.
                repairIndexBean = gson.fromJson(body, RepairIndexBean.class);

                //判断当前列表是否有数据
                if (repairIndexBean.getModel1().isEmpty()) {//无数据
                    rl_noItemView.setVisibility(View.VISIBLE);
                    menuPanel.setVisibility(View.GONE);
                } else {
                    rl_noItemView.setVisibility(View.GONE);
                    menuPanel.setVisibility(View.VISIBLE);
                    repairIndexAdapter.setNewData(repairIndexBean.getModel1());
                }

                // The argument is true exactly when the order list is empty.
                setPickEnable(repairIndexBean.getModel1().isEmpty());
            }
        });


    }

    /**
     * CUSTOMER and VISTOR fall through to one branch: they see only the repair image button.
     * STAFF, CAPTAIN, TABLEMAKER and BUSSINESSMAN depend on the flag. Take a staff user with 0
     * orders: show is true, so btnPickcar appears and btn_lijibaoxiu is hidden. With orders,
     * ibPick appears and ib_repairnow is hidden. Other user types change nothing.
     */
    private void setPickEnable(boolean show) {
        if (usersBean == null) {
            return;
        }
        switch (usersBean.getUser().getUserType()) {
            //常规用户
            case CodeManager.CUSTOMER:
                //车辆负责人；
            case CodeManager.VISTOR:
                ib_repairnow.setVisibility(View.VISIBLE);
                ibPick.setVisibility(View.GONE);
                btnPickcar.setVisibility(View.GONE);

                break;
            //机场负责人；
            //站务人员；//站长
            case CodeManager.STAFF:
            case CodeManager.CAPTAIN:
                //地勤人员；
            case CodeManager.TABLEMAKER:
                //地勤负责人；
            case CodeManager.BUSSINESSMAN:
                if (show) {
                    btnPickcar.setVisibility(View.VISIBLE);
                    btn_lijibaoxiu.setVisibility(View.GONE);
                } else {
                    ibPick.setVisibility(View.VISIBLE);
                    ib_repairnow.setVisibility(View.GONE);
                }

                break;

            default:
                break;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This intent is built on every click but used only by the two repair cases.
            Intent intent = new Intent(RepairIndexActivity.this, AppointActivity.class);
            switch (v.getId()) {
                //接车
                case R.id.ib_pick:
                case R.id.btn_pickcar:
                    startActivity(new Intent(RepairIndexActivity.this, PickCarActivity.class));
                    break;
                case R.id.ib_repairnow:
                case R.id.btn_lijibaoxiu:
                    // Request code 1 reloads the list when the appointment screen returns.
                    startActivityForResult(intent, 1);
                    break;
                case R.id.tv_cancel:
                    RepairIndexActivity.this.finish();
                    break;
            }
        }
    };

    @Override
    public void finish() {
        super.finish();
        // The slide animation replaces the default one for every finish, including the cancel
        // button.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(NewMesgEvent event) {
        // Only "RepairSuccess" triggers a reload. getData works asynchronously, so
        // notifyDataSetChanged redraws the current data at once, and the new list arrives later
        // through setNewData.
        if (event.getMessage().equals("RepairSuccess")) {
            getData();
            repairIndexAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull refresh and the return handler both go through here to reload the orders.
        getData();

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    /**
     * Opens the image viewer in read-only mode, with "deletable" false. It passes the image list,
     * the tapped image's position and the type.
     */
    private void pushToImgDetail(ArrayList<ImgModel> arrayList, int itempostion, int position, int type) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        intent.putExtra("deletable", false);
        intent.putExtra("position", position);
        intent.putExtra("pic", arrayList);
        intent.putExtra("type", type);
        startActivity(intent);

    }

    //定位
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored. Otherwise the address text from the fix replaces the header
            // text, once per location update.
            if (bdLocation == null) {
                return;
            }

            String currentPosition = bdLocation.getAddrStr();
            tv_address.setText(currentPosition);

        }
    }

    private LocationClient mLocationClient;
    private BaiduMap mBaiduMap;

    /**
     * The client uses the application context. With a scan span of 10000 ms it reports about every
     * 10 s until onDestroy stops it. Address lookup must stay enabled, or getAddrStr in the
     * listener has nothing to show.
     */
    private void initLocationOption() {
        mLocationClient = new LocationClient(this.getApplicationContext());
        LocationClientOption locationOption = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setScanSpan(10000);// 连续定位间隔，单位毫秒
        locationOption.setIsNeedAddress(true);// 需要地址信息
        locationOption.setNeedDeviceDirect(false);// 不需要设备方向结果
        locationOption.setLocationNotify(true);// GPS有效时按照1S/1次频率输出GPS结果
        locationOption.setIgnoreKillProcess(false);// stop的时候杀死定位SDK的进程
        locationOption.setIsNeedLocationDescribe(true);// 需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        locationOption.setIsNeedLocationPoiList(true);// 需要POI结果，可以在BDLocation.getPoiList里得到
        locationOption.SetIgnoreCacheException(false);// 收集CRASH信息
        locationOption.setOpenGps(true);// 开启Gps定位
        locationOption.setIsNeedAltitude(false);// 不需要海拔信息
        mLocationClient.setLocOption(locationOption);
        mLocationClient.start();
    }

    // 判断GPS是否开启
    public static final boolean GPSIsOPen(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        // The result depends only on the GPS provider. A device with just network location enabled
        // counts as off.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean isopen = false;
        if (gps) {
            isopen = true;
        }
        return isopen;
    }

    @OnClick(R.id.iv_refreshAddress)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_refreshAddress:
                // If GPS was off when initView ran, no client exists yet, so only the message is
                // shown and no new location is requested.
                if (GPSIsOPen(this)) {
                    if (mLocationClient != null) {
                        mLocationClient.restart();

                    }
                    Toast.makeText(this, "\u4f4d\u7f6e\u66f4\u65b0\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "GPS\u5b9a\u4f4d\u672a\u5f00\u542f", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stopping the client ends the periodic updates, and nulling it stops any later use.
        if (mLocationClient != null) {
            mLocationClient.stop();
            mLocationClient = null;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from both BookInfoActivity and AppointActivity. The list reloads
        // whatever the result code is.
        if(requestCode == 1){
            onRefresh(smartfreshlayout);
        }
    }
}
