/*
 * Shows one delivery order and lets the logged-in user act on it according to their role and the
 * order status. getData reads the user and the order id, and getDetail fetches the order. On
 * success getDetail calls loadData, which fills the header, the three line lists and the two
 * voice-record panels. Photos and videos from the popup or from RecordActivity travel as ImgModel
 * lists through the handler to uploadFile, and updateData merges each reply into the editable
 * list. The mode index, selectDeliveryBean and hashMapRemark are shared by the pickers, the upload
 * path and the remark upload. Bottom-bar buttons go through showConfirmDialog, which turns the
 * button label into one of the order requests.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.UserRemote;
import qth.hh.com.carmanager.adapter.DeliveryAdapter;
import qth.hh.com.carmanager.adapter.DeliveryOrderAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.OnGestureListener;
import qth.hh.com.carmanager.base.OrderStatus;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.event.RemarkEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.ConfirmDialog;
import qth.hh.com.carmanager.wedgit.EditTextDialog;
import qth.hh.com.carmanager.wedgit.MyNestedScrollView;
import qth.hh.com.carmanager.wedgit.RecordDialog;
import qth.hh.com.carmanager.wedgit.StarRatingBar;

/**
 * Handles touches with its own gesture detector and voice-panel clicks through recordClickListner.
 * It registers with EventBus in initView for record, message and remark events.
 */
