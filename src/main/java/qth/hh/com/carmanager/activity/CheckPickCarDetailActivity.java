/*
 * Shows one settlement record, fetched by the id in the "SettlementId" extra, as car details,
 * repair and part lists, fees, photo strips and four voice-note panels. initView reads the stored
 * user and builds the adapters. getData posts the id and token, parses the JSON reply into
 * pickOrderBean and calls loadData, which fills each section and then changes visibility according
 * to userType. Picked, shot or signed media returns through takeSuccess or onActivityResult,
 * passes through the Handler, and is uploaded with a type code chosen from the SELECT field.
 * Upload results and most EventBus events end in another getData, and the send button shares or
 * confirms the record depending on a tag set per user type.
 */
package qth.hh.com.carmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import qth.hh.com.carmanager.Impl.UserImpl;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.Runnable.UploadImpl;
import qth.hh.com.carmanager.Runnable.UploadRunnable;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.adapter.CarItemAdapter;
import qth.hh.com.carmanager.adapter.PartPhotoAdapter;
import qth.hh.com.carmanager.adapter.PartsAdapter;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.adapter.RepairsAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.base.UMShareListner;
import qth.hh.com.carmanager.bean.CarInfoBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.SettlementBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.MarkEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.MoneyUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.EnsureDialog;
import qth.hh.com.carmanager.view.GetScoreDialog;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.MyPopupWindow;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/**
 * 接车单
 */
public class CheckPickCarDetailActivity extends BaseActivity implements UserImpl, MyPopupWindow.Builder.onClickListner, VoiceLayout.recordClickListner {

