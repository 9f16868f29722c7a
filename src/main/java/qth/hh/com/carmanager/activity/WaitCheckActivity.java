/*
 * Loads one pick-up settlement by the id in the launching intent, shows it as a read-only sheet
 * and offers actions according to the logged-in user's type. BaseActivity calls initView, then
 * getData. getData parses the reply twice: as PickOrderBean for the sheet and as OrderDetailBean
 * for the three photo lists. loadData then fills the views and the four voice layouts. The refresh
 * button, finished photo uploads, new voice notes, deleted images and marked photos all call
 * getData again, so the screen is rebuilt from the server reply rather than patched in place. The
 * check button posts the confirmation and closes with RESULT_OK, and the EventBus registration
 * made in initView is undone in onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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
import qth.hh.com.carmanager.base.UMShareListner;
import qth.hh.com.carmanager.bean.CarInfoBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.OrderDetailBean;
import qth.hh.com.carmanager.bean.PickOrderBean;
import qth.hh.com.carmanager.bean.RecordBean;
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
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.MyRecyclerView;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/**
 * 待核对: a pick-up settlement the customer has confirmed (status 9), shown as the confirmation
 * screen shows it. A captain checks it (核对无误), which sends it on to repair; staff and captains
 * may add photos and voice notes or send the sheet to the customer.
 */
