/*
 * Builds a quick delivery order: it loads the current draft order, shows its line items with
 * quantity controls and attached photos or videos, attaches new media either to a new line or to a
 * chosen one, collects per-line remarks, and submits the order with an optional urgent status.
 * getData parses the server reply into deliveryBean and bean, and then loadData fills the adapter
 * and the voice-record strip. Picker and camera results are posted to the handler, which uploads
 * them on a pool thread or through WebServer; the upload's finish callback sends uploadend, which
 * calls getData again to redraw the screen from the server. The fields mode and selectDeliveryBean
 * decide which line new media goes to. hashMapRemark holds remarks by adapter position, and
 * uploadMarkText sends them from many entry points. EventBus delivery depends on the register call
 * in initView and the unregister call in onDestroy.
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
import android.view.WindowManager;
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
import qth.hh.com.carmanager.Runnable.UploadImpl;
import qth.hh.com.carmanager.Runnable.UploadOrderRunnable;
import qth.hh.com.carmanager.adapter.DeliveryAdapter;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.base.OnGestureListener;
import qth.hh.com.carmanager.bean.CrashBean;
import qth.hh.com.carmanager.bean.DeliveryBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.RecordBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.event.RecordEvent;
import qth.hh.com.carmanager.event.RemarkEvent;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.CrashView;
import qth.hh.com.carmanager.view.VoiceLayout;
import qth.hh.com.carmanager.view.mDividerItemBottomDecoration;
import qth.hh.com.carmanager.wedgit.EditTextDialog;
import qth.hh.com.carmanager.wedgit.RecordDialog;

/**
 * Implements OnTouchListener so touches are forwarded to the gesture detector, and
 * VoiceLayout.recordClickListner so taps on voice rows arrive in onClick(View, String).
 */
