/*
 * Shows one repair settlement order, loading it by the id passed in the launching Intent and
 * filling cards for vehicle details, repair items, parts, fees, photos, signatures, evaluation
 * stars, staff scores and voice recordings. getData fetches the order, or fills fixed demo content
 * for a visitor account; loadData binds it, and loadType then shows or hides cards and relabels
 * the print button by user type and order status. Photos, videos and signatures come back through
 * the TakePhoto callback or onActivityResult. They are posted to a Handler that routes them by the
 * SELECT field, set when the user tapped a capture button, and are uploaded on a thread pool or
 * through WebServer; most successful uploads end in a refetch. EventBus events for recordings,
 * marks, payment and score rewards trigger refreshes or dialogs while the activity is registered,
 * from onCreate until onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.youngfeng.snake.Snake;
import com.youngfeng.snake.annotations.EnableDragToClose;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.Runnable.UploadImpl;
import qth.hh.com.carmanager.Runnable.UploadPartRunnable;
import qth.hh.com.carmanager.Runnable.UploadRunnable;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.XTakePhotoImpl;
import qth.hh.com.carmanager.adapter.AfterRepairPhotoAdapter;
import qth.hh.com.carmanager.adapter.CarItemAdapter;
import qth.hh.com.carmanager.adapter.PartPhotoAdapter;
import qth.hh.com.carmanager.adapter.PartsAdapter;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.adapter.RepairsAdapter;
import qth.hh.com.carmanager.adapter.ScoreAdapter;
import qth.hh.com.carmanager.adapter.SignAdapter;
import qth.hh.com.carmanager.adapter.StorageAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.base.LoginUserBean;
import qth.hh.com.carmanager.base.OnGestureListener;
import qth.hh.com.carmanager.base.XTakePhotoActivity;
import qth.hh.com.carmanager.bean.HttpResultBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.MulityItem;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.OrderImageBean;
import qth.hh.com.carmanager.bean.PartBean;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.RepaireBean;
import qth.hh.com.carmanager.bean.ScoreBean;
import qth.hh.com.carmanager.bean.StorageBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.MarkEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.EnsureDialog;
import qth.hh.com.carmanager.view.GetScoreDialog;
import qth.hh.com.carmanager.view.NoLastBottomDivider;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.MyNestedScrollView;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.RecordDialog;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/**
 * A photo-taking base activity that also acts as touch listener and as the click listener of the
 * four VoiceLayout recording panels. The shake-to-close annotation takes effect through Snake.host
 * in onCreate. ButterKnife fills the annotated view fields only after setContentView, so no bound
 * field may be touched before onCreate has reached bind.
 */
