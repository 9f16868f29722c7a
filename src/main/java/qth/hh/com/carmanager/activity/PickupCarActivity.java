/*
 * Shows and edits one repair quotation, chosen by the "SettlementId" intent extra. It loads the
 * order detail from the server into pickOrderBean, and loadData spreads that over the order
 * header, car facts, part and labour rows, fee blocks, photo sections and voice-note panels. Edits
 * to rows or fees are posted through WebServer, and most successful saves call getData again, so
 * the screen is rebuilt from the server's reply. Capture and upload results pass through a
 * main-thread Handler keyed by message.what, with the SELECT field recording which photo section
 * started the capture. EventBus events for recordings, messages and marks trigger refreshes or
 * dialogs: initView registers the subscriber and onDestroy unregisters it.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.Impl.UserImpl;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.Runnable.UploadImpl;
import qth.hh.com.carmanager.Runnable.UploadRunnable;
import qth.hh.com.carmanager.User.BussinessImpl;
import qth.hh.com.carmanager.User.CaptainImpl;
import qth.hh.com.carmanager.User.StaffImpl;
import qth.hh.com.carmanager.User.TableMakerImpl;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.adapter.AfterRepairPhotoAdapter;
import qth.hh.com.carmanager.adapter.CarItemAdapter;
import qth.hh.com.carmanager.adapter.EditPartAdapter;
import qth.hh.com.carmanager.adapter.EditRepairAdapter;
import qth.hh.com.carmanager.adapter.PartPhotoAdapter;
import qth.hh.com.carmanager.adapter.PartsAdapter;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.adapter.RepairsAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.base.OnGestureListener;
import qth.hh.com.carmanager.bean.CarInfoBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.RepaireBean;
import qth.hh.com.carmanager.bean.SettlementBean;
import qth.hh.com.carmanager.bean.StorageBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.MarkEvent;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.AndroidBug5497Workaround;
import qth.hh.com.carmanager.util.DisplayUtil;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.MoneyUtil;
import qth.hh.com.carmanager.util.ToastUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.EnsureDialog;
import qth.hh.com.carmanager.view.FillPriceDialog;
import qth.hh.com.carmanager.view.GetScoreDialog;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.RecordDialog;
import qth.hh.com.carmanager.wedgit.ShareView;

public class PickupCarActivity extends BaseActivity implements View.OnTouchListener, UserImpl, VoiceLayout.recordClickListner, StaffImpl, CaptainImpl, TableMakerImpl, BussinessImpl {
  @BindView(R.id.fade_view)
  View fadeView;
  @BindView(R.id.right)
  TextView right;
  @BindView(R.id.title)
  TextView title;
  @BindView(R.id.menuicon)
  ImageView menuicon;
  @BindView(R.id.icon)
  ImageView icon;

  @BindView(R.id.billnum)
  TextView billnum;
  @BindView(R.id.carreciever)
  TextView carreciever;
  @BindView(R.id.selfnum)
  TextView selfnum;
  @BindView(R.id.add_items)
  LinearLayout addItems;
  @BindView(R.id.companyname)
  TextView companyname;
  @BindView(R.id.linkname)
  TextView linkname;
  @BindView(R.id.carnum)
  TextView carnum;
  @BindView(R.id.phone)
  TextView phone;
  @BindView(R.id.address)
  TextView address;
  @BindView(R.id.order_create_time)
  TextView orderCreateTime;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  CommonPopupWindow commonPopupWindow;
  @BindView(R.id.scan)
  ImageView scan;
  @BindView(R.id.items)
  RecyclerView items;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  @BindView(R.id.repairs)
  RecyclerView repairs;
  @BindView(R.id.parts)
  RecyclerView parts;
  @BindView(R.id.storages)
  RecyclerView storages;
  @BindView(R.id.photos)
  MyRecyclerView photos;
  @BindView(R.id.mv_parts_photo)
  MyRecyclerView mvPartsPhoto;
  @BindView(R.id.photo_flag)
  TextView photoFlag;
  @BindView(R.id.parts_photo_flag)
  TextView partsPhotoFlag;
  @BindView(R.id.user_photo)
  ImageView userPhoto;
  @BindView(R.id.userphotos)
  MyRecyclerView userphotos;
  @BindView(R.id.send)
  TextView send;
  @BindView(R.id.partfee)
  TextView partfee;
  @BindView(R.id.partsfare)
  TextView partsfare;
  @BindView(R.id.partspayfare)
  TextView partspayfare;


  @BindView(R.id.partsmanagefare_noedit)
  TextView partsmanagefareNoedit;
  @BindView(R.id.tv_taxation)
  TextView tvTaxation;
  @BindView(R.id.tv_otherfee)
  TextView tvOtherfee;
  @BindView(R.id.tv_discount)
  TextView tvDiscount;
  @BindView(R.id.tv_repairfare)
  TextView tvRepairfare;
  @BindView(R.id.tv_totalRenminbi)
  TextView tvTotalRenminbi;


  @BindView(R.id.partsmanagefare)
  EditText partsmanagefare;
  @BindView(R.id.taxation)
  EditText taxation;
  @BindView(R.id.otherfee)
  EditText otherfee;
  @BindView(R.id.discount)
  EditText discount;

  @BindView(R.id.totalRenminbi)
  EditText totalRenminbi;
  @BindView(R.id.et_parts_fee)
  EditText etPartsFee;
  @BindView(R.id.et_repairs_fee)
  EditText etRepairsFee;
  @BindView(R.id.iv_parts_photo)
  ImageView ivPartsPhoto;
  @BindView(R.id.iv_save_fee)
  ImageView ivSaveFee;
  @BindView(R.id.iv_save_partfee)
  ImageView ivSavePartfee;
  @BindView(R.id.iv_save_repairs)
  ImageView ivSaveRepairs;
  @BindView(R.id.iv_save_total)
  ImageView ivSaveTotal;
  @BindView(R.id.take_photo)
  ImageView ivtakePhoto;
  @BindView(R.id.ll_parts_photo)
  LinearLayout llPartsPhoto;
  @BindView(R.id.ll_save_parts)
  LinearLayout llSaveParts;
  @BindView(R.id.ll_save_repairs)
  LinearLayout llSaveRepairs;
  @BindView(R.id.parts_photo_layout)
  CardView partsPhotoLayout;
  @BindView(R.id.photo1layout)
  LinearLayout photo1layout;
  @BindView(R.id.photo2layout)
  LinearLayout photo2layout;
  @BindView(R.id.storage_photo_layout)
  CardView storagePhotoLayout;
  @BindView(R.id.userphoto_layout)
  CardView userphotoLayout;



  @BindView(R.id.repairfare)
  TextView repairfare;
  @BindView(R.id.repairpayfare)
  TextView repairpayfare;
  @BindView(R.id.records_item_repair)
  VoiceLayout recordsItemRepair;
  @BindView(R.id.records_part_repair)
  VoiceLayout recordsPartRepair;
  @BindView(R.id.records_after_repair)
  VoiceLayout recordsAfterRepair;
  @BindView(R.id.records_before_repair)
  VoiceLayout recordsBeforeRepair;
  @BindView(R.id.add_repairs)
  LinearLayout addRepairs;
  @BindView(R.id.lb_totalRenminbi)
  TextView lbTotalRenminbi;
  @BindView(R.id.rv_noedit_parts)
  RecyclerView rvNoeditParts;
  @BindView(R.id.parts_noedit_layout)
  CardView partsNoeditLayout;
  @BindView(R.id.repair_noedit_layout)
  CardView repairNoeditLayout;
  @BindView(R.id.total_noedit_layout)
  CardView totalNoeditLayout;
  @BindView(R.id.nestedscrollview)
  NestedScrollView nestedscrollview;
  @BindView(R.id.parts_layout)
  CardView partsLayout;
  @BindView(R.id.repair_layout)
  CardView repairLayout;
  @BindView(R.id.total_layout)
  CardView totalLayout;
  @BindView(R.id.parts_manage_layout)
  CardView partsManageLayout;
  @BindView(R.id.parts_manage_noedit_layout)
  CardView partsManageNoeditLayout;
  /**
   * Settlement id read once in initView and sent with every request as "SettlementId", "Id" or
   * "ID"; it is null when the extra is absent.
   */
  private String settleId;
  private TakePhoto takePhoto;
  private Uri imageUri;
  private UsersBean usersBean;
  private PhotoAdapter photosAdapter2;
  private EditRepairAdapter editRepairAdapter;
  private EditPartAdapter editPartAdapter;
  /**
   * Photo section that started the current capture or pick: 1 for take_photo, 2 for user_photo, 5
   * for the parts photo. Handler cases 16 and 17 and upLoadFile's success callback read it to
   * decide where the result goes.
   */
  private int SELECT;
  /**
   * Latest order detail parsed in getData; null until the first successful response, and every
   * load* helper reads it.
   */
  private OrderDetailBean pickOrderBean;
  private RecordDialog recordDialog;
  private GestureDetector gd;
  private PartPhotoAdapter partPhotoAdapter;
  private AfterRepairPhotoAdapter afterRepairPhotoAdapter;
  private BottomSheetDialog bottomSheetDialog;
  /**
   * Copied from the logged-in user in getUserType; it keeps the int default 0 when no user is
   * stored, and loadDifferentUser switches on it.
   */
  private int userType;
  private CarItemAdapter carItemAdapter;
  /**
   * Request code that links the CALL_PHONE permission request in call() to its answer in
   * onRequestPermissionsResult.
   */
  public static final int REQUEST_CALL_PERMISSION = 10111;
  private WebServer webServer;
  private BottomSheetDialog shareBottomSheet;
  private Bitmap shareImg;
  /**
   * Channel code handed to ActivityShare as "sharetype": 3 for the wechat button, 2 for qq, 1 for
   * the circle button.
   */
  private int share_media;
  private RepairsAdapter repairsAdapter;
  private PartsAdapter partsAdapter;
  private EnsureDialog ensureDialog;
  private ArrayList<RepaireBean> repaireBeans;
  /**
   * Pool that runs UploadRunnable tasks queued by uploadImage.
   */
  private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  OnGestureListener mFlingListener = new OnGestureListener() {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      if (e1.getRawX() - e2.getRawX() > 300) {
        Math.abs(velocityX);
      }
      return false;
    }
  };

  @Override
  protected int setLayoutId() {
    return R.layout.activity_pickup_car;
  }


  /**
   * The order matters: settleId must be read and the user loaded before any request or load step,
   * because both are used for the request parameters, the Token and the role-based views.
   */
  @Override
  protected void initView() {
    AndroidBug5497Workaround.assistActivity(this);
    // getStringExtra returns null when the extra is missing, and settleId stays null in that case.
    if (getIntent() != null) {
      settleId = getIntent().getStringExtra("SettlementId");
    }
    title.setText("报价单");

    setFadeStatus(fadeView);
    // Fills usersBean and userType; loadDifferentUser and loadRecord later depend on both.
    getUsersBean();


    webServer = new WebServer(this);
    initRecyclerView();
    // Subscribes the RecordEvent, NewMesgEvent and MarkEvent handlers below; onDestroy removes the
    // registration.
    EventBus.getDefault().register(this);
  }

  /**
   * Pairs each list with its adapter. Parts and repairs each get an editable adapter and a
   * read-only adapter, and loadData shows only one of the two cards depending on whether the
   * settlement is confirmed.
   */
  private void initRecyclerView() {

    items.setLayoutManager(new LinearLayoutManager(this));
    carItemAdapter = new CarItemAdapter(R.layout.item_cars);
    items.setAdapter(carItemAdapter);


    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#E6E6E6")));
    editRepairAdapter = new EditRepairAdapter(R.layout.item_repairs_edit);
    recyclerview.setAdapter(editRepairAdapter);


    repairs.setLayoutManager(new LinearLayoutManager(this));
    repairs.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#E6E6E6")));
    repairsAdapter = new RepairsAdapter(R.layout.item_repairs);
    repairs.setAdapter(repairsAdapter);

    // The row's delete button has two jobs: a row already saved on the server is deleted there,
    // and an unsaved row (added by addRepairs) is saved instead.
    editRepairAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        RepaireBean repairBean = editRepairAdapter.getItem(position);
        switch (view.getId()) {
          case R.id.ll_delete:
            if (repairBean.isSave()) {
              deleteRepairs(position, repairBean);
            } else {
              saveRepairs(position, repairBean);
            }

            break;
        }
      }
    });

    parts.setLayoutManager(new LinearLayoutManager(this));
    parts.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#E6E6E6")));
    editPartAdapter = new EditPartAdapter(R.layout.item_parts_edit);
    parts.setAdapter(editPartAdapter);


    rvNoeditParts.setLayoutManager(new LinearLayoutManager(this));
    rvNoeditParts.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#E6E6E6")));
    partsAdapter = new PartsAdapter(R.layout.item_parts);
    rvNoeditParts.setAdapter(partsAdapter);


    // Same save-or-delete rule as the repair rows, applied to part rows created by addItems.
    editPartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        StorageBean storageBean = editPartAdapter.getItem(position);
        switch (view.getId()) {
          case R.id.ll_delete:
            if (storageBean.isSave()) {
              deleteParts(position, storageBean);
            } else {
              saveParts(position, storageBean);
            }
            break;

        }
      }
    });


    //照片内容

    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    photos.setLayoutManager(manager);
    photos.setGestureDetector(gd);
    photos.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    userphotos.setLayoutManager(linearLayoutManager);
    userphotos.setGestureDetector(gd);
    userphotos.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));


    // Staff photos are grouped. Each item holds a path list, so its click listener reports both
    // the group position and the index inside the group.
    photos.setAdapter(afterRepairPhotoAdapter = new AfterRepairPhotoAdapter(R.layout.part_photo_list));
    userphotos.setAdapter(photosAdapter2 = new PhotoAdapter(R.layout.item_img));

    LinearLayoutManager partPhotoGRid = new LinearLayoutManager(this);
    partPhotoGRid.setOrientation(LinearLayoutManager.VERTICAL);
    mvPartsPhoto.setLayoutManager(partPhotoGRid);
    mvPartsPhoto.setGestureDetector(gd);
    mvPartsPhoto.addItemDecoration(new mDividerItemGridDecoration(this, 5, 0));
    mvPartsPhoto.setAdapter(partPhotoAdapter = new PartPhotoAdapter(R.layout.part_photo_list));
    afterRepairPhotoAdapter.setImgClickListener(new AfterRepairPhotoAdapter.ImgClickListener() {
      @Override
      public void onClick(View v, int position, int childPosition) {
        // Opens the detail screen on the clicked group's own pictures, starting at the tapped
        // child, with that group's delete flag and marking off.
        pushToImgDetail((ArrayList<ImgModel>) afterRepairPhotoAdapter.getData().get(position).getPathList(), childPosition, afterRepairPhotoAdapter.getData().get(position).isDelete(), 1, false);

      }
    });
    photosAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only users that UserRemote.isCaptain accepts may mark customer photos on the detail
        // screen.
        boolean markable = UserRemote.isCaptain(usersBean);
        pushToImgDetail((ArrayList<ImgModel>) photosAdapter2.getData(), position, photosAdapter2.isDeleteable(), 1, markable);
      }
    });
    partPhotoAdapter.setImgClickListener(new PartPhotoAdapter.ImgClickListener() {
      @Override
      public void onClick(View v, int position, int childPosition) {
        pushToImgDetail((ArrayList<ImgModel>) partPhotoAdapter.getData().get(position).getPathList(), childPosition, partPhotoAdapter.getData().get(position).isDelete(), 1, false);
      }
    });

    // These empty listeners hide a section's container while its adapter has no items and show it
    // again once data arrives.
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
    // Both photo adapters share the delete handler declared further down, which picks a local or a
    // server delete by user type.
    afterRepairPhotoAdapter.setOnItemChildClickListener(onItemChildClickListener);
    photosAdapter2.setOnItemChildClickListener(onItemChildClickListener);


  }

  /**
   * Only null fields block the save, so empty strings pass through. On success the editable list
   * is replaced by the full item list in the reply's "Model1", and getData then refreshes the
   * totals and the read-only list.
   */
  private void saveRepairs(int position, RepaireBean repairBean) {
    if (repairBean.getItemNo() == null || repairBean.getItemName() == null || repairBean.getManHourFee() == null) {
      show(PickupCarActivity.this, "信息不全");
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("ItemNo", repairBean.getItemNo());
    hashMap.put("ItemName", repairBean.getItemName());
    hashMap.put("ManHourFee", repairBean.getManHourFee());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.addRepairs(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.d(data);
        try {
          JSONObject jsonObject = new JSONObject(data);
          repaireBeans = (ArrayList<RepaireBean>) FastJsonUtil.jsonString2Beans(jsonObject.optString("Model1"), RepaireBean.class);
          editRepairAdapter.setNewData(repaireBeans);
          editRepairAdapter.notifyDataSetChanged();
          getData();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);
      }
    });
  }

  /**
   * All five part fields must be non-null. As in saveRepairs, the reply's "Model1" list replaces
   * the editable rows before a full refresh.
   */
  private void saveParts(int position, StorageBean storageBean) {
    if (storageBean.getPartNo() == null || storageBean.getUnit() == null || storageBean.getUnitPrice() == null || storageBean.getPartName() == null || storageBean.getNumber() == null) {
      show(PickupCarActivity.this, "信息不全");
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("PartNo", storageBean.getPartNo());
    hashMap.put("PartName", storageBean.getPartName());
    hashMap.put("Unit", storageBean.getUnit());
    hashMap.put("UnitPrice", storageBean.getUnitPrice());
    hashMap.put("Number", storageBean.getNumber());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.addParts(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.d(data);
        try {
          JSONObject jsonObject = new JSONObject(data);
          ArrayList<StorageBean> storageBeans = (ArrayList<StorageBean>) FastJsonUtil.jsonString2Beans(jsonObject.optString("Model1"), StorageBean.class);
          editPartAdapter.setNewData(storageBeans);
          editPartAdapter.notifyDataSetChanged();
          getData();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);
      }
    });
  }

  /**
   * The query is logged before Token is added, so the log shows only the Id. Without a stored user
   * an empty token is sent.
   */
  @Override
  protected void getData() {
    HashMap<String, Object> queryMap = new HashMap<>();
    queryMap.put("Id", settleId);
    LogUtil.d(new Gson().toJson(queryMap));
    queryMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.getPickOrderDetail(false, queryMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.d(data);
        // The whole reply is parsed as the detail bean. A failed request is only logged, so the
        // previous bean and the screen stay as they were.
        pickOrderBean = new Gson().fromJson(data, OrderDetailBean.class);
        loadData();
      }

      @Override
      public void onError(String error) {
        LogUtil.d(error);

      }
    });
  }

  /**
   * Nothing happens until a detail has been parsed. Only the exact string "true" counts as
   * confirmed; any other value, null included, shows the editable cards and the send button.
   */
  @Override
  protected void loadData() {
    if (pickOrderBean != null) {
      if (pickOrderBean.getSettlement() != null) {
        send.setVisibility("true".equals(pickOrderBean.getSettlement().getIsSure()) ? View.GONE : View.VISIBLE);
        if ("true".equals(pickOrderBean.getSettlement().getIsSure())) {
          partsManageNoeditLayout.setVisibility(View.VISIBLE);
          partsNoeditLayout.setVisibility(View.VISIBLE);
          repairNoeditLayout.setVisibility(View.VISIBLE);
          totalNoeditLayout.setVisibility(View.VISIBLE);


          partsManageLayout.setVisibility(View.GONE);
          partsLayout.setVisibility(View.GONE);
          repairLayout.setVisibility(View.GONE);
          totalLayout.setVisibility(View.GONE);

        } else {
          partsManageNoeditLayout.setVisibility(View.GONE);
          partsNoeditLayout.setVisibility(View.GONE);
          repairNoeditLayout.setVisibility(View.GONE);
          totalNoeditLayout.setVisibility(View.GONE);

          partsManageLayout.setVisibility(View.VISIBLE);
          partsLayout.setVisibility(View.VISIBLE);
          repairLayout.setVisibility(View.VISIBLE);
          totalLayout.setVisibility(View.VISIBLE);

        }
        // loadCarItems skips a response without car info, as loadOrderInfo does.
        loadOrderInfo();
        loadCarItems();
        loadParts();
        loadRepairs();
        loadDifferentUser();
        loadRecord();

      } else {
        llContent.removeAllViews();
      }
    }
  }

  /**
   * Both part adapters get the same server list; the editable one is used while unconfirmed and
   * the read-only one after.
   */
  private void loadParts() {
    editPartAdapter.setNewData(pickOrderBean.getPartList());
    partsAdapter.setNewData(pickOrderBean.getPartList());
  }

  private void loadRepairs() {
    editRepairAdapter.setNewData(pickOrderBean.getItemList());
    repairsAdapter.setNewData(pickOrderBean.getItemList());
  }

  /**
   * Header fields are filled only when a settlement is present, and the four fee blocks only when
   * car info is present. selfnum and linkname get bare values here, then loadCarItems, which runs
   * next, writes them again with labels.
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
   * Worked case: repairfare 100 and partsfare 50 give a total of 150.00; receivable repairs 80
   * plus receivable parts 40 leave a discount of 150 - 120 = 30.00, and the pair is then saved.
   * Float.parseFloat throws NumberFormatException when any of the four texts is empty or not a
   * number.
   */
  private void calculateTotal() {
    float total = Float.parseFloat(repairfare.getText().toString()) + Float.parseFloat(partsfare.getText().toString());
    float repairsFee = Float.parseFloat(etRepairsFee.getText().toString());
    float partsFee = Float.parseFloat(etPartsFee.getText().toString());
    totalRenminbi.setText(String.format("%.2f", total));
    discount.setText(String.format("%.2f", total - (repairsFee + partsFee)));
    saveTotalFee();
  }

  /**
   * Returns the MoneyUtil wording of the amount followed by the value to two decimals in
   * parentheses, for example "...(12.50)" for "12.5". A string that BigDecimal cannot parse is
   * returned unchanged.
   */
  private String generateMoney(String number) {
    try {
      BigDecimal bigDecimal = new BigDecimal(number);
      return MoneyUtil.number2CNMontrayUnit(bigDecimal) + "(" + String.format("%.2f", bigDecimal.floatValue()) + ")";
    } catch (Exception e) {
      e.printStackTrace();
    }
    return number;
  }


  /**
   * Takes the text between the last "(" and the first ")", so "X(12.50)" gives "12.50". With no
   * ")" the substring call throws and the input comes back unchanged; with no "(" the start index
   * becomes 0.
   */
  private static String generateNum(String number) {
    try {
      return number.substring(number.lastIndexOf("(") + 1, number.indexOf(")"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return number;
  }

  /**
   * Enabled fields get the bordered background and disabled ones a plain white background, which
   * is how the locked state shows.
   */
  private void setTotalFeeEnable(boolean enable) {
    totalRenminbi.setEnabled(enable);
    discount.setEnabled(enable);
    if (enable) {
      discount.setBackgroundResource(R.drawable.text_border_3);
      totalRenminbi.setBackgroundResource(R.drawable.text_border_3);
    } else {
      discount.setBackgroundColor(Color.parseColor("#ffffff"));
      totalRenminbi.setBackgroundColor(Color.parseColor("#ffffff"));
    }
  }

  /**
   * The total block always loads locked: ivSaveTotal selected means saved, and the iv_save_total
   * click treats it that way.
   */
  private void loadTotalFeeAndDiscount(CarInfoBean carInfo) {
    totalRenminbi.setText(carInfo.getTotalRenminbi());
    discount.setText(carInfo.getDiscount());
    tvTotalRenminbi.setText(carInfo.getTotalRenminbi());
    tvDiscount.setText(carInfo.getDiscount());
    ivSaveTotal.setSelected(true);
    setTotalFeeEnable(false);
  }

  /**
   * The tax block opens for editing only when all three server values are null; any one present
   * locks it. Missing values show as "0.00".
   */
  private void loadPartTaxAndOther(CarInfoBean carInfo) {
    if (carInfo.getTaxation() == null &&
        carInfo.getPartsManagementFee() == null &&
        carInfo.getOtherFee() == null) {
      ivSaveFee.setSelected(false);
      setTaxAndOthersEnable(true);
    } else {
      ivSaveFee.setSelected(true);
      setTaxAndOthersEnable(false);
    }
    partsmanagefare.setText(carInfo.getPartsManagementFee() == null ? "0.00" : carInfo.getPartsManagementFee());
    taxation.setText(carInfo.getTaxation() == null ? "0.00" : carInfo.getTaxation());
    otherfee.setText(carInfo.getOtherFee() == null ? "0.00" : carInfo.getOtherFee());

    partsmanagefareNoedit.setText(carInfo.getPartsManagementFee() == null ? "0.00" : carInfo.getPartsManagementFee());
    tvTaxation.setText(carInfo.getTaxation() == null ? "0.00" : carInfo.getTaxation());
    tvOtherfee.setText(carInfo.getOtherFee() == null ? "0.00" : carInfo.getOtherFee());

  }

  /**
   * A non-empty receivable locks the field and shows the edit icon. A null or empty one leaves the
   * field open and shows the save icon, which the ll_save_parts click path relies on.
   */
  private void loadPartFee(CarInfoBean carInfo) {
    partfee.setText(carInfo.getAccessoriesCostSum());
    partsfare.setText(carInfo.getAccessoriesCostSum());

    if (carInfo.getAccessoriesCostRece() != null && !carInfo.getAccessoriesCostRece().isEmpty()) {
      etPartsFee.setText(carInfo.getAccessoriesCostRece());
      ivSavePartfee.setBackgroundResource(R.mipmap.edit2);
      setPartsFeeEnable(false);
    } else {
      ivSavePartfee.setBackgroundResource(R.mipmap.save);
      setPartsFeeEnable(true);

    }

  }

  /**
   * Same lock rule as loadPartFee, applied to the man-hour receivable.
   */
  private void loadRepairsFee(CarInfoBean carInfo) {
    repairfare.setText(carInfo.getManHourFeeSum());
    tvRepairfare.setText(carInfo.getManHourFeeSum());
    if (carInfo.getManHourFeeRece() != null && !carInfo.getManHourFeeRece().isEmpty()) {
      etRepairsFee.setText(carInfo.getManHourFeeRece());
      ivSaveRepairs.setBackgroundResource(R.mipmap.edit2);
      setRepairsFeeEnable(false);
    } else {
      ivSaveRepairs.setBackgroundResource(R.mipmap.save);
      setRepairsFeeEnable(true);

    }
  }

  private void setRepairsFeeEnable(boolean enable) {
    if (enable) {
      etRepairsFee.setBackgroundResource(R.drawable.text_border_3);
      etRepairsFee.setEnabled(true);
    } else {
      etRepairsFee.setBackgroundColor(Color.parseColor("#ffffff"));
      etRepairsFee.setEnabled(false);

    }
  }

  private void setPartsFeeEnable(boolean enable) {
    if (enable) {
      etPartsFee.setBackgroundResource(R.drawable.text_border_3);
      etPartsFee.setEnabled(true);
    } else {
      etPartsFee.setBackgroundColor(Color.parseColor("#ffffff"));
      etPartsFee.setEnabled(false);

    }
  }

  /**
   * Builds nine labelled lines for the car list. Java string concatenation prints a null field as
   * "null".
   */
  private void loadCarItems() {
    if (pickOrderBean.getCarInfo() == null) {
      return;
    }
    ArrayList<String> strings = new ArrayList<>();
    strings.add("厂牌型号：" + pickOrderBean.getCarInfo().getBrandModel());
    strings.add("车架号：" + pickOrderBean.getCarInfo().getFrameNumber());
    strings.add("发动机号：" + pickOrderBean.getCarInfo().getEngineNumber());
    strings.add("维修类别：" + pickOrderBean.getCarInfo().getRepairType());
    strings.add("购车日期：" + pickOrderBean.getCarInfo().getDateOfPurchase());
    strings.add("进厂日期：" + pickOrderBean.getCarInfo().getEntertime());
    strings.add("出厂日期：" + pickOrderBean.getCarInfo().getFactorytime());
    strings.add("进厂里程：" + pickOrderBean.getCarInfo().getFactoryMileage() + "(KM)");
    strings.add("故障现象：" + pickOrderBean.getCarInfo().getFaultPhenomenon());
    selfnum.setText("自编号：" + pickOrderBean.getCarInfo().getSelfNumber());
    linkname.setText("联系人：" + pickOrderBean.getCarInfo().getContactsPerson());

    carItemAdapter.setNewData(strings);
  }

  /**
   * Every touch is passed to the shared gesture detector, and its verdict decides whether the
   * event is consumed.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    v.performClick();
    return gd.onTouchEvent(event);
  }

  /**
   * The iv_save_total and iv_save_fee icons use their selected state as "saved". The first tap on
   * a saved icon unlocks the fields and clears the selection, and the next tap saves.
   */
  @OnClick({R.id.add_repairs, R.id.add_items, R.id.send, R.id.ll_save_repairs, R.id.ll_save_parts, R.id.iv_save_fee, R.id.iv_save_total})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_save_total:
        if (ivSaveTotal.isSelected()) {
          setTotalFeeEnable(true);
          discount.setText(discount.getText().toString());
          totalRenminbi.setText(totalRenminbi.getText().toString());
          ivSaveTotal.setSelected(!ivSaveTotal.isSelected());
        } else {
          saveTotalFee();
        }
        break;
      case R.id.iv_save_fee:
        if (ivSaveFee.isSelected()) {
          setTaxAndOthersEnable(true);
          ivSaveFee.setSelected(!ivSaveFee.isSelected());
        } else {
          saveTaxAndOtherFee();
        }
        break;
      // An open field is saved directly once it is non-empty. A locked field opens FillPriceDialog
      // instead, and the field is unlocked while the dialog is up.
      case R.id.ll_save_parts:
        if (etPartsFee.isEnabled()) {
          if (etPartsFee.getText().toString().isEmpty()) {
            show(this, "请填写应收金额");
            return;
          }
          savePartsFee();
        } else {
          FillPriceDialog dialog = new FillPriceDialog(this, etPartsFee.getText().toString());
          dialog.setConfirmListener((money, isMoney) -> {
            if (isMoney) {
              // In amount mode the new value may not exceed the parts subtotal summed from the
              // rows.
              float totalMoney = Float.parseFloat(partfee());
              if (totalMoney < Float.parseFloat(money)) {
                ToastUtil.showShortToast("应收不能大于小计");
                return;
              }
              etPartsFee.setText(money);
              dialog.dismiss();
            } else {
              // Percentage mode: values over 100 are rejected. The return comes before dismiss, so
              // the dialog stays open for another try.
              if (Float.parseFloat(money) > 100) {
                ToastUtil.showShortToast("折扣不能大于100%");
                return;
              }
              // Worked case: a parts subtotal of 200.00 and an input of "85" give 200 × 0.85 =
              // 170.00 in the field.
              float totalMoney = Float.parseFloat(partfee());
              totalMoney = totalMoney * (Float.parseFloat(money) / 100);
              etPartsFee.setText(String.format("%.2f", totalMoney));
              dialog.dismiss();
            }
            // Runs after either branch has written the new value into etPartsFee, so the request
            // carries the value from the dialog.
            savePartsFee();
            hideSoftKeyBoardDialog(this);
          });
          // Cancelling restores the locked look that was overridden right after dialog.show().
          dialog.setCancelListener(() -> {
            ivSavePartfee.setBackgroundResource(R.mipmap.edit2);
            setPartsFeeEnable(false);
            hideSoftKeyBoardDialog(this);
          });
          dialog.show();
          // These run straight after show(), so the field looks editable while the dialog is open;
          // the cancel listener undoes it.
          ivSavePartfee.setBackgroundResource(R.mipmap.save);
          setPartsFeeEnable(true);

        }
        break;
      // Mirror of the parts case, but the limit and the percentage base come from hourfee(), the
      // sum of the rows' man-hour fees.
      case R.id.ll_save_repairs:
        if (etRepairsFee.isEnabled()) {
          if (etRepairsFee.getText().toString().isEmpty()) {
            show(this, "请填写应收金额");
            return;
          }
          saveRepairsFee();
        } else {
          FillPriceDialog dialog = new FillPriceDialog(this, etRepairsFee.getText().toString());
          dialog.setConfirmListener((money, isMoney) -> {
            if (isMoney) {
              float totalMoney = Float.parseFloat(hourfee());
              if (totalMoney < Float.parseFloat(money)) {
                ToastUtil.showShortToast("应收不能大于小计");
                return;
              }
              etRepairsFee.setText(money);
              dialog.dismiss();
            } else {
              if (Float.parseFloat(money) > 100) {
                ToastUtil.showShortToast("折扣不能大于100%");
                return;
              }
              float totalMoney = Float.parseFloat(hourfee());
              totalMoney = totalMoney * (Float.parseFloat(money) / 100);
              etRepairsFee.setText(String.format("%.2f", totalMoney));
              dialog.dismiss();
            }
            saveRepairsFee();
            hideSoftKeyBoardDialog(this);
          });
          dialog.setCancelListener(() -> {
            hideSoftKeyBoardDialog(this);
            ivSaveRepairs.setBackgroundResource(R.mipmap.edit2);
            setRepairsFeeEnable(false);
          });
          dialog.show();
          ivSaveRepairs.setBackgroundResource(R.mipmap.save);
          setRepairsFeeEnable(true);

        }
        break;
      case R.id.send:
        showShareWindow();
        break;
      case R.id.add_items:
        addItems();
        break;
      case R.id.add_repairs:
        addRepairs();
        break;
    }

  }

  /**
   * Both fields must be non-empty, and the discount may not exceed the total. Non-numeric text
   * makes Float.parseFloat throw. On success the fields are locked and given back the exact
   * strings that were sent; no refresh follows.
   */
  private void saveTotalFee() {
    String RMB = totalRenminbi.getText().toString();
    String Discount = discount.getText().toString();
    if (RMB.isEmpty()) {
      show(this, "合计金额未填写");
      return;
    } else if (Discount.isEmpty()) {
      show(this, "优惠金额未填写");
      return;
    } else {
      if (Float.parseFloat(RMB) < Float.parseFloat(Discount)) {
        show(this, "优惠金额大于合计金额");
        return;
      }
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("SumRMB", RMB);
    hashMap.put("Discount", Discount);
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.saveToatal(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.json(data);
        ivSaveTotal.setSelected(true);
        setTotalFeeEnable(false);
        totalRenminbi.setText(RMB);
        discount.setText(Discount);
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);

      }
    });

  }

  /**
   * Toggles background and enabled state together for the three fee fields in this block.
   */
  private void setTaxAndOthersEnable(boolean enable) {
    if (enable) {
      partsmanagefare.setBackgroundResource(R.drawable.text_border_3);
      taxation.setBackgroundResource(R.drawable.text_border_3);
      otherfee.setBackgroundResource(R.drawable.text_border_3);
    } else {
      partsmanagefare.setBackgroundColor(Color.parseColor("#ffffff"));
      taxation.setBackgroundColor(Color.parseColor("#ffffff"));
      otherfee.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    partsmanagefare.setEnabled(enable);
    taxation.setEnabled(enable);
    otherfee.setEnabled(enable);
  }

  /**
   * All three values are required. Success only relocks the block, without a getData refresh, so
   * the read-only copies keep their earlier values until the next load.
   */
  private void saveTaxAndOtherFee() {
    String partsManagerFee = partsmanagefare.getText().toString();
    String Taxation = taxation.getText().toString();
    String otherFee = otherfee.getText().toString();
    if (partsManagerFee.isEmpty() || Taxation.isEmpty() || otherFee.isEmpty()) {
      show(this, "配件管理费未填写完整");
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("PartsManagementFee", partsManagerFee);
    hashMap.put("Taxation", Taxation);
    hashMap.put("OtherFee", otherFee);
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.editManageFee(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.d(data);
        ivSaveFee.setSelected(true);
        setTaxAndOthersEnable(false);
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);
      }
    });
  }

  /**
   * Sends the field text as "NeedPay" without checking it here; the ll_save_repairs path checks
   * emptiness before calling. On success the field is relocked and the detail is fetched again to
   * refresh derived totals.
   */
  private void saveRepairsFee() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("NeedPay", etRepairsFee.getText().toString());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.updateRepairsFee(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        ivSaveRepairs.setBackgroundResource(R.mipmap.edit2);
        setRepairsFeeEnable(false);
        getData();
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);
      }
    });

  }

  /**
   * Parts counterpart of saveRepairsFee, with the same lock-then-refresh sequence.
   */
  private void savePartsFee() {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("NeedPay", etPartsFee.getText().toString());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.updatePartsFee(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        ivSavePartfee.setBackgroundResource(R.mipmap.edit2);
        setPartsFeeEnable(false);
        getData();
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);

      }
    });
  }

  /**
   * Renders the share view off-screen. It is placed in a NestedScrollView, laid out at screen
   * size, and drawn to a bitmap on a worker thread after a 500 ms pause. The bitmap then goes to
   * the handler as what 0.
   */
  private void createLongBitmap() {
    showLoading("正在生成分享内容");
    final ShareView shareView = new ShareView(this);
    shareView.setPickOrderBean(pickOrderBean);
    NestedScrollView nestedScrollView1 = new NestedScrollView(this);
    int width = DisplayUtil.getDisplayWidth(this);
    int height = DisplayUtil.getDisplayHeight(this);
    nestedScrollView1.addView(shareView);
    // The cast holds because NestedScrollView is a FrameLayout and addView gives the child
    // FrameLayout params. -2 is WRAP_CONTENT for the height and -1 is MATCH_PARENT for the width.
    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shareView.getLayoutParams();
    layoutParams.height = -2;
    layoutParams.width = -1;
    LogUtil.d("shareview高度" + height + "\nshareview 宽度" + width);
    ImageUtil.layoutView(nestedScrollView1, width, height);
    LogUtil.d("nested高度" + height + "\nnested 宽度" + width);
    new Thread(new Runnable() {
      public void run() {
        try {
          Thread.sleep(500);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        Bitmap b = ImageUtil.createLongViewBitmap(nestedScrollView1);
        if (b != null) {
          LogUtil.d(b.getWidth() + "\n" + b.getHeight());

        }
        Message message = new Message();
        message.what = 0;
        message.obj = b;
        handler.sendMessage(message);
      }
    }).start();
  }

  /**
   * Built while the activity is created, so it runs on the main looper; worker threads send
   * results here before views are touched. Codes: 0 share bitmap, 16 image list, 17 single video,
   * and the CodeManager upload start, end and result codes.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 0:
          LogUtil.d("生成图片完成");
          hideLoading();
          shareImg = (Bitmap) msg.obj;
          // Keeps the rendered bitmap as tem.jpg in the external cache directory.
          ImageUtil.saveBitmap(shareImg, getExternalCacheDir() + "/tem.jpg");
          break;
        // Routing by section. SELECT 1: non-visitors upload as type 2, visitors drop the pictures.
        // SELECT 2: visitors add them locally, others upload as type 1. SELECT 5: upload as type
        // 7.
        case 16:
          ArrayList<ImgModel> pathModel = (ArrayList<ImgModel>) msg.obj;
          int size = pathModel.size();
          if (SELECT == 1) {
            if (usersBean.getUser().getUserType() != CodeManager.VISTOR) {
              uploadImage(2, pathModel);
            }
          } else if (SELECT == 2) {

            if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
              photosAdapter2.addData(pathModel);
            } else {
              uploadImage(1, pathModel);
            }
          } else if (SELECT == 5) {
            uploadImage(7, pathModel);
          }
          break;
        // A visitor only keeps a video in the SELECT 2 section, locally. For other users SELECT 5
        // uploads as type 7 and every other section as type 0.
        case 17:
          ImgModel videoModel = (ImgModel) msg.obj;

          if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {

            if (SELECT == 2) {
              photosAdapter2.addData(videoModel);
            }
          } else if (SELECT == 5) {
            upLoadFile(videoModel, 7);
          } else {
            upLoadFile(videoModel, 0);
          }
          break;

        case 48:
          break;
        // arg1 carries the type that uploadImage's Success callback parsed. Type 1 appends the
        // returned image directly, while types 2 and 7 reload the whole detail because those
        // sections come from the server lists.
        case CodeManager.upload:
          int imageType = msg.arg1;
          ImgModel imgModel = (ImgModel) msg.obj;
          if (imageType == 1) {
            photosAdapter2.addData(imgModel);
          } else if (imageType == 2) {
            getData();
          } else if (imageType == 7) {
            //配件图片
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
   * Rows without a server id are ignored. On success the row is removed locally and then
   * everything is reloaded; errors are silent.
   */
  private void deleteRepairs(int position, RepaireBean repaireBean) {
    if (repaireBean.getId() == null || repaireBean.getId().isEmpty()) {
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("ItemId", repaireBean.getId());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.deleteRepairs(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        editRepairAdapter.remove(position);
        editRepairAdapter.notifyItemRemoved(position);
        getData();
      }

      @Override
      public void onError(String error) {

      }
    });
  }

  /**
   * Same as deleteRepairs, but failures are shown to the user.
   */
  private void deleteParts(int position, StorageBean storageBean) {
    if (storageBean.getId() == null || storageBean.getId().isEmpty()) {
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("SettlementId", settleId);
    hashMap.put("PartId", storageBean.getId());
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.deletePart(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        LogUtil.d(data);
        editPartAdapter.remove(position);
        editPartAdapter.notifyItemRemoved(position);
        getData();
      }

      @Override
      public void onError(String error) {
        show(PickupCarActivity.this, error);

      }
    });
  }

  /**
   * Only one unsaved row may exist, at the end of the list. If the last row is unsaved, the add is
   * refused; an empty list always accepts a new row.
   */
  private void addRepairs() {
    if (editRepairAdapter.getItemCount() != 0 && !editRepairAdapter.getItem(editRepairAdapter.getData().size() - 1).isSave()) {
      show(this, "有数据未保存");
      return;
    }
    RepaireBean repairs = new RepaireBean();
    repairs.setSave(false);

    editRepairAdapter.addData(repairs);
    editRepairAdapter.notifyItemInserted(editRepairAdapter.getData().size() - 1);


  }

  /**
   * Reads the user held by the application, then derives userType from it.
   */
  @Override
  public void getUsersBean() {
    usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
    getUserType();
  }

  @Override
  public void getUserType() {
    if (usersBean != null) {
      userType = usersBean.getUser().getUserType();
    }
  }

  /**
   * TABLEMAKER users get the captain layout. CUSTOMER and STAFF map to empty methods, and any
   * other type changes nothing.
   */
  @Override
  public void loadDifferentUser() {
    switch (userType) {
      case CodeManager.CUSTOMER:
        loadCustom();
        break;
      case CodeManager.STAFF:
        loadStaff();
        break;
      case CodeManager.CAPTAIN:
        loadCaptain();
        break;
      case CodeManager.TABLEMAKER:
        loadCaptain();
        break;
    }
  }

  @Override
  public void loadCustom() {
  }

  @Override
  public void loadStaff() {
  }

  /**
   * Hides the customer-photo button and shows the "no photo" flag when the customer list is null
   * or empty, then feeds the three photo adapters from the current detail.
   */
  @Override
  public void loadCaptain() {
    userPhoto.setVisibility(View.GONE);
    if (pickOrderBean.getUserPicList() == null || pickOrderBean.getUserPicList().size() == 0) {
      photoFlag.setVisibility(View.VISIBLE);
    }
    afterRepairPhotoAdapter.setNewData(pickOrderBean.getStaffPicListNew());
    photosAdapter2.setNewData(pickOrderBean.getUserPicList());
    partPhotoAdapter.setNewData(pickOrderBean.getPartCommunicationPic());
    LogUtil.d("配件交流照片" + partPhotoAdapter.getItemCount());
  }

  @Override
  public void setEditable() {
  }

  /**
   * Part rows follow the same one-unsaved-row rule as addRepairs.
   */
  private void addItems() {
    if (editPartAdapter.getItemCount() != 0 && !editPartAdapter.getItem(editPartAdapter.getData().size() - 1).isSave()) {
      show(this, "有数据未保存");
      return;
    }
    StorageBean storages = new StorageBean();
    storages.setSave(false);
    editPartAdapter.addData(storages);
    editPartAdapter.notifyItemInserted(editPartAdapter.getData().size() - 1);
  }

  /**
   * Sums the editable rows' man-hour fees and skips nulls; for example 120.5 and 80 give "200.50".
   * Non-numeric text makes parseFloat throw, and float sums can be off in the last cent before
   * formatting.
   */
  private String hourfee() {
    float amountFee = 0;
    for (RepaireBean orderChildBase : editRepairAdapter.getData()) {
      if (orderChildBase.getManHourFee() != null) {
        amountFee += Float.parseFloat(orderChildBase.getManHourFee());
      }
    }
    LogUtil.d("应付" + amountFee);
    return String.format("%.2f", amountFee);

  }

  /**
   * Same summing as hourfee, over the part rows' Money values.
   */
  private String partfee() {
    float amountFee = 0;
    for (StorageBean storageBean : editPartAdapter.getData()) {
      if (storageBean.getMoney() != null) {
        amountFee += Float.parseFloat(storageBean.getMoney());
      }
    }
    LogUtil.d("应付" + amountFee);

    return String.format("%.2f", amountFee);

  }

  /**
   * The sheet is built on first use and reused afterwards; the qq entry is hidden, so only the
   * wechat and circle entries can start a share.
   */
  private void showShareWindow() {
    if (shareBottomSheet == null) {
      shareBottomSheet = new BottomSheetDialog(this);
      View view = View.inflate(this, R.layout.share_layout, null);
      LinearLayout wechat = view.findViewById(R.id.share_wechat);
      LinearLayout qq = view.findViewById(R.id.share_qq);
      qq.setVisibility(View.GONE);
      LinearLayout circle = view.findViewById(R.id.share_circle);
      wechat.setOnClickListener(onClickListener);
      qq.setOnClickListener(onClickListener);
      circle.setOnClickListener(onClickListener);
      view.findViewById(R.id.cancel).setOnClickListener(onClickListener);
      shareBottomSheet.setContentView(view);
    }
    if (!shareBottomSheet.isShowing()) {
      shareBottomSheet.show();
    }


  }

  /**
   * Every click, cancel included, dismisses the sheet after any share has started.
   */
  private View.OnClickListener onClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {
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
   * ActivityShare receives the settlement id and the channel code chosen in onClickListener.
   */
  private void startShare() {
    Intent intent = new Intent(this, ActivityShare.class);
    intent.putExtra("settleId", settleId);
    intent.putExtra("sharetype", share_media);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);
  }

  @Override
  public void onClick(View view, String voiceType) {
    showRecord(voiceType);
  }

  /**
   * One dialog is reused; the settlement id and voice type are set again before each show so that
   * it records for the panel that was tapped.
   */
  private void showRecord(String voiceType) {
    if (recordDialog == null) {
      recordDialog = new RecordDialog(this);
    }
    recordDialog.
        setSettleId(settleId)
        .setVoiceType(voiceType)
        .show();
  }

  /**
   * All four panels are hidden first and then shown by role. Customers see before and after, with
   * after read-only. Captains see all four, with before read-only. Staff see part, after and item.
   * Other users see none, though data is still bound.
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
    if (usersBean == null) return;
    int userType = usersBean.getUser().getUserType();
    if (userType == CodeManager.CUSTOMER) {
      recordsBeforeRepair.setVisibility(View.VISIBLE);
      recordsAfterRepair.setVisibility(View.VISIBLE);
      recordsAfterRepair.setEidtable(false);
    } else if (UserRemote.isCaptain(usersBean)) {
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
   * Visitors delete only the local item, because visitor pictures were added locally and never
   * uploaded. Everyone else goes through deleteImg's server request and permission check.
   */
  BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
      switch (view.getId()) {
        case R.id.delete:
          //删除动作
          if (usersBean.getUser().getUserType() != CodeManager.VISTOR) {
            deleteImg(position, adapter);
          } else {
            adapter.remove(position);
          }
          break;
      }
    }
  };

  /**
   * The detail screen receives the list, start index, delete and mark flags, and type code as
   * intent extras.
   */
  private void pushToImgDetail(ArrayList<ImgModel> pics, int position, boolean deteleable, int type, boolean markable) {
    Intent intent = new Intent(this, PicDetailActivitynew.class);
    intent.putExtra("deletable", deteleable);
    intent.putExtra("position", position);
    intent.putExtra("pic", pics);
    intent.putExtra("type", type);
    intent.putExtra("markable", markable);
    startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Uses the compressed path of each picked image. An empty result is dropped; otherwise the list
   * goes to the handler as what 16 for routing by SELECT.
   */
  @Override
  public void takeSuccess(TResult result) {
    super.takeSuccess(result);
    ArrayList<ImgModel> pathList = new ArrayList<>();
    ArrayList<TImage> images = result.getImages();
    if (images == null || images.size() == 0) return;
    for (TImage im : images) {
      ImgModel imgModel = new ImgModel();
      imgModel.setPic(im.getCompressPath());
      pathList.add(imgModel);

    }
    Message message = new Message();
    message.what = 16;
    message.obj = pathList;
    handler.sendMessage(message);
  }

  /**
   * The first picture is decoded and stored under the cache "watermask" folder before queueing, so
   * pathList must not be empty. The callbacks only post handler messages, so view work runs on the
   * main looper whatever thread the runnable calls back on.
   */
  private void uploadImage(int ImageType, ArrayList<ImgModel> pathList) {
    String savePath = getExternalCacheDir() + "/watermask/" + "测试";
    Bitmap bitmap = BitmapFactory.decodeFile(pathList.get(0).getPic());
    ImageUtil.saveBitmap(bitmap, savePath);
    if (threadPoolManager != null) {
      UploadRunnable uploadRunnable = new UploadRunnable(this, pathList, webServer, settleId, ImageType + "", false);
      uploadRunnable.setUploadimpl(new UploadImpl() {
        @Override
        public void Success(ImgModel imgModel, String type) {
          Message message = new Message();
          message.what = CodeManager.upload;
          // The type comes back as a string and is parsed into arg1 for the CodeManager.upload
          // case.
          message.arg1 = Integer.parseInt(type);
          message.obj = imgModel;
          handler.sendMessage(message);
        }

        @Override
        public void Error(String message) {
          LogUtil.d(message);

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
   * Builds a local picture entry with id -1 and the video flag off.
   */
  private ImgModel createImg(String pic) {
    ImgModel imgModel = new ImgModel();
    imgModel.setPic(pic);
    imgModel.setId(-1);
    imgModel.setVideo(false);
    return imgModel;
  }

  /**
   * Sends the thumbnail as Base64 along with the video file. The reply's "Model1" is routed by
   * SELECT: section 2 appends it, sections 1 and 5 reload. Parse failures and request errors are
   * swallowed.
   */
  private void upLoadFile(ImgModel imgModel, int uploadType) {
    Logger.d("image:" + uploadType);
    HashMap<String, String> hashMap = new HashMap<>();
    hashMap.put("Token", usersBean.getToken());
    hashMap.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
    hashMap.put("ImageType", String.valueOf(uploadType));
    hashMap.put("ID", settleId);
    webServer.upLoadFile(hashMap, new File(imgModel.getVideoUrl()), new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        Logger.d("上次视频：" + data);
        try {
          JSONObject jsonObject = new JSONObject(data);
          ImgModel imgModel = new Gson().fromJson(jsonObject.getString("Model1"), ImgModel.class);
          if (SELECT == 2) {
            photosAdapter2.addData(imgModel);
          } else if (SELECT == 1) {
            getData();
          } else if (SELECT == 5) {
            getData();
          }
        } catch (Exception e) {
        }
      }

      @Override
      public void onError(String error) {

      }
    });
  }

  /**
   * Only captains may delete. The picture id is sent as a string, and the item is removed from the
   * adapter only after the server confirms.
   */
  private void deleteImg(int position, BaseQuickAdapter adapter) {
    ImgModel data = (ImgModel) adapter.getData().get(position);
    if (usersBean == null) return;
    if (!UserRemote.isCaptain(usersBean)) {
      Toast.makeText(this, "当前用户无删除权限", Toast.LENGTH_LONG).show();
      return;
    }
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("Id", data.getId() + "");
    hashMap.put("Token", usersBean.getToken());
    webServer.deleteImg(false, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        adapter.remove(position);
      }

      @Override
      public void onError(String error) {
      }
    });
  }

  @Override
  public void takeCancel() {
    super.takeCancel();
  }

  /**
   * Dialling is offered to every logged-in user except customers. The three photo buttons set
   * SELECT before the picker opens, so the later results are routed by that value.
   */
  @OnClick({R.id.sign, R.id.iv_parts_photo, R.id.phone, R.id.left, R.id.scan, R.id.user_photo, R.id.take_photo})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.phone:
        if (usersBean != null && usersBean.getUser().getUserType() != CodeManager.CUSTOMER) {
          call(phone.getText().toString().trim());
        }
        break;
      case R.id.sign:
        Intent intent = new Intent(this, SignActivity.class);
        intent.putExtra("settlementId", settleId);
        startActivityForResult(intent, CodeManager.SIGN);
        break;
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
      case R.id.iv_parts_photo:
        SELECT = 5;
        showDialog();
        break;
      default:
        break;


    }
  }

  /**
   * Each call prepares a new timestamped file under /temp on external storage, creating the folder
   * if needed, and configures a fresh TakePhoto instance.
   */
  void initTakePhoto() {
    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
    if (!file.getParentFile().exists()) {
      file.getParentFile().mkdirs();
    }
    imageUri = Uri.fromFile(file);
    takePhoto = getTakePhoto();
    configCompress(takePhoto);
    configTakePhotoOption(takePhoto);
  }


  /**
   * initTakePhoto runs on every open, so takePhoto is ready before openGallery; the sheet itself
   * is built once.
   */
  private void showDialog() {
    initTakePhoto();
    if (bottomSheetDialog == null) {
      bottomSheetDialog = new BottomSheetDialog(this);
      View inflate = LayoutInflater.from(this).inflate(R.layout.common_photo_pop, null, false);
      inflate.findViewById(R.id.camer).setOnClickListener(listener);
      inflate.findViewById(R.id.photo).setOnClickListener(listener);
      inflate.findViewById(R.id.cancel).setOnClickListener(listener);
      bottomSheetDialog.setContentView(inflate);
    }
    bottomSheetDialog.show();

  }

  private View.OnClickListener listener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      switch (view.getId()) {

        case R.id.camer:
          camera();
          break;
        case R.id.photo:
          openGallery();
          break;
      }
      if (bottomSheetDialog != null)
        bottomSheetDialog.dismiss();
    }
  };

  /**
   * Allows up to nine pictures; results arrive in takeSuccess.
   */
  private void openGallery() {
    takePhoto.onPickMultiple(9);
  }

  /**
   * RecordActivity answers through onActivityResult with result code 101 for a photo, 102 for a
   * video and 103 for a camera permission problem.
   */
  private void camera() {
    Intent intent = new Intent(this, RecordActivity.class);
    startActivityForResult(intent, 101);
  }


  /**
   * Request 32 reloads the detail even when no data came back. Every other branch needs a non-null
   * result intent.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 32) {
      getData();
      return;
    }
    if (data == null) return;
    if (requestCode == CodeManager.SIGN) {
      // As written, a signature image is uploaded (type 3) only when the result is not OK.
      if (resultCode != RESULT_OK) {
        String path = data.getStringExtra("path");
        ArrayList<ImgModel> pathList = new ArrayList<>();
        ImgModel imgModel = new ImgModel();
        imgModel.setPic(path);
        pathList.add(imgModel);
        uploadImage(3, pathList);
      }
    }
    // Camera results are turned into the same handler messages as gallery picks: a photo as what
    // 16, a video as what 17.
    if (requestCode == 101) {
      if (resultCode == 101) {
        String path = data.getStringExtra("path");
        Logger.e("path" + "\n" + path);
        ArrayList<ImgModel> pathList = new ArrayList<>();
        ImgModel imgModel = new ImgModel();
        imgModel.setPic(path);
        pathList.add(imgModel);
        Message message = new Message();
        message.what = 16;
        message.obj = pathList;
        handler.sendMessage(message);

      }
      if (resultCode == 102) {
        String path = data.getStringExtra("path");
        String videoUrl = data.getStringExtra("url");

        ImgModel imgModel = new ImgModel();
        imgModel.setVideo(true);
        imgModel.setPic(path);
        imgModel.setVideoUrl(videoUrl);
        Message message = new Message();
        message.what = 17;
        message.obj = imgModel;
        handler.sendMessage(message);
      }

      if (resultCode == 103) {
        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
      }

    }
    // Same unpacking as request 101, but the messages go out as what 3 and 4.
    if (requestCode == 102) {
      if (resultCode == 101) {
        String path = data.getStringExtra("path");
        Logger.e("path" + "\n" + path);
        ArrayList<ImgModel> pathList = new ArrayList<>();
        ImgModel imgModel = new ImgModel();
        imgModel.setPic(path);
        pathList.add(imgModel);
        Message message = new Message();
        message.what = 3;
        message.obj = pathList;
        handler.sendMessage(message);

      }
      if (resultCode == 102) {
        String path = data.getStringExtra("path");
        String videoUrl = data.getStringExtra("url");

        ImgModel imgModel = new ImgModel();
        imgModel.setVideo(true);
        imgModel.setPic(path);
        imgModel.setVideoUrl(videoUrl);
        Message message = new Message();
        message.what = 4;
        message.obj = imgModel;
        handler.sendMessage(message);
      }
      if (resultCode == 103) {
        Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
      }
    }

  }


  /**
   * Returns true only if the permission is already granted. Otherwise it starts the system request
   * and returns false, and the action resumes in onRequestPermissionsResult.
   */
  public boolean checkReadPermission(String permission, int requestCode) {
    boolean flag = true;
    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
      flag = false;
    }
    return flag;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALL_PERMISSION:
        // An empty permissions array, which Android delivers when the request is interrupted, goes
        // to the else branch and calls again.
        if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
          Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
        } else {
          call(phone.getText().toString().trim());
        }
        break;
    }
  }

  // 拨打电话
  public void call(String phone) {
    // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
    if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);
      startActivity(intent);
    }
  }

  /**
   * Stops any voice playback started through the application's sound helper when the screen is no
   * longer visible.
   */
  @Override
  protected void onStop() {
    super.onStop();
    BaseApplication.getApp().getSoundHelp().stop();
  }


  /**
   * Runs on an EventBus background thread. "complete" reports a finished playback to the server
   * for real users and skips visitors and missing users; "upload" reloads the detail.
   */
  @Subscribe(threadMode = ThreadMode.BACKGROUND)
  public void onEvent(RecordEvent event) {
    if ("complete".equals(event.getMsg())) {
      if (usersBean == null || usersBean.getUser().getUserType() == CodeManager.VISTOR) return;
      HashMap<String, Object> hashMap = new HashMap<>();
      hashMap.put("VoiceId", event.getVoiceId());
      hashMap.put("Token", usersBean.getToken());
      webServer.setListen(true, hashMap, new ResultCallback() {
        @Override
        public void onSuccess(String data) {

        }

        @Override
        public void onError(String error) {

        }
      });
    } else if ("upload".equals(event.getMsg())) {
      getData();
    }

  }


  /**
   * Runs on the main thread. Score dialogs appear only for a non-zero number, "loadRecord" clears
   * every playing flag in the four voice lists, and "deleteImg" reloads.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(NewMesgEvent event) {
    if (event.getMessage().equals("signature")) {
      if (event.getNumber() != 0) {
        showGetScoreView(event.getNumber(), "恭喜您签名成功");
      }
    } else if (event.getMessage().equals("assess")) {
      if (event.getNumber() != 0) {
        showGetScoreView(event.getNumber(), "恭喜您评价成功");
      }
    } else if (event.getMessage().equals("loadRecord")) {
      //语音暂停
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
      // Each panel is redrawn after the flags are cleared so that no play indicator stays on.
      recordsItemRepair.notifyChange();
      recordsBeforeRepair.notifyChange();
      recordsAfterRepair.notifyChange();
      recordsPartRepair.notifyChange();
    } else if (event.getMessage().equals("deleteImg")) {
      getData();
    }
  }

  /**
   * The dialog closes itself after 5000 ms through the handler if the user has not tapped yes.
   */
  public void showGetScoreView(int number, String title) {
    GetScoreDialog dialog = new GetScoreDialog(this);
    dialog.setTitle(title);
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

  /**
   * The isRegistered check keeps unregister from running for a subscriber that is not registered.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Code 2 only reloads. Other codes open the confirm dialog for captains while the order status
   * is below 2. showEnsureDialog is reached only from here, so the isPic it passes is false.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MarkEvent event) {
    if (usersBean == null) return;
    if (event.getCode() == 2) {
      getData();
    } else if (UserRemote.isCaptain(usersBean) && pickOrderBean.getSettlement().getOrderStatus() < 2) {
      showEnsureDialog(event);
    }
  }

  /**
   * 确认添加或取消标记框
   */
  private void showEnsureDialog(MarkEvent markEvent) {
    // One dialog is reused, with its title and listeners set again for each event. isMarker is
    // true only when the message is exactly "mark", so "deletemark" sends false.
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
   * The confirm dialog closes on either outcome; only success triggers a reload.
   */
  private void markPicandVoice(String id, boolean isMarker, boolean isPic) {
    HashMap<String, Object> hashMap = new HashMap<>();
    hashMap.put("IsPic", isPic);
    hashMap.put("IsMarker", isMarker);
    hashMap.put("Id", id);
    hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
    webServer.mark(true, hashMap, new ResultCallback() {
      @Override
      public void onSuccess(String data) {
        if (ensureDialog != null) {
          ensureDialog.dismiss();
        }
        LogUtil.d(data);
        getData();
      }

      @Override
      public void onError(String error) {
        LogUtil.d(error);
        if (ensureDialog != null) {
          ensureDialog.dismiss();
        }
      }
    });
  }

  /**
   * Role hooks chain upward: captain also runs staff, and both business and table maker run
   * captain and through it staff. Each one only logs.
   */
  @Override
  public void captaincando() {
    staffcando();
    LogUtil.d("拥有站长权限");

  }

  @Override
  public void staffcando() {
    LogUtil.d("拥有员工权限");

  }

  @Override
  public void bussinesscando() {
    LogUtil.d("拥有业务员权限");
    captaincando();
  }

  @Override
  public void tableMakercando() {
    LogUtil.d("拥有制单员权限");

    captaincando();
  }
}