public class OrderActicity extends BaseActivity implements View.OnTouchListener, VoiceLayout.recordClickListner {
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.stationName)
    TextView stationName;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.status)
    ImageView status;
    @BindView(R.id.info_layout)
    CardView infoLayout;
    @BindView(R.id.evaluate_flag)
    TextView evaluateFlag;
    @BindView(R.id.stars)
    StarRatingBar stars;
    @BindView(R.id.evaluate)
    EditText evaluate;
    @BindView(R.id.evaluate_content)
    LinearLayout evaluateContent;
    @BindView(R.id.evaluation_layout)
    CardView evaluationLayout;
    @BindView(R.id.userList)
    RecyclerView userList;
    @BindView(R.id.receiptlist)
    CardView receiptlist;
    @BindView(R.id.senderList)
    RecyclerView senderList;
    @BindView(R.id.senderListNoEdit)
    RecyclerView senderListNoEdit;
    @BindView(R.id.bottombtn)
    TextView bottombtn;
    @BindView(R.id.cancelBtn)
    TextView cancelBtn;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;
    @BindView(R.id.distributionlist)
    CardView distributionlist;
    /**
     * Voice panel for the Model3 records; loadRecord makes it editable for customers, captains and
     * staff.
     */
    @BindView(R.id.records_need_replace)
    VoiceLayout recordneedreplace;
    /**
     * Voice panel for the Model2 records; loadRecord hides it while the order status is 1.
     */
    @BindView(R.id.records_check_replace)
    VoiceLayout recordscheckreplace;
    @BindView(R.id.ll_addPhoto)
    LinearLayout ll_addPhoto;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.tv_crash)
    TextView tvCrash;
    @BindView(R.id.iv_crash)
    ImageView ivCrash;
    @BindView(R.id.fade_view)
    View fadeView;

    @BindView(R.id.mark_layout)
    CardView markLayout;

    /**
     * Photo-source popup. Each choice sets it to null, so the next showTipPopupWindow builds a new
     * one with the current picture limit.
     */
    CommonPopupWindow commonPopupWindow;
    private TakePhoto takePhoto;
    private WebServer webServer;

    /**
     * Whole parsed detail response. Model1 is the order, also kept in bean; Model2 and Model3 are
     * the voice record lists used by loadRecord and the NewMesgEvent handler.
     */
    DeliveryBean deliveryBean;
    /**
     * Created once and reused; showConfirmDialog replaces its listener on every call.
     */
    ConfirmDialog confirmDialog;
    @BindView(R.id.nestedscrollview)
    MyNestedScrollView nestedscrollview;
    /**
     * Adapter of the editable senderList. It gets the order lines only when the status is 1, and
     * it is the list that updateData, changeAmount and deleteImg change and redraw.
     */
    private DeliveryAdapter baseQuickAdapter;
    /**
     * Row picked by the last click on senderList or senderListNoEdit. While mode is not -1, its id
     * is sent as DetailId in uploadFile and updateData replaces its image list.
     */
    private volatile DeliveryBean.Model1Bean.DeliverytListBean selectDeliveryBean;
    private RecordDialog recordDialog;
    /**
     * Row index of the last image tapped in userList.
     */
    private int videoImagePos;
    private UsersBean usersBean;
    private EditTextDialog editTextDialog;
    /**
     * Order part of the detail response. It is null until getDetail succeeds, and almost every
     * request reads its id.
     */
    private DeliveryBean.Model1Bean bean;
    private DeliveryOrderAdapter senderAdapter;
    /**
     * Read-only adapter for the customer-side lines taken from DeliverytUserList.
     */
    private DeliveryOrderAdapter userAdapter;
    /**
     * Order id from the launching intent's "data" extra. getDetail sends it as Id and showRecord
     * passes it to the dialog as the settle id.
     */
    private String currentOrderId;

    //当前订单备注
    private HashMap hashMapRemark = new HashMap();
    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that built
     * the activity. takeSuccess and onActivityResult post CodeManager.UPLOADFILE messages whose
     * obj is an ArrayList of ImgModel.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CodeManager.UPLOADFILE:
                    // Each picked item gets its own uploadFile call, and each reply is merged
                    // separately by updateData.
                    ArrayList<ImgModel> list = (ArrayList<ImgModel>) msg.obj;
                    for (ImgModel item : list) {
                        uploadFile(item);
                    }
                    break;
            }

        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.distribution_layout;
    }

    @Override
    protected void initView() {
        // Enables the RecordEvent, NewMesgEvent and RemarkEvent subscribers further down.
        EventBus.getDefault().register(this);
        setFadeStatus(fadeView);
        title.setText("订货单");
        webServer = new WebServer(this);

        takePhoto = getTakePhoto();

        userList.setLayoutManager(new LinearLayoutManager(this));

        // All three lists use the same one-unit light grey bottom divider.
        userList.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#e6e6e6")));
        // Customer-side lines. Tapping an image opens the viewer with deletion off and stores the
        // row index in videoImagePos; the other callbacks do nothing.
        userList.setAdapter(userAdapter = new DeliveryOrderAdapter(R.layout.item_parts_photo, new DeliveryOrderAdapter.Listner() {
            @Override
            public void click(int mode) {

            }

            @Override
            public void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> data, int type, int position1, int position2) {
                videoImagePos = position1;
                pushToImgDetail(data, type, position2,3,false);
            }

            @Override
            public void delete(int position, int imgPosition) {

            }
        }));

        senderList.setLayoutManager(new LinearLayoutManager(this));
        senderList.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#e6e6e6")));
        // Editable lines. click(mode) makes that row the upload target and opens the picker for
        // the free slots: a row with 1 image allows 4 - 1 = 3 more. Images opened from here may be
        // deleted in the viewer.
        senderList.setAdapter(baseQuickAdapter = new DeliveryAdapter(R.layout.item_parts_photo, new DeliveryAdapter.Listner() {
            @Override
            public void click(int mode) {
                OrderActicity.this.mode = mode;
                selectDeliveryBean = baseQuickAdapter.getData().get(mode);
                int size = bean.getDeliverytList().get(mode).getVideoImageList().size();
                showTipPopupWindow(4 - size);
            }

            @Override
            public void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> data, int type, int position1, int position2) {
                pushToImgDetail(data, type, position2,3,true);
            }

            @Override
            public void delete(int position, int imgPosition) {
                deleteImg(position, imgPosition);
            }
        }));
        // Plus, minus and the amount field each call changeAmount. The row's number only changes
        // after the server accepts the request. Minus on a row whose number is 1 is refused with a
        // toast, so this button never sends 0.
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryBean.Model1Bean.DeliverytListBean item = baseQuickAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.add:
                        changeAmount(position, item, "" + (item.getNumber() + 1));
                        break;
                    case R.id.amount:
                        showDialog(item, position);
                        break;
                    case R.id.reduce:
                        if (item.getNumber() - 1 == 0) {
                            show(OrderActicity.this, "数量不能修改为0");
                            return;
                        }
                        changeAmount(position, item, "" + (item.getNumber() - 1));
                        break;
                }
            }
        });
        senderListNoEdit.setLayoutManager(new LinearLayoutManager(this));
        senderListNoEdit.addItemDecoration(new mDividerItemBottomDecoration(this, 1, Color.parseColor("#e6e6e6")));
        // Lines shown when the status is not 1. It uses the same row handlers as senderList,
        // except that its images open in the viewer without deletion.
        senderListNoEdit.setAdapter(senderAdapter = new DeliveryOrderAdapter(R.layout.item_parts_photo, new DeliveryOrderAdapter.Listner() {
            @Override
            public void click(int mode) {
                OrderActicity.this.mode = mode;
                selectDeliveryBean = senderAdapter.getData().get(mode);
                int size = bean.getDeliverytList().get(mode).getVideoImageList().size();
                showTipPopupWindow(4 - size);
            }

            @Override
            public void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> data, int type, int position1, int position2) {
                pushToImgDetail(data, type, position2,3,false);
            }

            @Override
            public void delete(int position, int imgPosition) {
                deleteImg(position, imgPosition);
            }
        }));

        senderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryBean.Model1Bean.DeliverytListBean item = senderAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.add:
                        changeAmount(position, item, "" + (item.getNumber() + 1));
                        break;
                    case R.id.amount:
                        showDialog(item, position);

                        break;
                    case R.id.reduce:
                        if (item.getNumber() - 1 == 0) {
                            show(OrderActicity.this, "数量不能修改为0");
                            return;
                        }
                        changeAmount(position, item, "" + (item.getNumber() - 1));
                        break;
                }
            }
        });
        // Default label. loadSender and loadUser replace it for most statuses, and
        // showConfirmDialog only acts on labels it recognises.
        bottombtn.setText("提交订货");

        // This detector is given to the scroll view here and to both voice panels in loadRecord.
        gd = new GestureDetector(this, mFlingListener);
        nestedscrollview.setGestureDetector(gd);

        // The rating starts at one star.
        stars.setMark(1);
        stars.setStarChangeLister((ratingBar, mark) -> {

            if (mark > 5) {
                stars.setMark(5);
            }
            // A fractional mark is replaced by its ceiling, so 3.4 becomes 4.
            if (mark == 0 || mark == 1 || mark == 2 || mark == 3 || mark == 4 || mark == 5) {

            } else {
                stars.setMark((float) Math.ceil(mark));
            }

        });

    }

    /**
     * Converts a row's images to ImgModel for PicDetailActivitynew. type becomes settlementId,
     * each image's sort becomes picType, and position2 picks the first image shown. Every caller
     * in this activity passes 3 as operateType.
     */
    private void pushToImgDetail(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> data, int type, int position2,int operateType,boolean allowDelete) {
        ArrayList<ImgModel> list=new ArrayList();
        for (DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean bean : data) {
            ImgModel imgModel=new ImgModel();
            imgModel.setId(bean.getId());
            imgModel.setVideo(bean.isIsVideo());
            imgModel.setPic(bean.getImage());
            imgModel.setVideoUrl(bean.getVideo());
            imgModel.setSettlementId(type);
            imgModel.setPicType(bean.getSort());
            list.add(imgModel);
        }
        Intent intent=new Intent(this,PicDetailActivitynew.class);
        intent.putExtra("deletable",allowDelete);
        intent.putExtra("position",position2);
        intent.putExtra("pic",list);
        intent.putExtra("type",operateType);
        startActivity(intent);
    }

    /**
     * The dialog is reused, so the listener is set again on each call to bind submit to this item
     * and position. The text entered goes to changeAmount unchanged.
     */
    private void showDialog(DeliveryBean.Model1Bean.DeliverytListBean item, int position) {
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog(this);
        }
        editTextDialog.setListner(new EditTextDialog.SubmitListner() {
            @Override
            public void submit(String content) {
                changeAmount(position, item, content);
            }
        });
        editTextDialog.show();
    }

    /**
     * Also reloads the order after an "upload" RecordEvent or a "deleteDeliveryImg" message.
     * usersBean must be set before getDetail runs, because getDetail reads its token.
     */
    @Override
    protected void getData() {
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        currentOrderId = getIntent().getStringExtra("data");
        getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void loadData() {
        // Runs after getDetail has set bean and deliveryBean. SENDER gets the sender layout,
        // visitors get no role layout, and every other listed type gets the user layout. Status 1
        // puts the lines in the editable adapter; any other status uses the read-only one.
        Logger.i("当前单" + (bean.getDeliverytUserList().size()));
        loadCommonData();
        switch (usersBean.getUser().getUserType()) {
            case CodeManager.CUSTOMER:
                loadUser();
                break;
            case CodeManager.STAFF:
                loadUser();
                break;
            case CodeManager.CAPTAIN:
                loadUser();
                break;
            case CodeManager.VISTOR:
                break;
            case CodeManager.SENDER:
                loadSender();
                break;
            case CodeManager.TABLEMAKER:
                loadUser();
                break;
            case CodeManager.BUSSINESSMAN:
                loadUser();
                break;
            default:
                break;
        }

        if (bean.getOrderStatus() == 1) {
            baseQuickAdapter.setNewData(bean.getDeliverytList());
        } else {
            senderAdapter.setNewData(bean.getDeliverytList());
        }
        userAdapter.setNewData(bean.getDeliverytUserList());
        loadRecord();
    }

    /**
     * The remark card and the urgent label are hidden when their text is null or empty. The status
     * icon is looked up from the numeric status through OrderStatus.
     */
    private void loadCommonData() {
        if (bean.getRemark() == null || bean.getRemark().isEmpty()) {
            markLayout.setVisibility(View.GONE);
        } else {
            markLayout.setVisibility(View.VISIBLE);
            remark.setText(bean.getRemark());
        }

        stationName.setText(bean.getSiteName());
        userName.setText(bean.getUserName());
        time.setText(bean.getCreateTime());
        status.setImageResource(OrderStatus.getResFromStatus(bean.getOrderStatus()));
        if (bean.getUrgent() == null || bean.getUrgent().isEmpty()) {
            tvCrash.setVisibility(View.GONE);
            ivCrash.setVisibility(View.GONE);
        } else {
            tvCrash.setText(bean.getUrgent());
            tvCrash.setVisibility(View.VISIBLE);
            ivCrash.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Sets the sender layout for statuses 1 to 6. Only status 1 shows the add-photo row and makes
     * the list editable; status 5 shows the stored evaluation read-only. Any other status leaves
     * the views as they were.
     */
    private void loadSender() {
        switch (bean.getOrderStatus()) {
            case 1:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
                ll_addPhoto.setVisibility(View.VISIBLE);
                bottombtn.setText(R.string.commit_distribution);
                bottombtn.setVisibility(View.VISIBLE);
                baseQuickAdapter.setEditable(true);
                break;
            case 2:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);
                break;
            case 3:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.VISIBLE);
                bottombtn.setText(R.string.distribution);
                break;
            case 4:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);
                break;
            case 5:
                evaluationLayout.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                receiptlist.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                stars.setClickable(false);
                // EvaluateLevel is divided by 20 to get stars, so "80" gives 4.0. Float.valueOf
                // throws if the value is null or not a number.
                stars.setMark(Float.valueOf(bean.getEvaluateLevel()) / 20f);
                evaluate.setText(bean.getEvaluateContent());
                evaluate.setEnabled(false);
                evaluate.setBackground(null);
                bottombtn.setVisibility(View.GONE);
                break;
            case 6:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);
                break;
        }
        // The bar is shown when the deliverer id is "0" or equals the user's id compared as text.
        // The second branch needs a non-null deliverer id.
        if ("0".equals(bean.getDeliveryerId())) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            Logger.d("用户ID" + usersBean.getUser().getId());
            if (bean.getDeliveryerId().equals(usersBean.getUser().getId() + "")) {
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * User layout for non-sender roles. Status 1 offers only cancel, 2 offers confirm and cancel,
     * 4 offers confirm-receipt with the evaluation card open, and 5 shows the stored evaluation
     * read-only. Statuses outside 1 to 6 change nothing.
     */
    private void loadUser() {
        switch (bean.getOrderStatus()) {
            case 1:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);

                bottombtn.setVisibility(View.GONE);
                cancelBtn.setText(R.string.cancel);

                cancelBtn.setBackgroundColor(Color.parseColor("#000000"));
                cancelBtn.setTextColor(Color.parseColor("#ffffff"));
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case 2:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setText(R.string.confirm);
                bottombtn.setVisibility(View.VISIBLE);
                cancelBtn.setText(R.string.cancel);
                cancelBtn.setVisibility(View.VISIBLE);
                break;
            case 3:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.GONE);
                break;
            case 4:
                evaluationLayout.setVisibility(View.VISIBLE);
                receiptlist.setVisibility(View.VISIBLE);
                text.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setText(R.string.confirm_order);
                bottombtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                break;
            case 5:
                evaluationLayout.setVisibility(View.VISIBLE);
                evaluate.setEnabled(false);
                stars.setClickable(false);
                // In this layout EvaluateLevel is divided by 10, so "40" gives 4.0 stars.
                stars.setMark(Float.valueOf(bean.getEvaluateLevel()) / 10f);
                evaluate.setText(bean.getEvaluateContent());
                evaluate.setBackground(null);
                text.setVisibility(View.VISIBLE);
                receiptlist.setVisibility(View.VISIBLE);
                ll_addPhoto.setVisibility(View.GONE);
                bottombtn.setVisibility(View.GONE);
                break;
            case 6:
                evaluationLayout.setVisibility(View.GONE);
                receiptlist.setVisibility(View.GONE);
                text.setVisibility(View.GONE);
                bottombtn.setText(R.string.commit_distribution);
                bottombtn.setVisibility(View.GONE);
                break;
        }
        // Only the user who owns the order sees the bottom bar.
        if (bean.getUserId() == usersBean.getUser().getId()) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // BackgroundLibrary.inject has to run before super.onCreate so that it is in place when
        // views are inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * One dialog is reused. Each call sets the current order id and the voice type given by the
     * panel before showing it.
     */
    private void showRecord(String type) {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        recordDialog.setSettleId(currentOrderId).setVoiceType(type).show();

    }

    /**
     * Both panels start hidden and are then shown by role. Customers, captains and staff may edit
     * the Model3 panel but not the Model2 panel. A sender sees both, with the Model3 panel
     * read-only. Other roles see neither. Without a user the method stops before loading any data.
     */
    private void loadRecord() {
        recordneedreplace.setGestureDetector(gd);
        recordscheckreplace.setGestureDetector(gd);
        recordneedreplace.setVisibility(View.GONE);
        recordscheckreplace.setVisibility(View.GONE);
        if (usersBean == null) {
            return;
        }
        int userType = usersBean.getUser().getUserType();
        if (userType == CodeManager.CUSTOMER) {
            recordneedreplace.setVisibility(View.VISIBLE);
            recordscheckreplace.setVisibility(View.VISIBLE);
            recordneedreplace.setEidtable(true);
            recordscheckreplace.setEidtable(false);
        } else if (UserRemote.isCaptain(usersBean)) {
            recordneedreplace.setVisibility(View.VISIBLE);
            recordscheckreplace.setVisibility(View.VISIBLE);
            recordneedreplace.setEidtable(true);
            recordscheckreplace.setEidtable(false);
        } else if (userType == CodeManager.STAFF) {
            recordneedreplace.setVisibility(View.VISIBLE);
            recordscheckreplace.setVisibility(View.VISIBLE);
            recordneedreplace.setEidtable(true);
            recordscheckreplace.setEidtable(false);
        } else if (userType == CodeManager.SENDER) {
            recordneedreplace.setVisibility(View.VISIBLE);
            recordscheckreplace.setVisibility(View.VISIBLE);
            recordneedreplace.setEidtable(false);
        }
        // At status 1 the Model2 panel stays hidden for every role that showed it above.
        if (deliveryBean.getModel1().getOrderStatus() == 1) {
            recordscheckreplace.setVisibility(View.GONE);
        }

        recordneedreplace.setData((ArrayList<RecordBean>) deliveryBean.getModel3());
        recordscheckreplace.setData((ArrayList<RecordBean>) deliveryBean.getModel2());
        recordneedreplace.setRecordClickListner(this);
        recordscheckreplace.setRecordClickListner(this);
    }


    /**
     * Voice-panel callback. s is the voice type, which is passed to the record dialog; the stored
     * line remarks are uploaded at the same time.
     */
    @Override
    public void onClick(View view, String s) {
        Logger.d("voice" + s);
        showRecord(s);
        uploadMarkText();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops any voice playback when the screen leaves the foreground.
        BaseApplication.getApp().getSoundHelp().stop();
    }

    /**
     * Runs on a background thread. "complete" sends the voice id through setListen for any
     * logged-in non-visitor and ignores the reply. "upload" reloads the whole order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final RecordEvent event) {
        if ("complete".equals(event.getMsg())) {
            if (usersBean == null) {
                return;
            }
            if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {
                return;
            }
            HashMap hashMap = new HashMap();
            hashMap.put("VoiceId", event.getVoiceId());
            hashMap.put("Token", usersBean.getToken());

            webServer.setListen(true, hashMap, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(String msg) {
                }
            });
        } else if ("upload".equals(event.getMsg())) {
            getData();
        }
    }

    /**
     * mode -1 makes the next upload start a new line, sent with DetailId "0", and allows only one
     * picture.
     */
    private void createRowMeanu() {
        mode = -1;
        showTipPopupWindow(1);
    }

    /**
     * Index of the target row in baseQuickAdapter, or -1 for a new row. uploadFile and updateData
     * read it when each reply arrives, so it has to be set before the picker opens.
     */
    int mode = -1;

    /**
     * picNumber caps multiple picking. The camera button opens RecordActivity with request code
     * 101, and its results arrive in onActivityResult.
     */
    public void showTipPopupWindow(int picNumber) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri.fromFile(file);
        // Compression and picker options are applied again before every pick.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // The popup is dropped again on any choice and rebuilt whenever it is not showing, so the
        // picture count of this call is the one in use.
        if (commonPopupWindow == null || !commonPopupWindow.isShowing()) {
            commonPopupWindow = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.common_photo_pop)//设置弹窗布局
                    .setOutsideTouchable(false)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.camer).setOnClickListener(view1 -> {
                                Intent intent = new Intent(OrderActicity.this, RecordActivity.class);
                                startActivityForResult(intent, 101);
                                commonPopupWindow.dismiss();
                                commonPopupWindow = null;
                            });
                            view.findViewById(R.id.photo).setOnClickListener(view1 -> {
                                takePhoto.onPickMultiple(picNumber);
                                commonPopupWindow.dismiss();
                                commonPopupWindow = null;
                            });
                            view.findViewById(R.id.cancel).setOnClickListener(view1 -> {
                                commonPopupWindow.dismiss();
                                commonPopupWindow = null;
                            });
                        }
                    })
                    .setBackGroundLevel(0.8f)
                    .setOutsideTouchable(true)//点击外部消失
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//设置弹窗宽高
                    .create();
        }
        // The window is dimmed to 0.8 alpha and the popup is anchored to the bottom of the decor
        // view, but only if it is not already showing.
        if (!commonPopupWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.8f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Builds one image-only ImgModel per compressed picture and hands the list to the handler for
     * upload. A null or empty result uploads nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> list = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        Logger.e("图片个数" + images.size());
        if (images == null || images.size() == 0) {
            return;
        }
        for (TImage image : images) {
            Logger.e("图片路径" + image.getCompressPath());
            ImgModel imgModel = new ImgModel();
            imgModel.setVideo(false);
            imgModel.setPic(image.getCompressPath());
            list.add(imgModel);
        }
        Message msg = new Message();
        msg.what = CodeManager.UPLOADFILE;
        msg.obj = list;
        handler.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 from RecordActivity is handled. Result 101 carries a photo path. Result
        // 102 carries an image path plus a video file path in "url". Result 103 shows a
        // camera-permission toast. Other result codes do nothing.
        if (requestCode == 101) {
            if (resultCode == 101) {
                String path = data.getStringExtra("path");
                ArrayList<ImgModel> list = new ArrayList<>();
                ImgModel imgModel = new ImgModel();
                imgModel.setPic(path);
                imgModel.setVideo(false);
                list.add(imgModel);
                Message msg = new Message();
                msg.what = CodeManager.UPLOADFILE;
                msg.obj = list;
                handler.sendMessage(msg);
            }

            if (resultCode == 102) {
                String path = data.getStringExtra("path");
                String pathUrl = data.getStringExtra("url");
                ArrayList<ImgModel> list = new ArrayList<>();
                ImgModel imgModel = new ImgModel();
                imgModel.setVideo(true);
                imgModel.setPic(path);
                imgModel.setVideoUrl(pathUrl);
                list.add(imgModel);
                Message msg = new Message();
                msg.what = CodeManager.UPLOADFILE;
                msg.obj = list;
                handler.sendMessage(msg);
            }

            if (resultCode == 103) {
                Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Sends the token, the order id, the target line id ("0" for a new line) and the image as
     * Base64; a video also sends the file at getVideoUrl. Both success callbacks pass the reply to
     * updateData, and errors are only logged.
     */
    private void uploadFile(ImgModel item) {

        HashMap hashMap = new HashMap();

        hashMap.put("Token", usersBean.getToken());
        hashMap.put("Id", "" + bean.getId());
        if (mode != -1) {
            hashMap.put("DetailId", "" + selectDeliveryBean.getId());
        } else {
            hashMap.put("DetailId", "0");
        }

        // Logged before ImageBase64 is added, and through paramsForLog, so the log line has
        // neither the image data nor the token.
        Logger.d("参数" + paramsForLog(hashMap));
        hashMap.put("ImageBase64", ImageUtil.imageToBase64(item.getPic()));
        try {
            if (item.isVideo()) {
                webServer.upLoadDeliveryFile(hashMap, new File(item.getVideoUrl()), new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d(result);
                        updateData(result);

                    }

                    @Override
                    public void onError(String msg) {
                        Logger.d(msg);

                    }
                });
            } else {
                webServer.upLoadDeliveryImg(false, hashMap, new ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Logger.d(result);
                        updateData(result);

                    }

                    @Override
                    public void onError(String msg) {
                        Logger.d(msg);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Model1 is read as text and parsed again, and its VideoImageList is decoded with Gson. With
     * mode -1 a new row is built from Id, IsDelivery and Number and appended. Otherwise the
     * selected row's images are replaced as a whole and its row is redrawn. A malformed reply is
     * only printed.
     */
    private void updateData(String result) {
        try {
            JSONObject jsonObject0 = new JSONObject(result);
            String modl = jsonObject0.getString("Model1");
            JSONObject jsonObject = new JSONObject(modl);
            String videoImageList = jsonObject.getString("VideoImageList");
            List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> vs = new Gson().fromJson(videoImageList, new TypeToken<List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean>>() {
            }.getType());
            if (mode == -1) {
                DeliveryBean.Model1Bean.DeliverytListBean bean = new DeliveryBean.Model1Bean.DeliverytListBean();
                bean.setId(jsonObject.getInt("Id"));
                bean.setIsDelivery(jsonObject.getBoolean("IsDelivery"));
                bean.setNumber(jsonObject.getInt("Number"));
                bean.setVideoImageList(vs);
                baseQuickAdapter.addData(bean);
            } else {
                selectDeliveryBean.setVideoImageList(vs);
                baseQuickAdapter.notifyItemChanged(mode);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Names in both voice record lists are cleared before display. On failure only a toast is
     * shown, so bean keeps its earlier value, which is null on the first load.
     */
    private void getDetail() {
        HashMap hashMap = new HashMap();
        hashMap.put("Id", "" + currentOrderId);
        hashMap.put("Token", usersBean.getToken());
        webServer.getDetail(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                deliveryBean = new Gson().fromJson(result, DeliveryBean.class);

                bean = deliveryBean.getModel1();
                for (int i = 0; i < deliveryBean.getModel2().size(); i++) {
                    deliveryBean.getModel2().get(i).setName("");
                }
                for (int i = 0; i < deliveryBean.getModel3().size(); i++) {
                    deliveryBean.getModel3().get(i).setName("");
                }

                loadData();
            }

            @Override
            public void onError(String msg) {
                show(OrderActicity.this, msg);
            }
        });
    }

    /**
     * Remarks are uploaded first. On success the screen returns result code 1000 and closes;
     * errors are ignored.
     */
    private void submitDistribution() {
        uploadMarkText();
        if (bean == null) {
            show(this, "当前订单不存在，无法提交");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("Id", "" + bean.getId());
        hashMap.put("Token", usersBean.getToken());
        webServer.submitDistribution(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                setResult(1000);
                finish();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    /**
     * Works on baseQuickAdapter rows and sends the image's sort number rather than its index in
     * the list. After success the image is removed from the row, and the row itself is removed
     * when it has no images left.
     */
    private void deleteImg(int position, int imgposition) {
        DeliveryBean.Model1Bean.DeliverytListBean item = baseQuickAdapter.getData().get(position);
        HashMap hashMap = new HashMap();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("number", "" + item.getVideoImageList().get(imgposition).getSort());
        hashMap.put("Id", "" + item.getId());
        webServer.deleteDeliveryImg(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                item.getVideoImageList().remove(imgposition);
                if (item.getVideoImageList().size() == 0) {
                    baseQuickAdapter.remove(position);
                    // Remark keys are row positions, so keys above the removed row move down by
                    // one. For example, keys {0,2,3} with row 2 removed become {0,2}, and the new
                    // 2 holds the old row 3's remark.
                    HashMap shifted = new HashMap();
                    for (Object key : hashMapRemark.keySet()) {
                        int k = (Integer) key;
                        if (k != position) shifted.put(k > position ? k - 1 : k, hashMapRemark.get(key));
                    }
                    hashMapRemark = shifted;
                } else {
                    baseQuickAdapter.notifyItemChanged(position);
                }

            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
            }
        });
    }

    /**
     * Sends the amount as text. Only after success is it parsed into the row and the editable list
     * redrawn. amount must be a valid int string; otherwise Integer.parseInt throws inside the
     * callback.
     */
    public void changeAmount(int position, DeliveryBean.Model1Bean.DeliverytListBean item, String amount) {
        HashMap hashMap = new HashMap();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("number", "" + amount);
        hashMap.put("Id", "" + item.getId());
        Logger.d("changeAmount参数" + paramsForLog(hashMap));
        webServer.changeAmount(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                item.setNumber(Integer.parseInt(amount));
                baseQuickAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
            }
        });
    }


    /**
     * Sends only the token and the order id, and closes the screen on success; errors are only
     * logged.
     */
    public void cancelOrder() {
        HashMap hashMap = new HashMap();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("Id", "" + bean.getId());
        Logger.d("changeAmount参数" + paramsForLog(hashMap));
        webServer.cancelOrder(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
            }
        });
    }

    /**
     * Same request shape as cancelOrder, sent to the confirm endpoint.
     */
    public void confirmOrder() {
        HashMap hashMap = new HashMap();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("Id", "" + bean.getId());
        Logger.d("changeAmount参数" + paramsForLog(hashMap));
        webServer.confirmOrder(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
            }
        });
    }

    /**
     * Same request shape as cancelOrder, sent to the delivery endpoint.
     */
    public void deliveryOrder() {
        HashMap hashMap = new HashMap();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("Id", "" + bean.getId());
        Logger.d("changeAmount参数" + paramsForLog(hashMap));
        webServer.deliveryOrder(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                finish();
            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
            }
        });
    }

    /**
     * Needs a star mark above zero. The mark goes out as float text, so 4 stars is sent as "4.0",
     * together with the typed evaluation.
     */
    public void receptOrder() {
        String s = evaluate.getText().toString();
        if (stars.getMark() > 0) {
            HashMap hashMap = new HashMap();
            hashMap.put("Token", usersBean.getToken());
            hashMap.put("Id", "" + bean.getId());
            hashMap.put("StartLevel", "" + stars.getMark());
            hashMap.put("EvaluateContent ", s);
            Logger.d("changeAmount参数" + paramsForLog(hashMap));
            webServer.receptOrder(false, hashMap, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    finish();
                }

                @Override
                public void onError(String msg) {
                    Logger.d(msg);
                }
            });
        } else {
            show(this, "亲,您尚未评星级");
        }


    }

    // Copy of the request parameters without the session token, for logging
    private String paramsForLog(HashMap params) {
        // Works on a copy so that removing the token does not change the map that is sent.
        HashMap copy = new HashMap(params);
        copy.remove("Token");
        return copy.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    /**
     * Add-photo starts a new line, the bottom button is dispatched by its current text, and the
     * cancel button always asks to cancel the order.
     */
    @OnClick({R.id.ll_addPhoto, R.id.bottombtn, R.id.cancelBtn})
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.ll_addPhoto:
                createRowMeanu();
                break;
            case R.id.bottombtn:


                showConfirmDialog(bottombtn.getText().toString().trim());
                break;
            case R.id.cancelBtn:
                showConfirmDialog("取消订单");
                break;
        }
    }

    /**
     * msg is both the dialog text and the key. After confirmation it is compared with fixed labels
     * to choose submit, delivery, confirm, receipt or cancel. Text that matches none leaves type
     * at -1 and sends nothing. The listener is replaced on each call because the dialog is reused.
     */
    private void showConfirmDialog(String msg) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog(this);
        }
        confirmDialog.setListner(new ConfirmDialog.SubmitListner() {
            @Override
            public void submit() {
                int type = -1;
                switch (msg) {
                    case "提交配货":
                        type = 0;
                        break;
                    case "发货":
                        type = 1;
                        break;
                    case "确认":
                        type = 2;
                        break;
                    case "确认收货":
                        type = 3;
                        break;
                    case "取消订单":
                        type = 4;
                    default:
                        break;
                }
                switch (type) {
                    case 0:
                        submitDistribution();
                        break;
                    case 1:
                        deliveryOrder();
                        break;
                    case 2:
                        confirmOrder();
                        break;
                    case 3:
                        receptOrder();
                        break;
                    case 4:
                        cancelOrder();
                        break;
                }
            }
        });
        confirmDialog.setMsg(msg).show();
    }


    /**
     * Collects the images of the user list and the editable list, and returns without opening the
     * viewer when there are none.
     */
    private void openGallery() {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        if (createImgModel().size() == 0) {
            return;
        }

        intent.putExtra("pic", createImgModel());
        intent.putExtra("position", 0);
        intent.putExtra("deletable",false);
        startActivity(intent);

    }


    GestureDetector gd;

    /**
     * performClick keeps click and accessibility handling. The gesture detector's result then
     * decides whether the touch is consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.performClick();
        return gd.onTouchEvent(event);
    }

    /**
     * Returns false for every fling, so flings are never consumed here.
     */
    OnGestureListener mFlingListener = new OnGestureListener() {


        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
            if (e1.getRawX() - e2.getRawX() > 300) {
                Math.abs(velX);
            }
            return false;
        }

    };

    /**
     * Flattens the images of userAdapter rows first, then baseQuickAdapter rows. An exception,
     * such as from a row with a null image list, ends the loops and returns the images collected
     * so far.
     */
    private ArrayList<ImgModel> createImgModel() {
        ArrayList<ImgModel> list = new ArrayList<>();
        try {
            for (DeliveryBean.Model1Bean.DeliverytListBean bean : userAdapter.getData()) {
                for (DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean imageListBean : bean.getVideoImageList()) {
                    ImgModel imgModel = new ImgModel();
                    imgModel.setId(imageListBean.getId());
                    imgModel.setVideo(imageListBean.isIsVideo());
                    imgModel.setPic(imageListBean.getImage());
                    imgModel.setVideoUrl(imageListBean.getVideo());
                    list.add(imgModel);
                }
            }

            for (DeliveryBean.Model1Bean.DeliverytListBean bean : baseQuickAdapter.getData()) {
                for (DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean imageListBean : bean.getVideoImageList()) {
                    ImgModel imgModel = new ImgModel();
                    imgModel.setId(imageListBean.getId());
                    imgModel.setVideo(imageListBean.isIsVideo());
                    imgModel.setPic(imageListBean.getImage());
                    imgModel.setVideoUrl(imageListBean.getVideo());
                    list.add(imgModel);
                }
            }
        } catch (Exception e) {

        }

        return list;
    }

    /**
     * Runs on the main thread and needs deliveryBean loaded. "loadRecord" clears the playing flag
     * of every voice file in both record lists and redraws both panels. "deleteDeliveryImg"
     * reloads the order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final NewMesgEvent event) {
        if (event.getMessage().equals("loadRecord")) {
            for (int i = 0; i < deliveryBean.getModel2().size(); i++) {
                for (int j = 0; j < deliveryBean.getModel2().get(i).getPathList().size(); j++) {
                    deliveryBean.getModel2().get(i).getPathList().get(j).setPlaying(false);


                }
            }
            for (int i = 0; i < deliveryBean.getModel3().size(); i++) {
                for (int j = 0; j < deliveryBean.getModel3().get(i).getPathList().size(); j++) {
                    deliveryBean.getModel3().get(i).getPathList().get(j).setPlaying(false);

                }
            }

            recordneedreplace.notifyChange();
            recordscheckreplace.notifyChange();

        } else if (event.getMessage().equals("deleteDeliveryImg")) {
            getData();
        }
    }

    /**
     * Runs on a background thread. Stores the remark under its row position, replacing any earlier
     * remark for that row. Nothing is sent until uploadMarkText runs.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(final RemarkEvent event) {
        if (event.getMessage().equals("RemarkOk")) {
            Logger.d("坐标:" + event.getPosition() + "备注:" + event.getRemark());
            hashMapRemark.put(event.getPosition(), event.getRemark());
        }
    }

    /**
     * Sends one request per stored remark. The row key is turned into a line id from DeliverytList
     * for senders, or from DeliverytUserList for everyone else. Entries are never removed, so each
     * call sends every remark again.
     */
    private void uploadMarkText() {
        Iterator iterator = hashMapRemark.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry mapentry = (Map.Entry) iterator.next();
            //当前坐标
            Integer key = (Integer) mapentry.getKey();
            //当前坐标存的值
            String value = (String) mapentry.getValue();

            HashMap hashMap = new HashMap();
            int deliveryDetailId;
            if (usersBean.getUser().getUserType() == CodeManager.SENDER) {
                deliveryDetailId = deliveryBean.getModel1().getDeliverytList().get(key).getId();
                hashMap.put("deliveryDetailId", deliveryDetailId);
            } else {
                deliveryDetailId = bean.getDeliverytUserList().get(key).getId();
                hashMap.put("deliveryDetailId", deliveryDetailId);
            }
            hashMap.put("Remark", value);
            hashMap.put("Token", usersBean.getToken());

            Logger.d("deliveryDetailId:" + deliveryDetailId + " remark:" + value);

            webServer.UploadRemark(false, hashMap, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                    Logger.d("上传备注OK+++" + result);
                }

                @Override
                public void onError(String msg) {
                    Logger.d("上传备注失败+++" + msg);
                }
            });
        }

    }

}
