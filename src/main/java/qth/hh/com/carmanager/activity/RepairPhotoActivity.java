/*
 * Lets a user photograph or pick damage pictures and three single document images (license,
 * nameplate, mileage) for a booking order passed in by intent. It uploads each image to the server
 * and shows the results in a four-column grid and three badge views. Work from other threads and
 * callbacks goes through the main-thread handler: picker results post message 1 to start an image
 * upload, a recorded video posts message 0, and the upload task posts start, per-image success and
 * finish messages. The shared field imageType, set before the picker popup opens, decides both the
 * upload type string and which view receives each uploaded image. Delete requests from the detail
 * screen arrive as EventBus events, so the activity stays registered from onCreate to onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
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
import qth.hh.com.carmanager.adapter.RepairPhotoAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.view.BookGroupImg;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;

public class RepairPhotoActivity extends BaseActivity {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_malfunctionPhoto)
    RecyclerView rvMalfunctionPhoto;
    @BindView(R.id.license)
    BookGroupImg license;
    @BindView(R.id.plate)
    BookGroupImg plate;
    @BindView(R.id.miles)
    BookGroupImg miles;

    /**
     * Grid adapter for the uploaded damage pictures; its footer is the camera tile that opens the
     * picker.
     */
    private RepairPhotoAdapter BasePhotoAdapter;
    /**
     * Target of the next picked image as read by addDataIntoImgs: 1 for the grid, 5 license, 8
     * plate, 6 miles; it stays -1 until a tile or badge is tapped.
     */
    private int imageType = -1;
    private CommonPopupWindow commonPopupWindow;

    private CommonPopupWindow.Builder builder;
    private WebServer webServer;
    private UsersBean usersBean;
    private BookOrderBean bookOrderBean;
    /**
     * Settlement id of the booking order as a string, sent as the upload ID; it stays null when no
     * order came with the intent.
     */
    private String settlementId;
    TakePhoto takePhoto = getTakePhoto();
    /**
     * Upload tasks run on this pool, off the main thread, and report back through handler.
     */
    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();
    private LoadingDialog loadingDialog;
    GlideRoundTransform roundTransform;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to be in place before a detail screen can post a deleteImg event;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        webServer = new WebServer(this);
        setStatusLightMode(false);
        setFadeStatus(fadeView);
        roundTransform = new GlideRoundTransform(this, 5);
        // The logged-in user supplies the token sent with each upload.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();

        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });
        initRecyclerView();
    }

    @Override
    protected void getData() {
        // An intent type of 1 marks the new pick-up flow, which also shows the plate and mileage
        // badges; any other value leaves their visibility unchanged.
        if (getIntent().getIntExtra("type", 0) == 1) {
            title.setText("新接车拍照");
            plate.setVisibility(View.VISIBLE);
            miles.setVisibility(View.VISIBLE);
        } else {
            title.setText("报修拍照");
        }
        // The order is loaded last, so the badges and the grid adapter already exist when message
        // 2 fills them.
        getBookingOrder();

    }

    private void initRecyclerView() {
        // Four columns with transparent 5-unit spacing between cells.
        rvMalfunctionPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvMalfunctionPhoto.addItemDecoration(new mDividerItemGridDecoration(this, 5.0f, Color.parseColor("#00000000")));
        BasePhotoAdapter = new RepairPhotoAdapter(R.layout.item_img);
        BasePhotoAdapter.setDeleteable(true);
        BasePhotoAdapter.openLoadAnimation();
        BasePhotoAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // The footer tile is a plain ImageView; a new view has no layout params yet, so default
        // params are created before setting a dp_75 square size.
        ImageView imageViewFooter = new ImageView(this);
        ViewGroup.LayoutParams layoutParams = imageViewFooter.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = (int) getResources().getDimension(R.dimen.dp_75);
        layoutParams.height = layoutParams.width;
        imageViewFooter.setImageResource(R.mipmap.zhaoxiangji);
        imageViewFooter.setLayoutParams(layoutParams);
        imageViewFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The footer always targets the grid (type 1) and allows up to three pictures per
                // album pick.
                imageType = 1;
                showTipPopupWindow(3);

            }
        });

        // Flow mode places the footer as one more cell of the grid rather than a full-width row.
        BasePhotoAdapter.setFooterViewAsFlow(true);
        BasePhotoAdapter.addFooterView(imageViewFooter);
        BasePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, int i) {
                LogUtil.d("圖片數量" + adapter.getItemCount());
                ArrayList<ImgModel> imgs = (ArrayList<ImgModel>) adapter.getData();
                // Grid items open the viewer with book image type 4, the number onEvent uses to
                // remove a grid item.
                imgDetail(imgs, i, 4);
            }
        });
        rvMalfunctionPhoto.setAdapter(BasePhotoAdapter);
    }


    /**
     * Opens the full-screen viewer on imgs starting at index i; deletable follows the adapter flag
     * set to true in initRecyclerView, and type is passed on as bookimgtype.
     */
    private void imgDetail(ArrayList<ImgModel> imgs, int i, int type) {
        Intent intent = new Intent(this, PicDetailActivitynew.class);
        intent.putExtra("deletable", BasePhotoAdapter.isDeleteable());
        intent.putExtra("position", i);
        intent.putExtra("pic", imgs);
        intent.putExtra("type", 1);
        intent.putExtra("bookimgtype", type);
        startActivity(intent);
    }


    /**
     * Delete requests name their target by number: 4 removes position number2 from the grid, while
     * 3, 2 and 1 clear the mileage, plate and license badge, matching the bookimgtype values given
     * to imgDetail. Other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMesgEvent event) {
        if (event.getMessage().equals("deleteImg")) {
            //删除
            switch (event.getNumber()) {
                case 4:
                    BasePhotoAdapter.remove(event.getNumber2());
                    break;
                case 3:
                    miles.setData(null);
                    break;
                case 2:
                    plate.setData(null);
                    break;
                case 1:
                    license.setData(null);
                    break;
            }
        }

    }


    private void getBookingOrder() {
        //获取单据
        bookOrderBean = (BookOrderBean) getIntent().getSerializableExtra("bookorder");
        if (bookOrderBean != null) {
            // Appending "" turns the numeric id into the string the upload parameters use.
            settlementId = bookOrderBean.getSettlement().getId() + "";
            // Filling the views is posted to the handler instead of done inline, so it runs on a
            // later main-thread turn.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Main-thread dispatch for every deferred or cross-thread step: loading start and end, one
     * uploaded image, filling from the order, picked images and a recorded video.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case CodeManager.uploadend:
                    hideLoading();
                    break;
                case CodeManager.uploadstart:
                    showLoading("正在上传图片");
                    break;
                case CodeManager.upload:
                    ImgModel imgModel = (ImgModel) msg.obj;
                    addDataIntoImgs(imgModel);
                    break;
                // Badges are filled only for pictures the order has, so an empty slot stays
                // tappable for picking; the grid's list is replaced by the order's pictures.
                case 2:
                    if (bookOrderBean.getVehicleNameplatePic() != null) {
                        plate.setData(bookOrderBean.getVehicleNameplatePic());
                    }
                    if (bookOrderBean.getMileagePic() != null) {
                        miles.setData(bookOrderBean.getMileagePic());
                    }
                    if (bookOrderBean.getLicensePic() != null) {
                        license.setData(bookOrderBean.getLicensePic());
                    }
                    BasePhotoAdapter.setNewData(bookOrderBean.getPicInfos());
                    break;
                // Picked images are uploaded under the current imageType, e.g. a license pick
                // sends type "5".
                case 1:
                    ArrayList<ImgModel> addimgs = (ArrayList<ImgModel>) msg.obj;
                    uploadImage(imageType + "", addimgs);
                    break;
                case 0:
                    ImgModel videomodel = (ImgModel) msg.obj;
                    uploadVideo(videomodel);
                    break;

            }
        }
    };


    /**
     * Prepares a fresh capture file named by the current time under temp on external storage, then
     * shows the bottom picker popup; piclimit caps the album selection.
     */
    public void showTipPopupWindow(int piclimit) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        //构造器
        if (builder == null) {
            builder = new CommonPopupWindow.Builder(this)
                    .setView(R.layout.common_photo_pop)
                    .setAnimationStyle(R.style.load_pop_style)
                    .setOutsideTouchable(false)
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置弹窗布局界面的按钮监听事件
        builder.setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {
                //相机
                view.findViewById(R.id.camer).setOnClickListener(v -> {
                    // For the grid the camera button opens RecordActivity, whose result returns in
                    // onActivityResult; for a badge it captures one photo into imageUri, and that
                    // result arrives in takeSuccess.
                    if (imageType == 1) {
                        Intent intent = new Intent(RepairPhotoActivity.this, RecordActivity.class);
                        startActivityForResult(intent, 101);
                    } else {
                        takePhoto.onPickFromCapture(imageUri);
                    }
                    commonPopupWindow.dismiss();
                });
                //相册
                view.findViewById(R.id.photo).setOnClickListener(v -> {
                    takePhoto.onPickMultiple(piclimit);
                    commonPopupWindow.dismiss();
                });
                //取消
                view.findViewById(R.id.cancel).setOnClickListener(v -> commonPopupWindow.dismiss());
            }
        });
        // A new popup is created on each call, and the screen is dimmed to 0.7 alpha before it is
        // shown at the bottom.
        commonPopupWindow = builder.create();
        if (!commonPopupWindow.isShowing()) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }

    }

    /**
     * Sends the video file with its thumbnail as Base64 and the order id; the loading dialog is
     * hidden whether the request fails or succeeds, and the grid is not changed here.
     */
    private void uploadVideo(ImgModel imgModel) {
        showLoading("正在上传...");
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
        params.put("ID", settlementId);
        params.put("IsBookOrder", "true");
        webServer.upLoadFile(params, new File(imgModel.getVideoUrl()), new ResultCallback() {
            @Override
            public void onError(String e) {
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                Logger.d(response);
                hideLoading();
            }
        });


    }

    /**
     * Hands the images to an UploadRunnable on the pool; its callbacks run off the main thread, so
     * each one posts to handler, and errors are shown through runOnUiThread.
     */
    public void uploadImage(String bookImgType, List<ImgModel> imgModels) {
        if (usersBean == null) {
            Toast.makeText(this, "当前用户不存在", Toast.LENGTH_LONG).show();
        }
        UploadRunnable uploadRunnable = new UploadRunnable(RepairPhotoActivity.this, imgModels, webServer, settlementId, bookImgType, true);
        uploadRunnable.setUploadimpl(new UploadImpl() {
            @Override
            public void Success(ImgModel imgModel, String url) {
                Message message = new Message();
                message.what = CodeManager.upload;
                message.obj = imgModel;
                handler.sendMessage(message);
            }

            @Override
            public void Error(String e) {
                RepairPhotoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        show(RepairPhotoActivity.this, e);
                    }
                });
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
        threadPoolManager.addExecuteTask(uploadRunnable);
    }

    /**
     * Routes an uploaded image by the value imageType has when the message is handled: the grid
     * appends it, and a badge replaces its single image; any other value drops it.
     */
    private void addDataIntoImgs(ImgModel imgModel) {
        switch (imageType) {
            case 1:
                BasePhotoAdapter.addData(imgModel);
                break;
            case 5:
                license.setData(imgModel);
                break;
            case 8:
                plate.setData(imgModel);
                break;
            case 6:
                miles.setData(imgModel);
                break;
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_repair_photo;
    }


    /**
     * Turns each compressed file path into a non-video ImgModel and posts the batch as message 1;
     * an empty result posts nothing.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> imglist = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        Logger.e("图片个数" + images.size());
        if (images != null && images.size() != 0) {
            for (TImage temp : images) {
                Logger.e("返回图片路径" + temp.getCompressPath());
                ImgModel imgModel = new ImgModel();
                imgModel.setPic(temp.getCompressPath());
                imgModel.setVideo(false);
                imglist.add(imgModel);
            }
            Message message = new Message();
            message.what = 1;
            message.obj = imglist;
            handler.sendMessage(message);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches test the result code, not the request code: 101 carries a photo path
        // uploaded as grid type "1", 102 a thumbnail path plus a video path queued as message 0,
        // and 103 reports a camera permission problem.
        if (resultCode == 101) {
            String path = data.getStringExtra("path");
            Logger.e("照片path\n" + path);
            ImgModel imgModel = new ImgModel();
            imgModel.setPic(path);
            ArrayList<ImgModel> listimg = new ArrayList<>();
            listimg.add(imgModel);
            uploadImage("1", listimg);
        }
        if (resultCode == 102) {
            String picPath = data.getStringExtra("path");
            String videoUrl = data.getStringExtra("url");
            ImgModel imgModelvideo = new ImgModel();
            imgModelvideo.setVideoUrl(videoUrl);
            imgModelvideo.setPic(picPath);
            imgModelvideo.setVideo(true);
            Message msgvideo = new Message();
            msgvideo.what = 0;
            msgvideo.obj = imgModelvideo;
            handler.sendMessage(msgvideo);

        }

        if (resultCode == 103) {
            Toast.makeText(this, "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering to it.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each badge passes the imageType its upload uses and the bookimgtype onEvent uses to clear
     * it, e.g. plate maps to 8 and 2.
     */
    @OnClick({R.id.license, R.id.plate, R.id.miles})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.license:
                pickPicOrCheckDetail(license, 5, 1);
                break;
            case R.id.plate:
                pickPicOrCheckDetail(plate, 8, 2);
                break;
            case R.id.miles:
                pickPicOrCheckDetail(miles, 6, 3);
                break;
        }
    }

    /**
     * An empty badge opens the picker for a single picture; a filled one opens the viewer on its
     * single image at index 0.
     */
    private void pickPicOrCheckDetail(BookGroupImg bookGroupImg, int imagetype, int bookimgtype) {
        if (bookGroupImg.getData() == null) {
            imageType = imagetype;
            showTipPopupWindow(1);
        } else {
            ArrayList<ImgModel> list=new ArrayList<>();
            list.add(bookGroupImg.getData());
            imgDetail(list,0,bookimgtype);
        }

    }

    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is always returned on back, whatever was uploaded.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