@EnableDragToClose()
public class BillDetailActivity extends XTakePhotoActivity implements View.OnTouchListener, VoiceLayout.recordClickListner {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.print)
    TextView print;
    @BindView(R.id.menuicon)
    ImageView menu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.take_photo)
    ImageView IvtakePhoto;
    @BindView(R.id.billnum)
    TextView billnum;

    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.carreciever)
    TextView carreciever;
    @BindView(R.id.companyname)
    TextView companyname;

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.items)
    RecyclerView items;

    @BindView(R.id.selfnum)
    TextView selfnum;
    @BindView(R.id.linkname)
    TextView linkname;
    @BindView(R.id.taxation)
    TextView taxation;
    @BindView(R.id.scan)
    ImageView scan;

    @BindView(R.id.repairfare)
    TextView repairfare;
    @BindView(R.id.repairpayfare)
    TextView repairpayfare;
    @BindView(R.id.partsfare)
    TextView partsfare;
    @BindView(R.id.partspayfare)
    TextView partspayfare;
    @BindView(R.id.totalRenminbi)
    TextView totalRenminbi;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.partsmanagefare)
    TextView partsmanagefare;
    @BindView(R.id.otherfee)
    TextView otherfee;
    @BindView(R.id.tv_payMoney)
    TextView tv_payMoney;
    @BindView(R.id.tv_payTime)
    TextView tv_payTime;
    @BindView(R.id.tv_payMode)
    TextView tv_pay_Mode;
    @BindView(R.id.ll_parts_photo)
    LinearLayout ll_parts_photo;
    @BindView(R.id.iv_parts_photo)
    ImageView iv_parts_photo;

    @BindView(R.id.recyclerview)
    RecyclerView recycleview;
    @BindView(R.id.parts)
    RecyclerView parts;
    @BindView(R.id.mv_parts_photo)
    MyRecyclerView mv_parts_photo;
    @BindView(R.id.records_item_repair)
    VoiceLayout recordsItemRepair;
    @BindView(R.id.records_part_repair)
    VoiceLayout recordsPartRepair;
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    @BindView(R.id.records_after_repair)
    VoiceLayout recordsAfterRepair;
    @BindView(R.id.photos)
    MyRecyclerView photos;
    @BindView(R.id.storages)
    RecyclerView storages;

    @BindView(R.id.fade_view)
    View fadeview;
    @BindView(R.id.signpics)
    RecyclerView signpics;
    @BindView(R.id.evaluate)
    EditText evaluate;
    @BindView(R.id.userphotos)
    MyRecyclerView userphotos;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.star1)
    StarRatingBar star1;
    @BindView(R.id.star2)
    StarRatingBar star2;
    @BindView(R.id.star3)
    StarRatingBar star3;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.nestedscrollview)
    MyNestedScrollView nestedscrollview;
    @BindView(R.id.sign)
    ImageView sign;
    /**
     * Not bound by ButterKnife: showBottomSheet assigns it from the deduction sheet layout. Its
     * tag holds the ScoreBean the sheet is editing, and the submit listener reads that tag back at
     * click time.
     */
    TextView submit;
    @BindView(R.id.rv_score)
    RecyclerView rvScore;
    @BindView(R.id.score_layout)
    CardView scoreLayout;
    @BindView(R.id.evaluation_layout)
    CardView evaluationLayout;


    @BindView(R.id.parts_layout)
    CardView partsLayout;
    @BindView(R.id.repair_layout)
    CardView repairLayout;
    @BindView(R.id.parts_manage_layout)
    CardView partsManageLayout;
    @BindView(R.id.total_layout)
    CardView totalLayout;
    @BindView(R.id.pay_info_layout)
    CardView payInfoLayout;
    @BindView(R.id.parts_photo_flag)
    TextView partsPhotoFlag;
    @BindView(R.id.parts_photo_layout)
    CardView parts_photo_layout;
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;

    @BindView(R.id.sign_layout)
    CardView signLayout;
    @BindView(R.id.sign_flag)
    TextView signFlag;
    @BindView(R.id.sign_content)
    LinearLayout signContent;
    @BindView(R.id.evaluate_flag)
    TextView evaluateFlag;
    @BindView(R.id.evaluate_content)
    LinearLayout evaluateContent;
    @BindView(R.id.photo1layout)
    LinearLayout photo1layout;
    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;

    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.storage_photo_layout)
    CardView storageLayout;
    /**
     * One detector shared by the nested scroll view, the three MyRecyclerView photo lists and the
     * four voice panels; onCreate creates it before initRecyclerView hands it to the lists.
     */
    GestureDetector gd;
    TakePhoto takePhoto;
    /**
     * Re-read from BaseApplication at the start of every getData, so it is null until the first
     * call; most handlers read the user type from it directly.
     */
    private UsersBean usersBean;
    /**
     * Null until the first successful order fetch. loadCustomer, loadCaptain, loadRecord,
     * requestCode and refreshCode all dereference it, so they must only run after loadData has had
     * a result.
     */
    private OrderDetailBean orderDetailBean;
    private CarItemAdapter carItemAdapter;
    private RepairsAdapter repairsAdapter;
    private PartsAdapter partsAdapter;
    private PhotoAdapter photosAdapter2;
    private SignAdapter signAdapter;
    private StorageAdapter storageAdapter;
    private WebServer webServer;
    CommonPopupWindow commonPopupWindow;
    /**
     * Last code returned by the QR scanner. refreshCode reuses it after part uploads and after
     * request 32, so the storage list is reloaded for the same scanned item.
     */
    private String qRcodeResult;
    /**
     * Shared pool for the upload runnables; every use here calls perpare before addExecuteTask.
     */
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();
    private AfterRepairPhotoAdapter afterRepairPhotoAdapter;
    private RecordDialog recordDialog;
    /**
     * Settlement id from the "SettlementId" extra, sent with the order fetch, with every
     * settlement-level upload and to the signature and print screens.
     */
    private String settleId;
    private LoginUserBean loginUserBean;
    public final static int REQUEST_CALL_PERMISSION = 10111;
    /**
     * Copy of the order status taken in loadData. It gates image marking, which needs staff below
     * status 2, and the score card in loadStaff and loadCaptain.
     */
    private int orderStatus;
    /**
     * Storage row chosen by the last take-photo tap in the storage list. A message 16 with SELECT
     * 3 is dropped while this is still null.
     */
    private StorageBean selectStorageBean;
    /**
     * Id of that same row, sent as RepairPartId by every part image and part video upload.
     */
    private String partId;
    private PartPhotoAdapter partPhotoAdapter;
    private CommonPopupWindow commonPopupWindow1;
    private int partPosition;
    private LoadingDialog loadingDialog;
    private EnsureDialog ensureDialog;
    private PartBean partBean;

    private ScoreAdapter scoreAdapter;
    private BottomSheetDialog bottomSheetDialog;
    TextView name;
    TextView tvscore;
    TextView tvpercent;
    ImageView close;

    /**
     * Shared delete handler for the after-repair and user photo lists. Non-visitors go through
     * deleteImg, which removes the row only after the server confirms; a visitor's row is removed
     * locally with no request.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if (view.getId() == R.id.delete) {
                if (usersBean.getUser().getUserType() != CodeManager.VISTOR) {
                    deleteImg(position, adapter);
                } else {
                    //游客只在本地移除
                    adapter.remove(position);
                }
            }
        }
    };

    /**
     * performClick keeps the view's click behaviour for the touch; whether the event counts as
     * consumed is whatever the shared gesture detector reports.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        view.performClick();
        return gd.onTouchEvent(motionEvent);
    }


    /**
     * BackgroundLibrary.inject runs before super.onCreate so it is in place before any layout is
     * inflated. setContentView must precede ButterKnife.bind, and gd must exist before
     * initRecyclerView because that method passes it to the photo lists. The first getData runs
     * with hideloading false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(option);
        setContentView(R.layout.activity_bill_detail);
        Snake.host(this);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        gd = new GestureDetector(this, mFlingListener);
        initRecyclerView();
        nestedscrollview.setGestureDetector(gd);
        webServer = new WebServer(this);
        settleId = getIntent().getStringExtra("SettlementId");
        hideloading = false;
        getData();
        takePhoto = getTakePhoto();


        // EventBus throws if the same subscriber registers twice, hence the guard; onDestroy
        // undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Resets the bar to zero and rounds any fractional rating up to the next whole star: 3.2
     * becomes 4.0, while 3.0 is left alone. Only a customer viewing an order in status 1 can
     * change the stars; every other combination leaves the bar non-clickable.
     */
    private void initStarRatingbar(StarRatingBar starRatingBar) {
        starRatingBar.setMark(0.0f);
        starRatingBar.setStarChangeLister((view, rating) -> {
            if (rating != 0 && rating != 1 && rating != 2 && rating != 3 && rating != 4 && rating != 5) {
                starRatingBar.setMark((float) Math.ceil(rating));
            }
        });
        if (orderDetailBean.getSettlement().getOrderStatus() == 1 && usersBean.getUser().getUserType() == CodeManager.CUSTOMER) {
            starRatingBar.setClickable(true);
        } else {
            starRatingBar.setClickable(false);
        }
    }

    /**
     * Gives the list a vertical LinearLayoutManager and the adapter; with devide true, a light
     * grey bottom divider with width argument 1 is added between rows.
     */
    void initVerticalRecyclerView(RecyclerView recycleview, BaseQuickAdapter baseQuickAdapter, boolean devide) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        if (devide) {
            recycleview.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#ededed")));
        }
        recycleview.setAdapter(baseQuickAdapter);
    }

    /**
     * Measures a right-to-left fling of more than 300 raw pixels but returns false in every case,
     * so the shared detector never reports a fling as handled and the touched view keeps its own
     * scrolling.
     */
    OnGestureListener mFlingListener = new OnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            int FLING_MIN_DISTANCE = 300;
            if (e1.getRawX() - e2.getRawX() > FLING_MIN_DISTANCE) {
                Math.abs(velocityX);
            }
            return false;
        }
    };

    /**
     * First argument of getOrderDetail. It is false for the first fetch and true after any
     * successful one, and cutDownPoints sets it back to false before its own refetch.
     */
    private boolean hideloading;

    /**
     * Wires all nine lists on the screen to a layout manager, decoration and adapter and installs
     * their click and empty-state listeners. It runs once from onCreate, before any data arrives,
     * so the adapters created here are the ones that loadData and the Handler later fill.
     */
    private void initRecyclerView() {
        carItemAdapter = new CarItemAdapter(R.layout.item_cars);
        initVerticalRecyclerView(items, carItemAdapter, false);

        repairsAdapter = new RepairsAdapter(R.layout.item_repairs);
        initVerticalRecyclerView(recycleview, repairsAdapter, true);
        partsAdapter = new PartsAdapter(R.layout.item_parts);
        initVerticalRecyclerView(parts, partsAdapter, true);

        // The after-repair, user and part photo lists are MyRecyclerView instances and take the
        // shared gesture detector. userphotos and signpics scroll horizontally and the others
        // vertically, each with a transparent spacing decoration of 5.
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);
        layoutManager4.setOrientation(LinearLayoutManager.VERTICAL);
        photos.setLayoutManager(layoutManager4);
        photos.setGestureDetector(gd);
        photos.addItemDecoration(new mDividerItemGridDecoration(this, 5, Color.parseColor("#00000000")));

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        userphotos.setLayoutManager(layoutManager5);
        userphotos.setGestureDetector(gd);
        userphotos.addItemDecoration(new mDividerItemGridDecoration(this, 5, Color.parseColor("#00000000")));

        LinearLayoutManager layoutManager6 = new LinearLayoutManager(this);
        layoutManager6.setOrientation(LinearLayoutManager.VERTICAL);
        storages.setLayoutManager(layoutManager6);
        storages.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#e6e6e6")));
        LinearLayoutManager layoutManager7 = new LinearLayoutManager(this);
        layoutManager7.setOrientation(LinearLayoutManager.HORIZONTAL);
        signpics.setLayoutManager(layoutManager7);
        signpics.addItemDecoration(new mDividerItemGridDecoration(this, 5, Color.parseColor("#00000000")));
        LinearLayoutManager layoutManager8 = new LinearLayoutManager(this);
        layoutManager8.setOrientation(LinearLayoutManager.VERTICAL);
        mv_parts_photo.setLayoutManager(layoutManager8);
        mv_parts_photo.setGestureDetector(gd);
        mv_parts_photo.addItemDecoration(new mDividerItemGridDecoration(this, 5, Color.parseColor("#00000000")));


        afterRepairPhotoAdapter = new AfterRepairPhotoAdapter(R.layout.part_photo_list);
        photos.setAdapter(afterRepairPhotoAdapter);
        photosAdapter2 = new PhotoAdapter(R.layout.item_img);
        userphotos.setAdapter(photosAdapter2);

        partPhotoAdapter = new PartPhotoAdapter(R.layout.part_photo_list);
        mv_parts_photo.setAdapter(partPhotoAdapter);
        // Each row of the after-repair list holds its own path list. A tap opens the viewer on
        // that row's list at the tapped child, deletable as the row says and never markable.
        afterRepairPhotoAdapter.setImgClickListener(new AfterRepairPhotoAdapter.ImgClickListener() {
            @Override
            public void onClick(View view, int position, int childPosition) {
                pushToImgDetail((ArrayList<ImgModel>) afterRepairPhotoAdapter.getData().get(position).getPathList(),
                        childPosition,
                        afterRepairPhotoAdapter.getData().get(position).isDelete(),
                        1,
                        false);
            }
        });
        // User photos open as one flat list. Marking is offered only to staff while the order
        // status is below 2: status 1 allows marks, status 2 does not.
        photosAdapter2.setOnItemClickListener((adapter, view, position) -> {
            boolean markable = false;
            if (UserRemote.isStaff(usersBean) && orderStatus < 2) {
                markable = true;
            }
            pushToImgDetail((ArrayList<ImgModel>) photosAdapter2.getData(), position, photosAdapter2.isDeleteable(), 1, markable);
        });
        partPhotoAdapter.setImgClickListener(new PartPhotoAdapter.ImgClickListener() {
            @Override
            public void onClick(View view, int position, int childPosition) {
                pushToImgDetail((ArrayList<ImgModel>) partPhotoAdapter.getData().get(position).getPathList(), childPosition, partPhotoAdapter.getData().get(position).isDelete(), 1, false);
            }
        });

        storageAdapter = new StorageAdapter(R.layout.item_storage);
        storages.setAdapter(storageAdapter);
        signAdapter = new SignAdapter(R.layout.item_img, true);
        signpics.setAdapter(signAdapter);

        // Header and footer are added only when their count is zero, so repeated hasData callbacks
        // never stack duplicates. emptyData removes both, so an empty storage list shows no header
        // and no submit button.
        storageAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                storageAdapter.removeAllFooterView();
                storageAdapter.removeAllHeaderView();
            }

            @Override
            public void hasData() {
                if (storageAdapter.getHeaderLayoutCount() == 0) {
                    storageAdapter.addHeaderView(LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.header_storage, null));
                }
                if (storageAdapter.getFooterLayoutCount() == 0) {
                    View footer = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.footer_storage, null);
                    // The footer's submit button sends every checked storage row to the stock-out
                    // request.
                    footer.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //出库
                            storageOutput();
                        }
                    });
                    storageAdapter.addFooterView(footer);
                }

            }
        });
        // The storage list starts empty until an order or a scan result arrives.
        storageAdapter.setNewData(null);

        // take_photo stamps the row with its adapter position and remembers it and its id before
        // opening the parts popup, so later part uploads target this row. item0 opens the row's
        // pictures at index 0 with source type 2, deletable only while the row is not yet out of
        // stock.
        storageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //当前项目的仓储数据
                StorageBean storageBean = (StorageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.take_photo:
                        storageBean.setPosition(position);
                        //记录外勤人员操作的仓储对象
                        selectStorageBean = storageBean;
                        partId = storageBean.getId();
                        //拍照
                        takePartsPhoto(selectStorageBean);
                        break;
                    case R.id.item0:
                        //查看大图
                        partPosition = position;
                        // isIsOutOfStock() 表示是否修改配件图片
                        pushToImgDetail(storageBean.getPicList(), 0, !storageBean.isIsOutOfStock(), 2, false);
                        break;
                }
                Logger.e("" + ((StorageBean) adapter.getItem(position)).isChecked());
            }
        });
        //图片为空时 隐藏
        afterRepairPhotoAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                photo1layout.setVisibility(View.GONE);
            }

            @Override
            public void hasData() {
                photo1layout.setVisibility(View.VISIBLE);
            }
        });
        //图片为空时 隐藏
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


        afterRepairPhotoAdapter.setOnItemChildClickListener(onItemChildClickListener);
        photosAdapter2.setOnItemChildClickListener(onItemChildClickListener);
        //添加签名图片为空时隐藏
        signAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                signContent.setVisibility(View.GONE);
            }

            @Override
            public void hasData() {
                signContent.setVisibility(View.VISIBLE);
                // The add-signature button stays visible while fewer than three signatures are
                // listed: two shows it, three hides it. This matches the cap of three that
                // loadData applies.
                if (signAdapter.getData().size() < 3) {
                    sign.setVisibility(View.VISIBLE);
                } else {
                    sign.setVisibility(View.GONE);
                }
            }
        });
        //避免第一次展示，加载sign content
        signAdapter.setNewData(null);
        // Only a signature with a non-empty picture path opens the single-image screen, using a
        // shared-element transition from the tapped view and an empty thumbnail URL.
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ImgModel imgModel = (ImgModel) adapter.getItem(position);

                if (imgModel.getPic() != null && !"".equals(imgModel.getPic())) {
                    Intent intent = new Intent(BillDetailActivity.this, SingleImageActivity.class);
                    intent.putExtra("image_url", imgModel.getPic());
                    intent.putExtra("image_url_thumbnail", "");
                    ActivityOptionsCompat options;

                    options = ActivityOptionsCompat.makeSceneTransitionAnimation(BillDetailActivity.this, view,
                            getString(R.string.transitional_image));

                    ActivityCompat.startActivity(BillDetailActivity.this, intent, options.toBundle());
                }
            }
        });


        rvScore.setLayoutManager(new LinearLayoutManager(this));
        rvScore.addItemDecoration(new NoLastBottomDivider(this, 1, Color.parseColor("#E5E5E5")));
        scoreAdapter = new ScoreAdapter(R.layout.item_score_detail);
        rvScore.setAdapter(scoreAdapter);
        // Only a table maker may edit a staff score; anyone else gets a toast and the bottom sheet
        // stays closed.
        scoreAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.edit) {
                    if (usersBean.getUser().getUserType() != CodeManager.TABLEMAKER) {
                        show("非制单员无法进行操作");
                        return;
                    }
                    ScoreBean sb = scoreAdapter.getItem(position);
                    showBottomSheet(sb);
                }
            }
        });

    }

    /**
     * The sheet and its views are built once and cached in fields. Each later call only retags the
     * submit button with the new ScoreBean and refreshes name and score, so submit always acts on
     * the bean of the latest call. A null bean does nothing.
     */
    private void showBottomSheet(ScoreBean scoreBean) {
        if (scoreBean != null) {
            if (bottomSheetDialog == null) {
                bottomSheetDialog = new BottomSheetDialog(BillDetailActivity.this);
                View dialogView = LayoutInflater.from(BillDetailActivity.this).inflate(R.layout.detuct_points, null, false);
                name = dialogView.findViewById(R.id.name);
                tvscore = dialogView.findViewById(R.id.tv_score);
                tvpercent = dialogView.findViewById(R.id.tv_percent);
                submit = dialogView.findViewById(R.id.ib_submit);
                close = dialogView.findViewById(R.id.iv_close);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty percentage just closes the sheet. A value above 100 shows a
                        // toast; otherwise it is sent, so 30 calls cutDownPoints with 30 and the
                        // tagged bean. The sheet is dismissed on every path.
                        String text = tvpercent.getText().toString();
                        if (!text.isEmpty()) {
                            int number = Integer.parseInt(text);
                            if (number > 100) {
                                show("扣除比例不能超过100%");
                            } else {
                                cutDownPoints(number, (ScoreBean) submit.getTag());
                            }
                        }
                        bottomSheetDialog.dismiss();

                    }
                });
                close.setOnClickListener(view -> {
                    bottomSheetDialog.dismiss();
                });
                bottomSheetDialog.setContentView(dialogView);
            }
            submit.setTag(scoreBean);
            tvscore.setText(scoreBean.getCurrentScore() + "");
            name.setText(scoreBean.getUserName());
            // The Material bottom sheet container is looked up by its library id and made
            // transparent, so only the inflated layout's own background shows.
            View bottomSheet = bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
            bottomSheet.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            bottomSheetDialog.show();
        }
    }

    /**
     * Opens the picture viewer with the list, start index, delete flag, source type and marking
     * flag as extras. This screen passes type 1 for photo lists and type 2 for storage pictures.
     */
    private void pushToImgDetail(ArrayList<ImgModel> pic, int position, boolean delete, int from, boolean markable) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        intent.putExtra("deletable", delete);
        intent.putExtra("position", position);
        intent.putExtra("pic", pic);
        intent.putExtra("type", from);
        intent.putExtra("markable", markable);
        startActivity(intent);
    }

    //对标记过的仓储进行出库操作
    private void storageOutput() {
        // Collects the ids of checked rows into one comma-terminated string: rows 7 and 9 give
        // "7,9,". The request goes out even when no row is checked, carrying an empty string.
        // Success refetches the order; errors are ignored.
        List<StorageBean> data = storageAdapter.getData();
        StringBuilder builder = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isChecked()) {
                    builder.append(data.get(i).getId()).append(",");
                }
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("OutOfStockID", builder.toString());
            webServer.outStorage(false, params, new ResultCallback() {
                @Override
                public void onError(String error) {

                }

                @Override
                public void onSuccess(String s) {
                    Logger.d(s);
                    getData();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reads the platform's status_bar_height dimension by name and returns its pixel size, or 0
     * when the resource is not found.
     */
    protected int getStateBar3() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * Main-thread switchboard for capture results and upload progress. Messages 16 (image list)
     * and 17 (one video) come from takeSuccess or from request 101 and are routed by SELECT.
     * Messages 3 and 4 come from the parts camera (request 102). The upload message carries the
     * image type in arg1, and the start and end messages toggle the loading dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 16:
                    ArrayList<ImgModel> imgModels = (ArrayList<ImgModel>) msg.obj;
                    int size = imgModels.size();
                    // SELECT 1 is the order photo button: non-visitors upload the images as type
                    // 2, and visitors get nothing. SELECT 2 is the user photo button: visitors see
                    // the images added locally, and others upload them as type 1.
                    if (SELECT == 1) {
                        if (usersBean.getUser().getUserType() != CodeManager.VISTOR) {
                            //上传报修单外勤照片
                            uploadImage(2, imgModels);
                        }
                    } else if (SELECT == 2) {
                        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                            photosAdapter2.addData(imgModels);
                        } else {
                            uploadImage(1, imgModels);
                        }
                    } else if (SELECT == 3) {
                        // SELECT 3 comes from the storage row gallery and needs the row chosen in
                        // the storage list; non-visitors upload through the part runnable using
                        // partId.
                        if (selectStorageBean == null) {
                            return;
                        }
                        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                            for (int i = 0; i < size; i++) {
                                //刷新对应配件信息的图片
                                ImgModel imgModel = imgModels.get(i);
                                imgModel.setId(-1);
                                MulityItem mulityItem = new MulityItem(0, imgModel);
                                storageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            uploadPartImage(imgModels);
                        }
                    } else if (SELECT == 5) {
                        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                            for (int i = 0; i < size; i++) {
                                //刷新对应配件信息的图片
                                ImgModel imgModel = imgModels.get(i);
                                imgModel.setId(-1);
                                MulityItem mulityItem = new MulityItem(0, imgModel);
                                storageAdapter.notifyDataSetChanged();
                            }
                        } else {
                            uploadImage(7, imgModels);
                        }
                    }
                    break;
                // A single video from the camera screen. Visitors only see it when SELECT is 2;
                // non-visitors upload it with image type 7 for the parts button and 0 for any
                // other SELECT.
                case 17:
                    //视频上传
                    ImgModel imgModel = (ImgModel) msg.obj;
                    if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                        if (SELECT == 2) {
                            photosAdapter2.addData(imgModel);
                        } else if (SELECT == 5) {
                            break;
                        }
                    } else {
                        if (SELECT == 5) {
                            upLoadFile(imgModel, 7);
                        } else {
                            upLoadFile(imgModel, 0);
                        }
                    }
                    break;
                // Images from the parts camera go to the part upload whatever SELECT holds;
                // visitors are ignored.
                case 3://图片集合
                    ArrayList<ImgModel> imgModels1 = (ArrayList<ImgModel>) msg.obj;
                    int size3 = imgModels1.size();
                    if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {

                    } else {
                        uploadPartImage(imgModels1);
                    }
                    break;
                // A video from the parts camera is uploaded against partId; for visitors, only
                // SELECT 2 adds it to the user photos.
                case 4:
                    ImgModel imgModel1 = (ImgModel) msg.obj;
                    if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                        if (SELECT == 2) {
                            photosAdapter2.addData(imgModel1);
                        } else if (SELECT == 5) {

                        }
                    } else {
                        uploadPartFile(imgModel1);
                    }
                    break;
                // Sent by uploadImage's success callback. Type 1 appends to the user photos and 3
                // to the signatures; 2 and 7 refetch the whole order, so the row-grouped photo
                // lists are rebuilt from the server.
                case CodeManager.upload:
                    int type = msg.arg1;
                    ImgModel obj = (ImgModel) msg.obj;
                    if (type == 1) {
                        photosAdapter2.addData(obj);
                    } else if (type == 2) {
                        getData();
                    } else if (type == 3) {
                        signAdapter.addData(obj);
                    } else if (type == 7) {
                        getData();
                    }
                    break;
                case CodeManager.uploadstart:
                    showLoading("正在上传图片");
                    break;
                case CodeManager.uploadend:
                    hideLoading();
                    break;
            }
        }
    };

    /**
     * Reuses one dialog, created on first use, and only changes its message; hideLoading does
     * nothing before that first use.
     */
    protected void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();

    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Uploads the list against partId on the shared pool. Per-image success and errors are
     * ignored; start and finish toggle the loading dialog through the Handler. finish also reruns
     * refreshCode on the UI thread, so the storage list shows the new pictures.
     */
    private void uploadPartImage(ArrayList<ImgModel> partModels) {
        UploadPartRunnable uploadPartRunnable = new UploadPartRunnable(this, partModels, partId + "", webServer);
        uploadPartRunnable.setUploadimpl(new UploadImpl() {
            @Override
            public void Success(ImgModel imgModel, String type) {
            }

            @Override
            public void Error(String error) {
            }

            @Override
            public void start() {
                handler.sendEmptyMessage(CodeManager.uploadstart);
            }

            @Override
            public void finish() {
                handler.sendEmptyMessage(CodeManager.uploadend);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshCode(qRcodeResult);
                    }
                });
            }
        });
        if (threadPoolManager != null) {
            threadPoolManager.perpare();
            threadPoolManager.addExecuteTask(uploadPartRunnable);
        }
    }

    /**
     * Decodes the first image and saves a copy under the cache directory's watermask folder before
     * the upload starts, so the list must hold at least one image. The runnable uploads against
     * settleId with the type as text, and each success reaches the Handler as an upload message.
     */
    private void uploadImage(int type, ArrayList<ImgModel> imgModels) {
        boolean takenPhoto = false;
        String path = getExternalCacheDir() + "/watermask/测试";
        Bitmap bitmap = BitmapFactory.decodeFile(imgModels.get(0).getPic());
        ImageUtil.saveBitmap(bitmap, path);

        if (threadPoolManager != null) {
            UploadRunnable uploadRunnable = new UploadRunnable(this,
                    imgModels,
                    webServer,
                    settleId,
                    type + "",
                    takenPhoto);
            uploadRunnable.setUploadimpl(new UploadImpl() {
                @Override
                public void Success(ImgModel imgModel, String s) {
                    Message msg = new Message();
                    msg.what = CodeManager.upload;
                    // The upload runnable hands back the image type as a string, and the upload
                    // case routes on it. For example, "3" becomes arg1 = 3 and the image is added
                    // to the signature list.
                    msg.arg1 = Integer.parseInt(s);
                    msg.obj = imgModel;
                    handler.sendMessage(msg);
                }

                @Override
                public void Error(String error) {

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
            threadPoolManager.addExecuteTask(uploadRunnable);
        }
    }

    /**
     * Builds a local-only image for a visitor's signature. Id -1 is the same value the visitor
     * paths give to images that were never uploaded.
     */
    private ImgModel createImg(String url) {
        ImgModel imgModel = new ImgModel();
        imgModel.setPic(url);
        imgModel.setId(-1);
        imgModel.setVideo(false);
        return imgModel;
    }

    /**
     * Sends the video file with its thumbnail as Base64, the image type and settleId. On success
     * the server's "Model1" entry becomes an ImgModel. SELECT, read when the reply arrives rather
     * than when the upload began, decides whether it is appended to user photos (2) or the order
     * is refetched (1 or 5). Parse failures are swallowed.
     */
    private void upLoadFile(ImgModel imgModel, int IMageType) {
        Logger.d("image:" + IMageType);
        HashMap<String, String> video_params = new HashMap<>();
        video_params.put("Token", usersBean.getToken());
        video_params.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
        video_params.put("ImageType", String.valueOf(IMageType));
        video_params.put("ID", settleId);

        webServer.upLoadFile(video_params, new File(imgModel.getVideoUrl()), new ResultCallback() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(String s) {
                Logger.d("上传视频：" + s);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    ImgModel model = new Gson().fromJson(jsonObject.getString("Model1"), ImgModel.class);
                    if (SELECT == 2) {
                        photosAdapter2.addData(model);
                    } else if (SELECT == 1) {
                        getData();
                    } else if (SELECT == 5) {
                        getData();
                    }
                } catch (Exception e) {
                }
            }

        });
    }

    /**
     * TakePhoto writes its pending capture state into the same bundle before the superclass saves
     * its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    protected void initView() {

    }

    /**
     * Refuses captains with a toast, and removes the adapter row only after the server accepts the
     * delete. The position is the one captured at click time, so the row removed is whatever sits
     * at that index when the reply arrives.
     */
    private void deleteImg(int position, BaseQuickAdapter entityQuickAdapter) {
        ImgModel img = (ImgModel) entityQuickAdapter.getData().get(position);

        if (usersBean == null) {
            return;
        }
        if (UserRemote.isCaptain(usersBean)) {
            Toast.makeText(this, "当前用户无删除权限", Toast.LENGTH_LONG).show();
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("Id", "" + img.getId());
        params.put("Token", usersBean.getToken());
        webServer.deleteImg(false, params, new ResultCallback() {

            @Override
            public void onError(String s) {

            }

            @Override
            public void onSuccess(String s) {
                entityQuickAdapter.remove(position);
            }

        });
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Refreshes usersBean, then takes one of three paths: nothing without a logged-in user, demo
     * content for a visitor, or a server fetch whose success replaces orderDetailBean and calls
     * loadData. An empty settlement id shows a toast and sends nothing; fetch errors leave the
     * screen as it was.
     */
    protected void getData() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean == null) {
            return;
        }
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            loadVistor();
            return;
        }

        if (settleId.isEmpty()) {
            Toast.makeText(this, "当前结算单不存在", Toast.LENGTH_LONG).show();
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("SettlementId", settleId);
        webServer.getOrderDetail(hideloading, params, new ResultCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("+订单数据：" + result);
                orderDetailBean = new Gson().fromJson(result, OrderDetailBean.class);
                loadData();
                hideloading = true;
            }
        });
    }

    /**
     * Fills the screen with fixed demo values and read-only five-star ratings without any request.
     * The list calls append rather than replace, so another call adds another set of rows.
     */
    private void loadVistor() {
        title.setText("结算单");
        evaluate.setText("用户评论");
        evaluate.setEnabled(false);
        star1.setMark(5.0f);
        star1.setClickable(false);
        star2.setMark(5.0f);
        star2.setClickable(false);
        star3.setMark(5.0f);
        star3.setClickable(false);
        scoreLayout.setVisibility(View.GONE);
        photosAdapter2.setNewData(null);
        print.setVisibility(View.VISIBLE);
        payInfoLayout.setVisibility(View.GONE);
        signContent.setVisibility(View.GONE);
        repairsAdapter.addData(new RepaireBean());
        partsAdapter.addData(new StorageBean());
        carItemAdapter.addData("厂牌车型：福龙马牌压缩车 FLM5070ZYSQ4");
        carItemAdapter.addData("车架号：LWLDAA1G9FL063624");
        carItemAdapter.addData("发动机号：40038955");
        carItemAdapter.addData("维修类别：上装维修");
        carItemAdapter.addData("购车日期：2015-11-08");
        carItemAdapter.addData("进厂时间：2018-11-29  09:42");
        carItemAdapter.addData("出厂时间：2018-11-29  14:04");
        carItemAdapter.addData("进厂里程：42166 (KM)");
        carItemAdapter.addData("故障现象：变速箱吊装、离合器三件套拆装更换");
        photosAdapter2.setDeleteable(false);

    }

    /**
     * Binds the fetched order and then calls loadType, which depends on the adapters already
     * holding the new data because loadCaptain reads the user photo count. loadRecord runs last.
     * Nothing happens while orderDetailBean is null.
     */
    protected void loadData() {
        if (orderDetailBean != null) {
            orderStatus = orderDetailBean.getSettlement().getOrderStatus();
            billnum.setText("单号：" + orderDetailBean.getSettlement().getOrderNo());
            carreciever.setText("接车人：" + orderDetailBean.getSettlement().getCarPickerName());
            orderCreateTime.setText(orderDetailBean.getSettlement().getCreateTime());
            address.setText(orderDetailBean.getSettlement().getAddress());
            carnum.setText(orderDetailBean.getSettlement().getLicensePlateNumber());
            phone.setText(orderDetailBean.getSettlement().getPhone());
            companyname.setText(orderDetailBean.getSettlement().getCompanyName());
            // The order status indexes this array. Statuses 0 to 6 pick a badge, with 4 mapping to
            // resource 0, which clears the background; a status of 7 or more keeps the previous
            // badge.
            int[] icon_style = new int[]{R.mipmap.reparing, R.mipmap.tosure, R.mipmap.wait_pay, R.mipmap.sure, 0, R.mipmap.store_out, R.mipmap.end};

            if (orderDetailBean.getSettlement().getOrderStatus() < icon_style.length) {
                icon.setBackgroundResource(icon_style[orderDetailBean.getSettlement().getOrderStatus()]);
            }

            if (orderDetailBean.getCarInfo() != null) {
                List<String> details = new ArrayList<>();
                details.add("厂牌型号：" + orderDetailBean.getCarInfo().getBrandModel());
                details.add("车架号：" + orderDetailBean.getCarInfo().getFrameNumber());
                details.add("发动机号：" + orderDetailBean.getCarInfo().getEngineNumber());
                details.add("维修类别：" + orderDetailBean.getCarInfo().getRepairType());
                details.add("购车日期：" + orderDetailBean.getCarInfo().getDateOfPurchase());
                details.add("进厂日期：" + orderDetailBean.getCarInfo().getEntertime());
                details.add("出厂日期：" + orderDetailBean.getCarInfo().getFactorytime());
                details.add("进厂里程：" + orderDetailBean.getCarInfo().getFactoryMileage() + "(KM)");
                details.add("故障现象：" + orderDetailBean.getCarInfo().getFaultPhenomenon());
                selfnum.setText("自编号：" + orderDetailBean.getCarInfo().getSelfNumber());
                linkname.setText("联系人：" + orderDetailBean.getCarInfo().getContactsPerson());

                carItemAdapter.setNewData(details);
            }
            if (orderDetailBean.getCarInfo() != null) {
                repairfare.setText(orderDetailBean.getCarInfo().getManHourFeeSum() + "");
                repairpayfare.setText(orderDetailBean.getCarInfo().getManHourFeeRece() + "");
                partsfare.setText(orderDetailBean.getCarInfo().getAccessoriesCostSum() + "");
                partspayfare.setText(orderDetailBean.getCarInfo().getAccessoriesCostRece() + "");
                totalRenminbi.setText("合计人民币：" + orderDetailBean.getCarInfo().getTotalRenminbi());
                discount.setText(orderDetailBean.getCarInfo().getDiscount() + "");
                partsmanagefare.setText(orderDetailBean.getCarInfo().getPartsManagementFee() + "");
                otherfee.setText(orderDetailBean.getCarInfo().getOtherFee() + "");
                taxation.setText(orderDetailBean.getCarInfo().getTaxation() + "");
            }
            // At most the first three signatures are shown, so five returned signatures display
            // the first three. A null list leaves the adapter's previous signatures in place.
            if (orderDetailBean.getUserSignList() != null) {
                signContent.setVisibility(View.VISIBLE);
                List signBeans = new ArrayList<>();
                int size3 = orderDetailBean.getUserSignList().size();
                for (int i = 0; i < size3; i++) {
                    if (i < 3) {
                        signBeans.add(orderDetailBean.getUserSignList().get(i));
                    }
                }
                signAdapter.setNewData(signBeans);
            }
            // The bars are reset to zero first and only then set from the saved evaluation. An
            // evaluated order therefore shows its stars and an unevaluated one shows none;
            // swapping the two steps would wipe the saved rating.
            initStarRatingbar(star1);
            initStarRatingbar(star2);
            initStarRatingbar(star3);
            if (orderDetailBean.getEvaluate() != null) {
                evaluate.setText(orderDetailBean.getEvaluate().getContent());
                star1.setStarNum(orderDetailBean.getEvaluate().getServiceAttitudeLevel());
                star2.setStarNum(orderDetailBean.getEvaluate().getTechnicalLevel());
                star3.setStarNum(orderDetailBean.getEvaluate().getPriceLevel());
                star1.setMark((float) 1 * orderDetailBean.getEvaluate().getServiceAttitudeLevel());
                star2.setMark((float) 1 * orderDetailBean.getEvaluate().getTechnicalLevel());
                star3.setMark((float) 1 * orderDetailBean.getEvaluate().getPriceLevel());
            }
            // The paid amount shown comes from the car info total rather than from the pay info,
            // so car info must be present whenever pay info is.
            if (orderDetailBean.getPayInfo() != null) {
                tv_payMoney.setText(orderDetailBean.getCarInfo().getTotalRenminbi());
                tv_payTime.setText(orderDetailBean.getPayInfo().getPayTime());
                tv_pay_Mode.setText(orderDetailBean.getPayInfo().getPayType());
            }

            photosAdapter2.setNewData(orderDetailBean.getUserPicList());
            afterRepairPhotoAdapter.setNewData(orderDetailBean.getStaffPicListNew());
            repairsAdapter.setNewData(orderDetailBean.getItemList());
            partsAdapter.setNewData(orderDetailBean.getPartList());
            partPhotoAdapter.setNewData(orderDetailBean.getPartCommunicationPic());
            storageAdapter.setNewData(orderDetailBean.getPartNotOutList());
            scoreAdapter.setNewData(orderDetailBean.getStaffScoreList());

            loadType(usersBean.getUser().getUserType());
            // Applied after loadType, so it overrides what that method set: customers never see
            // the parts photo card, and all other user types always do.
            if (usersBean.getUser().getUserType() == CodeManager.CUSTOMER) {
                parts_photo_layout.setVisibility(View.GONE);
            } else {
                parts_photo_layout.setVisibility(View.VISIBLE);
            }

            // The inner parts photo block is shown only when the part picture list has entries.
            if (orderDetailBean.getPartCommunicationPic().size() != 0) {
                ll_parts_photo.setVisibility(View.VISIBLE);
            } else {
                ll_parts_photo.setVisibility(View.GONE);
            }

            //加载录音信息
            loadRecord();
        }
    }

    //显示图片操作选择框
    public void showTipPopupWindow() {

        // Compression and options are reapplied to takePhoto on every call, but the popup is built
        // once. Its camera button starts RecordActivity with request 101, and its photo button
        // picks up to nine gallery images that arrive in takeSuccess. Both paths are routed by
        // SELECT, so the caller must set it first.
        Uri imageUri;
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        if (commonPopupWindow == null) {
            commonPopupWindow = new CommonPopupWindow.Builder(BillDetailActivity.this)
                    .setView(R.layout.common_photo_pop)
                    .setOutsideTouchable(false)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.camer).setOnClickListener(v -> {
                                Intent intent = new Intent(BillDetailActivity.this, RecordActivity.class);
                                startActivityForResult(intent, 101);
                                commonPopupWindow.dismiss();
                            });
                            view.findViewById(R.id.photo).setOnClickListener(v -> {
                                takePhoto.onPickMultiple(9);
                                commonPopupWindow.dismiss();
                            });
                            view.findViewById(R.id.cancel).setOnClickListener(v -> {
                                commonPopupWindow.dismiss();
                            });
                        }
                    })
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
        }
        // Dims the activity window to 70% opacity and shows the popup from the bottom only when it
        // is not already showing.
        if (!commonPopupWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Same popup layout as showTipPopupWindow with its own instance. The camera button uses
     * request 102, whose results become Handler messages 3 and 4 without reading SELECT; the
     * gallery button sets SELECT to 3 and picks a single image that arrives through takeSuccess.
     */
    public void takePartsPhoto(StorageBean storageBean) {
        Uri imageUri;
        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())
            file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        if (commonPopupWindow1 == null) {
            commonPopupWindow1 = new CommonPopupWindow.Builder(BillDetailActivity.this)
                    .setView(R.layout.common_photo_pop)
                    .setOutsideTouchable(false)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.camer).setOnClickListener(v -> {
                                Intent intent = new Intent(BillDetailActivity.this, RecordActivity.class);
                                startActivityForResult(intent, 102);
                                commonPopupWindow1.dismiss();
                            });
                            view.findViewById(R.id.photo).setOnClickListener(v -> {
                                SELECT = 3;
                                takePhoto.onPickMultiple(1);

                                commonPopupWindow1.dismiss();
                            });
                            view.findViewById(R.id.cancel).setOnClickListener(v -> {
                                commonPopupWindow1.dismiss();
                            });
                        }
                    })
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
        }
        if (!commonPopupWindow1.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow1.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Enables score editing for table makers, then applies one layout per role: captains and
     * business users share loadCaptain, and table makers get loadCaptain plus editing. Any other
     * type changes no layout; visitors never arrive here because getData stops before loadData for
     * them.
     */
    public void loadType(int userType) {
        scoreAdapter.setEditable(userType == CodeManager.TABLEMAKER);
        switch (userType) {
            case CodeManager.CUSTOMER://客户
                loadCustomer();
                break;
            case CodeManager.STAFF://外勤人员
                loadStaff();
                break;
            case CodeManager.CAPTAIN:
            case CodeManager.BUSSINESSMAN:
                loadCaptain();
                break;
            case CodeManager.TABLEMAKER://制单员
                loadTableMaker();
                break;
        }
    }

    private void loadTableMaker() {
        loadCaptain();
        scoreAdapter.setEditable(true);
    }

    /**
     * Starts from a full customer layout and then narrows it by order status, with later checks
     * overriding earlier ones. Status 0 or 5 hides items, parts, fees and signing; status 1 turns
     * the print button into the confirm action; status 2 makes it the pay action; status 3 hides
     * it and shows the payment card.
     */
    private void loadCustomer() {
        title.setText("结算单");
        storageLayout.setVisibility(View.GONE);
        print.setVisibility(View.VISIBLE);
        userphotoLayout.setVisibility(View.VISIBLE);
        payInfoLayout.setVisibility(View.GONE);
        // 接车单
        repairLayout.setVisibility(View.VISIBLE);
        partsLayout.setVisibility(View.VISIBLE);
        partsManageLayout.setVisibility(View.VISIBLE);

        //结算单
        totalLayout.setVisibility(View.VISIBLE);
        scoreLayout.setVisibility(View.GONE);
        // The add-photo button is hidden only in status 2.
        if (orderDetailBean.getSettlement().getOrderStatus() == 2) {
            userPhoto.setVisibility(View.GONE);
        } else {
            userPhoto.setVisibility(View.VISIBLE);
        }
        photosAdapter2.setDeleteable(false);


        int orderStatus = orderDetailBean.getSettlement().getOrderStatus();
        if (orderStatus == 0 || orderStatus == 5) {
            repairLayout.setVisibility(View.GONE);
            recordsItemRepair.setVisibility(View.GONE);
            partsLayout.setVisibility(View.GONE);
            recordsPartRepair.setVisibility(View.GONE);

            parts_photo_layout.setVisibility(View.GONE);
            partsManageLayout.setVisibility(View.GONE);

            totalLayout.setVisibility(View.GONE);
        }
        // Signature and evaluation cards are hidden for status 0, 5 and 6.
        if (orderDetailBean.getSettlement().getOrderStatus() == 0
                || orderDetailBean.getSettlement().getOrderStatus() == 5
                || orderDetailBean.getSettlement().getOrderStatus() == 6) {
            signLayout.setVisibility(View.GONE);
            evaluationLayout.setVisibility(View.GONE);
        }
        // The label set here is the text onViewClicked compares to pick the print button's action,
        // and only status 1 opens the comment box for typing.
        if (orderDetailBean.getSettlement().getOrderStatus() == 1) {
            print.setVisibility(View.VISIBLE);
            print.setText("确定订单");
            evaluate.setEnabled(true);
        } else {
            //默认是false 确认订单后能评论并设置为true
            evaluate.setEnabled(false);
            print.setVisibility(View.GONE);
        }


        // In status 2 the add-signature button is hidden. Without a signature list, a prompt
        // replaces the signatures; without an evaluation, the evaluation content is hidden and a
        // prompt text is set.
        if (orderDetailBean.getSettlement().getOrderStatus() == 2) {
            sign.setVisibility(View.GONE);
            if (orderDetailBean.getUserSignList() == null) {
                signContent.setVisibility(View.GONE);
                signFlag.setVisibility(View.VISIBLE);
                signFlag.setText("您尚未签名");
            } else {
                signContent.setVisibility(View.VISIBLE);
                signFlag.setVisibility(View.GONE);
            }


            if (orderDetailBean.getEvaluate() == null) {
                evaluateContent.setVisibility(View.GONE);
                evaluateFlag.setText("您尚未评价");
            }
            print.setVisibility(View.VISIBLE);
            print.setText("去支付");
        }
        // Status 3 hides the button and shows the payment card that loadData filled.
        if (orderDetailBean.getSettlement().getOrderStatus() == 3) {
            print.setVisibility(View.GONE);
            print.setText("已完成");
            payInfoLayout.setVisibility(View.VISIBLE);
        }

        // Customers never get the order photo button, whatever the status.
        IvtakePhoto.setVisibility(View.GONE);
    }

    /**
     * Staff see the intake view: items and parts without fees, signatures or evaluation. The
     * storage card appears only in status 0, the order photo button in status 0, 5 or 6, and the
     * score card only in status 2 or 3, overriding the earlier visible setting. Any exception is
     * printed and the remaining steps are skipped.
     */
    private void loadStaff() {//外勤人员/维修工
        try {

            title.setText("接车单");
            userphotoLayout.setVisibility(View.GONE);
            partsLayout.setVisibility(View.VISIBLE);
            repairLayout.setVisibility(View.VISIBLE);

            partsManageLayout.setVisibility(View.GONE);
            payInfoLayout.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
            scoreLayout.setVisibility(View.VISIBLE);
            signLayout.setVisibility(View.GONE);
            evaluationLayout.setVisibility(View.GONE);

            if (orderDetailBean.getSettlement().getOrderStatus() == 0) {
                storageLayout.setVisibility(View.VISIBLE);
            }

            if (orderDetailBean.getSettlement().getOrderStatus() == 0 || orderDetailBean.getSettlement().getOrderStatus() == 5 ||
                    orderDetailBean.getSettlement().getOrderStatus() == 6) {
                IvtakePhoto.setVisibility(View.VISIBLE);
            } else {
                IvtakePhoto.setVisibility(View.GONE);
            }

            userPhoto.setVisibility(View.GONE);

            userPhoto.setVisibility(View.GONE);
            print.setVisibility(View.GONE);
            if (orderStatus == 2 || orderStatus == 3) {
                scoreLayout.setVisibility(View.VISIBLE);
            } else {
                scoreLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows every card with the print button labelled for printing, enabled only for statuses 2 to
     * 4: status 3 enables it and 5 disables it. Signature, evaluation and user photo cards each
     * show a prompt in place of content when the order has none, and the score card follows status
     * 2 or 3 as in the staff layout.
     */
    private void loadCaptain() {
        title.setText("结算单");

        print.setVisibility(View.VISIBLE);
        userphotoLayout.setVisibility(View.VISIBLE);
        repairLayout.setVisibility(View.VISIBLE);
        partsLayout.setVisibility(View.VISIBLE);
        partsManageLayout.setVisibility(View.VISIBLE);
        totalLayout.setVisibility(View.VISIBLE);
        signLayout.setVisibility(View.VISIBLE);
        evaluationLayout.setVisibility(View.VISIBLE);
        payInfoLayout.setVisibility(View.GONE);

        IvtakePhoto.setVisibility(View.VISIBLE);
        userPhoto.setVisibility(View.GONE);
        sign.setVisibility(View.GONE);
        photosAdapter2.setDeleteable(false);
        print.setText("打印结算单");
        evaluate.setEnabled(false);

        if (orderDetailBean.getSettlement().getOrderStatus() == 0) {
            storageLayout.setVisibility(View.VISIBLE);
        }

        if (orderDetailBean.getSettlement().getOrderStatus() >= 2 && orderDetailBean.getSettlement().getOrderStatus() < 5) {
            print.setEnabled(true);
        } else {
            print.setEnabled(false);
        }

        // This check reads the adapter; the check on getUserPicList further down decides the final
        // visibility of the same flag.
        if (photosAdapter2.getData().size() == 0) {
            photoFlag.setVisibility(View.VISIBLE);
        }
        if (orderDetailBean.getUserSignList() == null || orderDetailBean.getUserSignList().size() == 0) {
            signContent.setVisibility(View.GONE);
            signFlag.setText("客户尚未签名");
            signFlag.setVisibility(View.VISIBLE);
        } else {
            signContent.setVisibility(View.VISIBLE);
            signFlag.setVisibility(View.GONE);
        }
        if (orderDetailBean.getEvaluate() == null) {
            evaluateContent.setVisibility(View.GONE);
            evaluateFlag.setText("客户尚未评价");
            evaluateFlag.setVisibility(View.VISIBLE);
        } else {
            evaluateContent.setVisibility(View.VISIBLE);
            evaluateFlag.setVisibility(View.GONE);
        }

        if (orderDetailBean.getUserPicList() == null || orderDetailBean.getUserPicList().size() == 0) {
            photoFlag.setVisibility(View.VISIBLE);
        } else {
            photoFlag.setVisibility(View.GONE);
        }
        if (orderStatus == 2 || orderStatus == 3) {
            scoreLayout.setVisibility(View.VISIBLE);
        } else {
            scoreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns at once for a visitor; otherwise it shows the loading dialog and runs the
     * four-argument overload on the thread pool.
     */
    @Deprecated
    private void uploadImage(int type, String imgbase64, boolean last) {
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
            return;
        }
        if (usersBean == null) {
            Toast.makeText(this, "当前用户不存在", Toast.LENGTH_LONG).show();
            return;
        }
        showLoading("上传中");
        threadPoolManager.perpare();
        threadPoolManager.addExecuteTask(new Runnable() {
            @Override
            public void run() {
                uploadImage(type, imgbase64, null, last);
            }
        });
    }

    /**
     * Sends one Base64 image against settleId. On success it reads id, path and type from "Model1"
     * and posts the "signature" and "addScore" events with the server's result value. On the UI
     * thread it then appends type 1 to user photos and type 3 to signatures, refetches for type 7
     * and leaves type 2 alone. The dialog closes only when last is true, and the return value is
     * always empty.
     */
    @Deprecated
    public String uploadImage(int type, String imgbase64, View view, boolean last) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("SettlementId", settleId);
        params.put("ImageType", "" + type);
        params.put("ImageBase64", imgbase64);
        webServer.upLoadImg(false, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (last) {
                            hideLoading();
                        }
                    }
                });

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject model1 = jsonObject.getJSONObject("Model1");
                    ImgModel imgModel = new ImgModel();
                    imgModel.setId(model1.getInt("Id"));
                    imgModel.setPic(model1.getString("Pic"));
                    imgModel.setPicType(model1.getInt("PicType"));
                    OrderImageBean orderImageBean = new Gson().fromJson(result, OrderImageBean.class);
                    EventBus.getDefault().post(new NewMesgEvent("signature", orderImageBean.getResult()));
                    EventBus.getDefault().post(new NewMesgEvent("addScore", orderImageBean.getResult()));
                    runOnUiThread(new Runnable() {//图片成功回显
                        @Override
                        public void run() {
                            if (type == 1) {
                                photosAdapter2.addData(imgModel);
                            } else {
                                if (type == 2) {

                                } else if (type == 3) {
                                    signAdapter.addData(imgModel);
                                } else if (type == 7) {
                                    getData();
                                }
                            }
                            if (last) {
                                hideLoading();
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
     * Uploads a part video with its Base64 thumbnail against partId, then refreshes the storage
     * list for the last scanned code; failures are only logged.
     */
    private void uploadPartFile(ImgModel imgModel) {

        HashMap<String, String> video_params = new HashMap<>();
        video_params.put("Token", usersBean.getToken());
        video_params.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
        video_params.put("RepairPartId", String.valueOf(partId));

        webServer.upLoadPartFile(video_params, new File(imgModel.getVideoUrl()), new ResultCallback() {
            @Override
            public void onError(String error) {
                Logger.d("++配件视频上传失败：" + error);
            }

            @Override
            public void onSuccess(String s) {
                Logger.d("++配件视频上传成功");
                refreshCode(qRcodeResult);
            }
        });

    }

    /**
     * Uploads one Base64 part image against partId and, on success, reloads the storage list for
     * the last scanned code; failures are only logged.
     */
    @Deprecated
    private void uploadPartImage(String imgbase64) {

        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("ImageBase64", imgbase64);
        params.put("RepairPartId", partId);
        webServer.upLoadPartImage(false, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                Logger.d("++配件照片上传失败" + error);
            }

            @Override
            public void onSuccess(String result) {
                Logger.d("++配件照片上传成功");
                //刷新库存配件列表里的项目的图片
                refreshCode(qRcodeResult);
            }
        });
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it starts the system
     * request and returns false, and the answer arrives in onRequestPermissionsResult with the
     * given request code.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            flag = false;
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
        return flag;
    }

    /**
     * For the call request, a denial shows a toast; any other outcome calls again with the
     * displayed number, and call checks the permission once more before dialing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
            } else {
                call(phone.getText().toString().trim());
            }
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call; nothing
     * happens until the permission check passes.
     */
    public void call(String tel) {
        if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + tel);
            intent.setData(data);
            startActivity(intent);
        }

    }

    /**
     * Which capture button started the current pick: 1 for order photos, 2 for user photos, 3 for
     * a storage row and 5 for parts photos. It is read later, when the Handler and upLoadFile's
     * reply run, so a new tap before an upload finishes changes where that result goes.
     */
    private int SELECT;

    /**
     * Dispatches the bound click targets. The print button's action depends on its current label,
     * and the photo buttons set SELECT before opening the capture popup.
     */
    @OnClick({R.id.companyname, R.id.iv_parts_photo, R.id.carnum, R.id.print, R.id.phone, R.id.take_photo, R.id.user_photo, R.id.sign, R.id.scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.carnum:
                pickBill("carPlate", carnum.getText().toString().trim());
                break;
            case R.id.companyname:
                pickBill("companyName", companyname.getText().toString().trim());
                break;
            case R.id.print:
                // Confirming submits the evaluation and posts an order change with value 2
                // immediately, before the evaluation request has answered.
                if (print.getText().toString().equals("打印结算单")) {
                    Intent intent = new Intent(this, PrintTestActivity.class);
                    intent.putExtra("settlementId", settleId);
                    startActivity(intent);
                } else if ("确定订单".equals(print.getText().toString())) {
                    //评价
                    addEvaluate();
                    EventBus.getDefault().post(new NewMesgEvent("OrderChange", 2));
                } else if ("去支付".equals(print.getText().toString())) {
                    Intent intent = new Intent(this, PayActivity.class);//支付
                    // An id of -1 is treated as no settlement, and the pay screen is not opened.
                    if (orderDetailBean.getSettlement().getId() != -1) {
                        intent.putExtra("SettlementId", String.valueOf(orderDetailBean.getSettlement().getId()));
                        intent.putExtra("TotalRenminbi", orderDetailBean.getCarInfo().getTotalRenminbi());
                        startActivity(intent);
                        EventBus.getDefault().post(new NewMesgEvent("payMode", 1));
                    }

                } else if ("已完成".equals(print.getText().toString())) {
                }
                break;
            case R.id.take_photo:
                SELECT = 1;
                showTipPopupWindow();
                break;
            case R.id.user_photo:
                SELECT = 2;
                showTipPopupWindow();
                break;
            case R.id.sign:
                Intent intent = new Intent(this, SignActivity.class);
                intent.putExtra("settlementId", settleId);
                startActivityForResult(intent, CodeManager.SIGN);
                break;
            // Non-customers can dial the order phone number; taps by customers, or before the user
            // is loaded, do nothing.
            case R.id.phone:
                if (usersBean != null) {
                    if (usersBean.getUser().getUserType() != CodeManager.CUSTOMER) {
                        call(phone.getText().toString().trim());
                    }
                }
                break;
            case R.id.scan:
                Intent intent2 = new Intent(this, QrCodeScanActivity.class);
                startActivityForResult(intent2, CodeManager.SCAN_REQUEST);
                break;
            case R.id.iv_parts_photo:
                SELECT = 5;
                showTipPopupWindow();
                break;
        }
    }


    /**
     * Only users that UserRemote.isCaptain accepts open the picker, with attr as the extra key and
     * the tapped text as its value; taps by other users do nothing.
     */
    public void pickBill(String attr, String id) {
        int userType = usersBean.getUser().getUserType();
        if (UserRemote.isCaptain(usersBean)) {
            Intent intent2 = new Intent(this, PickActivity.class);
            intent2.putExtra(attr, id);
            startActivity(intent2);
        }
    }


    /**
     * Needs at least one signature in the list and a mark above zero on all three bars; otherwise
     * a toast says which is missing. Marks are sent as float text, such as "4.0". On success it
     * refetches and posts the reward events; prefixing "0" makes an empty result text parse as 0
     * and "15" parse as "015", that is 15.
     */
    private void addEvaluate() {
        String ev = evaluate.getText().toString();


        if (signAdapter.getItemCount() == 0) {
            show("亲,您尚未签名");
            return;
        }
        if (star1.getMark() > 0 &&
                star2.getMark() > 0 && star3.getMark() > 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("Token", usersBean.getToken());
            params.put("EvaluateContent", ev);
            params.put("SettlementId", "" + settleId);
            params.put("ServiceAttitudeLevel", "" + star1.getMark());
            params.put("TechnicalLevel", "" + star2.getMark());
            params.put("PriceLevel", "" + star3.getMark());
            webServer.evaluate(false, params, new ResultCallback() {
                @Override
                public void onError(String error) {
                    show(error);
                    LogUtil.d(error);
                }

                @Override
                public void onSuccess(String result) {
                    LogUtil.d(result);
                    EventBus.getDefault().post(new UserChangeEvent(""));
                    HttpResultBean httpResultBean = new Gson().fromJson(result, HttpResultBean.class);
                    getData();
                    EventBus.getDefault().post(new NewMesgEvent("assess", Integer.parseInt("0" + httpResultBean.getResult())));
                    EventBus.getDefault().post(new NewMesgEvent("scorerefresh", Integer.valueOf("0" + httpResultBean.getResult())));
                }
            });
        } else {
            Toast.makeText(this, "亲,您尚未评星级", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Copies the user photos into a new list for the viewer and opens it only when the list is
     * non-empty.
     */
    private void openGallery(int position, boolean deletable) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        ArrayList<ImgModel> data = new ArrayList<>();
        data.addAll(photosAdapter2.getData());
        if (data.size() != 0) {
            intent.putExtra("pic", data);
            intent.putExtra("deletable", deletable);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    private void show(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Routes returned results by request code. Scan results start a part lookup, signatures are
     * uploaded or kept locally, and both camera requests turn their results into Handler messages.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 32 refetches the order and the scanned part list whether or not data came back;
        // every other request needs a result Intent.
        if (requestCode == 32) {
            getData();
            refreshCode(qRcodeResult);
        } else {
            if (data == null) {
                return;
            } else {
                // The scanned code is kept so that later part uploads can refresh the same part
                // list.
                if (requestCode == CodeManager.SCAN_REQUEST) {//二维码扫描
                    qRcodeResult = data.getStringExtra("QRcodeResult");

                    requestCode(qRcodeResult);
                } else if (requestCode == CodeManager.SIGN) {
                    // This branch runs for any result code other than RESULT_OK from SignActivity.
                    if (resultCode != RESULT_OK) {
                        String pth = data.getStringExtra("path");
                        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                            signAdapter.addData(createImg(pth));
                        } else {
                            ArrayList<ImgModel> imgModels = new ArrayList<>();
                            ImgModel imgModel = new ImgModel();
                            imgModel.setPic(pth);
                            imgModels.add(imgModel);
                            uploadImage(3, imgModels);
                        }
                    }
                }
                //拍照返回
                else if (requestCode == 101) {
                    //返回图片
                    if (resultCode == 101) {
                        // Result code 101 brings one image path, wrapped as a one-element list and
                        // sent as message 16, which the Handler routes by SELECT.
                        String path = data.getStringExtra("path");
                        Logger.e("path\n" + path);
                        ArrayList<ImgModel> imgModels = new ArrayList<>();
                        ImgModel imgModel = new ImgModel();
                        imgModel.setPic(path);
                        imgModels.add(imgModel);
                        Message msg = new Message();
                        msg.what = 16;
                        msg.obj = imgModels;
                        handler.sendMessage(msg);

                    }
                    // Result code 102 brings a video's thumbnail path and file URL as message 17;
                    // 103 only shows a camera permission toast.
                    if (resultCode == 102) {
                        //视频
                        String path = data.getStringExtra("path");
                        String url = data.getStringExtra("url");
                        ImgModel imgModel = new ImgModel();
                        imgModel.setVideo(true);
                        imgModel.setPic(path);
                        imgModel.setVideoUrl(url);
                        Message msg = new Message();
                        msg.what = 17;
                        msg.obj = imgModel;
                        handler.sendMessage(msg);

                    }
                    if (resultCode == 103) {
                        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    }


                } else if (requestCode == 102) {//外勤配件相机拍摄
                    // Same result codes as request 101, but images become message 3 and videos
                    // message 4, which upload against partId whatever SELECT holds.
                    if (resultCode == 101) {
                        //返回图片
                        String path = data.getStringExtra("path");
                        Logger.e("path\n" + path);
                        ArrayList<ImgModel> imgModels = new ArrayList<>();
                        ImgModel imgModel = new ImgModel();
                        imgModel.setPic(path);
                        imgModels.add(imgModel);
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = imgModels;
                        handler.sendMessage(msg);
                    }

                    if (resultCode == 102) {
                        //视频
                        String path = data.getStringExtra("path");
                        String url = data.getStringExtra("url");
                        ImgModel imgModel = new ImgModel();
                        imgModel.setVideo(true);
                        imgModel.setPic(path);
                        imgModel.setVideoUrl(url);
                        Message msg = new Message();
                        msg.what = 4;
                        msg.obj = imgModel;
                        handler.sendMessage(msg);

                    }
                    if (resultCode == 103) {
                        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
                    }


                }
            }
        }


    }

    //扫码后
    private void requestCode(String qRcodeResult) {
        // Looks up the scanned repair item code for this settlement and replaces the storage list
        // with the returned parts, with a toast on success or on error; orderDetailBean must
        // already be loaded.
        HashMap<String, String> params = new HashMap<>();
        params.put("RepairItemCode", qRcodeResult);
        params.put("SettlementId", "" + orderDetailBean.getSettlement().getId());
        webServer.requestCode(false, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                Toast.makeText(BillDetailActivity.this, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(String s) {
                Toast.makeText(BillDetailActivity.this, "扫描成功", Toast.LENGTH_SHORT).show();
                partBean = new Gson().fromJson(s, PartBean.class);
                storageAdapter.setNewData(partBean.getStorageBeans());
            }
        });
    }

    //根据型号刷新配件视图信息
    private void refreshCode(String qRcodeResult) {
        // Same lookup as requestCode but silent: run after part uploads and after request 32 to
        // reload the storage rows with their new pictures, using the last scanned code; errors are
        // only logged.
        HashMap<String, String> params = new HashMap<>();
        params.put("RepairItemCode", qRcodeResult);
        params.put("SettlementId", "" + orderDetailBean.getSettlement().getId());
        webServer.requestCode(false, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                Logger.d(error);
            }

            @Override
            public void onSuccess(String s) {
                partBean = new Gson().fromJson(s, PartBean.class);
                storageAdapter.setNewData(partBean.getStorageBeans());
            }
        });
    }

    /**
     * Builds the TakePhoto instance once, through the library's permission-checking invocation
     * handler over an XTakePhotoImpl given this activity for both constructor arguments, and
     * returns that same instance afterwards.
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new XTakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * Parses fixed limits from text: 3145728 as the maximum size and a 1080 by 1920 bound. These
     * go into a Luban compression config that keeps the raw file, which is enabled with false as
     * the second flag. takeSuccess reads the compressed path this produces.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = Integer.parseInt("3145728");
        int width = Integer.parseInt("1080");
        int height = Integer.parseInt("1920");
        CompressConfig config;
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(height).setMaxWidth(width).setMaxSize(maxSize).create();
        config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Uses the system gallery rather than the library's own and asks the library to correct image
     * orientation.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);

        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * Turns each returned image into an ImgModel holding its compressed path and posts the list as
     * message 16 for the Handler to route by SELECT. A null or empty result posts nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> images = result.getImages();
        ArrayList<ImgModel> imgModels = new ArrayList<>();
        if (images != null && images.size() != 0) {
            for (TImage tImage : images) {
                ImgModel imgModel = new ImgModel();
                imgModel.setPic(tImage.getCompressPath());
                imgModels.add(imgModel);
            }
            Message msg = new Message();
            msg.what = 16;
            msg.obj = imgModels;
            handler.sendMessage(msg);
        }
    }

    /**
     * Stops any playback in the application's shared sound helper when the screen leaves view.
     */
    @Override
    protected void onStop() {
        super.onStop();
        BaseApplication.getApp().getSoundHelp().stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Binds the four voice panels to the shared gesture detector and hides them all, then shows
     * them by role. Customers get before and after, with after read-only; captain-level users get
     * all four, with before read-only; staff get part, after and item. Other types see none. All
     * four always receive their lists, so orderDetailBean must be loaded.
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
        int userType = usersBean.getUser().getUserType();
        if (userType == CodeManager.CUSTOMER) {//客户
            recordsBeforeRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);

            recordsAfterRepair.setEidtable(false);
        } else if (UserRemote.isCaptain(usersBean)) {//车长，可以播放全部录音
            recordsPartRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);
            recordsItemRepair.setVisibility(View.VISIBLE);
            recordsBeforeRepair.setVisibility(View.VISIBLE);

            recordsBeforeRepair.setEidtable(false);
        } else if (userType == CodeManager.STAFF) {//外勤,可以播放外勤与维修阶段的录音
            recordsPartRepair.setVisibility(View.VISIBLE);
            recordsAfterRepair.setVisibility(View.VISIBLE);
            recordsItemRepair.setVisibility(View.VISIBLE);
        }

        recordsBeforeRepair.setData((ArrayList<RecordBean>) orderDetailBean.getUserVoiceList());
        recordsAfterRepair.setData((ArrayList<RecordBean>) orderDetailBean.getStaffVoiceList());
        recordsItemRepair.setData((ArrayList<RecordBean>) orderDetailBean.getItemVoiceList());
        recordsPartRepair.setData((ArrayList<RecordBean>) orderDetailBean.getPartVoiceList());

        recordsPartRepair.setRecordClickListner(this);
        recordsItemRepair.setRecordClickListner(this);
        recordsAfterRepair.setRecordClickListner(this);
        recordsBeforeRepair.setRecordClickListner(this);


    }


    /**
     * A tap on any voice panel opens the recording dialog for that panel's voice type.
     */
    @Override
    public void onClick(View view, String viewType) {
        Logger.d("voice" + viewType);
        showRecord(viewType);
    }

    /**
     * One dialog is created on first use and reused, receiving the settlement id and voice type on
     * every call.
     */
    private void showRecord(String voice) {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        recordDialog.setSettleId(settleId).setVoiceType(voice).show();
    }

    /**
     * Delivered on a background thread. For "complete", non-visitors send the voice id to
     * setListen and ignore the reply; "upload" refetches the order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordEvent recordEvent) {
        if ("complete".equals(recordEvent.getMsg())) {
            if (usersBean == null) {
                return;
            }
            if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                return;
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put("VoiceId", recordEvent.getVoiceId());
                params.put("Token", usersBean.getToken());
                webServer.setListen(true, params, new ResultCallback() {
                    @Override
                    public void onError(String error) {

                    }

                    @Override
                    public void onSuccess(String s) {
                    }
                });
            }
        } else if ("upload".equals(recordEvent.getMsg())) {
            getData();
        }
    }

    /**
     * Rewards for "signature" and "assess" show only when the number is non-zero. "payResult" with
     * 0 closes the screen and "deleteImg" refetches. Other messages, such as the "OrderChange",
     * "payMode" and "addScore" posts made in this file, pass through unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent newMesgEvent) {
        if (newMesgEvent.getMessage().equals("signature")) {
            if (newMesgEvent.getNumber() != 0) {
                showGetScoreView(newMesgEvent.getNumber(), "恭喜您签名成功");
            }
        } else if (newMesgEvent.getMessage().equals("assess")) {
            if (newMesgEvent.getNumber() != 0) {
                showGetScoreView(newMesgEvent.getNumber(), "恭喜您评价成功");
            }
        } else if (newMesgEvent.getMessage().equals("loadRecord")) {
            // Every playing flag is cleared, skipping a list that is null, and then each voice view
            // is redrawn.
            for (int i = 0; orderDetailBean.getUserVoiceList() != null && i < orderDetailBean.getUserVoiceList().size(); i++) {
                for (int j = 0; j < orderDetailBean.getUserVoiceList().get(i).getPathList().size(); j++) {
                    orderDetailBean.getUserVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; orderDetailBean.getStaffVoiceList() != null && i < orderDetailBean.getStaffVoiceList().size(); i++) {
                for (int j = 0; j < orderDetailBean.getStaffVoiceList().get(i).getPathList().size(); j++) {
                    orderDetailBean.getStaffVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; orderDetailBean.getItemVoiceList() != null && i < orderDetailBean.getItemVoiceList().size(); i++) {
                for (int j = 0; j < orderDetailBean.getItemVoiceList().get(i).getPathList().size(); j++) {
                    orderDetailBean.getItemVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }
            for (int i = 0; orderDetailBean.getPartVoiceList() != null && i < orderDetailBean.getPartVoiceList().size(); i++) {
                for (int j = 0; j < orderDetailBean.getPartVoiceList().get(i).getPathList().size(); j++) {
                    orderDetailBean.getPartVoiceList().get(i).getPathList().get(j).setPlaying(false);
                }
            }


            recordsItemRepair.notifyChange();
            recordsBeforeRepair.notifyChange();
            recordsAfterRepair.notifyChange();
            recordsPartRepair.notifyChange();

        } else if (newMesgEvent.getMessage().equals("payResult")) {
            if (newMesgEvent.getNumber() == 0) {
                //支付成功关闭界面
                finish();
            }
        } else if (newMesgEvent.getMessage().equals("deleteImg")) {
            getData();
        }
    }

    /**
     * Shows a new reward dialog each time, with the given title and the score prefixed by a plus
     * sign, so 5 shows as "+5积分"; the yes button closes it.
     */
    public void showGetScoreView(int score, String title) {
        GetScoreDialog getScoreDialog = new GetScoreDialog(this);
        getScoreDialog.setTitle(title);
        getScoreDialog.setMessage("+" + score + "积分");
        getScoreDialog.setYesOnclickListener(new GetScoreDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                getScoreDialog.dismiss();
            }
        });
        getScoreDialog.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getScoreDialog != null) {
                    getScoreDialog.dismiss();
                }
            }
        }, 5000);
    }


    /**
     * Code 2 refetches the order for any loaded user. Any other code opens the confirmation only
     * for staff while the order status is below 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkEvent markEvent) {

        if (usersBean == null) {
            return;
        }
        if (markEvent.getCode() == 2) {
            getData();
        } else if (UserRemote.isStaff(usersBean) && orderStatus < 2) {
            showEnsureDialog(markEvent);
        }
    }

    /**
     * Reuses one dialog and titles it by the event message, with "deletemark" for removing a mark
     * and anything else for adding one. Yes sends the mark request: it marks only when the message
     * is "mark", and treats the target as a picture only when the code is 2.
     */
    private void showEnsureDialog(MarkEvent markEvent) {
        if (ensureDialog == null) {
            ensureDialog = new EnsureDialog(this);
        }

        LogUtil.d(new Gson().toJson(markEvent));


        if (markEvent.getMsg().equals("deletemark")) {
            ensureDialog.setTitle("确认取消标记");
        } else {
            ensureDialog.setTitle("确认添加标记");
        }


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

    /**
     * The parameter map holds booleans as objects, and the token is empty when no user is loaded.
     * The dialog is dismissed on success or error, and success refetches the order so the new mark
     * state shows.
     */
    private void markPicandVoice(String id, boolean ismark, boolean isPic) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IsPic", isPic);
        params.put("IsMarker", ismark);
        params.put("Id", id);
        params.put("Token", usersBean == null ? "" : usersBean.getToken());

        webServer.mark(true, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                LogUtil.d(error);
                if (ensureDialog != null) {
                    ensureDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(String s) {
                if (ensureDialog != null) {
                    ensureDialog.dismiss();
                }
                LogUtil.d(s);
                getData();
            }
        });

    }

    /**
     * Sends the score record id and the percentage as text, so 30 becomes "30". Success resets
     * hideloading to false before refetching; errors are shown as a toast.
     */
    private void cutDownPoints(int number, ScoreBean scoreBean) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ScoreSettlementId", scoreBean.getId() + "");
        params.put("ReducePercentage", number + "");
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.decutPoints(false, params, new ResultCallback() {
            @Override
            public void onError(String error) {
                show(error);
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.d(s);
                hideloading = false;
                getData();
            }
        });


    }
}