    /**
     * Request code passed to requestPermissions by call(). onRequestPermissionsResult matches it,
     * so it can either retry dialing or show a toast after the CALL_PHONE prompt closes.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.billnum)
    TextView billnum;
    /**
     * The tag on this button is "send" or "ensure", and onClick() uses it to choose between
     * sharing and confirming. loadData hides the button once the settlement reports it is
     * confirmed.
     */
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.items)
    RecyclerView items;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.take_photo)
    ImageView ivtakePhoto;
    @BindView(R.id.repairs)
    RecyclerView repairs;
    @BindView(R.id.repairpayfare)
    TextView repairpayfare;
    @BindView(R.id.partspayfare)
    TextView partspayfare;
    @BindView(R.id.partsfare)
    TextView partsfare;
    @BindView(R.id.carreciever)
    TextView carreciever;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.companyname)
    TextView companyname;
    @BindView(R.id.selfnum)
    TextView selfnum;
    @BindView(R.id.linkname)
    TextView linkname;
    @BindView(R.id.carnum)
    TextView carnum;
    /**
     * Read from the application object in getUsersBean. When it is null, requests carry an empty
     * token and most user actions return early.
     */
    private UsersBean usersBean;
    /**
     * Derived in getUserType and compared against CodeManager constants everywhere to choose
     * layouts and permissions. It falls back to 4 when no user is stored.
     */
    int userType;
    @BindView(R.id.scan)
    ImageView scan;
    private WebServer webServer;
    /**
     * Replaced as a whole on each successful getData. The loaders and the EventBus handlers
     * dereference it directly, so they depend on at least one load having succeeded.
     */
    private OrderDetailBean pickOrderBean;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.photos)
    MyRecyclerView photos;
    @BindView(R.id.userphotos)
    MyRecyclerView userphotos;
    @BindView(R.id.rv_noedit_parts)
    RecyclerView rvNoeditParts;
    @BindView(R.id.photo1layout)
    LinearLayout photo1layout;
    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;

    @BindView(R.id.storages)
    RecyclerView storages;
    /**
     * One of the four VoiceLayout panels. loadRecord decides per user type which panels are
     * visible and which are read-only.
     */
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    @BindView(R.id.records_after_repair)
    VoiceLayout recordsAfterRepair;
    @BindView(R.id.storage_photo_layout)
    CardView storagePhotoLayout;
    @BindView(R.id.partsmanagefare_noedit)
    TextView partsmanagefareNoedit;
    @BindView(R.id.parts_manage_noedit_layout)
    CardView partsManageNoeditLayout;
    @BindView(R.id.parts_noedit_layout)
    CardView partsNoeditLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_parts_photo)
    LinearLayout llPartsPhoto;
    @BindView(R.id.tv_repairfare)
    TextView tvRepairfare;
    @BindView(R.id.tv_taxation)
    TextView tvTaxation;
    @BindView(R.id.tv_otherfee)
    TextView tvOtherfee;
    @BindView(R.id.tv_totalRenminbi)
    TextView tvTotalRenminbi;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;

    @BindView(R.id.mv_parts_photo)
    MyRecyclerView mvPartsPhoto;
    @BindView(R.id.records_item_repair)
    VoiceLayout recordsItemRepair;

    @BindView(R.id.records_part_repair)
    VoiceLayout recordsPartRepair;

    @BindView(R.id.parts_photo_layout)
    CardView partsPhotoLayout;
    @BindView(R.id.parts_photo_flag)
    TextView partsPhotoFlag;
    @BindView(R.id.total_noedit_layout)
    CardView totalNoeditLayout;
    @BindView(R.id.repair_noedit_layout)
    CardView repairNoeditLayout;
    @BindView(R.id.iv_parts_photo)
    ImageView ivPartsPhoto;

    private BottomSheetDialog bottomSheetDialog;
    private GestureDetector gd;

    /**
     * Settlement id taken from the launching intent. It is sent as "Id" in the requests and is
     * also passed to SignActivity, RecordDialog, ActivityShare and UploadRunnable.
     */
    private String settleId;
    /**
     * Created lazily on the first showRecord and reused for later recordings.
     */
    private RecordDialog recordDialog;

    @Override
    protected void initView() {
        // Must run before anything that reads userType, because it also fills userType through
        // getUserType.
        getUsersBean();
        if (getIntent() != null) {
            // Stays null if the extra is absent, and getData would then send a null "Id".
            settleId = getIntent().getStringExtra("SettlementId");
        }
        title.setText("结算单");
        setFadeStatus(fadeView);
        webServer = new WebServer(this);
        initRecyclerView();
        // Registration pairs with the guarded unregister in onDestroy. The three onEvent overloads
        // receive events only while this activity is registered.
        EventBus.getDefault().register(this);
    }

    /**
     * Each RecyclerView gets its layout manager, divider and adapter, and the adapter is stored in
     * its field within the same expression. Later code such as loadData and the handler reaches
     * the lists only through these fields, so this method must run before any data arrives.
     */
    private void initRecyclerView() {
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(carItemAdapter = new CarItemAdapter(R.layout.item_cars));
        repairs.setLayoutManager(new LinearLayoutManager(this));
        repairs.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0F, Color.parseColor("#E6E6E6")));
        repairs.setAdapter(repairsAdapter = new RepairsAdapter(R.layout.item_repairs));
        rvNoeditParts.setLayoutManager(new LinearLayoutManager(this));
        rvNoeditParts.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0F, Color.parseColor("#E6E6E6")));
        rvNoeditParts.setAdapter(partsAdapter = new PartsAdapter(R.layout.item_parts));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photos.setLayoutManager(manager);
        photos.setGestureDetector(gd);
        photos.addItemDecoration(new mDividerItemGridDecoration(this, 5.0F, 0));
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        userphotos.setLayoutManager(manager1);
        userphotos.setGestureDetector(gd);
        userphotos.addItemDecoration(new mDividerItemGridDecoration(this, 5.0F, 0));
        photos.setAdapter(photosAdapter1 = new PhotoAdapter(R.layout.item_img));
        // The staff strip starts deletable, but loadStaff turns this off again for staff users.
        photosAdapter1.setDeleteable(true);
        userphotos.setAdapter(photosAdapter2 = new PhotoAdapter(R.layout.item_img));
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        mvPartsPhoto.setLayoutManager(manager2);
        mvPartsPhoto.setGestureDetector(gd);
        mvPartsPhoto.addItemDecoration(new mDividerItemGridDecoration(this, 5.0F, 0));
        mvPartsPhoto.setAdapter(partPhotoAdapter = new PartPhotoAdapter(R.layout.part_photo_list));
        // Opens the full-screen viewer over the whole list at the tapped position, passing the
        // strip's current deletable flag and mark state 1.
        photosAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pushToImgDetail((ArrayList<ImgModel>) (photosAdapter1.getData()), position, photosAdapter1.isDeleteable(), 1, false);
            }
        });
        photosAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only for captains is the markable extra true, and only when opening the user
                // photo strip.
                boolean isCaptain = UserRemote.isCaptain(userType);
                pushToImgDetail((ArrayList<ImgModel>) (photosAdapter2.getData()), position, photosAdapter2.isDeleteable(), 1, isCaptain);
            }
        });
        // Each part-photo item carries its own path list. ImgClickIndex selects the item,
        // PhotoClickIndex selects the photo within it, and the item's own isDelete flag decides
        // deletability.
        partPhotoAdapter.setImgClickListener(new PartPhotoAdapter.ImgClickListener() {
            @Override
            public void onClick(View view, int ImgClickIndex, int PhotoClickIndex) {
                pushToImgDetail((ArrayList<ImgModel>) (partPhotoAdapter.getData().get(ImgClickIndex).getPathList()), PhotoClickIndex, partPhotoAdapter.getData().get(ImgClickIndex).isDelete(), 1, false);
            }
        });
        // The adapter reports whether it holds data, and the surrounding section is shown or
        // collapsed to match. The same pattern is repeated for both photo strips below.
        partPhotoAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                llPartsPhoto.setVisibility(View.GONE);
            }

            @Override
            public void hasData() {
                llPartsPhoto.setVisibility(View.VISIBLE);
            }
        });
        photosAdapter1.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                photo1layout.setVisibility(View.GONE);
            }

            @Override
            public void hasData() {
                photo1layout.setVisibility(View.VISIBLE);
            }
        });
        photosAdapter2.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                photo2layout.setVisibility(View.GONE);
            }

            @Override
            public void hasData() {
                photo2layout.setVisibility(View.VISIBLE);
            }
        });
        // Both photo strips share one child-click listener, which handles only the delete icon.
        photosAdapter1.setOnItemChildClickListener(onItemChildClickListener);
        photosAdapter2.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Requests the settlement detail. onError only logs, so the screen keeps whatever was shown
     * before. This method is called again after uploads, marks, voice uploads, image deletions and
     * request code 32, so every section is redrawn from fresh server data.
     */
    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", settleId);
        // With no stored user, an empty string is sent rather than a null token.
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        LogUtil.d(new Gson().toJson(params));
        webServer.getPickOrderDetail(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                LogUtil.d(msg);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.d(data);
                // Parsing replaces the whole bean, so any local state held in it, such as the
                // playing flags on clips, is reset by each reload.
                pickOrderBean = new Gson().fromJson(data, OrderDetailBean.class);
                loadData();
            }
        });
    }

    /**
     * Does nothing until a parse has succeeded. Order matters here: loadDifferentUser sets the
     * send text and tag and hides some panels, and loadRecord runs last and resets all four voice
     * panels. As a result, loadRecord's visibility choice overrides the GONE that loadStaff and
     * loadCustom set on recordsItemRepair.
     */
    @Override
    protected void loadData() {
        if (pickOrderBean != null) {
            if (pickOrderBean.getSettlement() != null) {
                //判断是否确定
                LogUtil.d("是否确定" + pickOrderBean.getSettlement().getIsSure());
                // The comparison is null-safe, and only the exact string "true" hides the button.
                // For example, "True" or a null IsSure leaves it visible.
                send.setVisibility("true".equals(pickOrderBean.getSettlement().getIsSure()) ? View.GONE : View.VISIBLE);
            }
            photosAdapter1.setNewData(pickOrderBean.getStaffPicList());
            photosAdapter2.setNewData(pickOrderBean.getUserPicList());
            partPhotoAdapter.setNewData(pickOrderBean.getPartCommunicationPic());
            loadDifferentUser();
            loadOrderInfo();
            loadCarItems();
            loadParts();
            loadRepairs();
            loadRecord();
        }
    }

    /**
     * Builds nine labelled lines for the car list. A null field is shown as the text "null",
     * because it is appended by string concatenation.
     */
    private void loadCarItems() {
        if (pickOrderBean.getCarInfo() == null) {
            return;
        }
        List<String> data = new ArrayList<>();
        data.add("厂牌型号：" + pickOrderBean.getCarInfo().getBrandModel());
        data.add("车架号：" + pickOrderBean.getCarInfo().getFrameNumber());
        data.add("发动机号：" + pickOrderBean.getCarInfo().getEngineNumber());
        data.add("维修类别：" + pickOrderBean.getCarInfo().getRepairType());
        data.add("购车日期：" + pickOrderBean.getCarInfo().getDateOfPurchase());
        data.add("进厂日期：" + pickOrderBean.getCarInfo().getEntertime());
        data.add("出厂日期：" + pickOrderBean.getCarInfo().getFactorytime());
        data.add("进厂里程：" + pickOrderBean.getCarInfo().getFactoryMileage() + "(KM)");
        data.add("故障现象：" + pickOrderBean.getCarInfo().getFaultPhenomenon());
        // loadOrderInfo runs before this method, so these prefixed texts replace the bare values
        // written there whenever carInfo exists.
        selfnum.setText("自编号：" + pickOrderBean.getCarInfo().getSelfNumber());
        linkname.setText("联系人：" + pickOrderBean.getCarInfo().getContactsPerson());
        carItemAdapter.setNewData(data);
    }

    private void loadParts() {
        partsAdapter.setNewData(pickOrderBean.getPartList());
    }

    private void loadRepairs() {
        repairsAdapter.setNewData(pickOrderBean.getItemList());
    }

    /**
     * Settlement fields and car fee fields are filled independently, so a reply missing one block
     * still shows the other. The fee loaders run only when carInfo is present.
     */
    private void loadOrderInfo() {
        SettlementBean settlement = pickOrderBean.getSettlement();
        if (settlement != null) {
            billnum.setText("单号：" + settlement.getOrderNo());
            carreciever.setText("接车人：" + settlement.getCarPickerName());
            companyname.setText(settlement.getCompanyName());
            orderCreateTime.setText(settlement.getCreateTime());
            address.setText(settlement.getAddress());
            phone.setText(settlement.getPhone());
            carnum.setText(settlement.getLicensePlateNumber());
        }
        CarInfoBean carInfo = pickOrderBean.getCarInfo();
        if (carInfo != null) {
            selfnum.setText(carInfo.getSelfNumber());
            linkname.setText(carInfo.getContactsPerson());
            loadRepairsFee(carInfo);
            loadPartFee(carInfo);
            loadPartTaxAndOther(carInfo);
            loadTotalFeeAndDiscount(carInfo);
        }
    }

    /**
     * Both amounts are shown in words with digits in parentheses through generateMoney.
     */
    private void loadTotalFeeAndDiscount(CarInfoBean carInfo) {
        tvTotalRenminbi.setText(generateMoney(carInfo.getTotalRenminbi()));
        tvDiscount.setText(generateMoney(carInfo.getDiscount()));
    }

    /**
     * Turns a numeric string into MoneyUtil's unit wording followed by two-decimal digits in
     * parentheses. For example, "1234.5" becomes the words plus "(1234.50)". A null argument
     * throws in the BigDecimal constructor and text such as "abc" throws NumberFormatException;
     * both are caught, and the raw input, possibly null, is returned instead.
     */
    private String generateMoney(String money) {
        try {
            BigDecimal bigDecimal = new BigDecimal(money);
            String s = MoneyUtil.number2CNMontrayUnit(bigDecimal);
            return s + "(" + String.format("%.2f", bigDecimal.floatValue()) + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }


        return money;
    }

    /**
     * Pulls out the text between the last "(" and the first ")". For example, "abc(100.00)" gives
     * "100.00". For "(1)(2)" the start index is 4 and the end index is 2, so substring throws, and
     * the catch returns the input unchanged. Input without ")" also throws and is returned as is.
     */
    private static String generateNum(String money) {
        try {
            return money.substring(money.lastIndexOf("(") + 1, money.indexOf(")"));
        } catch (Exception e) {
            e.printStackTrace();
            return money;
        }
    }

    private void loadPartTaxAndOther(CarInfoBean carInfo) {
        // A null fee is shown as "0.00". These three values are not passed through generateMoney,
        // so they keep the server's own formatting.
        partsmanagefareNoedit.setText(carInfo.getPartsManagementFee() == null ? "0.00" : carInfo.getPartsManagementFee());
        tvTaxation.setText(carInfo.getTaxation() == null ? "0.00" : carInfo.getTaxation());
        tvOtherfee.setText(carInfo.getOtherFee() == null ? "0.00" : carInfo.getOtherFee());
    }

    private void loadPartFee(CarInfoBean carInfo) {
        partsfare.setText(carInfo.getAccessoriesCostSum());
    }

    private void loadRepairsFee(CarInfoBean carInfo) {
        tvRepairfare.setText(carInfo.getManHourFeeSum());
    }

    /**
     * Reloading the user and recomputing userType happen together here, so callers that refresh
     * the user get a consistent type.
     */
    @Override
    public void getUsersBean() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        getUserType();
    }

    @Override
    public void getUserType() {
        // When a user is stored, getUser() is dereferenced without a check, so the bean is
        // expected to carry a nested user.
        userType = usersBean == null ? 4 : usersBean.getUser().getUserType();
    }

    @Override
    public void loadDifferentUser() {
        // A userType that matches none of these three cases leaves the send button without a tag,
        // and onClick() then does nothing.
        switch (userType) {
            case CodeManager.CUSTOMER:
                loadCustom();
                break;
            case CodeManager.STAFF:
                loadStaff();
                break;
            case CodeManager.BUSSINESSMAN:
                loadCaptain();
                break;
        }
    }

    @Override
    public void setEditable() {

    }

    @Override
    public void loadStaff() {
        // The "send" tag routes the button to the share sheet.
        send.setText("发送给用户");
        send.setTag("send");
        userPhoto.setVisibility(View.GONE);
        //判断用户有无上传照片
        if (pickOrderBean.getUserPicList() == null || pickOrderBean.getUserPicList().size() == 0) {
            photoFlag.setVisibility(View.VISIBLE);
        } else {
            photoFlag.setVisibility(View.GONE);
        }
        // Overrides the deletable flag set in initRecyclerView, so staff cannot delete photos from
        // this strip.
        photosAdapter1.setDeleteable(false);
        userphotoLayout.setVisibility(View.GONE);
        recordsItemRepair.setVisibility(View.GONE);
        loadCommon();
    }

    @Override
    public void loadCaptain() {
    }

    @Override
    public void loadCustom() {
        // The "ensure" tag routes the button to ensureData, which confirms the record on the
        // server.
        send.setText("确认数据");
        send.setTag("ensure");
        ivtakePhoto.setVisibility(View.GONE);
        partsPhotoLayout.setVisibility(View.GONE);
        recordsItemRepair.setVisibility(View.GONE);
        recordsPartRepair.setVisibility(View.GONE);
        partsNoeditLayout.setVisibility(View.GONE);
        partsmanagefareNoedit.setVisibility(View.GONE);
        loadCommon();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_check_pick_car;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * SELECT is set before showDialog so that later results (takeSuccess, onActivityResult and the
     * handler) know which section the media belongs to. Values: 1 is the staff photo strip, 2 the
     * user photo strip, 5 the part photos. menuicon has no case here, so a click on it is ignored
     * by this method.
     */
    @OnClick({R.id.menuicon, R.id.scan, R.id.sign, R.id.take_photo, R.id.user_photo, R.id.phone, R.id.iv_parts_photo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.scan:
                startActivityForResult(new Intent(this, QrCodeScanActivity.class), CodeManager.SCAN_REQUEST);
                break;
            case R.id.take_photo:
                SELECT = 1;
                showDialog();
                break;
            case R.id.user_photo:
                SELECT = 2;
                showDialog();
                break;
            case R.id.sign:
                Intent intent = new Intent(this, SignActivity.class);
                intent.putExtra("settlementId", settleId);
                // SignActivity's result returns under CodeManager.SIGN, where onActivityResult
                // uploads the signature as type 3.
                startActivityForResult(intent, CodeManager.SIGN);
                break;
            case R.id.phone:
                // Dialing is skipped for customers and when no user is stored.
                if (usersBean == null || userType == CodeManager.CUSTOMER) {
                    return;
                }
                call(phone.getText().toString().trim());
                break;
            case R.id.iv_parts_photo:
                SELECT = 5;
                showDialog();
                break;
        }
    }

    /**
     * On success, message 1 saves a long screenshot of the page to the gallery and then closes the
     * activity. On error the server message is shown and the screen stays open.
     */
    private void ensureData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", settleId);
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.emsurePickCarData(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                show(CheckPickCarDetailActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.d(data);
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void shareData() {
        showShareWindow();
    }

    /**
     * Renders the scroll view to one bitmap on a worker thread and hands it to the handler as
     * message 0, so shareImg is assigned and saved on the main thread.
     */
    private void createLongBitmap() {
        showLoading("正在生成分享内容");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtil.createLongViewBitmap(nestedscrollview);
                if (bitmap != null) {
                    LogUtil.d(bitmap.getWidth() + "\n" + bitmap.getHeight());
                }
                Message msg = new Message();
                msg.what = 0;
                msg.obj = bitmap;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Needs the target app installed and shareImg set. shareImg is assigned only in handler case
     * 0, so this method shows a toast until a long bitmap has been built.
     */
    private void share(SHARE_MEDIA media) {
        if (!UMShareAPI.get(this).isInstall(this, media)) {
            show(this, media.getName() + "未安装");
            return;
        }
        if (shareImg == null) {
            show(this, "分享内容不存在");
            return;
        }
        UMImage bitmap = new UMImage(this, shareImg);
        new ShareAction(this).setPlatform(media).withText("示例公司").withMedia(bitmap).setCallback(new UMShareListner()).share();
    }

    /**
     * Built on first use in showShareWindow and reused afterwards.
     */
    private BottomSheetDialog shareBottomSheet;
    private Bitmap shareImg;
    /**
     * Code sent to ActivityShare as "sharetype". onClickListener sets 1 for moments, 2 for QQ and
     * 3 for WeChat.
     */
    private int share_media;

    /**
     * Every click in the sheet, including cancel, dismisses it. Only the three share ids launch
     * ActivityShare.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.share_wechat:
                    share_media = 3;
                    startShare();
                    break;
                case R.id.share_qq:
                    share_media = 2;
                    startShare();
                    break;
                case R.id.share_circle:
                    share_media = 1;
                    startShare();
                    break;
            }
            shareBottomSheet.dismiss();
        }
    };

    /**
     * Popup-window callback that shares the stored shareImg directly through the SDK instead of
     * opening ActivityShare.
     */
    @Override
    public void click(int id) {
        switch (id) {
            case R.id.share_circle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.share_wechat:
                share(SHARE_MEDIA.WEIXIN);
                break;
        }
    }

    /**
     * The sheet is inflated once. Because the QQ row is hidden, only WeChat and moments can be
     * chosen, and cancel uses the same listener, which just dismisses.
     */
    private void showShareWindow() {
        if (shareBottomSheet == null) {
            shareBottomSheet = new BottomSheetDialog(this);
            View view = View.inflate(this, R.layout.share_layout, null);
            LinearLayout weChat = view.findViewById(R.id.share_wechat);
            LinearLayout qQ = view.findViewById(R.id.share_qq);
            qQ.setVisibility(View.GONE);
            LinearLayout circle = view.findViewById(R.id.share_circle);
            weChat.setOnClickListener(onClickListener);
            qQ.setOnClickListener(onClickListener);
            circle.setOnClickListener(onClickListener);
            view.findViewById(R.id.cancel).setOnClickListener(onClickListener);
            shareBottomSheet.setContentView(view);
        }
        if (!shareBottomSheet.isShowing()) {
            shareBottomSheet.show();
        }

    }

    private void startShare() {
        Intent intent = new Intent(this, ActivityShare.class);
        intent.putExtra("settleId", settleId);
        intent.putExtra("sharetype", share_media);
        // SINGLE_TOP reuses an ActivityShare already at the top of the stack instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * VoiceLayout callback when one of the panels asks to record. The type string identifies the
     * panel and is passed on to the dialog.
     */
    @Override
    public void onClick(View v, String type) {
        showRecord(type);
    }

    private void showRecord(String type) {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        // The same dialog instance is reconfigured with the current id and type before each show,
        // so the last tapped panel decides where the recording goes.
        recordDialog.setSettleId(settleId).setVoiceType(type).show();
    }

    /**
     * All four panels are hidden first, so visibility left by an earlier load or by
     * loadStaff/loadCustom never carries over. With no stored user the method stops there, and the
     * panels stay hidden and receive no data.
     */
    private void loadRecord() {
        recordsAfterRepair.setGestureDetector(gd);
        recordsBeforeRepair.setGestureDetector(gd);
        recordsItemRepair.setGestureDetector(gd);
        recordsPartRepair.setGestureDetector(gd);
        recordsAfterRepair.setVisibility(View.GONE);
        recordsBeforeRepair.setVisibility(View.GONE);
        recordsItemRepair.setVisibility(View.GONE);
        recordsPartRepair.setVisibility(View.GONE);
        if (usersBean == null) {
            return;
        }
        // Customers see the before and after panels, with after read-only. Captains see all four,
        // with before read-only. Staff see part, after and item. isCaptain is checked before
        // STAFF, so a type that passes both gets the captain layout.
        if (userType == CodeManager.CUSTOMER) {
            recordsBeforeRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setEidtable(false);
        } else if (UserRemote.isCaptain(userType)) {
            recordsPartRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);
            recordsItemRepair.setVisibility(View.VISIBLE);
            recordsBeforeRepair.setVisibility(View.VISIBLE);
            recordsBeforeRepair.setEidtable(false);
        } else if (userType == CodeManager.STAFF) {
            recordsPartRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);
            recordsItemRepair.setVisibility(View.VISIBLE);
        }
        // The casts require each list to be an ArrayList instance. A null list passes the cast
        // unchanged.
        recordsBeforeRepair.setData((ArrayList<RecordBean>) pickOrderBean.getUserVoiceList());
        recordsAfterRepair.setData((ArrayList<RecordBean>) pickOrderBean.getStaffVoiceList());
        recordsItemRepair.setData((ArrayList<RecordBean>) pickOrderBean.getItemVoiceList());
        recordsPartRepair.setData((ArrayList<RecordBean>) pickOrderBean.getPartVoiceList());
        recordsPartRepair.setRecordClickListner(this);
        recordsItemRepair.setRecordClickListner(this);
        recordsAfterRepair.setRecordClickListner(this);
        recordsBeforeRepair.setRecordClickListner(this);
    }

    /**
     * Packs the list, start position, deletable flag, mark state and markable flag as extras for
     * PicDetailActivitynew. The viewer reads them back under these same keys.
     */
    private void pushToImgDetail(ArrayList<ImgModel> imgModels, int photoClickIndex, boolean deleteable, int markState, boolean ismarkable) {
        Intent intent1 = new Intent(this, PicDetailActivitynew.class);
        intent1.putExtra("deletable", deleteable);
        intent1.putExtra("position", photoClickIndex);
        intent1.putExtra("pic", imgModels);
        intent1.putExtra("type", markState);
        intent1.putExtra("markable", ismarkable);
        startActivity(intent1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Request code for RecordActivity. onActivityResult treats result 101 as a photo path, 102 as
     * a video with a thumbnail, and 103 as a camera-permission failure.
     */
    private static final int REQUEST_CODE_CAMERA = 101;
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();

    /**
     * Gallery picks from onPickMultiple arrive here. The compressed paths are wrapped into
     * ImgModel objects and sent as message 16, which routes them by SELECT. An empty or null
     * result sends nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> imgModels = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        if (images == null || images.size() == 0) {
            return;
        }
        for (TImage image : images) {
            ImgModel model = new ImgModel();
            model.setPic(image.getCompressPath());
            imgModels.add(model);
        }
        Message msg = new Message();
        msg.what = 16;
        msg.obj = imgModels;
        handler.sendMessage(msg);

    }

    /**
     * Target section of the current pick (1, 2 or 5). It is read later by handler cases 16 and 17
     * and by upLoadFile's success callback, so changing it before a slow upload finishes redirects
     * where the result goes.
     */
    private int SELECT;

    /**
     * pathList must hold at least one entry, because get(0) is read before any check. The first
     * image is decoded and written to one fixed cache path on each call, overwriting the previous
     * one. The upload itself runs in the thread pool, and every callback only posts to the
     * handler, so the UI changes happen on the main thread.
     */
    private void uploadImage(int type, ArrayList<ImgModel> pathList) {

        String path = getExternalCacheDir() + "/" + "watermask" + "/" + "测试";
        ImageUtil.saveBitmap(BitmapFactory.decodeFile(pathList.get(0).getPic()), path);
        if (threadPoolManager != null) {
            UploadRunnable runnable = new UploadRunnable(this, pathList, webServer, settleId, type + "", false);
            runnable.setUploadimpl(new UploadImpl() {
                @Override
                public void Success(ImgModel imgModel, String Type) {
                    Message msg = new Message();
                    msg.what = CodeManager.upload;
                    // Type comes back as the string built from the int type, and parseInt turns it
                    // into arg1 for handler case CodeManager.upload, so type codes must stay
                    // numeric.
                    msg.arg1 = Integer.parseInt(Type);
                    msg.obj = imgModel;
                    handler.sendMessage(msg);
                }

                @Override
                public void Error(String msg) {
                    LogUtil.d(msg);
                }

                @Override
                public void start() {
                    handler.sendEmptyMessage(CodeManager.uploadstart);
                }

                @Override
                public void finish() {
                    handler.sendEmptyMessage(CodeManager.uploadend);
                }
            });
            threadPoolManager.perpare();
            threadPoolManager.addExecuteTask(runnable);
        }
    }

    /**
     * Sends the thumbnail as base64 together with the video file at videoUrl. usersBean is
     * dereferenced without a check. onError is silent, and any parse failure in onSuccess is
     * swallowed, so a failed upload leaves the screen unchanged.
     */
    private void upLoadFile(ImgModel path, int imagetype) {
        Logger.d("image:" + imagetype);
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("ImageBase64", ImageUtil.fileToBase64(path.getPic()));
        params.put("ImageType", String.valueOf(imagetype));
        params.put("ID", settleId);
        webServer.upLoadFile(params, new File(path.getVideoUrl()), new ResultCallback() {
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(String data) {
                Logger.d("上次视频：" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The new media record is read from the reply's "Model1" field and then added
                    // to the strip that SELECT points to at the moment the reply arrives.
                    ImgModel imgModel = new Gson().fromJson(jsonObject.getString("Model1"), ImgModel.class);
                    if (SELECT == 2) {
                        photosAdapter2.addData(imgModel);
                    } else if (SELECT == 1) {
                        photosAdapter1.addData(imgModel);
                    } else if (SELECT == 5) {
                        //上传零件通讯资料
                        getData();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private Uri imageUri;
    private TakePhoto takePhoto;

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Each call names a new temp file under external storage by the current time and creates its
     * folder if needed. It then applies the base class's compression and option settings to
     * takePhoto before any pick starts.
     */
    void initTakePhoto() {
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
    }

    /**
     * initTakePhoto runs on every open so that takePhoto is ready for openGallery. The sheet
     * itself is inflated only once.
     */
    private void showDialog() {
        initTakePhoto();
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View popView = LayoutInflater.from(this).inflate(R.layout.common_photo_pop, null, false);
            popView.findViewById(R.id.camer).setOnClickListener(listener);
            popView.findViewById(R.id.photo).setOnClickListener(listener);
            popView.findViewById(R.id.cancel).setOnClickListener(listener);
            bottomSheetDialog.setContentView(popView);
        }
        bottomSheetDialog.show();
    }

    /**
     * Any click, including cancel, dismisses the sheet. Camera opens RecordActivity, and photo
     * opens the multi-picker.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.camer:
                    camera();
                    break;
                case R.id.photo:
                    openGallery();
                    break;
            }
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        }
    };

    private void openGallery() {
        // Allows up to 9 images. The result comes back through takeSuccess.
        takePhoto.onPickMultiple(9);
    }

    private void camera() {
        startActivityForResult(new Intent(CheckPickCarDetailActivity.this, RecordActivity.class), REQUEST_CODE_CAMERA);
    }

    /**
     * Request code 32 reloads the record even when data is null, which is why it is checked before
     * the null test. Every other branch needs data, so a cancelled activity without data stops at
     * that test.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32) {
            getData();
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == CodeManager.SIGN) {
            // This path returns on OK. The signature is only uploaded (as type 3) for other result
            // codes.
            if (resultCode == RESULT_OK) {
                return;
            }
            // The signature file path returned under "path" is wrapped as a one-item list and
            // uploaded as type 3.
            String signature_path = data.getStringExtra("path");
            ArrayList<ImgModel> imgModels = new ArrayList<>();
            ImgModel model = new ImgModel();
            model.setPic(signature_path);
            imgModels.add(model);
            uploadImage(3, imgModels);
        }
        if (requestCode == REQUEST_CODE_CAMERA) {

            // A single photo path is posted as message 16, the same route gallery picks take, so
            // SELECT decides its section and upload type.
            if (resultCode == 101) {
                String imgpath = data.getStringExtra("path");
                Logger.e("path\n" + imgpath);
                ArrayList<ImgModel> pathList = new ArrayList<>();
                ImgModel imgModel = new ImgModel();
                imgModel.setPic(imgpath);
                pathList.add(imgModel);
                Message msg = new Message();
                msg.what = 16;
                msg.obj = pathList;
                handler.sendMessage(msg);
            }
            // A video comes back as a thumbnail path plus a file url and is posted as message 17,
            // which uploads it through upLoadFile.
            if (resultCode == 102) {
                String imgpath = data.getStringExtra("path");
                String videoUrl = data.getStringExtra("url");
                ImgModel imgModel = new ImgModel();
                imgModel.setVideo(true);
                imgModel.setPic(imgpath);
                imgModel.setVideoUrl(videoUrl);
                ImgModel path = imgModel;
                Message msg = new Message();
                msg.what = 17;
                msg.obj = path;
                handler.sendMessage(msg);
            }
            if (resultCode == 103) {
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
        // Result shapes match the REQUEST_CODE_CAMERA branch, but the messages are posted with
        // what values 3 and 4.
        if (requestCode == 102) {
            if (resultCode == 101) {
                String imgpath = data.getStringExtra("path");
                Logger.e("path\n" + imgpath);
                ArrayList<ImgModel> pathList = new ArrayList<>();
                ImgModel imgModel = new ImgModel();
                imgModel.setPic(imgpath);
                pathList.add(imgModel);
                Message msg = new Message();
                msg.what = 3;
                msg.obj = pathList;
                handler.sendMessage(msg);
            }
            if (resultCode == 102) {
                String imgpath = data.getStringExtra("path");
                String videoUrl = data.getStringExtra("url");
                ImgModel imgModel = new ImgModel();
                imgModel.setVideo(true);
                imgModel.setPic(imgpath);
                imgModel.setVideoUrl(videoUrl);
                ImgModel path = imgModel;
                Message msg = new Message();
                msg.what = 4;
                msg.obj = path;
                handler.sendMessage(msg);
            }
            if (resultCode == 103) {
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * checkSelfPermission returns 0 (PERMISSION_GRANTED) when allowed. Otherwise this method
     * starts the request and returns false, and the answer arrives in onRequestPermissionsResult
     * under the given requestCode.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        int selfPermission = ContextCompat.checkSelfPermission(this, permission);
        if (selfPermission != 0) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            // An empty result array, as when the prompt is interrupted, falls through to the else
            // branch. That calls call() again, which re-checks the permission and may prompt
            // again.
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call(phone.getText().toString().trim());
            }
        }
    }

    /**
     * Builds a tel: URI from the shown phone text and opens the dialer with ACTION_DIAL only once
     * CALL_PHONE is reported as granted.
     */
    public void call(String number) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + number);
            intent.setData(data);
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops shared audio playback so voice clips do not keep playing after the screen is
        // hidden.
        BaseApplication.getApp().getSoundHelp().stop();
    }

    /**
     * Created during construction on the main thread, so it is bound to the main looper. Worker
     * threads and network callbacks post here so that views and adapters are touched only on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LogUtil.d("生成图片完成");
                    hideLoading();
                    shareImg = (Bitmap) msg.obj;
                    // The bitmap is kept in shareImg for share() and also written to the cache as
                    // tem.jpg.
                    ImageUtil.saveBitmap(shareImg, getExternalCacheDir() + "/tem.jpg");
                    break;
                case 1:
                    // Path under DCIM/Camera, named by the current time in milliseconds so that
                    // repeated confirmations do not overwrite each other.
                    String dir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + System.currentTimeMillis();
                    showLoading("保存图片");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String path = ImageUtil.saveBitmap(ImageUtil.createLongViewBitmap(nestedscrollview), dir);
                            Uri uri = Uri.fromFile(new File(path));
                            // The media-scanner broadcast makes the saved screenshot appear in the
                            // gallery. Message 2 then hides the loading view and closes the
                            // activity.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                            handler.sendEmptyMessage(2);
                        }
                    }).start();
                    break;
                case 2:
                    hideLoading();
                    finish();
                    break;
                case 16:
                    ArrayList<ImgModel> pathList = (ArrayList<ImgModel>) msg.obj;
                    int imgCount = pathList.size();
                    if (SELECT == 1) {
                        // Visitors only add the images locally, with no server call.
                        if (userType == CodeManager.VISTOR) {
                            photosAdapter1.addData(pathList);
                        } else {
                            // The upload type code is not the SELECT value: staff photos (SELECT
                            // 1) upload as type 2, user photos (SELECT 2) as type 1, and part
                            // photos (SELECT 5) as type 7. The upload case maps them back the same
                            // way.
                            uploadImage(2, pathList);
                        }
                    } else if (SELECT == 2) {
                        if (userType == CodeManager.VISTOR) {
                            photosAdapter2.addData(pathList);
                        } else {
                            uploadImage(1, pathList);
                        }
                    } else if (SELECT == 5) {
                        uploadImage(7, pathList);
                    }
                    break;
                case 17:
                    ImgModel imgModel = (ImgModel) msg.obj;
                    // Videos follow the same split: visitors keep them locally, and other users
                    // upload them with type 7 for part photos or 0 otherwise.
                    if (userType == CodeManager.VISTOR) {
                        if (SELECT == 2) {
                            photosAdapter2.addData(imgModel);
                        } else if (SELECT == 1) {
                            photosAdapter1.addData(imgModel);
                        }
                    } else {
                        if (SELECT == 5) {
                            upLoadFile(imgModel, 7);
                        } else {
                            upLoadFile(imgModel, 0);
                        }
                    }
                    break;
                case CodeManager.upload:
                    // arg1 carries the upload type parsed in uploadImage's Success callback, so it
                    // must match the codes passed to uploadImage.
                    int type = msg.arg1;
                    ImgModel path = (ImgModel) msg.obj;
                    if (type == 1) {
                        photosAdapter2.addData(path);
                    } else if (type == 2) {
                        photosAdapter1.addData(path);
                    } else if (type == 7) {
                        //上传零件通讯后需要同步刷新
                        getData();
                    }
                    break;
                case CodeManager.uploadstart:
                    // uploadstart and uploadend come from the runnable's start and finish
                    // callbacks, so the loading view covers the whole batch.
                    showLoading("正在上传图片");
                    break;
                case CodeManager.uploadend:
                    hideLoading();
                    break;
            }
        }
    };
    private CarItemAdapter carItemAdapter;
    private RepairsAdapter repairsAdapter;
    private PhotoAdapter photosAdapter1;
    private PhotoAdapter photosAdapter2;
    private PartPhotoAdapter partPhotoAdapter;
    private PartsAdapter partsAdapter;
    CommonPopupWindow commonPopupWindow;
    /**
     * Created lazily in showEnsureDialog and also dismissed from markPicandVoice's callbacks.
     */
    private EnsureDialog ensureDialog;

    @OnClick(R.id.send)
    public void onClick() {
        // The tag is null when neither loadStaff nor loadCustom ran, and then neither branch
        // matches.
        String tag = (String) send.getTag();
        if ("send".equals(tag)) {
            shareData();
        } else if ("ensure".equals(tag)) {
            ensureData();
        }
    }

    /**
     * Visitors remove the row locally. Everyone else goes through deleteImg, which checks
     * permission and waits for the server.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.delete:
                    if (userType == CodeManager.VISTOR) {
                        adapter.remove(position);
                    } else {
                        deleteImg(position, adapter);
                    }
                    break;
            }
        }
    };

    /**
     * The model is read before the user check, so the position must be valid. No stored user ends
     * silently, and staff are refused with a toast. The row is removed only in onSuccess, so the
     * list never drops an image the server still holds.
     */
    private void deleteImg(int position, BaseQuickAdapter adapter) {
        ImgModel model = (ImgModel) adapter.getData().get(position);
        if (usersBean == null) {
            return;
        }
        if (userType == CodeManager.STAFF) {
            Toast.makeText(this, "当前用户无删除权限", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", model.getId() + "");
        params.put("Token", usersBean.getToken());
        webServer.deleteImg(false, params, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                adapter.remove(position);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids the exception EventBus throws when unregistering a subscriber that is
        // not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Code 2 just reloads the record. For any other code, only captains get a confirmation dialog,
     * and only while the order status is below 2. Because this branch is reached only when the
     * code is not 2, the isPic value that showEnsureDialog passes on is false here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkEvent event) {
        if (usersBean == null) {
            return;
        }
        if (event.getCode() == 2) {
            getData();
        } else {
            if (UserRemote.isCaptain(userType)) {
                if (pickOrderBean.getSettlement().getOrderStatus() < 2) {
                    showEnsureDialog(event);
                }
            }
        }

    }

    private void showEnsureDialog(MarkEvent markEvent) {
        if (ensureDialog == null) {
            ensureDialog = new EnsureDialog(this);
        }
        LogUtil.d(new Gson().toJson(markEvent));
        // The title depends on whether msg is "deletemark". The yes listener sends IsMarker true
        // only for the exact msg "mark".
        if (markEvent.getMsg().equals("deletemark")) {
            ensureDialog.setTitle("确认取消标记");
        } else {
            ensureDialog.setTitle("确认添加标记");
        }
        // Both listeners are replaced on every call, so they capture the latest event even though
        // the dialog instance is reused.
        ensureDialog.setNoOnclickListener("取消", new EnsureDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setYesOnclickListener("确定", new EnsureDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                markPicandVoice(markEvent.getId(), "mark".equals(markEvent.getMsg()), markEvent.getCode() == 2);
            }
        });
        ensureDialog.show();
    }

    private void markPicandVoice(String id, boolean flag, boolean isPic) {
        // Unlike the other requests, this map holds Boolean values for IsPic and IsMarker next to
        // the String fields.
        HashMap params = new HashMap<>();
        params.put("IsPic", isPic);
        params.put("IsMarker", flag);
        params.put("Id", id);
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.mark(true, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                LogUtil.d(msg);
                // The dialog is dismissed on both outcomes. Only success triggers a reload to show
                // the new mark state.
                if (ensureDialog != null) {
                    ensureDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String data) {
                if (ensureDialog != null) {
                    ensureDialog.dismiss();
                }
                LogUtil.d(data);
                getData();
            }
        });
    }

    private void loadCommon() {
    }

    /**
     * BACKGROUND mode delivers the event off the main thread. "complete" reports a listened clip
     * by VoiceId for users who are not visitors, and "upload" reloads the record.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordEvent event) {
        if ("complete".equals(event.getMsg())) {
            if (usersBean == null) {
                return;
            }
            if (userType == CodeManager.VISTOR) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("VoiceId", event.getVoiceId());
            params.put("Token", usersBean.getToken());
            webServer.setListen(true, params, new ResultCallback() {
                @Override
                public void onError(String msg) {

                }

                @Override
                public void onSuccess(String data) {

                }
            });
        } else if ("upload".equals(event.getMsg())) {
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        // "signature" and "assess" show a points dialog only when the awarded number is not zero.
        if (event.getMessage().equals("signature")) {
            if (event.getNumber() != 0) {
                showGetScoreView(event.getNumber(), "恭喜您签名成功");
            }
        } else if (event.getMessage().equals("assess")) {
            if (event.getNumber() != 0) {
                showGetScoreView(event.getNumber(), "恭喜您评价成功");
            }
        } else if (event.getMessage().equals("loadRecord")) {
            // "loadRecord" clears the playing flag on every clip in all four lists before
            // redrawing, so only one clip shows as playing. A list that is null is skipped.
            for (int i = 0; pickOrderBean.getUserVoiceList() != null && i < pickOrderBean.getUserVoiceList().size(); i++) {
                for (int j = 0; j < pickOrderBean.getUserVoiceList().get(i).getPathList().size(); j++) {
                    pickOrderBean.getUserVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; pickOrderBean.getStaffVoiceList() != null && i < pickOrderBean.getStaffVoiceList().size(); i++) {
                for (int j = 0; j < pickOrderBean.getStaffVoiceList().get(i).getPathList().size(); j++) {
                    pickOrderBean.getStaffVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; pickOrderBean.getItemVoiceList() != null && i < pickOrderBean.getItemVoiceList().size(); i++) {
                for (int j = 0; j < pickOrderBean.getItemVoiceList().get(i).getPathList().size(); j++) {
                    pickOrderBean.getItemVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; pickOrderBean.getPartVoiceList() != null && i < pickOrderBean.getPartVoiceList().size(); i++) {
                for (int j = 0; j < pickOrderBean.getPartVoiceList().get(i).getPathList().size(); j++) {
                    pickOrderBean.getPartVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            // After the flags are cleared, each panel redraws so that no clip still appears to be
            // playing.
            recordsItemRepair.notifyChange();
            recordsBeforeRepair.notifyChange();
            recordsAfterRepair.notifyChange();
            recordsPartRepair.notifyChange();
        } else if (event.getMessage().equals("deleteImg")) {
            //刷新界面
            getData();
        }
    }

    /**
     * The dialog shows "+" followed by the number and "积分". For example, 10 gives "+10积分". It
     * closes on tap or, at the latest, after 5000 ms through the handler. Calling dismiss on a
     * dialog that is already closed has no effect.
     */
    public void showGetScoreView(int number, String getScoreText) {
        GetScoreDialog dialog = new GetScoreDialog(this);
        dialog.setTitle(getScoreText);
        dialog.setMessage("+" + number + "积分");
        dialog.setYesOnclickListener(new GetScoreDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }, 5000);
    }
}
