/*
 * Shows a read-only view of a submitted repair booking that arrives as the "bookorder" intent
 * extra: plate number, phone, site, time, photos, voice records and the reported location on a
 * Baidu map. initView creates the WebServer, reads the booking and the logged-in user, sets up the
 * photo list, applies role-specific labels through getUserType and then fills every section in
 * loadData from the booking and its SettlementBean. Tapping a photo opens PicDetailActivitynew,
 * tapping the map offers navigation in an external map app, and tapping the phone number opens the
 * dialer. Captain-like roles also get a button that turns the order through WebServer.turnbill and
 * closes the screen with a result code. The activity listens for RecordEvent on EventBus from
 * onCreate until onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sunfusheng.GlideImageView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.Impl.BookOrderImpl;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.SettlementBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.GPSUtil;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.MapUtil;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

/**
 * Acts as the BookOrderImpl role handler for this screen; of its VoiceLayout.recordClickListner
 * duties, onClick is left empty.
 */
public class BookInfoActivity extends BaseActivity implements BookOrderImpl, VoiceLayout.recordClickListner {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.cv_gpsLayout)
    CardView cvGpsLayout;

    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;
    @BindView(R.id.text_drop_list)
    PopupWindowTextView textDropList;
    @BindView(R.id.text_drop_list_station)
    PopupWindowTextView textDropListStation;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    //车牌号 输入 键盘
    private KeyboardUtil keyboardUtil;
    @BindView(R.id.et_car_num)
    EditText et_car_num;
    @BindView(R.id.custom_carLayout)
    RelativeLayout customCarLayout;
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    @BindView(R.id.mv_malfunctionPhoto)
    MyRecyclerView mvMalfunctionPhoto;
    @BindView(R.id.appoint_layout)
    LinearLayout appointLayout;
    @BindView(R.id.appointed)
    RelativeLayout appointed;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.info_layout)
    CardView infoLayout;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.hideshow)
    LinearLayout hideshow;
    @BindView(R.id.submited_layout)
    CardView submitedLayout;
    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.info_list)
    LinearLayout infoList;
    @BindView(R.id.turnbill)
    TextView turnbill;
    @BindView(R.id.msv_photo)
    HorizontalScrollView msvPhoto;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rl_stationLayout)
    RelativeLayout rlStationLayout;
    @BindView(R.id.iv_sendAddress)
    ImageView ivSendAddress;
    @BindView(R.id.lb_send)
    TextView lbSend;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.staff_carLayout)
    RelativeLayout staffCarLayout;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.giv_carNum)
    GlideImageView givCarNum;
    @BindView(R.id.giv_carMileagePhoto)
    GlideImageView givCarMileagePhoto;
    @BindView(R.id.giv_carNameplate)
    GlideImageView givCarNameplate;
    @BindView(R.id.lb_current)
    TextView lbCurrent;
    /**
     * bd and gd are set once, when showBottomSheet first builds the dialog.
     */
    private TextView bd;
    private TextView gd;
    /**
     * Built lazily on the first map tap and reused after that, so the sheet layout is inflated
     * only once.
     */
    private BottomSheetDialog bottomSheetDialog;
    private UsersBean usersBean;
    /**
     * Taken from the booking in loadData; turnBill reads its id for the request.
     */
    private SettlementBean settlementBean;
    private WebServer webServer;
    private BookOrderBean bookOrderBean;
    private ImgModel license;//行驶证
    private ImgModel miles;//里程表
    private ImgModel problem;//车辆铭牌
    private PhotoAdapter photoAdapter;
    /**
     * Set by getUserType from the logged-in user's record.
     */
    private int userType;
    @BindView(R.id.fade_view)
    View fadeView;

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        webServer = new WebServer(this);
        // If the extra is absent this is null and loadData leaves the booking sections as the
        // layout defines them.
        bookOrderBean = (BookOrderBean) getIntent().getSerializableExtra("bookorder");
        LogUtil.json(new Gson().toJson(bookOrderBean));
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        initRecyclerview();
        // Only the side effect is used here, setting the role labels and the turnbill visibility;
        // the returned type is ignored.
        getUserType(usersBean);
        loadData();
        // A tap on an empty phone label does nothing, so the dialer never opens with a bare "tel:"
        // URI.
        tvPhone.setOnClickListener(view -> {
            String s = tvPhone.getText().toString();
            if (!s.isEmpty())
                call(s);
        });
        initKeyBoard();
    }


    /**
     * Swaps the system keyboard for the custom plate keyboard on et_car_num. onTouch returns false
     * so the EditText still handles the touch itself (focus, cursor). Losing focus hides the
     * custom keyboard again.
     */
    private void initKeyBoard() {
        keyboardUtil = new KeyboardUtil(this, et_car_num);
        keyboardUtil.hideSoftInputMethod();
        et_car_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideSoftKeyboard();
                keyboardUtil.showKeyboard();
                return false;
            }
        });
        et_car_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    hideSoftKeyboard();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    /**
     * A horizontal, non-deletable strip of fault photos. A tap passes the adapter's whole list and
     * the tapped position to the viewer, so the viewer opens on the chosen image and can page
     * through the rest.
     */
    private void initRecyclerview() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mvMalfunctionPhoto.setLayoutManager(manager);
        mvMalfunctionPhoto.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));
        photoAdapter = new PhotoAdapter(R.layout.item_img);
        photoAdapter.setDeleteable(false);
        photoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImgModel> data = (ArrayList<ImgModel>) adapter.getData();
                push2ImgDetail(data, position);
            }
        });
        mvMalfunctionPhoto.setAdapter(photoAdapter);
    }


    /**
     * Asks for CALL_PHONE at runtime first. ACTION_DIAL only opens the dialer with the number
     * filled in, so the user still confirms the call. A denial just shows a message.
     */
    public void call(String telPhone) {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CALL_PHONE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + telPhone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                show(BookInfoActivity.this, "无法获取拨打电话的权限");
            }
        }).start();
    }

    /**
     * Shared list reused by listner. It is cleared on each click, so the viewer always receives
     * exactly one image.
     */
    ArrayList data = new ArrayList();

    /**
     * Maps each of the three fixed photo views to its ImgModel on the booking. loadData attaches
     * this listener only to views whose picture is non-null, and the null checks here repeat that
     * guard.
     */
    private View.OnClickListener listner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            data.clear();
            switch (view.getId()) {
                case R.id.giv_carNum:
                    if (bookOrderBean.getLicensePic() != null) {
                        data.add(bookOrderBean.getLicensePic());
                        push2ImgDetail(data, 0);
                    }
                    break;
                case R.id.giv_carMileagePhoto:

                    if (bookOrderBean.getMileagePic() != null) {
                        data.add(bookOrderBean.getMileagePic());
                        push2ImgDetail(data, 0);
                    }

                    break;
                case R.id.giv_carNameplate:
                    if (bookOrderBean.getVehicleNameplatePic() != null) {
                        data.add(bookOrderBean.getVehicleNameplatePic());
                        push2ImgDetail(data, 0);
                    }
                    break;

            }
        }
    };

    /**
     * Clears the name of every voice record before handing the list to VoiceLayout. The cast needs
     * the booking's list to be an ArrayList. Without a logged-in user, no records are shown.
     */
    private void loadRecord() {
        if (usersBean == null)
            return;
        for (int i = 0; i < bookOrderBean.getVoiceResponse().size(); i++) {
            bookOrderBean.getVoiceResponse().get(i).setName("");
        }
        recordsBeforeRepair.setData((ArrayList<RecordBean>) bookOrderBean.getVoiceResponse());
    }

    /**
     * The photo-taking and submit controls and voice editing are switched off first, because this
     * screen only displays an order that has already been submitted.
     */
    @Override
    protected void loadData() {
        userPhoto.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
        recordsBeforeRepair.setEidtable(false);

        if (bookOrderBean != null) {
            submitedLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
            // Both the send icon and its label are hidden, since this view has nothing to send.
            ivSendAddress.setVisibility(View.GONE);//发送
            lbSend.setVisibility(View.GONE);//发送
            settlementBean = bookOrderBean.getSettlement();
            if (settlementBean != null) {
                tvTitle.setText(settlementBean.getLicensePlateNumber() + "报修信息");
                carnum.setText("" + settlementBean.getLicensePlateNumber());
                tvPhone.setText(settlementBean.getPhone());
                address.setText(settlementBean.getSiteName());
                tvTime.setText(settlementBean.getCreateTime());
                // currentAddress is expected as "longitude,latitude,label". For example
                // "116.40,39.90,Gate 3" gives LatLng(39.90, 116.40) and the text "Gate 3". Any
                // other part count, for instance a label that itself contains a comma, skips both
                // the marker and the text but leaves the map visible. A non-numeric part makes
                // parseDouble throw NumberFormatException.
                if (settlementBean.getCurrentAddress() != null && !settlementBean.getCurrentAddress().isEmpty()) {
                    String[] split = settlementBean.getCurrentAddress().split(",");
                    if (split.length == 3) {
                        addMarker(new LatLng(Double.parseDouble(split[1]), Double.parseDouble(split[0])));
                        tvAddress.setText(split[2]);
                    }
                } else {
                    // With no stored location the map and address rows are hidden. This happens
                    // only when a settlement exists, because the whole block sits inside that null
                    // check.
                    addressLayout.setVisibility(View.GONE);
                    bmapView.setVisibility(View.GONE);
                }
            }

            license = bookOrderBean.getLicensePic();//行驶证
            miles = bookOrderBean.getMileagePic();//里程表
            problem = bookOrderBean.getVehicleNameplatePic();//车辆铭牌
            // Each fixed photo loads center-cropped with a loading placeholder and 5-unit rounded
            // corners, and becomes clickable only when present.
            if (license != null) {
                givCarNum.centerCrop().load(license.getPic(), R.mipmap.image_loading, new GlideRoundTransform(this, 5));
                givCarNum.setOnClickListener(listner);
            }
            if (miles != null) {
                givCarMileagePhoto.centerCrop().load(miles.getPic(), R.mipmap.image_loading, new GlideRoundTransform(this, 5));
                givCarMileagePhoto.setOnClickListener(listner);
            }
            if (problem != null) {
                givCarNameplate.centerCrop().load(problem.getPic(), R.mipmap.image_loading, new GlideRoundTransform(this, 5));
                givCarNameplate.setOnClickListener(listner);
            }

            // && binds tighter than ||, so the picture list counts only when it is non-null and
            // non-empty. Any one of the three single photos is enough on its own to show the photo
            // section.
            if (bookOrderBean.getLicensePic() != null || bookOrderBean.getMileagePic() != null || bookOrderBean.getVehicleNameplatePic() != null || bookOrderBean.getPicInfos() != null && bookOrderBean.getPicInfos().size() != 0) {
                photo2layout.setVisibility(View.VISIBLE);
            } else photo2layout.setVisibility(View.GONE);

            loadRecord();
            // The adapter gets the booking's own list, so the viewer opened from the strip sees
            // those same ImgModel objects.
            photoAdapter.setNewData(bookOrderBean.getPicInfos());
        }
    }

    /**
     * The viewer opens in non-deletable mode at the given index, with type 1 and the list passed
     * as a Serializable extra.
     */
    private void push2ImgDetail(ArrayList<ImgModel> list, int position) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        intent.putExtra("deletable", false);
        intent.putExtra("position", position);
        intent.putExtra("pic", list);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    /**
     * Nothing is fetched from the server; all content comes from the booking passed in the intent.
     */
    @Override
    protected void getData() {

    }

    @Override
    public boolean isSubmit() {
        return true;
    }

    @Override
    public void onClick(View v, String photoPath) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_appoint;
    }

    /**
     * Views are bound after the base setup. Registering here pairs with the unregister in
     * onDestroy, so the subscriber is removed once the activity is torn down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    /**
     * The BD09 conversion result d_ is only logged. The camera, marker and info window all use
     * latLng as it was passed in.
     */
    private void addMarker(LatLng latLng) {
        LogUtil.d("国测局坐标" + latLng.latitude + "," + latLng.longitude);
        double[] d_ = GPSUtil.gcj02_To_Bd09(latLng.latitude, latLng.longitude);
        LogUtil.d("百度坐标系" + d_[0] + "," + d_[1]);
        //设置地图默认的缩放比
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 20 is close to the map's street-level maximum, so the view centres tightly on the
        // single point.
        builder.target(latLng).zoom(20.0f);
        bmapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        ///创建一个布局添加到MapView中
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setPadding(5, 5, 5, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.mipmap.box2);
        // The bubble text depends on whether the user is staff, matching lbCurrent for staff and
        // customers.
        if (UserRemote.isStaff(usersBean)) {
            textView.setText("客户当前位置");
        } else textView.setText("您所在位置");
        //添加一个覆盖物
        OverlayOptions options = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_red))
                .draggable(false);
        //获取地图控件引用 添加一个覆盖物
        Marker marker = (Marker) bmapView.getMap().addOverlay(options);
        // The -70 y offset lifts the bubble above the marker icon instead of covering it.
        InfoWindow mInfoWindow = new InfoWindow(textView, latLng, -70);
        bmapView.getMap().showInfoWindow(mInfoWindow);
        // Each addMarker call replaces the map's click listener. A tap anywhere on the map opens
        // the navigation sheet, and POI taps are ignored.
        bmapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng lng) {
                // Navigation always targets the marker position, not the tapped point
                showBottomSheet(latLng);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
    }

    /**
     * The click listener is created only on the first call, so it keeps the latLng from that call.
     * Later calls just show the same dialog again. Either choice dismisses the sheet after handing
     * off to pushMapClient.
     */
    private void showBottomSheet(LatLng latLng) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View view = View.inflate(this, R.layout.map_choice, null);
            bd = view.findViewById(R.id.tv_bd);
            gd = view.findViewById(R.id.tv_gd);
            View.OnClickListener listner = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_bd:
                            pushMapClient(latLng, 1);
                            break;
                        case R.id.tv_gd:
                            pushMapClient(latLng, 0);
                            break;
                    }
                    bottomSheetDialog.dismiss();
                }
            };
            bd.setOnClickListener(listner);
            gd.setOnClickListener(listner);
            bottomSheetDialog.setContentView(view);
        }
        bottomSheetDialog.show();
    }

    /**
     * Type 1 opens the Baidu app and type 0 opens the Gaode app (com.autonavi.minimap), each only
     * if its package is installed. Otherwise, including for any other type, a "not installed"
     * message is shown.
     */
    private void pushMapClient(LatLng latLng, int type) {
        if (type == 0 && MapUtil.checkMapAppsIsExist(this, "com.autonavi.minimap")) {//高德
            MapUtil.openGaoDe(this, latLng.latitude, latLng.longitude);
        } else if (type == 1 && MapUtil.checkMapAppsIsExist(this, "com.baidu.BaiduMap")) {//百度
            MapUtil.openBaidu(this, latLng.latitude, latLng.longitude);
        } else {
            show(this, "未安装第三方应用");
        }
    }


    /**
     * Dispatches to one role loader. TABLEMAKER and BUSSINESSMAN share the CAPTAIN path. An
     * unknown type leaves the labels and turnbill as the layout defines them. usersBean and its
     * user must be non-null here.
     */
    @Override
    public int getUserType(UsersBean usersBean) {
        userType = usersBean.getUser().getUserType();
        switch (userType) {
            case CodeManager.CUSTOMER:
                loadCustomer();
                break;
            case CodeManager.STAFF:

                loadStaff();
                break;
            case CodeManager.CAPTAIN:
                loadCaptain();
                break;
            case CodeManager.VISTOR:
                loadVistor();
                break;
            case CodeManager.TABLEMAKER:
            case CodeManager.BUSSINESSMAN://船长
                loadCaptain();
                break;
            default:
                break;
        }

        return userType;
    }

    /**
     * Staff see the location labelled as the customer's and cannot turn the order.
     */
    @Override
    public void loadStaff() {
        lbCurrent.setText("客户当前位置");
        turnbill.setVisibility(View.GONE);
    }

    /**
     * Customers and visitors get the same settings: their own location label and no turnbill
     * button.
     */
    @Override
    public void loadCustomer() {
        lbCurrent.setText("当前位置");
        turnbill.setVisibility(View.GONE);
    }

    @Override
    public void loadVistor() {
        lbCurrent.setText("当前位置");
        turnbill.setVisibility(View.GONE);
    }

    /**
     * The only role path that shows turnbill, so only CAPTAIN, TABLEMAKER and BUSSINESSMAN users
     * can trigger turnBill from the UI.
     */
    @Override
    public void loadCaptain() {
        lbCurrent.setText("客户当前位置");
        turnbill.setVisibility(View.VISIBLE);
    }

    /**
     * TextureMapView needs the activity's onResume, onPause and onDestroy forwarded to it to run
     * its rendering and release resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bmapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bmapView.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bmapView.onPause();
    }

    @OnClick(R.id.turnbill)
    public void onClick() {
        turnBill();
    }

    /**
     * Sends the settlement id as a string, together with the user's token. Without a logged-in
     * user, nothing is sent.
     */
    private void turnBill() {
        if (usersBean == null)
            return;
        HashMap map = new HashMap();
        map.put("SettlementId", "" + settlementBean.getId());
        map.put("Token", usersBean.getToken());
        webServer.turnbill(map, new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
                LogUtil.d(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                // The result code tells the calling screen that the order was turned, and this
                // screen closes on success only. Errors are just logged and the screen stays open.
                setResult(CodeManager.TurnAppointResult);
                finish();
                LogUtil.d(response);
            }
        });
    }


    /**
     * BACKGROUND mode runs the handler off the main thread when the event is posted from it, so
     * the network call here never blocks the UI.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordEvent event) {
        // Only "complete" record events are reported. Visitors and sessions without a user are
        // skipped.
        if ("complete".equals(event.getMsg())) {
            if (usersBean == null || usersBean.getUser().getUserType() == CodeManager.VISTOR) {//未登录，或者访客
                return;
            }
            HashMap map = new HashMap();
            map.put("VoiceId", event.getVoiceId());
            map.put("Token", usersBean.getToken());
            // Marks the voice record as listened to, using the VoiceId and token. Both the success
            // and the error results are ignored.
            webServer.setListen(true, map, new ResultCallback() {
                @Override
                public void onError(String errorMsg) {

                }

                @Override
                public void onSuccess(String response) {
                }
            });
        }
    }
}