public class WaitCheckActivity extends BaseActivity implements VoiceLayout.recordClickListner {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.billnum)
    TextView billnum;
    @BindView(R.id.carreciever)
    TextView carreciever;
    @BindView(R.id.companyname)
    TextView companyname;
    @BindView(R.id.order_create_time)
    TextView orderCreateTime;
    @BindView(R.id.carnum)
    TextView carnum;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.selfnum)
    TextView selfnum;
    @BindView(R.id.linkname)
    TextView linkname;
    @BindView(R.id.items)
    RecyclerView items;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.userphotos)
    MyRecyclerView userphotos;
    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;
    @BindView(R.id.records_before_repair)
    VoiceLayout recordsBeforeRepair;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.photos)
    MyRecyclerView photos;
    @BindView(R.id.photo1layout)
    LinearLayout photo1layout;
    @BindView(R.id.records_after_repair)
    VoiceLayout recordsAfterRepair;
    @BindView(R.id.repairs)
    RecyclerView repairs;
    @BindView(R.id.tv_repairfare)
    TextView tvRepairfare;
    @BindView(R.id.repairpayfare)
    TextView repairpayfare;
    @BindView(R.id.repair_noedit_layout)
    CardView repairNoeditLayout;
    @BindView(R.id.records_item_repair)
    VoiceLayout recordsItemRepair;
    @BindView(R.id.rv_noedit_parts)
    RecyclerView rvNoeditParts;
    @BindView(R.id.partsfare)
    TextView partsfare;
    @BindView(R.id.partspayfare)
    TextView partspayfare;
    @BindView(R.id.parts_noedit_layout)
    CardView partsNoeditLayout;
    @BindView(R.id.records_part_repair)
    VoiceLayout recordsPartRepair;
    @BindView(R.id.parts_photo_flag)
    TextView partsPhotoFlag;
    @BindView(R.id.iv_parts_photo)
    ImageView ivPartsPhoto;
    @BindView(R.id.mv_parts_photo)
    MyRecyclerView mvPartsPhoto;
    @BindView(R.id.ll_parts_photo)
    LinearLayout llPartsPhoto;
    @BindView(R.id.parts_photo_layout)
    CardView partsPhotoLayout;
    @BindView(R.id.partsmanagefare_noedit)
    TextView partsmanagefareNoedit;
    @BindView(R.id.tv_taxation)
    TextView tvTaxation;
    @BindView(R.id.tv_otherfee)
    TextView tvOtherfee;
    @BindView(R.id.parts_manage_noedit_layout)
    CardView partsManageNoeditLayout;
    @BindView(R.id.tv_totalRenminbi)
    TextView tvTotalRenminbi;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.total_noedit_layout)
    CardView totalNoeditLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.btncheck)
    MaterialButton btncheck;
    @BindView(R.id.send)
    MaterialButton send;
    @BindView(R.id.ll_bottomButton)
    LinearLayout ll_bottomButton;

    /**
     * Taken from the "SettlementId" extra. It is sent as Id to load and to confirm the settlement,
     * and is handed to photo uploads and to the record dialog.
     */
    private String settleId;
    /**
     * Null when nobody is logged in. getData then sends an empty token, and takeSuccess and the
     * listened report do nothing.
     */
    private UsersBean usersBean;
    /**
     * Decides which photo buttons, voice layouts, bottom buttons and gallery marking are offered.
     * It is set to 4 when there is no user.
     */
    private int userType;
    private WebServer webServer;
    /**
     * The last parsed reply, replaced on every successful load. It stays null until the first load
     * succeeds, which is why the NewMesgEvent handler checks it.
     */
    private PickOrderBean pickOrderBean;
    private CarItemAdapter carItemAdapter;
    private RepairsAdapter repairsAdapter;
    private PartsAdapter partsAdapter;
    /**
     * Staff photos from getStaffPicList, shown in the photos list.
     */
    private PhotoAdapter photosAdapter1;
    /**
     * Customer photos from getUserPicList, shown in userphotos. loadData reads this adapter to
     * show the empty flag.
     */
    private PhotoAdapter photosAdapter2;
    private PartPhotoAdapter partPhotoAdapter;
    /**
     * Created on the first voice-note tap and reused; settleId and note type are set again on each
     * show.
     */
    private RecordDialog recordDialog;
    /**
     * Built once and reused by all three photo buttons, because the chosen type lives in
     * photoType, not in the dialog.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Runs upload runnables off the main thread; takeSuccess adds one task per pick.
     */
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();
    /**
     * The upload type of the photos being picked: 1 customer, 2 repair, 7 parts.
     */
    private int photoType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_check;
    }

    @Override
    protected void initView() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        // A null user also leaves the token empty in getData.
        userType = usersBean == null ? 4 : usersBean.getUser().getUserType();
        settleId = getIntent().getStringExtra("SettlementId");
        title.setText("待核对");
        right.setText("刷新");
        // The true flag asks for dark status-bar icons over the spacer view.
        setFadeStatus(fadeView, true);
        webServer = new WebServer(this);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(carItemAdapter = new CarItemAdapter(R.layout.item_cars));
        repairs.setLayoutManager(new LinearLayoutManager(this));
        repairs.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0F, Color.parseColor("#E6E6E6")));
        repairs.setAdapter(repairsAdapter = new RepairsAdapter(R.layout.item_repairs));
        rvNoeditParts.setLayoutManager(new LinearLayoutManager(this));
        rvNoeditParts.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0F, Color.parseColor("#E6E6E6")));
        rvNoeditParts.setAdapter(partsAdapter = new PartsAdapter(R.layout.item_parts));
        // Staff and customer photos scroll sideways; the parts groups stack vertically.
        photoList(photos, LinearLayoutManager.HORIZONTAL);
        photos.setAdapter(photosAdapter1 = new PhotoAdapter(R.layout.item_img));
        photoList(userphotos, LinearLayoutManager.HORIZONTAL);
        userphotos.setAdapter(photosAdapter2 = new PhotoAdapter(R.layout.item_img));
        photoList(mvPartsPhoto, LinearLayoutManager.VERTICAL);
        mvPartsPhoto.setAdapter(partPhotoAdapter = new PartPhotoAdapter(R.layout.part_photo_list));
        // A tap opens the gallery; only a captain may mark the customer's photos there.
        photosAdapter1.setOnItemClickListener((adapter, view, position) -> showPictures(photosAdapter1.getData(), position, false));
        photosAdapter2.setOnItemClickListener((adapter, view, position) ->
                showPictures(photosAdapter2.getData(), position, UserRemote.isCaptain(userType)));
        // The callback gives the part group's position and the image's position within that group,
        // so only that group's path list is opened.
        partPhotoAdapter.setImgClickListener((view, partPosition, position) ->
                showPictures(partPhotoAdapter.getData().get(partPosition).getPathList(), position, false));
        // Customers add their own photos only; staff and captains the repair and parts photos.
        boolean customer = userType == CodeManager.CUSTOMER;
        userPhoto.setVisibility(customer ? View.VISIBLE : View.GONE);
        ivTakePhoto.setVisibility(customer || userType == CodeManager.VISTOR ? View.GONE : View.VISIBLE);
        ivPartsPhoto.setVisibility(ivTakePhoto.getVisibility());
        // Only a captain checks the settlement; customers get no bottom buttons.
        ll_bottomButton.setVisibility(customer || userType == CodeManager.VISTOR ? View.GONE : View.VISIBLE);
        // The button sits inside the bottom bar, so it can appear only where the bar itself is
        // visible.
        btncheck.setVisibility(UserRemote.isCaptain(userType) ? View.VISIBLE : View.GONE);
        // Registered after the views are bound, because the handlers reload data and redraw those
        // views.
        EventBus.getDefault().register(this);
    }

    /**
     * Shared setup for the three photo lists: a linear layout manager in the given orientation and
     * a spacing decoration.
     */
    private void photoList(MyRecyclerView list, int orientation) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(orientation);
        list.setLayoutManager(manager);
        list.setGestureDetector(null);
        list.addItemDecoration(new mDividerItemGridDecoration(this, 5.0F, 0));
    }

    private void showPictures(List<ImgModel> pictures, int position, boolean markable) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        // The list is copied into an ArrayList so it can travel as a Serializable extra, whatever
        // List type the adapter holds.
        intent.putExtra("pic", new ArrayList<>(pictures));
        intent.putExtra("position", position);
        intent.putExtra("deletable", false);
        intent.putExtra("type", 1);
        intent.putExtra("markable", markable);
        startActivity(intent);
    }

    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", settleId);
        // With no user the token is empty, and the request is still sent.
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.getPickOrderDetail(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                // On failure only a message is shown; the sheet keeps whatever it showed before.
                show(WaitCheckActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                LogUtil.d(data);
                pickOrderBean = new Gson().fromJson(data, PickOrderBean.class);
                // PickOrderBean has no photo lists; the same reply read as OrderDetailBean has.
                OrderDetailBean pictures = new Gson().fromJson(data, OrderDetailBean.class);
                photosAdapter1.setNewData(pictures.getStaffPicList());
                photosAdapter2.setNewData(pictures.getUserPicList());
                partPhotoAdapter.setNewData(pictures.getPartCommunicationPic());
                // This must come after the three setNewData calls, because loadData reads the
                // customer and parts photo adapters to show or hide their empty-list flags.
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        // Needs pickOrderBean set; it is called only from getData's success path.
        PickOrderBean.SettlementBean settlement = pickOrderBean.getSettlement();
        // A missing settlement leaves the header texts and the check button as they were.
        if (settlement != null) {
            billnum.setText("单号：" + settlement.getOrderNo());
            carreciever.setText("接车人：" + settlement.getCarPickerName());
            companyname.setText(settlement.getCompanyName());
            orderCreateTime.setText(settlement.getCreateTime());
            address.setText(settlement.getAddress());
            phone.setText(settlement.getPhone());
            carnum.setText(settlement.getLicensePlateNumber());
            // Checked already (by another captain, or before a reload): nothing left to confirm.
            btncheck.setEnabled(settlement.getOrderStatus() == 9);
        }
        CarInfoBean carInfo = pickOrderBean.getCarInfo();
        if (carInfo != null) {
            // Eight lines are built for the car list. A null field is concatenated as the text
            // "null".
            List<String> data = new ArrayList<>();
            data.add("厂牌型号：" + carInfo.getBrandModel());
            data.add("车架号：" + carInfo.getFrameNumber());
            data.add("发动机号：" + carInfo.getEngineNumber());
            data.add("维修类别：" + carInfo.getRepairType());
            data.add("购车日期：" + carInfo.getDateOfPurchase());
            data.add("进厂日期：" + carInfo.getEntertime());
            data.add("进厂里程：" + carInfo.getFactoryMileage() + "(KM)");
            data.add("故障现象：" + carInfo.getFaultPhenomenon());
            carItemAdapter.setNewData(data);
            selfnum.setText("自编号：" + carInfo.getSelfNumber());
            linkname.setText("联系人：" + carInfo.getContactsPerson());
            // Fees are shown exactly as the server's strings; only the management fee, tax and
            // other fee fall back to "0.00" when null.
            tvRepairfare.setText(carInfo.getManHourFeeSum());
            repairpayfare.setText(carInfo.getManHourFeeRece());
            partsfare.setText(carInfo.getAccessoriesCostSum());
            partspayfare.setText(carInfo.getAccessoriesCostRece());
            partsmanagefareNoedit.setText(carInfo.getPartsManagementFee() == null ? "0.00" : carInfo.getPartsManagementFee());
            tvTaxation.setText(carInfo.getTaxation() == null ? "0.00" : carInfo.getTaxation());
            tvOtherfee.setText(carInfo.getOtherFee() == null ? "0.00" : carInfo.getOtherFee());
            tvTotalRenminbi.setText(generateMoney(carInfo.getTotalRenminbi()));
            tvDiscount.setText(generateMoney(carInfo.getDiscount()));
        }
        repairsAdapter.setNewData(pickOrderBean.getItemList());
        partsAdapter.setNewData(pickOrderBean.getPartList());
        // The flag is shown when the customer photo list is empty, e.g. a reply with no user
        // pictures.
        photoFlag.setVisibility(photosAdapter2.getData().isEmpty() ? View.VISIBLE : View.GONE);
        partsPhotoFlag.setVisibility(partPhotoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Runs last because it reads the voice lists of the bean just parsed.
        loadRecord();
    }

    /**
     * "100.5" becomes the amount in Chinese words followed by "(100.50)"; anything else is kept.
     */
    private String generateMoney(String money) {
        // A null or non-numeric string makes the constructor throw, and the catch then returns the
        // input unchanged.
        try {
            BigDecimal amount = new BigDecimal(money);
            // HALF_UP to two places: "100.005" shows as "(100.01)", and "7" as "(7.00)".
            return MoneyUtil.number2CNMontrayUnit(amount) + "(" + amount.setScale(2, BigDecimal.ROUND_HALF_UP) + ")";
        } catch (Exception e) {
            return money;
        }
    }

    /**
     * The customer hears the notes before and after repair; staff and captains all four, and
     * they may add their own.
     */
    private void loadRecord() {
        List<List<RecordBean>> lists = voiceLists();
        // Index i pairs voiceLayouts()[i] with lists.get(i), so both methods must keep the same
        // order: customer, staff, item, part.
        for (int i = 0; i < voiceLayouts().length; i++) {
            VoiceLayout layout = voiceLayouts()[i];
            // Example: a customer at i = 2 gets GONE; a staff user gets VISIBLE for all four; a
            // visitor sees none.
            layout.setVisibility(userType != CodeManager.VISTOR && (userType != CodeManager.CUSTOMER || i < 2) ? View.VISIBLE : View.GONE);
            // Example: a customer can record only at index 0; any other non-visitor can record at
            // indexes 1 to 3 but not at 0.
            layout.setEidtable(userType == CodeManager.CUSTOMER ? i == 0 : i > 0);
            // The cast holds because Gson fills List fields with ArrayList; a null list is passed
            // on as null.
            layout.setData((ArrayList<RecordBean>) lists.get(i));
            // A tap on a layout's record control arrives in onClick(View, String).
            layout.setRecordClickListner(this);
        }
    }

    private VoiceLayout[] voiceLayouts() {
        return new VoiceLayout[]{recordsBeforeRepair, recordsAfterRepair, recordsItemRepair, recordsPartRepair};
    }

    /**
     * Arrays.asList gives a fixed-size view whose entries may be null when the reply has no such
     * list.
     */
    private List<List<RecordBean>> voiceLists() {
        return Arrays.asList(pickOrderBean.getUserVoiceList(), pickOrderBean.getStaffVoiceList(),
                pickOrderBean.getItemVoiceList(), pickOrderBean.getPartVoiceList());
    }

    @OnClick({R.id.right, R.id.companyname, R.id.carnum, R.id.phone, R.id.user_photo, R.id.iv_take_photo, R.id.iv_parts_photo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.right:
                // Refresh reloads the whole sheet, photos and notes included.
                getData();
                break;
            case R.id.carnum:
                // The text is trimmed; an empty value is ignored by pickBill.
                pickBill("carPlate", carnum.getText().toString().trim());
                break;
            case R.id.companyname:
                pickBill("companyName", companyname.getText().toString().trim());
                break;
            case R.id.phone:
                // Customers do not dial their own number.
                if (userType != CodeManager.CUSTOMER && userType != CodeManager.VISTOR && phone.length() > 0) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.getText().toString().trim())));
                }
                break;
            case R.id.user_photo:
                // The numbers passed here are the upload types named at photoType.
                showPhotoDialog(1);
                break;
            case R.id.iv_take_photo:
                showPhotoDialog(2);
                break;
            case R.id.iv_parts_photo:
                showPhotoDialog(7);
                break;
        }
    }

    /**
     * A captain sees the captain's other settlements of this plate or company.
     */
    private void pickBill(String attr, String value) {
        // Non-captains and empty values do nothing, e.g. a tap before the first load has filled
        // the text.
        if (UserRemote.isCaptain(userType) && !value.isEmpty()) {
            Intent intent = new Intent(this, PickActivity.class);
            intent.putExtra(attr, value);
            startActivity(intent);
        }
    }

    @OnClick({R.id.btncheck, R.id.send})
    public void onClick(View v) {
        // Any other view bound to this method is the send button.
        if (v.getId() == R.id.btncheck) {
            surePickSettlement();
        } else {
            share();
        }
    }

    /**
     * The captain confirms the checked settlement: it goes on to repair (在修) and the list that
     * opened this screen reloads.
     */
    private void surePickSettlement() {
        // Disabled before the request so a second tap cannot confirm twice; it is re-enabled only
        // on error.
        btncheck.setEnabled(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("Id", settleId);
        params.put("Token", usersBean.getToken());
        webServer.surePickSettlement(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                btncheck.setEnabled(true);
                show(WaitCheckActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                show(WaitCheckActivity.this, "核对完成");
                // The result is set before finish so it reaches the activity that opened this
                // screen.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Sends the whole sheet, drawn as one long picture, to the customer over WeChat.
     */
    private void share() {
        // Checked first, so nothing is drawn when the app cannot share.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            show(this, SHARE_MEDIA.WEIXIN.getName() + "未安装");
            return;
        }
        Bitmap bitmap = ImageUtil.createLongViewBitmap(nestedscrollview);
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(new UMImage(this, bitmap)).setCallback(new UMShareListner()).share();
    }

    private void showPhotoDialog(int type) {
        // Stored before the picker opens; takeSuccess reads it when the pictures return, so the
        // last button tapped decides the upload type.
        photoType = type;
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View popView = LayoutInflater.from(this).inflate(R.layout.common_photo_pop, null, false);
            // One listener serves all three buttons. Cancel matches neither branch and only
            // dismisses the dialog.
            View.OnClickListener listener = view -> {
                TakePhoto takePhoto = getTakePhoto();
                configCompress(takePhoto);
                configTakePhotoOption(takePhoto);
                if (view.getId() == R.id.camer) {
                    // A fresh file name from the current time for each capture, under a temp
                    // folder in the external cache. mkdirs creates that folder if it is missing.
                    File file = new File(getExternalCacheDir(), "temp/" + System.currentTimeMillis() + ".jpg");
                    file.getParentFile().mkdirs();
                    takePhoto.onPickFromCapture(Uri.fromFile(file));
                } else if (view.getId() == R.id.photo) {
                    // At most 9 pictures per pick.
                    takePhoto.onPickMultiple(9);
                }
                bottomSheetDialog.dismiss();
            };
            popView.findViewById(R.id.camer).setOnClickListener(listener);
            popView.findViewById(R.id.photo).setOnClickListener(listener);
            popView.findViewById(R.id.cancel).setOnClickListener(listener);
            bottomSheetDialog.setContentView(popView);
        }
        bottomSheetDialog.show();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> pathList = new ArrayList<>();
        for (TImage image : result.getImages()) {
            ImgModel model = new ImgModel();
            // The compressed copy is used when there is one, otherwise the original.
            model.setPic(image.getCompressPath() != null ? image.getCompressPath() : image.getOriginalPath());
            pathList.add(model);
        }
        // Nothing is uploaded when no pictures came back or no user is logged in.
        if (pathList.isEmpty() || usersBean == null) {
            return;
        }
        UploadRunnable runnable = new UploadRunnable(this, pathList, webServer, settleId, String.valueOf(photoType), false);
        runnable.setUploadimpl(new UploadImpl() {
            @Override
            public void start() {
                // The callbacks may come from the pool thread, so UI work is posted to the main
                // thread.
                runOnUiThread(() -> showLoading("正在上传图片"));
            }

            @Override
            public void Error(String msg) {
                // Failures are only logged; finish still hides the loading dialog and reloads.
                LogUtil.d(msg);
            }

            @Override
            public void Success(ImgModel imgModel, String picType) {
            }

            @Override
            public void finish() {
                runOnUiThread(() -> {
                    hideLoading();
                    // The reload shows the uploaded pictures as the server now lists them.
                    getData();
                });
            }
        });
        threadPoolManager.perpare();
        threadPoolManager.addExecuteTask(runnable);
    }

    @Override
    public void onClick(View v, String type) {
        // type is the note type of the voice layout that was tapped.
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        recordDialog.setSettleId(settleId).setVoiceType(type).show();
    }

    /**
     * "upload": a new note was sent, so the notes are read again; "complete": a note was heard to
     * the end, which the server records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecordEvent event) {
        if ("upload".equals(event.getMsg())) {
            getData();
        } else if ("complete".equals(event.getMsg()) && usersBean != null && userType != CodeManager.VISTOR) {
            HashMap<String, String> params = new HashMap<>();
            params.put("VoiceId", event.getVoiceId());
            params.put("Token", usersBean.getToken());
            // Both callbacks are empty, so the outcome is neither shown nor retried.
            webServer.setListen(true, params, new ResultCallback() {
                @Override
                public void onError(String msg) {
                }

                @Override
                public void onSuccess(String data) {
                }
            });
        }
    }

    /**
     * A photo was marked in the gallery: the marks are read again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MarkEvent event) {
        // Other codes are ignored here.
        if (event.getCode() == 2) {
            getData();
        }
    }

    /**
     * "loadRecord" comes before a clip starts: no clip of the four lists plays any more until the
     * started one marks itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        // Before the first load there are no lists to reset.
        if ("loadRecord".equals(event.getMessage()) && pickOrderBean != null) {
            for (List<RecordBean> list : voiceLists()) {
                if (list == null) continue;
                for (RecordBean record : list) {
                    for (RecordBean.PathListBean path : record.getPathList()) path.setPlaying(false);
                }
            }
            // Redraws the four layouts so no clip shows as playing.
            for (VoiceLayout layout : voiceLayouts()) layout.notifyChange();
        } else if ("deleteImg".equals(event.getMessage())) {
            // An image was deleted elsewhere, so the photo lists are read again.
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the share SDK receives the result of the share screen it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice note still playing once the screen is no longer visible.
        BaseApplication.getApp().getSoundHelp().stop();
    }

    @Override
    protected void onDestroy() {
        // The check avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