public class PlaceOrderActivity extends BaseActivity implements View.OnTouchListener, VoiceLayout.recordClickListner {

    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.deliveryList)
    RecyclerView deliveryList;
    @BindView(R.id.crashview)
    CrashView crashview;
    @BindView(R.id.distributionlist)
    CardView distributionlist;
    @BindView(R.id.bottombtn)
    TextView bottombtn;
    @BindView(R.id.ll_addPhoto)
    LinearLayout ll_addPhoto;
    @BindView(R.id.records_need_replace)
    VoiceLayout recordneedreplace;
    @BindView(R.id.addPhoto)
    ImageView addPhoto;

    /**
     * Adapter for the order's line items; loadData switches it to editable mode before giving it
     * the list.
     */
    private DeliveryAdapter baseQuickAdapter;
    private LoadingDialog loadingDialog;
    private WebServer webServer;
    private TakePhoto takePhoto;
    private UsersBean usersBean;
    private DeliveryBean.Model1Bean.DeliverytListBean deliverytListBean;
    /**
     * Line item chosen through the adapter's click callback; uploadImgs and uploadVideo read its
     * id only while mode is not -1.
     */
    private volatile DeliveryBean.Model1Bean.DeliverytListBean selectDeliveryBean;
    private PhotoAdapter photoAdapter;
    private int videoImagePos;
    /**
     * Media list parsed by updateData and assigned either to a new line or to the selected line.
     */
    private ArrayList<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> videoImageListBeans;
    private RecordDialog recordDialog;
    /**
     * Whole parsed reply from createDeliveryOrder; loadRecord and showRecord read Model3 and the
     * order id from it.
     */
    private DeliveryBean deliveryBean;
    private GestureDetector gd;
    CommonPopupWindow commonPopupWindow;
    private CrashBean current;
    private EditTextDialog editTextDialog;
    /**
     * The order itself (Model1 of the reply); it stays null until the first getData succeeds,
     * which is why submit checks it.
     */
    private DeliveryBean.Model1Bean bean;
    /**
     * Raw map from Integer adapter position to String remark; deleteImg renumbers its keys when a
     * row disappears, and entries are kept after being sent.
     */
    private HashMap hashMapRemark = new HashMap();
    /**
     * Created on the main thread, so messages sent here from pool-thread upload callbacks run on
     * the UI thread; UPLOADFILE uploads images and then flushes remarks, and uploadend hides the
     * dialog and reloads the order.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CodeManager.UPLOADFILE:
                    List<ImgModel> datas = (List<ImgModel>) msg.obj;
                    uploadImgs(datas);
                    uploadMarkText();
                    break;
                case CodeManager.UPLOADFILE_VIDEO:
                    ImgModel model = (ImgModel) msg.obj;
                    uploadVideo(model);
                    break;
                case CodeManager.uploadstart:
                    showLoading("正在上传图片");
                    break;

                case CodeManager.uploadend:
                    hideLoading();
                    getData();
                    break;

            }
        }
    };

    @Override
    protected int setLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initView() {
        // The detector is built first because loadRecord later hands it to the voice layout;
        // mFlingListener returns false for flings.
        gd = new GestureDetector(this, mFlingListener);
        setFadeStatus(fadeView);
        title.setText("快速订货");
        webServer = new WebServer(this);
        takePhoto = getTakePhoto();
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        deliveryList.setLayoutManager(new LinearLayoutManager(this));
        deliveryList.addItemDecoration(new mDividerItemBottomDecoration(this, 1.0f, Color.parseColor("#e6e6e6")));
        // In the row click, mode is set to the row's position so the next upload targets that
        // line; the picker cap is 4 minus the media already attached, e.g. a row with 1 item
        // allows picking 3.
        deliveryList.setAdapter(baseQuickAdapter = new DeliveryAdapter(R.layout.item_parts_photo, new DeliveryAdapter.Listner() {
            @Override
            public void click(int position) {
                mode = position;
                selectDeliveryBean = baseQuickAdapter.getData().get(position);
                // Reads the count from bean's list, which is the list loadData handed to the
                // adapter, so position indexes the same row.
                int videoImageListSize = bean.getDeliverytUserList().get(position).getVideoImageList().size();
                showTipPopupWindow(4 - videoImageListSize);
            }

            @Override
            public void delete(int pos, int mode) {
                deleteImg(pos, mode);

            }

            @Override
            public void imgCLick(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> xdatas, int settlementId, int pos, int position) {
                videoImagePos = pos;
                pushToImgDetail(xdatas, settlementId, position, 3);
            }
        }));
        // Quantity buttons send the new amount to the server; reduce refuses to go from 1 to 0 and
        // returns before flushing remarks, while 3 becomes "2". Every other path flushes remarks
        // afterwards.
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeliveryBean.Model1Bean.DeliverytListBean itemBean = baseQuickAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.add:
                        changeAmount(position, itemBean, "" + (itemBean.getNumber() + 1));
                        break;
                    case R.id.reduce:
                        if (itemBean.getNumber() - 1 == 0) {
                            show(PlaceOrderActivity.this, "数量不能修改为0");
                            return;
                        }
                        changeAmount(position, itemBean, "" + (itemBean.getNumber() - 1));
                        break;
                    case R.id.amount:
                        showDialog(itemBean, position);
                        break;
                    default:
                        break;

                }
                uploadMarkText();
            }
        });
        bottombtn.setText("提交订货");
        // Urgent-status options are fetched once, when the view is set up.
        getCrashBeans();
        //开始注册事件
        EventBus.getDefault().register(this);
        // current stays null until the user picks an option, and submit rejects an urgent order
        // without one.
        crashview.setOnSelectListner(new CrashView.onSelectListner() {
            @Override
            public void onSelect(CrashBean bean) {
                current = bean;
            }
        });
    }

    /**
     * Converts a row's media into ImgModel objects for the detail screen; each image's picType
     * comes from its sort value, while the picType argument travels separately as the "type" extra
     * (3 from imgCLick).
     */
    private void pushToImgDetail(List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean> xdatas, int settlementId, int position, int picType) {
        ArrayList<ImgModel> imgModels = new ArrayList<>();
        for (DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean bean : xdatas) {
            ImgModel imgModel = new ImgModel();
            imgModel.setId(bean.getId());
            imgModel.setVideo(bean.isIsVideo());
            imgModel.setPic(bean.getImage());
            imgModel.setVideoUrl(bean.getVideo());
            imgModel.setSettlementId(settlementId);
            //对应接口picType值
            imgModel.setPicType(bean.getSort());
            imgModels.add(imgModel);
            //这里的positon 不是Id
            Logger.d("positon:" + position + "Id:" + bean.getId() + "Image:" + bean.getImage() +
                    "settlementId:" + settlementId + "sortId:" + bean.getSort());
        }
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        intent.putExtra("deletable", true);
        intent.putExtra("position", position);
        intent.putExtra("pic", imgModels);
        intent.putExtra("type", picType);
        startActivity(intent);
    }

    /**
     * The dialog is reused, but its listener is replaced on every call so the typed value goes to
     * the row tapped most recently; the text is passed as-is to changeAmount.
     */
    private void showDialog(DeliveryBean.Model1Bean.DeliverytListBean deliverytListBean, int position) {
        if (editTextDialog == null) {
            editTextDialog = new EditTextDialog(this);
        }
        editTextDialog.setListner(new EditTextDialog.SubmitListner() {
            @Override
            public void submit(String s) {
                changeAmount(position, deliverytListBean, s);
            }
        });
        editTextDialog.show();
    }

    /**
     * Requests the draft order with the user's token; on success it replaces deliveryBean and bean
     * with the parsed reply and redraws, and on error nothing changes, so the screen keeps its
     * previous data.
     */
    @Override
    protected void getData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        webServer.createDeliveryOrder(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.d("初始化数据：" + s);
                deliveryBean = new DeliveryBean();
                deliveryBean = new Gson().fromJson(s, DeliveryBean.class);
                bean = new DeliveryBean.Model1Bean();
                bean = deliveryBean.getModel1();
                loadData();
            }

            @Override
            public void onError(String s) {

            }
        });

    }

    /**
     * Requires bean to be non-null; it shows the order's line list and then the voice records from
     * Model3.
     */
    @Override
    protected void loadData() {
        Logger.i("当前单" + bean.getDeliverytUserList().size());
        baseQuickAdapter.setEditable(true);
        baseQuickAdapter.setNewData(bean.getDeliverytUserList());
        loadRecord();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BackgroundLibrary.inject runs before super.onCreate so that the library is in place
        // before any layout is inflated.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.bottombtn, R.id.ll_addPhoto})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottombtn:
                submit();
                break;
            case R.id.ll_addPhoto:
                createRowMeanu();
                break;
            default:
                break;
        }
    }

    /**
     * -1 means new media starts a new line (DetailId "0"); any other value is the adapter position
     * of selectDeliveryBean.
     */
    int mode = -1;

    /**
     * Resets mode so the upload creates a new line and limits the picker to one picture; pending
     * remarks are flushed first.
     */
    private void createRowMeanu() {
        mode = -1;
        showTipPopupWindow(1);
        //选择图片前收集备注的文字
        uploadMarkText();
    }

    /**
     * Opens the camera/gallery sheet; picNumber is the most media the gallery may return.
     */
    public void showTipPopupWindow(final int picNumber) {

        File file = new File(Environment.getExternalStorageDirectory(),
                "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // A sheet that exists but is hidden is discarded and rebuilt, because its click lambdas
        // captured the picNumber of an earlier call.
        if (commonPopupWindow != null && !commonPopupWindow.isShowing()) commonPopupWindow = null;
        if (commonPopupWindow == null) {
            commonPopupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.common_photo_pop)
                    .setOutsideTouchable(false)
                    .setViewOnclickListener((view, layoutId) -> {
                        // The camera button opens RecordActivity with request code 101;
                        // onActivityResult tells a photo, a video and a permission failure apart
                        // by the result code.
                        view.findViewById(R.id.camer).setOnClickListener(view1 -> {
                            Intent intent = new Intent(PlaceOrderActivity.this, RecordActivity.class);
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
                    })
                    .setBackGroundLevel(0.8f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(-1, -1)
                    .create();
        }
        if (!commonPopupWindow.isShowing()) {
            // Dims the activity window to 0.8 alpha while the sheet is shown.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.8f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Turns each picked image's compressed path into a non-video ImgModel and posts the whole
     * batch as one UPLOADFILE message; an empty result sends nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> imgModels = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        Logger.e("图片个数" + images.size());
        if (images == null || images.size() == 0) return;
        for (TImage tImage : images) {
            Logger.e("图片路径" + tImage.getCompressPath());
            ImgModel model = new ImgModel();
            model.setVideo(false);
            model.setPic(tImage.getCompressPath());
            imgModels.add(model);
        }
        Message message = new Message();
        message.what = CodeManager.UPLOADFILE;
        message.obj = imgModels;
        handler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 (RecordActivity) is handled: result 101 is a single photo path, 102 a
        // video with a cover image path ("path") and a video path ("url"), and 103 means the
        // camera could not be used.
        if (requestCode == 101) {
            if (resultCode == 101) {
                String path = data.getStringExtra("path");
                Logger.e("path\n" + path);
                ArrayList<ImgModel> imgModels = new ArrayList<ImgModel>();
                ImgModel model = new ImgModel();
                model.setPic(path);
                model.setVideo(false);
                imgModels.add(model);
                Message message = new Message();
                message.what = CodeManager.UPLOADFILE;
                message.obj = imgModels;
                handler.sendMessage(message);
            }
            if (resultCode == 102) {
                String path = data.getStringExtra("path");
                String vpath = data.getStringExtra("url");
                ImgModel videoModel = new ImgModel();
                videoModel.setVideo(true);
                videoModel.setPic(path);
                videoModel.setVideoUrl(vpath);
                Message message = new Message();
                message.what = CodeManager.UPLOADFILE_VIDEO;
                message.obj = videoModel;
                handler.sendMessage(message);
            }
            if (resultCode == 103) {
                Toast.makeText(PlaceOrderActivity.this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Without a user it shows a toast; visitors return silently. Otherwise it uploads the batch on
     * the shared pool, targeting line Id "0" when mode is -1, or else the selected line's id,
     * under order bean.getId().
     */
    private void uploadImgs(final List<ImgModel> imgModels) {
        if (usersBean == null) {
            Toast.makeText(this, "当前用户不存在", Toast.LENGTH_LONG).show();
            return;
        }
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) return;
        String Id = mode == -1 ? "0" : selectDeliveryBean.getId() + "";
        UploadOrderRunnable uploadOrderRunnable = new UploadOrderRunnable(this, imgModels, webServer, Id, mode, bean.getId());
        // Success is left empty; start and finish are sent through the handler because the
        // runnable may call them off the main thread, and uploadend then reloads the order.
        uploadOrderRunnable.setUploadimpl(new UploadImpl() {
            @Override
            public void Success(ImgModel model, String url) {

            }

            @Override
            public void Error(String error) {
                show(PlaceOrderActivity.this, error);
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
        // perpare is called before each task is queued.
        threadPoolManager.perpare();
        threadPoolManager.addExecuteTask(uploadOrderRunnable);
    }

    /**
     * One pool manager per activity, created when the activity object is built.
     */
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();

    /**
     * Sends the cover image as Base64 and the video as a file, together with the order id and a
     * DetailId chosen by the same mode rule as uploadImgs; success reloads the order, and an error
     * only hides the dialog.
     */
    private void uploadVideo(ImgModel imgModel) {
        showLoading("上传视频");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Token", usersBean.getToken());
        hashMap.put("Id", bean.getId() + "");
        if (mode != -1) {
            hashMap.put("DetailId", selectDeliveryBean.getId() + "");
        } else {
            hashMap.put("DetailId", "0");
        }
        Logger.d("参数" + hashMap.toString());
        //封面图
        String inputImage = ImageUtil.imageToBase64(imgModel.getPic());
        hashMap.put("ImageBase64", inputImage);
        //视频
        File videoPath = new File(imgModel.getVideoUrl());
        webServer.upLoadDeliveryFile(hashMap, videoPath, new ResultCallback() {
            @Override
            public void onError(String error) {
                hideLoading();
                Logger.d(error);

            }

            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                hideLoading();
                getData();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // performClick is called for accessibility; the return value comes from the gesture
        // detector, so whether the touch is consumed depends on mFlingListener.
        v.performClick();
        return gd.onTouchEvent(event);
    }

    OnGestureListener mFlingListener = new OnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    /**
     * The dialog is created once and reused; the settle id is always the order id, and the
     * argument becomes the voice type.
     */
    private void showRecord(String settlementId) {
        if (recordDialog == null) {
            recordDialog = new RecordDialog(this);
        }
        int id = deliveryBean.getModel1().getId();
        recordDialog.setSettleId(String.valueOf(id)).setVoiceType(settlementId).show();
    }

    /**
     * Blanks the name of each Model3 record before showing them, and wires the voice layout to the
     * shared gesture detector and to this activity's click handler.
     */
    private void loadRecord() {
        for (int i = 0; i < deliveryBean.getModel3().size(); i++) {
            deliveryBean.getModel3().get(i).setName("");
        }
        // The cast to ArrayList holds because Gson builds List fields as ArrayList.
        recordneedreplace.setData((ArrayList<RecordBean>) deliveryBean.getModel3());
        recordneedreplace.setGestureDetector(gd);
        recordneedreplace.setRecordClickListner(this);
    }

    /**
     * Runs on a background thread: "complete" marks the voice as listened to for non-visitor
     * users, ignoring the reply, and "upload" reloads the order.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RecordEvent recordEvent) {
        if ("complete".equals(recordEvent.getMsg())) {
            if (usersBean == null) return;
            if (usersBean.getUser().getUserType() == CodeManager.VISTOR) return;
            HashMap<String, String> params = new HashMap<>();
            params.put("VoiceId", recordEvent.getVoiceId());
            params.put("Token", usersBean.getToken());
            webServer.setListen(true, params, new ResultCallback() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(String error) {
                }
            });
            return;
        }
        if ("upload".equals(recordEvent.getMsg())) {
            getData();
        }
    }

    /**
     * "RemarkOk" stores or overwrites the remark for a position, so only the latest text per row
     * is kept; "UploadRemark" sends all stored remarks.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RemarkEvent remarkEvent) {
        if (remarkEvent.getMessage().equals("RemarkOk")) {
            int position = remarkEvent.getPosition();
            String remake = remarkEvent.getRemark();
            hashMapRemark.put(position, remake);
        } else if (remarkEvent.getMessage().equals("UploadRemark")) {
            uploadMarkText();
        }
    }

    /**
     * Media deleted in the detail screen is reported here, and the order is reloaded so the row
     * reflects the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent newmsg) {
        if (newmsg.getMessage().equals("deleteDeliveryImg")) {
            getData();
        }
    }

    /**
     * Sends one UploadRemark request per stored entry, mapping the position key to that row's
     * detail id (key 2 → the third line's id); entries are not cleared, so each call resends every
     * remark collected so far.
     */
    private void uploadMarkText() {
        Logger.d("hashmap大小：" + hashMapRemark.size());
        if (hashMapRemark.size() > 0) {
            Iterator iterator = hashMapRemark.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry map = (Map.Entry) iterator.next();
                Integer pos = (Integer) map.getKey();
                int detailId = bean.getDeliverytUserList().get(pos).getId();
                String remark = (String) map.getValue();
                HashMap<String, Object> hashMapremark = new HashMap<>();
                hashMapremark.put("deliveryDetailId", detailId);
                hashMapremark.put("Remark", remark);
                hashMapremark.put("Token", usersBean.getToken());
                webServer.UploadRemark(false, hashMapremark, new ResultCallback() {
                    @Override
                    public void onError(String error) {
                        Logger.d("上传备注失败+++" + error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        Logger.d("上传备注OK+++" + result);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View view, String voicetype) {
        // A voice row tap opens the recording dialog with that row's voice type, then flushes
        // remarks.
        Logger.d("voice" + voicetype);
        showRecord(voicetype);
        //既然是语音的操作，顺便要尝试传备注上去
        uploadMarkText();
    }

    /**
     * Parses Model1.VideoImageList from an upload reply; with mode -1 it appends a new line built
     * from Id, IsDelivery and Number, and otherwise it swaps the selected line's media and redraws
     * row mode. A malformed reply is only printed.
     */
    private void updateData(String result) {
        try {
            String model1 = new JSONObject(result).getString("Model1");
            JSONObject object = new JSONObject(model1);
            String videoImageList = object.getString("VideoImageList");
            videoImageListBeans = (ArrayList<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean>) new Gson().fromJson(videoImageList,
                    new TypeToken<List<DeliveryBean.Model1Bean.DeliverytListBean.VideoImageListBean>>() {
                    }.getType());
            if (mode == -1) {
                DeliveryBean.Model1Bean.DeliverytListBean deliverytBean = new DeliveryBean.Model1Bean.DeliverytListBean();
                deliverytBean.setId(object.getInt("Id"));
                deliverytBean.setIsDelivery(object.getBoolean("IsDelivery"));
                deliverytBean.setNumber(object.getInt("Number"));
                deliverytBean.setVideoImageList(videoImageListBeans);
                baseQuickAdapter.addData(deliverytBean);
            } else {
                selectDeliveryBean.setVideoImageList(videoImageListBeans);
                baseQuickAdapter.notifyItemChanged(mode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a loaded order; when the urgent switch is on, a chosen option is required and its name
     * is sent, otherwise urgent is "". Remark is sent empty because row remarks go separately
     * through uploadMarkText, which is started right after the request is queued.
     */
    private void submit() {
        if (bean == null) {
            show(this, "当前订单不存在，无法提交");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (crashview.isCrash()) {
            if (current == null) {
                show(this, "请勾选紧急状况");
                return;
            }
            map.put("urgent", current.getName());
        } else {
            map.put("urgent", "");
        }
        map.put("Remark", "");
        map.put("Id", "" + bean.getId());
        map.put("Token", usersBean.getToken());
        webServer.submitDelivery(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d("+提交订货成功");
                // On success the screen closes and a CHANGESTATION UserChangeEvent is posted.
                finish();
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.CHANGESTATION));
            }

            @Override
            public void onError(String error) {
                show(PlaceOrderActivity.this, error);
            }
        });
        uploadMarkText();
    }

    /**
     * The mode parameter hides the field and indexes the row's media list; the server identifies
     * the media by its sort value, sent as "number", together with the row's id.
     */
    private void deleteImg(int position, int mode) {
        DeliveryBean.Model1Bean.DeliverytListBean bean = baseQuickAdapter.getData().get(position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("number", "" + bean.getVideoImageList().get(mode).getSort());
        map.put("Id", "" + bean.getId());
        webServer.deleteDeliveryImg(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.d(result);
                // Removes the media locally; a row left with none is removed, and remark keys
                // above it move down by one, e.g. deleting row 1 turns keys {0,1,2,3} into {0,1,2}
                // with old 2→1 and 3→2, while row 1's remark is dropped.
                bean.getVideoImageList().remove(mode);
                if (bean.getVideoImageList().size() == 0) {
                    baseQuickAdapter.remove(position);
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
            public void onError(String error) {
                Logger.d(error);
            }
        });
    }

    /**
     * Sends the new amount string to the server; only after success is the number stored on the
     * row, the row's pending remark copied onto it (null if none) and the row redrawn.
     */
    public void changeAmount(int position, DeliveryBean.Model1Bean.DeliverytListBean bean, String number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("Token", usersBean.getToken());
        map.put("number", "" + number);
        map.put("Id", "" + bean.getId());
        webServer.changeAmount(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                bean.setNumber(Integer.parseInt(number));
                bean.setRemark((String) hashMapRemark.get(position));
                baseQuickAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String error) {
                Logger.d(error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends an empty token when no user is loaded, reads Model1 from the reply as a list of
     * CrashBean and gives it to the urgent-status view; errors are shown to the user.
     */
    private void getCrashBeans() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.getCrashs(false, hashMap, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.d("紧急状态\n" + result);
                String model1 = FastJsonUtil.getNoteString(result, "Model1");
                List<CrashBean> objects = FastJsonUtil.jsonString2Beans(model1, CrashBean.class);
                crashview.setData(objects);
            }

            @Override
            public void onError(String error) {
                show(PlaceOrderActivity.this, error);
            }
        });
    }
}
