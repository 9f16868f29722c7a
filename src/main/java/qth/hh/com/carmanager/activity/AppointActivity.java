/*
 * Lets a user fill in and submit a repair booking: it loads the user's draft booking order from
 * the server, shows its plate, photos, voice notes and saved location on a map, uploads new photos
 * and videos, sends the current location, and finally posts plate, phone and site. Control starts
 * in initView, where the user type read from the application's UsersBean picks the layout and, for
 * non-visitors, starts the booking-order and site requests. The booking-order reply goes through
 * handler message 2, which sets settleId and calls loadData; loadData calls isSubmit, which either
 * pins the stored address or starts the location client. Uploads, address sending and voice
 * actions all key on settleId and bookOrderBean, so they depend on a booking order having been
 * fetched first. For visitors, picked media stays local and uploads, address sending and
 * submission are skipped or refused.
 */
package qth.hh.com.carmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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
import qth.hh.com.carmanager.bean.StationBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.MyOrientationListener;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/**
 * 预约报修页面
 */
public class AppointActivity extends BaseActivity implements VoiceLayout.recordClickListner, BookOrderImpl {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.turnbill)
    TextView turnbill;
    @BindView(R.id.hideshow)
    LinearLayout hideshow;

    /**
     * Horizontal strip of fault photos and videos; its content comes from BasePhotoAdapter, which
     * initRecyclerview attaches.
     */
    @BindView(R.id.mv_malfunctionPhoto)
    MyRecyclerView mv_malfunctionPhoto;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    /**
     * Plate number input. initKeyBoard replaces the system keyboard with a custom one, and its
     * text is the plate that submitOrder sends.
     */
    @BindView(R.id.et_car_num)
    EditText et_car_num;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.info)
    TextView info;

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.appointed)
    RelativeLayout appointed;
    @BindView(R.id.info_layout)
    CardView infoLayout;
    @BindView(R.id.appoint_layout)
    LinearLayout appointLayout;
    @BindView(R.id.info_list)
    LinearLayout infoList;
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    @BindView(R.id.submited_layout)
    CardView submitedLayout;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.giv_carNum)
    GlideImageView givCarNum;

    @BindView(R.id.iv_sendAddress)
    ImageView ivSendAddress;
    @BindView(R.id.msv_photo)
    HorizontalScrollView msv_photo;
    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;
    @BindView(R.id.giv_carMileagePhoto)
    GlideImageView givCarMileagePhoto;
    @BindView(R.id.giv_carNameplate)
    GlideImageView givCarNameplate;
    @BindView(R.id.rl_stationLayout)
    RelativeLayout rlStationLayout;
    /**
     * staffCarLayout and customCarLayout are alternatives: loadStaff and loadCustomer show the
     * first and hide the second, and loadVistor does the reverse.
     */
    @BindView(R.id.staff_carLayout)
    RelativeLayout staffCarLayout;


    @BindView(R.id.custom_carLayout)
    RelativeLayout customCarLayout;

    /**
     * Contact phone. loadData fills it from the saved "phonenum" preference only while it is
     * empty, and submitOrder saves it back.
     */
    @BindView(R.id.phone)
    EditText phone;
    /**
     * Plate dropdown. It is disabled for staff and customers, and for visitors it gets sample
     * plates.
     */
    @BindView(R.id.text_drop_list)
    PopupWindowTextView textDropList;
    /**
     * Site dropdown. Its displayed text is used as the key into stationMap when the order is
     * submitted.
     */
    @BindView(R.id.text_drop_list_station)
    PopupWindowTextView textDropStationList;

    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    private KeyboardUtil keyboardUtil;
    private RecordDialog recordDialog;
    private LoadingDialog loadingDialog;
    /**
     * Filled by getAllStation. If two sites share a name, the later id overwrites the earlier one.
     * submitOrder refuses to submit while this map is empty.
     */
    private HashMap<String, Integer> stationMap = new HashMap<>();//站点和对应的id
    @BindView(R.id.lb_send)
    TextView lbSend;

    private WebServer webServer;
    private UsersBean usersBean;
    /**
     * Stays 0 until initView reads the user, then is compared against the CodeManager user-type
     * constants throughout.
     */
    private int userType;//用户类型

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.bmapView)
    TextureMapView mapView;
    //定位当前用户的位置信息
    private LocationClient mLocationClient;
    //显示用户的位置信息
    private BaiduMap mBaiduMap;

    /**
     * Latest heading reported by the orientation listener set up in initMyOrien.
     */
    private float mLastX;

    private MyOrientationListener myOrientationListener;

    /**
     * Holds the ImgModel items shown in the strip. setNewData replaces the list on every
     * booking-order fetch, while uploads and local visitor picks append to it.
     */
    private PhotoAdapter BasePhotoAdapter;
    /**
     * perpare is called before each task is added, and the upload callbacks check isTaskEnd so the
     * shared wait dialog closes only after the last upload of a batch returns.
     */
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();//利用线程池的优势，多张图片，同时返回时，需要通过判断当前线程池是否执行完毕，无任务再进行dismiss
    /**
     * Dispatches three message kinds: 1 is a batch of picked images, 0 is one recorded video, and
     * 2 is a freshly fetched booking order. The no-argument Handler is created during activity
     * construction on the main thread, so its messages are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Visitors only see the images locally. For other users, each image becomes
                    // one pool task that encodes it to Base64 and uploads it as type 1. For
                    // example, three images give three tasks, and uploadImage adds each one to the
                    // adapter when its server reply arrives.
                    final ArrayList<ImgModel> Imagepaths = (ArrayList<ImgModel>) msg.obj;
                    if (userType == CodeManager.VISTOR) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BasePhotoAdapter.addData(Imagepaths);
                            }
                        });
                        return;
                    }

                    // A null list counts as zero images, so no tasks are queued.
                    int count = Imagepaths == null ? 0 : Imagepaths.size();
                    showWaitDialog();
                    for (int i = 0; i < count; i++) {
                        final int finalIndex = i;
                        threadPoolManager.perpare();
                        threadPoolManager.addExecuteTask(new Runnable() {//添加任务
                            @Override
                            public void run() {
                                uploadImage(1, ImageUtil.fileToBase64(Imagepaths.get(finalIndex).getPic()));
                            }
                        });
                    }
                    break;
                case 0:
                    // A video is uploaded as its file plus a Base64 thumbnail taken from getPic,
                    // tied to settleId. The item reaches the adapter only after the server accepts
                    // it.
                    final ImgModel imgModel = (ImgModel) msg.obj;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("Token", usersBean.getToken());
                    param.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
                    param.put("ID", settleId);
                    param.put("IsBookOrder", "true");


                    webServer.upLoadFile(param, new File(imgModel.getVideoUrl()), new ResultCallback() {
                        @Override
                        public void onSuccess(String json) {
                            Logger.d(json);
                            BasePhotoAdapter.addData(imgModel);
                        }

                        @Override
                        public void onError(String error) {

                        }
                    });
                    break;

                // The photo list is always replaced with the server's pictures. settleId is the
                // settlement id in string form (id 57 becomes "57"), and loadData runs only when a
                // settlement exists, because it reads settlement fields throughout.
                case 2:
                    BookOrderBean orderBean = (BookOrderBean) msg.obj;
                    BasePhotoAdapter.setNewData(orderBean.getPicInfos());
                    if (orderBean.getSettlement() != null) {
                        settleId = "" + orderBean.getSettlement().getId();
                        loadData();
                    }
                    break;
            }
        }
    };

    private String settleId;

    private BookOrderBean bookOrderBean;


    /**
     * Puts six placeholder entries into both dropdowns so they have items before any server data
     * arrives. getAllStation later replaces the site list, and loadVistor replaces the plate list
     * for visitors.
     */
    private void addExampleData() {
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            data.add("当前无数据" + (i + 1));
        }


        textDropList.setRightBackGround(R.drawable.selector_down_list);
        textDropList.setItemsData(data);


        textDropStationList.setRightBackGround(R.drawable.selector_down_list);
        textDropStationList.setItemsData(data);


    }

    @Override
    protected void initView() {
        // The order of these steps matters. usersBean and webServer must be set before
        // getUserType, because the loaders use the token and the server client. initRecyclerview
        // must also run first, because handler message 2 writes to BasePhotoAdapter. init creates
        // mLocationClient, which showAddressState may start once the booking order arrives.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(AppointActivity.this);
        if (usersBean != null) {
            userType = usersBean.getUser().getUserType();
        }

        initRecyclerview();
        addExampleData();
        init();
        getUserType(usersBean);
        // Opens the photo screen with the current order. Request code 0 makes onActivityResult
        // fetch the booking order again when it returns.
        userPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent allImg = new Intent(AppointActivity.this, RepairPhotoActivity.class);
                allImg.putExtra("bookorder", bookOrderBean);
                startActivityForResult(allImg,0);
            }
        });
        initKeyBoard();
    }


    /**
     * 初始化键盘
     */
    private void initKeyBoard() {
        // The custom keyboard appears both on touch and on focus gain, and hides on focus loss.
        // onTouch returns false so the EditText still handles the touch itself, for example to
        // place the cursor.
        keyboardUtil = new KeyboardUtil(AppointActivity.this, et_car_num);
        keyboardUtil.hideSoftInputMethod();//设置不用系统键盘
        et_car_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard();
                keyboardUtil.showKeyboard();//显示
                return false;
            }
        });
        et_car_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    hideSoftKeyboard();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    /**
     * Sets up a horizontal list with 5.0f spacing and deletable items. Tapping an item opens the
     * detail viewer with the whole list, the tapped position and type 1.
     */
    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppointActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mv_malfunctionPhoto.setLayoutManager(linearLayoutManager);
        mv_malfunctionPhoto.addItemDecoration(new mDividerItemGridDecoration(AppointActivity.this, 5.0f, LinearLayout.HORIZONTAL));
        BasePhotoAdapter = new PhotoAdapter(R.layout.item_img);
        BasePhotoAdapter.setDeleteable(true);
        BasePhotoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        BasePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<ImgModel> data = (ArrayList<ImgModel>) adapter.getData();
                Intent intent = new Intent(AppointActivity.this, PicDetailActivitynew.class);
                intent.putExtra("deletable", BasePhotoAdapter.isDeleteable());
                intent.putExtra("position", position);
                intent.putExtra("pic", data);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        BasePhotoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only a tap on the item's delete child triggers a server-side delete.
                if (view.getId() == R.id.delete) {
                    deleteImg((ImgModel) BasePhotoAdapter.getItem(position), position);
                }
            }
        });
        mv_malfunctionPhoto.setAdapter(BasePhotoAdapter);
    }

    /**
     * The id is sent as a string together with the booking-order flag. The item leaves the adapter
     * only after the server confirms, at the position captured when it was tapped. A null image or
     * user does nothing.
     */
    private void deleteImg(ImgModel imgModel, final int position) {
        if (imgModel == null) {
            return;
        }
        if (usersBean == null) {
            return;
        }
        HashMap<String, Object> param = new HashMap<>();
        param.put("Id", imgModel.getId() + "");
        param.put("Token", usersBean.getToken());
        param.put("IsBookingOrder", true);

        webServer.deleteImg(false, param, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                BasePhotoAdapter.remove(position);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Requires a non-null usersBean for the token. The reply is parsed with Gson and handed to the
     * handler as message 2 so the adapter and loadData run on the handler's thread, and loadRecord
     * then runs directly in the callback. This method is reached from the staff and customer
     * loaders, from request code 0 results, and from the "upload" and "deleteImg" events.
     */
    private void getBookingOrder() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", usersBean.getToken());
        webServer.getBookingOrder(true, param, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                Logger.d("+获取预约单" + json);
                bookOrderBean = new Gson().fromJson(json, BookOrderBean.class);
                Message message = new Message();
                message.what = 2;
                message.obj = bookOrderBean;
                handler.sendMessage(message);
                loadRecord();
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * 正在上传图片，显示等待框
     */
    private void showWaitDialog() {
        // The dialog is created once and reused for later batches.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this)
                    .setMessage("上传中");

        }
        loadingDialog.show();
    }

    /**
     * 地址是否已提交
     *
     * @param committed
     */
    private void showAddressState(boolean committed) {
        // When committed, the send button is hidden and the sent label is shown; otherwise the
        // reverse.
        ivSendAddress.setVisibility(committed ? View.GONE : View.VISIBLE);
        lbSend.setVisibility(committed ? View.VISIBLE : View.GONE);

        if (committed) {
            // The stored address has the form longitude,latitude,name. For example, "120.1,30.2,X"
            // shows X and pins LatLng(30.2, 120.1). A name that itself contains commas shows only
            // its first piece.
            String[] address = bookOrderBean.getSettlement().getCurrentAddress().split(",");
            if (address.length > 2)
                tv_address.setText(address[2]);
            LatLng location = new LatLng(Double.parseDouble(address[1]), Double.parseDouble(address[0]));
            addMarker(location);
            return;
        } else {
            // With no stored address, location updates start, and MyLocationListener then fills
            // tv_address and currentLocation for sendAddress.
            mLocationClient.start();
        }

    }

    /**
     * Animates the map to zoom level 18 centred on the point, then adds a fixed, non-draggable red
     * marker there.
     */
    private void addMarker(LatLng latLng) {
        //地图状态构造的构造者，设置地图的目标点，地图的缩放
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        //修改地图的状态，主要是地图的目标点和地图的缩放
        mapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        //定义要展示的图标
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.gps_red);
        //创建图标
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .icon(descriptor)
                .draggable(false);
        //添加覆盖物
        Marker marker = (Marker) mapView.getMap().addOverlay(markerOptions);
    }

    /**
     * True means the booking was submitted: the car, time and address labels are filled from the
     * settlement and the info card is hidden. False leaves the info card visible. In both cases
     * submitedLayout and turnbill end up hidden.
     */
    protected void show(boolean show) {
        if (show) {//报修完成
            submitedLayout.setVisibility(View.GONE);
            carnum.setText(bookOrderBean.getSettlement().getCarPickerName());
            tvTime.setText(bookOrderBean.getSettlement().getCreateTime());
            address.setText(bookOrderBean.getSettlement().getAddress());
            infoLayout.setVisibility(View.GONE);//详细信息
            if (UserRemote.isCaptain(userType)) {
                turnbill.setVisibility(View.GONE);
            } else {
                turnbill.setVisibility(View.GONE);
            }
        } else {//未完成报修
            submitedLayout.setVisibility(View.GONE);//已提交的接单详情不可见
            infoLayout.setVisibility(View.VISIBLE);//报修信息提交可用
            turnbill.setVisibility(View.GONE);//未报修接单不可用
        }
    }


    /**
     * 上传图片
     *
     * @param type
     * @param imageBase64
     */
    public String uploadImage(final int type, String imageBase64) {


        // Returns "" on every path; the real result arrives through the callback. A missing user
        // shows a toast, and a visitor returns without uploading.
        if (usersBean == null) {
            Toast.makeText(this, "当前用户不存在", Toast.LENGTH_LONG).show();
            return "";
        }

        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            return "";
        }


        HashMap<String, String> param = new HashMap<>();
        param.put("Token", usersBean.getToken());
        param.put("SettlementId", settleId);
        param.put("ImageType", type + "");
        param.put("ImageBase64", imageBase64);
        param.put("IsBookOrder", "true");


        // Sends the settlement id, the image type and the Base64 data. The UI work in both
        // callbacks is posted with runOnUiThread so it runs on the main thread whatever thread the
        // callback uses.
        webServer.upLoadImg(false, param, new ResultCallback() {
            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When several uploads run at once, the dialog stays open until the pool
                        // reports that no tasks are left.
                        if (threadPoolManager.isTaskEnd()){//所有任务结束后再关闭等待框
                            loadingDialog.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String json) {
                // Expects a reply of the form {"Model1":{"Id":..,"Pic":..,"PicType":..}}. Only
                // type 1 images are appended to the strip.
                try {
                    JSONObject object = new JSONObject(json);
                    JSONObject Model1 = object.getJSONObject("Model1");
                    final ImgModel imgModel = new ImgModel();
                    imgModel.setId(Model1.getInt("Id"));
                    imgModel.setPic(Model1.getString("Pic"));
                    imgModel.setPicType(Model1.getInt("PicType"));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 1) {
                                BasePhotoAdapter.addData(imgModel);
                            }
                            if (threadPoolManager.isTaskEnd()){
                                loadingDialog.dismiss();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        return "";
    }

    /**
     * 让占位视图的高度与状态栏一致
     *
     * @param fadeView
     */
    @Override
    protected void setFadeStatus(final View fadeView) {
        // Posting the work delays it until the view is attached and has layout params. The view is
        // then sized to the status-bar height that getStateBar3 returns.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fadeView.getLayoutParams();
                layoutParams.height = getStateBar3();
                fadeView.setLayoutParams(layoutParams);
            }
        });

    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_appoint;
    }

    /**
     * Left empty because loading starts from getUserType instead.
     */
    @Override
    protected void getData() {

    }

    /**
     * Only handler message 2 calls this, and only once a settlement exists. isSubmit runs first so
     * visibility and the address state are set before the fields are filled. The plate is copied
     * into both the dropdown and the edit text.
     */
    @Override
    protected void loadData() {
        isSubmit();
        textDropList.setText(bookOrderBean.getSettlement().getLicensePlateNumber());
        et_car_num.setText(bookOrderBean.getSettlement().getLicensePlateNumber());
        // The saved phone is used only while the field is empty, so a number the user has typed
        // survives a refetch.
        if (phone.getText().toString().isEmpty()) {
            phone.setText((String) SharedPreferencesUtil.get(AppointActivity.this, "phonenum", ""));
        }

        BasePhotoAdapter.setNewData(bookOrderBean.getPicInfos());
        // Each of the three fixed photo slots loads its server picture with a 5-radius rounded
        // corner, or a camera placeholder when that picture is absent.
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(AppointActivity.this, 5);
        if (bookOrderBean.getVehicleNameplatePic() != null) {
            givCarNameplate.centerCrop()
                    .load(bookOrderBean.getVehicleNameplatePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {
            givCarNameplate.centerCrop()
                    .load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }

        if (bookOrderBean.getMileagePic() != null) {
            givCarMileagePhoto.load(bookOrderBean.getMileagePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {
            givCarMileagePhoto.load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }

        if (bookOrderBean.getLicensePic() != null) {
            givCarNum.load(bookOrderBean.getLicensePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {

            givCarNum.load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }
        // The photo section is hidden only when all three fixed pictures are missing and the fault
        // list is null or empty.
        if (bookOrderBean.getLicensePic() == null
                && bookOrderBean.getMileagePic() == null
                && bookOrderBean.getVehicleNameplatePic() == null
                && (bookOrderBean.getPicInfos() == null || bookOrderBean.getPicInfos().size() == 0)

                ) {
            photo2layout.setVisibility(View.GONE);
        } else {
            photo2layout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The background library is injected before super.onCreate so it is in place before any
        // view is inflated during creation. EventBus registration here is paired with
        // unregistering in onDestroy.
        BackgroundLibrary.inject(AppointActivity.this);
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    /**
     * A disabled location provider only produces a toast and a label; the map is still set up.
     */
    protected void init() {
        setFadeStatus(fadeView);
        if (!GPSIsOPen(this)) {
            Toast.makeText(this, "无法获取您当前位置,请开启GPS", Toast.LENGTH_SHORT).show();
            tv_address.setText("GPS未开启");
        }
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // FOLLOWING mode keeps the map centred on the user's location marker. The map starts at
        // zoom 20, and the client asks for address text so the listener can show getAddrStr.
        initMyOrien();

        mBaiduMap = mapView.getMap();
        //设置普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //开启允许定位图层
        mBaiduMap.setMyLocationEnabled(true);
        //创建地图定位图层的配置类
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
        mBaiduMap.setMyLocationConfiguration(configuration);
        //初始化定位客户端
        mLocationClient = new LocationClient(this);
        //传入一个配置文件
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // 设置需要地址信息
        option.setIsNeedAddress(true);
        option.setOpenAutoNotifyMode();
        option.setOpenAutoNotifyMode(5000, 1,
                LocationClientOption.LOC_SENSITIVITY_HIGHT);
        option.setScanSpan(1000);
        // 改变地图的缩放比例
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(20f);
        mBaiduMap.setMapStatus(update);
        mLocationClient.setLocOption(option);
        MyLocationListener listener = new MyLocationListener();
        // The client is only configured here. It starts in showAddressState(false) and stops in
        // onDestroy.
        mLocationClient.registerLocationListener(listener);
    }

    @Override
    public boolean isSubmit() {//提交了就显示，否则隐藏
        // Reads the settlement's submitted flag to switch the layout. The address counts as
        // committed only when the settlement's current address is non-null and non-empty.
        boolean sumbit = bookOrderBean.getSettlement().isIsSumbit();
        show(sumbit);

        if (bookOrderBean != null) {
            if (bookOrderBean.getSettlement().getCurrentAddress() != null
                    && !bookOrderBean.getSettlement().getCurrentAddress().isEmpty()) {
                showAddressState(true);
            } else {
                showAddressState(false);
            }
        } else {
            showAddressState(false);
        }


        return sumbit;
    }



    @Override
    public int getUserType(UsersBean usersBean) {
        if (usersBean == null) {
            return 1;
        }

        userType = usersBean.getUser().getUserType();
        switch (userType) {
            case CodeManager.CUSTOMER:
                loadCustomer();
                break;
            case CodeManager.STAFF:
            case CodeManager.CAPTAIN:
                loadStaff();
                break;
            case CodeManager.VISTOR:
                loadVistor();
                break;
            case CodeManager.TABLEMAKER:
            case CodeManager.BUSSINESSMAN:
                loadStaff();
                break;
            default:
                break;
        }

        LogUtil.d("当前用户的身份" + userType);
        return userType;
    }

    @Override
    public void loadCaptain() {

    }

    /**
     * Same steps as loadCustomer. The order and site requests run independently, so either reply
     * may arrive first.
     */
    @Override
    public void loadStaff() {
        customCarLayout.setVisibility(View.GONE);
        staffCarLayout.setVisibility(View.VISIBLE);
        textDropList.setEnabled(false);


        getBookingOrder();
        getAllStation();
    }

    @Override
    public void loadCustomer() {
        customCarLayout.setVisibility(View.GONE);
        staffCarLayout.setVisibility(View.VISIBLE);
        textDropList.setEnabled(false);
        getBookingOrder();
        getAllStation();
    }

    @Override
    public void loadVistor() {
        customCarLayout.setVisibility(View.VISIBLE);
        staffCarLayout.setVisibility(View.GONE);
        ArrayList<String> carPallte = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            carPallte.add("浙A8888" + i);
            textDropList.setItemsData(carPallte);
        }
    }


    /**
     * Stores each heading the orientation listener reports in mLastX.
     */
    private void initMyOrien() {
        //初始化方向传感器
        myOrientationListener = new MyOrientationListener(AppointActivity.this);
        //设置方向传感器变化监听器
        myOrientationListener.setmOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override
            public void onOrientationChanged(float x) {
                mLastX = x;
            }
        });
    }

    /**
     * Receives each location fix. It shows the fix's address text, keeps the fix for sendAddress,
     * and pushes accuracy, direction and coordinates to the map's location layer.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            //定位的图标的显示，既是当前用户的位置点
            //定义用户当前的经纬度
            String addrStr = bdLocation.getAddrStr();
            tv_address.setText(addrStr);
            // locationReceived marks that a real fix has arrived, so sendAddress never sends the
            // initial empty BDLocation.
            synchronized (currentLocation){
                currentLocation = bdLocation;
                locationReceived = true;
            }
            // mapView is set to null in onDestroy, and this check stops map updates after that.
            if (bdLocation != null && mapView != null) {
                MyLocationData data = new MyLocationData
                        .Builder()
                        .accuracy(bdLocation.getRadius())// 定位信息误差半径
                        .direction(mLastX)
                        .direction(bdLocation.getDirection())// 定位数据的方向信息
                        .latitude(bdLocation.getLatitude())// 纬度
                        .longitude(bdLocation.getLongitude()).build();// 经度
                //设置定位数据,绘制到地图上
                mBaiduMap.setMyLocationData(data);
            }
        }
    }

    /**
     * Returns true if either the GPS provider or the network provider is enabled, so location from
     * the network alone also counts as on.
     */
    public static final boolean GPSIsOPen(Context context) {
        final LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        if (resultCode == 101) {//拍照
            path = data.getStringExtra("path");
            Logger.e("path\n" + path);
            uploadImage(1, ImageUtil.fileToBase64(path));
        }


        if (resultCode == 102) {//录像
            path = data.getStringExtra("path");
            String videoUrl = data.getStringExtra("url");
            ImgModel imgModel = new ImgModel();
            imgModel.setVideoUrl(videoUrl);
            imgModel.setPic(path);
            imgModel.setVideo(true);
            // A visitor's video stays local. For other users it goes through handler message 0,
            // which uploads the file.
            if (userType == CodeManager.VISTOR) {
                BasePhotoAdapter.addData(imgModel);
                return;
            } else {

                Message message = new Message();
                message.what = 0;
                message.obj = imgModel;
                handler.sendMessage(message);
            }


        }
        if (resultCode == 103) {//未授予相机权限
            Toast.makeText(AppointActivity.this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }


        // Request code 0 is the photo screen. The order is fetched again whatever result code it
        // returned, so changes made there show up here.
        if (requestCode==0){
            getBookingOrder();
        }
    }

    /**
     * Expects a reply whose "Model1" is an array and copies each element into the plate dropdown
     * in order.
     */
    private void getAllCarPallte() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", usersBean.getToken());
        webServer.getAllCarPlate(true, param, new ResultCallback() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    JSONArray array = object.getJSONArray("Model1");
                    int length = array.length();
                    ArrayList allCarPallte = new ArrayList<>();

                    for (int i = 0; i < length; i++) {
                        allCarPallte.add(array.get(i));
                    }
                    textDropList.setItemsData(allCarPallte);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {

            }
        });
    }


    /**
     * Each site contributes its name to the dropdown and a name-to-id pair to stationMap. The
     * dropdown is replaced even when the list is empty.
     */
    private void getAllStation() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("Token", usersBean.getToken());
        webServer.getAllSites(false, param, new ResultCallback() {
            @Override
            public void onError(String error) {
                LogUtil.d(error);
                // An error or an empty station list is reported to the user instead of requesting
                // again.
                show(AppointActivity.this, error);
            }

            @Override
            public void onSuccess(String json) {
                LogUtil.d(json);

                StationBean stationBean = new Gson().fromJson(json, StationBean.class);
                ArrayList<String> stationList = new ArrayList<>();
                for (int i = 0; i < stationBean.getModel1().size(); i++) {
                    stationList.add(stationBean.getModel1().get(i).getSiteName());
                    stationMap.put(stationBean.getModel1().get(i).getSiteName(), stationBean.getModel1().get(i).getId());
                }
                if (stationList.size() == 0) {
                    show(AppointActivity.this, "当前用户无站点分配，请到总经理信箱反馈");
                }
                textDropStationList.setItemsData(stationList);
            }
        });
    }


    /**
     * 提交预约报修单
     */
    private void submitOrder() {


        if (userType == CodeManager.VISTOR) {
            show(AppointActivity.this, "游客模式无法提交");
            return;
        }

        HashMap<String, Object> param = new HashMap<>();

        // getText().toString() is never null; the second check rejects an empty plate.
        if (et_car_num.getText().toString() != null
                && !"".equals(et_car_num.getText().toString())) {
            param.put("LicensePlateNumber", et_car_num.getText().toString());


        } else {
            show(this, "请上传需要报修的车牌");
            return;
        }
        String phoneNum = phone.getText().toString();
        if ("".equals(phoneNum)) {
            show(this, "联系电话不能为空");
            return;

        }
        // The phone number is saved before the site checks, so it is kept even when one of those
        // checks then stops the submit.
        SharedPreferencesUtil.put(AppointActivity.this, "phonenum", phoneNum);
        param.put("Phone", phoneNum);

        if (stationMap.isEmpty()) {
            show(AppointActivity.this, "当前用户无站点分配，请到总经理信箱反馈");
            return;
        }
        // The dropdown still shows its placeholder text, so no site has been picked yet.
        if ("请选择".equals(textDropStationList.getText())) {
            show(AppointActivity.this, "请选择需要报修的站点");
            return;
        }


        // The displayed site name is the key, so SiteId is the id that getAllStation stored for
        // that name.
        param.put("SiteId", stationMap.get(textDropStationList.getText()));
        param.put("Token", usersBean.getToken());

        webServer.bookingOrder(false, param, new ResultCallback() {
            @Override
            public void onError(String error) {

                show(AppointActivity.this, error);
            }

            @Override
            public void onSuccess(String json) {
                show(AppointActivity.this, "报修成功");
                // The result code tells the caller the booking was submitted.
                setResult(CodeManager.AppointResult);
                finish();
            }

        });
    }


    /**
     * All four photo views open the photo screen with request code 0. The location button sends
     * the address, and submit posts the order.
     */
    @OnClick({R.id.submit, R.id.iv_sendAddress,R.id.giv_carNameplate,R.id.giv_carMileagePhoto,R.id.giv_carNum,R.id.mv_malfunctionPhoto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.giv_carMileagePhoto:
            case R.id.giv_carNameplate:
            case R.id.giv_carNum:
            case R.id.mv_malfunctionPhoto:
                Intent allImg = new Intent(AppointActivity.this, RepairPhotoActivity.class);
                allImg.putExtra("bookorder", bookOrderBean);
                startActivityForResult(allImg,0);
                break;
            case R.id.iv_sendAddress://将获取到的定位地址发送给服务器
                sendAddress();
                break;
            case R.id.submit:
                submitOrder();
                break;
        }
    }

    /**
     * Starts as an empty fix, so it is non-null before any real fix arrives. locationReceived
     * stays false until MyLocationListener stores a real one.
     */
    private BDLocation currentLocation=new BDLocation();

    private boolean locationReceived;

    private void sendAddress() {
        if (userType == CodeManager.VISTOR){
            return;
        }
        if (currentLocation==null || !locationReceived){
            return;
        }
        synchronized (currentLocation){
            // gps holds latitude first and longitude second. The success path stores them as
            // longitude,latitude,name, the order that showAddressState splits; for example {30.2,
            // 120.1} becomes "120.1,30.2,name".
            double[] gps = {currentLocation.getLatitude(), currentLocation.getLongitude()};

            HashMap<String, Object> params = new HashMap<>();
            // Nothing is sent before the first fix arrives.
            params.put("SettlementId", settleId);
            params.put("longitude", gps[1]);
            params.put("latitude", gps[0]);
            params.put("GpsName", currentLocation.getAddrStr());
            params.put("Token", usersBean.getToken());
            webServer.uploadLocation(params, new ResultCallback() {
                @Override
                public void onError(String error) {
                    LogUtil.d(error);
                }

                @Override
                public void onSuccess(String json) {
                    // On success the cached draft takes the address just stored, which
                    // showAddressState(true) then shows.
                    bookOrderBean.getSettlement().setCurrentAddress(gps[1] + "," + gps[0] + "," + params.get("GpsName"));
                    showAddressState(true);
                    LogUtil.d(json);
                }
            });
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Calling the transition right after super.finish applies the push-up animation to this
        // close.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);//修改移动的效果
    }

    /**
     * Called by the voice layout; opens the recording dialog for the chosen voice type.
     */
    @Override
    public void onClick(View v, String voiceType) {
        Logger.d("voice" + voiceType);
        showRecord(voiceType);

    }

    /**
     * The dialog is created once and reused. It gets the settlement id as a string, so
     * bookOrderBean must already be loaded.
     */
    private void showRecord(String voiceType) {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(AppointActivity.this);
        }
        int settlementId = bookOrderBean.getSettlement().getId();
        recordDialog.setSettleId(String.valueOf(settlementId)).setVoiceType(voiceType).show();
    }

    /**
     * 加载语音
     */
    private void loadRecord() {
        // Each voice entry's name is blanked before the list goes to the voice layout, and this
        // activity is registered as its click listener. Returns early when there is no user.
        if (usersBean == null) {
            return;
        }

        //将语音的名字置空
        for (int i = 0; i < bookOrderBean.getVoiceResponse().size(); i++) {
            bookOrderBean.getVoiceResponse().get(i).setName("");
        }

        recordsBeforeRepair.setData((ArrayList<RecordBean>) bookOrderBean.getVoiceResponse());
        recordsBeforeRepair.setRecordClickListner(this);
    }

    /**
     * Runs on a background thread. "complete" tells the server this voice has been listened to,
     * but only for logged-in non-visitors. "upload" fetches the order again so the new recording
     * appears.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordEvent event) {

        if ("complete".equals(event.getMsg())) {
            if (usersBean == null || usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                return;
            }
            HashMap<String, Object> param = new HashMap<>();
            param.put("VoiceId", event.getVoiceId());
            param.put("Token", usersBean.getToken());
            webServer.setListen(true, param, new ResultCallback() {
                @Override
                public void onSuccess(String json) {

                }

                @Override
                public void onError(String error) {

                }
            });

        } else if ("upload".equals(event.getMsg())) {
            getBookingOrder();

        }

    }

    /**
     * Runs on the main thread. A "deleteImg" message fetches the order again. getMessage must be
     * non-null, because equals is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        if (event.getMessage().equals("deleteImg")) {
            getBookingOrder();
        }
    }


    @Override
    protected void onResume() {
        // Forwards the resume and pause lifecycle to the map view, which the map SDK requires.
        mapView.onResume();
        super.onResume();

    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();

    }

    /**
     * Gives the currently loaded booking order, or null before the first fetch.
     */
    public BookOrderBean getBookOrderBean() {
        return bookOrderBean;
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and the location layer before destroying the map. Setting mapView
        // to null makes later location callbacks skip map updates, and the EventBus registration
        // from onCreate is removed.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }


}
