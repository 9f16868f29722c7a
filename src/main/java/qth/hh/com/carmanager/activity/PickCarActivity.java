/*
 * Runs the screen where a staff user submits a pick-up order for a car. initView loads the
 * signed-in user, requests the station list, sets up the read-only photo strip and the custom
 * plate keyboard, and registers for record events. getData fetches the current order into
 * pickBean, and loadData fills the photos, plate number, saved phone and recordings from it.
 * Tapping any photo opens RepairPhotoActivity with request code 0; its result, like an "upload"
 * record event, calls getData again so new pictures appear. submit checks station, phone and three
 * required photos, then on success clears the activity stack and opens StartActivity.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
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

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.AppManager;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.SettlementBean;
import qth.hh.com.carmanager.bean.StationBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/**
 * Implements VoiceLayout.recordClickListner so taps in the recording layout reach onClick(View,
 * String), which opens the record dialog.
 */
public class PickCarActivity extends BaseActivity implements VoiceLayout.recordClickListner {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.submit)
    TextView submit;//提交
    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.custom_carLayout)
    RelativeLayout customCarLayout;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.text_drop_list_station)
    PopupWindowTextView textDropListStation;//站点
    @BindView(R.id.rl_stationLayout)
    RelativeLayout rlStationLayout;
    @BindView(R.id.info_list)
    LinearLayout infoList;
    @BindView(R.id.info_layout)
    CardView infoLayout;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.user_photo)
    ImageView userPhoto;//承租人图片
    @BindView(R.id.giv_carNum)
    GlideImageView givCarNum;
    @BindView(R.id.giv_carNameplate)
    GlideImageView givCarNameplate;
    @BindView(R.id.giv_carMileagePhoto)
    GlideImageView givCarMileagePhoto;
    @BindView(R.id.mv_malfunctionPhoto)
    MyRecyclerView mvMalfunctionPhoto; //更多

    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;//存放照片控件的布局
    @BindView(R.id.msv_photo)
    HorizontalScrollView msvPhoto;//控制图片滑动
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;//承租人照片
    private WebServer webServer;
    private UsersBean usersBean;
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    /**
     * Latest order from getSettlement, null until the first getData response and replaced on each
     * refresh; submit, showRecord and the photo clicks all read it.
     */
    BookOrderBean pickBean;
    private RecordDialog recordDialog;
    private PhotoAdapter photoAdapter;
    @BindView(R.id.appoint_layout)
    LinearLayout appointLayout;
    /**
     * Site name to site id, built in getAllStation's success callback and null until then; if two
     * sites share a name, the later id wins.
     */
    private HashMap<String, Integer> stationMap;
    @BindView(R.id.et_carnum)
    EditText etCarnum;

    /**
     * Custom keyboard for plate entry, shown in place of the system input method by the listeners
     * set in initKeyBoard.
     */
    private KeyboardUtil keyboardUtil;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pickcar;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // May be null; submit, loadRecord, onResume and onEvent check for that before using it.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(this);
        recordsBeforeRepair.setRecordClickListner(this);
        // Must follow the usersBean assignment, because getAllStation reads its token.
        getAllStation();
        initRecyclerView();
        // Paired with unregister in onDestroy so events stop after the screen is gone.
        EventBus.getDefault().register(this);
        initKeyBoard();
    }

    /**
     * 初始化图片列表
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.HORIZONTAL);
        mvMalfunctionPhoto.setLayoutManager(manager);
        mvMalfunctionPhoto.addItemDecoration(new mDividerItemGridDecoration(this, 5.0F, 0));
        photoAdapter = new PhotoAdapter(R.layout.item_img);
        // The strip only displays pictures; tapping it goes through onClick to the photo screen.
        photoAdapter.setDeleteable(false);
        photoAdapter.openLoadAnimation(1);
        mvMalfunctionPhoto.setAdapter(photoAdapter);
    }

    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        // onError only logs, so on failure pickBean keeps its previous value, or stays null on the
        // first load.
        webServer.getSettlement(map, true, new ResultCallback() {
            @Override
            public void onError(String error) {
                LogUtil.d(error);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                // Replaces the whole order before loadData redraws every section from it.
                pickBean = new Gson().fromJson(response, BookOrderBean.class);
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        SettlementBean settlementbean = pickBean.getSettlement();
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(this, 5);
        // Prefills the phone saved by submit only when the field is empty, so a number the user
        // typed is kept across refreshes.
        if (phone.getText().toString().isEmpty()) {
            phone.setText((String) SharedPreferencesUtil.get(this, "phonenum", ""));
        }
        // Each of the three slots shows its stored picture with a loading placeholder, or an empty
        // URL with the camera placeholder when that picture is missing.
        if (pickBean.getVehicleNameplatePic() != null) {
            givCarNameplate.centerCrop().load(pickBean.getVehicleNameplatePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {
            givCarNameplate.centerCrop().load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }
        if (pickBean.getMileagePic() != null) {
            givCarMileagePhoto.load(pickBean.getMileagePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {
            givCarMileagePhoto.load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }
        if (pickBean.getLicensePic() != null) {
            givCarNum.load(pickBean.getLicensePic().getPic(), R.mipmap.image_loading, glideRoundTransform);
        } else {
            givCarNum.load("", R.mipmap.zhaoxiangji, glideRoundTransform);
        }
        // The photo area is hidden only when all three slot pictures are null and the extra list
        // is null or empty; for example, a plate picture alone keeps it visible.
        if (pickBean.getLicensePic() == null && pickBean.getMileagePic() == null && pickBean.getVehicleNameplatePic() == null) {
            if (pickBean.getPicInfos() == null || pickBean.getPicInfos().size() == 0) {
                photo2layout.setVisibility(View.GONE);
            } else {
                photo2layout.setVisibility(View.VISIBLE);
            }
        } else {
            photo2layout.setVisibility(View.VISIBLE);
        }
        if (settlementbean != null) {
            etCarnum.setText(settlementbean.getLicensePlateNumber());
        }

        // Replaces the strip's contents with the extra pictures from the new order.
        photoAdapter.setNewData(pickBean.getPicInfos());



        loadRecord();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields and the onClick handler to the layout's views through
        // PickCarActivity_ViewBinding.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.submit, R.id.user_photo, R.id.giv_carNum, R.id.giv_carNameplate, R.id.giv_carMileagePhoto, R.id.mv_malfunctionPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.giv_carMileagePhoto://车辆里程照
            case R.id.giv_carNum://车牌号
            case R.id.giv_carNameplate://铭牌
            case R.id.mv_malfunctionPhoto://拍照
            case R.id.user_photo://承租人照片
                Intent intent = new Intent(this, RepairPhotoActivity.class);
                intent.putExtra("bookorder", pickBean);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 0);
                break;
            case R.id.submit://提交
                submit();
                break;
        }
    }

    /**
     * 初始化键盘
     */
    private void initKeyBoard(){

        keyboardUtil = new KeyboardUtil(this, etCarnum);
        // Stops the system keyboard from appearing for the plate field so only the custom one is
        // used.
        keyboardUtil.hideSoftInputMethod();

        etCarnum.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Logger.d("点击");
                hideSoftKeyboard();
                keyboardUtil.showKeyboard();

                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places the cursor.
                return false;
            }
        });

        etCarnum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus swaps the system keyboard for the custom one; losing it hides the
                // custom one.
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
     * 提交
     */
    private void submit() {
        if (usersBean == null) {
            // Without a user there is no token, so nothing is sent and no message is shown.
            return;
        }
        String phone1 = phone.getText().toString();
        String stationName = textDropListStation.getText().toString();

        // 未找到对应站点时留空，以便下面提示未选择站点
        Integer stationId = stationMap == null ? null : stationMap.get(stationName);
        // For example, a selected name that maps to 12 becomes "12", while an unmatched name, or a
        // map not yet loaded, gives "" and stops at the check below.
        String siteId = stationId == null ? "" : String.valueOf(stationId);
        String id1 = "";
        id1 += siteId;
        HashMap<String, String> map = new HashMap<>();
        if (id1 == null || id1.isEmpty()) {
            show(this, "未选择站点");
            return;
        }
        map.put("SiteId", id1);
        if (phone1.isEmpty()) {
            show(this, "请填写联系方式");
            return;
        }
        map.put("Phone", phone1);
        // All three vehicle pictures are required; any missing one blocks the order.
        if (pickBean.getLicensePic() == null || pickBean.getMileagePic() == null || pickBean.getVehicleNameplatePic() == null) {
            show(this, "请完善车牌号等车辆信息图片");
            return;
        }
        // Saved before the request so loadData can prefill the number next time, even if the
        // request fails.
        SharedPreferencesUtil.put(this, "phonenum", phone1);
        map.put("Token", usersBean != null ? usersBean.getToken() : "");
        LogUtil.d("参数" + new Gson().toJson(map));
        //提交请求
        webServer.createPickOrder(false, map, new ResultCallback() {
            @Override
            public void onError(String error) {
                LogUtil.d(error);
                // The server's error text is shown to the user as is.
                show(PickCarActivity.this, error);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                // Closes every open activity, then starts StartActivity with a fade and finishes
                // this one.
                AppManager.finishAllActivity();
                startActivity(new Intent(PickCarActivity.this, StartActivity.class));
                overridePendingTransition(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                finish();
            }
        });
    }

    /**
     * 加载完成的录音信息
     */
    private void loadRecord() {
        if (usersBean == null) {
            return;
        }
        //录音暂时没有名字
        for (int i = 0; i < pickBean.getVoiceResponse().size(); i++) {
            pickBean.getVoiceResponse().get(i).setName("");
        }
        // The cast requires getVoiceResponse to return an ArrayList instance.
        recordsBeforeRepair.setData((ArrayList<RecordBean>) pickBean.getVoiceResponse());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen: anyone not signed in, or not a staff user type, is
        // sent back out.
        if (usersBean == null || !UserRemote.isStaff(usersBean.getUser().getUserType())) {
            finish();
        }

    }

    /**
     * 获取所有的站点
     */
    private void getAllStation() {
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        webServer.getAllSites(true, map, new ResultCallback() {
            @Override
            public void onError(String error) {
                LogUtil.d(error);
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                StationBean stationBean = new Gson().fromJson(response, StationBean.class);
                ArrayList<String> stationList = new ArrayList<>();
                // Dropdown list and map are rebuilt together, so each name offered in the dropdown
                // is a key submit can resolve.
                stationMap = new HashMap<>();
                for (int i = 0; i < stationBean.getModel1().size(); i++) {
                    stationList.add(stationBean.getModel1().get(i).getSiteName());
                    stationMap.put(stationBean.getModel1().get(i).getSiteName(), stationBean.getModel1().get(i).getId());
                }
                textDropListStation.setItemsData(stationList);
            }
        });
    }

    @Override
    public void onClick(View view, String type) {
        showRecord(type);
    }

    /**
     * 录音
     *
     * @param type 录音类型
     */
    private void showRecord(String type) {
        // Created once and reused for later recordings.
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        // The recording is tied to the settlement id of the current order.
        int id = pickBean.getSettlement().getId();
        recordDialog.setSettleId(String.valueOf(id)).setVoiceType(type).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 comes from the photo taps; the order is reloaded whatever the result
            // code.
            case 0:
                getData();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordEvent event) {
        // "complete" marks the voice as listened on the server, skipped for visitors; "upload"
        // reloads the order so new recordings show up.
        if ("complete".equals(event.getMsg())) {
            if (usersBean == null) {
                return;
            }
            if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("VoiceId", event.getVoiceId());
            map.put("Token", usersBean.getToken());
            // Both callbacks are empty, so the outcome is not shown to the user.
            webServer.setListen(true, map, new ResultCallback() {
                @Override
                public void onError(String error) {
                }

                @Override
                public void onSuccess(String response) {
                }
            });
        } else if ("upload".equals(event.getMsg())) {
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
