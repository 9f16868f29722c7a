/*
 * Builds and uploads a tech post made of a title, body text, a category, topic tags, optional
 * images and an optional video. initView prepares the image strip and the title counter, and
 * getData then loads the category list into a picker and the tag list into tecTopicBean. Images
 * come back through takeSuccess and the handler into imgModelList. The video path comes from
 * recording (request 2) or the gallery (request 188), and the topic label is rebuilt from
 * tecTopicBean's select flags after request 1. submit validates the form, then sends either an
 * image-only upload or a video upload depending on whether filepath is set.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.TecTopicBean;
import qth.hh.com.carmanager.bean.TechTitleBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.NewMesgEvent;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.thread.ThreadPoolManager;
import qth.hh.com.carmanager.util.GlideEngine;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.ToastUtil;
import qth.hh.com.carmanager.util.Utils;
import qth.hh.com.carmanager.view.BottomPopupWindow;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;

public class UploadVideoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.fade_view)
    View fade_view;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_textNumber)
    TextView tv_textNumber;
    @BindView(R.id.iv_topicTitle)
    ImageView ivTopicTitle;
    @BindView(R.id.tv_topicTitle)
    TextView tvTopicTitle;
    @BindView(R.id.cl_chooseTopic)
    ConstraintLayout clChooseTopic;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.tv_selectText)
    TextView tv_selectText;

    @BindView(R.id.giv_video)
    GlideImageView givVideo;
    @BindView(R.id.video_play_icon)
    ImageView videoPlayIcon;
    @BindView(R.id.foregroundView)
    View foregroundView;
    @BindView(R.id.ll_editView)
    LinearLayout ll_editView;
    /**
     * Shown when submit is tapped; every early return in submit and every upload callback
     * dismisses it again.
     */
    private LoadingDialog dialog;

    /**
     * Backs picAdapter directly, since initRecyclerView hands this same list to setNewData, so
     * adding to it and notifying the adapter updates the strip.
     */
    private List<ImgModel> imgModelList;
    private List<String> selectTopic;
    private BaseQuickAdapter picAdapter;
    private UsersBean usersBean;
    private WebServer webServer;
    /**
     * Pipe-joined Base64 of every picked image, recomputed after each pick; it stays null until
     * the first pick, and submit only sends ImageList when it is non-null.
     */
    private String imageString = null;
    /**
     * Replaced wholesale when the tag list arrives; request 1 and topicList read the select flags
     * on this object's items.
     */
    public TecTopicBean tecTopicBean = new TecTopicBean();

    /**
     * Set in initView, so getInstance returns null before the first initView runs.
     */
    private static UploadVideoActivity mInstance;

    private List<LocalMedia> selectList;

    private OptionsPickerView<String> pvOptions;
    private CommonPopupWindow commonPopupWindow;//图片选择
    private CommonPopupWindow.Builder builder;

    /**
     * Local path of the recorded or gallery video; null means submit takes the image-only upload
     * path.
     */
    private String filepath = null;
    /**
     * Same order as the picker's strings, so a picker index maps straight to an item here.
     */
    private List<TechTitleBean.Model1Bean> optionsItems;
    /**
     * Null until a category is confirmed in the picker; submit refuses to upload while it is null.
     */
    private TechTitleBean.Model1Bean choice;

    public static UploadVideoActivity getInstance() {
        return mInstance;
    }

    /**
     * Obtained once, when the activity is constructed, and reconfigured on every
     * showTipPopupWindow call.
     */
    TakePhoto takePhoto = getTakePhoto();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new LoadingDialog(this);
        dialog.setMessage("正在上传");
    }

    @Override
    protected void initView() {
        // Set first so getInstance works as soon as the views are ready.
        mInstance = this;
        setFadeStatus(fade_view);
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(this);
        setStatusLightMode(true);
        editTextListener();
        // The list must exist before initRecyclerView, because that method passes it to the
        // adapter.
        imgModelList = new ArrayList<>();
        selectTopic = new ArrayList<>();
        initRecyclerView();
    }

    @Override
    protected void getData() {
        // Both requests are asynchronous, so the picker and tecTopicBean fill in whenever the
        // server answers.
        getTitleList();
        getTopicList();//获取分类列表，获取视频标签
    }

    private ThreadPoolManager threadPoolManager = ThreadPoolManager.newInstance();

    private void getTitleList() {
        HashMap<String, String> params = new HashMap<>();
        // Sends an empty token when no user is logged in.
        params.put("Token", usersBean == null ? "" : usersBean.getToken());
        webServer.getTechTitles(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                show(UploadVideoActivity.this, msg);
            }

            @Override
            public void onSuccess(String json) {
                TechTitleBean techTitleBean = new Gson().fromJson(json, TechTitleBean.class);
                initStagePicker(techTitleBean);
            }
        });
    }

    /**
     * Fills the category picker from the server list; the picker index maps straight to
     * optionsItems, so both lists must keep the same order. With no list the picker stays null,
     * and tapping the category row then does nothing.
     */
    private void initStagePicker(TechTitleBean techTitleBean) {//初始化分类选择器
        // Leaves pvOptions null, so the category row tap is ignored until a list arrives.
        if (techTitleBean.getModel1() == null) {
            return;
        }
        optionsItems = techTitleBean.getModel1();
        List<String> options1Items = new ArrayList<>();
        for (TechTitleBean.Model1Bean item : optionsItems) {
            options1Items.add(item.getTypeName());
        }
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                choice = optionsItems.get(options1);
                tv_selectText.setText(choice.getTypeName());
            }
        })
                .setTitleText("分类选择")
                .setContentTextSize(26)
                .setDividerColor(getResources().getColor(R.color.color_diver))
                .setSelectOptions(0)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(getResources().getColor(R.color.red))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        pvOptions.setPicker(options1Items);

    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);//默认都是竖向
        // Turns the image list into a horizontal strip.
        layoutManager.setOrientation(layoutManager.HORIZONTAL);
        rvImage.setLayoutManager(layoutManager);
        picAdapter = new BaseQuickAdapter<ImgModel, BaseViewHolder>(R.layout.item_tec_img) {
            @Override
            protected void convert(BaseViewHolder helper, ImgModel item) {
                GlideImageView item0 = helper.getView(R.id.item0);
                ImageView play_icon = helper.getView(R.id.video_play_icon);
                item0.load(item.getPic());
                // Items in this strip are always still images, so the play overlay is hidden.
                play_icon.setVisibility(View.GONE);
            }
        };
        rvImage.setAdapter(picAdapter);
        View foot_view = LayoutInflater.from(this).inflate(R.layout.header_add_photo, null);
        // The footer is the add-photo button, placed after the last image.
        picAdapter.addFooterView(foot_view, -1, LinearLayout.HORIZONTAL);

        // Lets the footer scroll inline with the images instead of sitting fixed at the end.
        picAdapter.setFooterViewAsFlow(true);

        foot_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 9 is the multi-pick limit passed for this one pick; images picked in earlier
                // picks are not counted against it here.
                showTipPopupWindow(9);
            }
        });
        picAdapter.setNewData(imgModelList);
    }

    public void showVideoPopupWindow() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this, true, true, false);
        bottomPopupWindow.setText1OnclickListener("录像", new BottomPopupWindow.Text1OnclickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(UploadVideoActivity.this, VideoPreviewActivity.class);
                // Result arrives as request 2, and onActivityResult reads the path from the
                // videoPath extra.
                startActivityForResult(intent, 2);
            }
        });
        bottomPopupWindow.setText2OnclickListener("本地视频", new BottomPopupWindow.Text2OnclickListener() {
            @Override
            public void onClick() {
                // Opens the gallery for exactly one video of at most 300 seconds (5 * 60); the
                // result comes back as request 188.
                PictureSelector.create(UploadVideoActivity.this)
                        .openGallery(PictureMimeType.ofVideo())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .videoMaxSecond(5 * 60)
                        .previewVideo(true)
                        .forResult(188);
            }
        });
        bottomPopupWindow.setCancelOnclickListener("取消", new BottomPopupWindow.CancelOnclickListener() {
            @Override
            public void onClick() {

            }
        });
        bottomPopupWindow.show();

    }

    public void showTipPopupWindow(int piclimit) {
        // A new timestamped file under temp on external storage for each call, e.g.
        // temp/<millis>.jpg, with the folder created when missing; the camera writes into it.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Compression and pick options are applied again each time, before the popup can start a
        // pick.
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        // The builder is built once, but the listener below is set again on every call so the
        // buttons use this call's imageUri and limit.
        if (builder == null) {//单例，避免内存浪费
            builder = new CommonPopupWindow.Builder(UploadVideoActivity.this)
                    .setView(R.layout.common_photo_pop)
                    .setAnimationStyle(R.style.load_pop_style)
                    .setOutsideTouchable(false)
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        //设置PopupWindow布局及控件操作
        builder.setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
            @Override
            public void getChildView(View view, int layoutResId) {
                view.findViewById(R.id.camer).setOnClickListener(v -> {
                    takePhoto.onPickFromCapture(imageUri);
                    commonPopupWindow.dismiss();
                });
                view.findViewById(R.id.photo).setOnClickListener(v -> {
                    takePhoto.onPickMultiple(piclimit);
                    commonPopupWindow.dismiss();
                });
                view.findViewById(R.id.cancel).setOnClickListener(v -> {
                    commonPopupWindow.dismiss();
                });
            }
        });

        // A new window is created from the builder each time; the button handlers dismiss
        // whichever window is current.
        commonPopupWindow = builder.create();
        if (!commonPopupWindow.isShowing()) {
            // Dims the whole activity window to 70% opacity while the popup is shown.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    private void editTextListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.d("字数个数:" + s.length());
                // Counts down from 22, e.g. 5 characters shows 17 in grey; at 22 or more it shows
                // 0 in red. Typing is not blocked.
                if (s.length() < 22) {
                    tv_textNumber.setTextColor(getResources().getColor(R.color.textcolor_cc));
                    tv_textNumber.setText("" + (22 - s.length()));
                } else {
                    tv_textNumber.setText("" + 0);
                    tv_textNumber.setTextColor(getResources().getColor(R.color.red));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks content, then title, then category, stopping at the first failure. It then picks the
     * image-only upload when no video is set, or the video upload otherwise.
     */
    private void submit() {
        Logger.d("进入");
        String content = etContent.getText().toString();
        String title = etTitle.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        if (content.isEmpty()) {
            show(UploadVideoActivity.this, "内容不能为空");
            dialog.dismiss();
            return;
        } else {
            params.put("Content", content);
        }
        if (title.isEmpty()) {
            show(UploadVideoActivity.this, "标题不能为空");
            dialog.dismiss();
            return;
        } else {
            params.put("Title", title);
        }
        if (choice == null) {
            show(UploadVideoActivity.this, "请选择分类");
            dialog.dismiss();
            return;
        }
        if (imageString != null) {
            params.put("ImageList", imageString);
        }
        // Comma-joined ids of the selected tags, or an empty string when none are selected.
        params.put("TagList", topicList());
        params.put("TechType", ""+choice.getId());
        params.put("Token", usersBean != null ? usersBean.getToken() : "");
        // 日志中不输出Token
        HashMap<String, String> logParams = new HashMap<>(params);
        logParams.remove("Token");
        LogUtil.d(new Gson().toJson(logParams));
        // Without a video at least one image is required; imageList re-encodes every picked image
        // just for this check.
        if (filepath == null) {//上传视频为空
            if (imageList().isEmpty()) {
                ToastUtil.showShortToast("视频和图片必须上传一个!");
                dialog.dismiss();
                return;
            }
            LogUtil.d("只传照片");
            webServer.uploadTechFileNoVideo(params, true, new ResultCallback() {
                @Override
                public void onError(String msg) {
                    ToastUtil.showShortToast(msg);
                    Logger.d("返回错误：" + msg);
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(String json) {
                    // On success the screen closes and a refreshVideo event is posted so other
                    // screens can reload.
                    dialog.dismiss();
                    finish();
                    EventBus.getDefault().post(new NewMesgEvent("refreshVideo"));
                }
            });
        } else {//上传视频
            //当照片和视频都为空时：
            if (imageList().isEmpty() && filepath == null) {
                ToastUtil.showShortToast("视频和图片必须上传一个!");
                dialog.dismiss();
                return;
            }
            // Sends a Base64 thumbnail taken from the video file as the cover image, together with
            // the file itself.
            params.put("ImageBase64", ImageUtil.bitmapToBase64(Utils.getVideoThumb(filepath)));
            webServer.uploadTechFile(params, true, new File(filepath), new ResultCallback() {
                @Override
                public void onError(String msg) {
                    ToastUtil.showShortToast(msg);
                    Logger.d("返回错误：" + msg);
                    dialog.dismiss();
                }

                @Override
                public void onSuccess(String json) {
                    LogUtil.d(json);
                    dialog.dismiss();
                    finish();
                    EventBus.getDefault().post(new NewMesgEvent("refreshVideo"));
                }
            });
        }
    }

    private void setData(String videoPath) {
        // Shows the video's frame with 6 px rounded corners, falls back to an error image, and
        // swaps the placeholder overlay for the play icon.
        givVideo.centerCrop().load(videoPath, R.mipmap.image_load_err, new GlideRoundTransform(this, 6));
        videoPlayIcon.setVisibility(View.VISIBLE);
        foregroundView.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_submit, R.id.cl_chooseTopic, R.id.ll_chooseCategory, R.id.giv_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                LogUtil.d("提交");
                // The dialog is shown before submit runs, which is why each validation failure in
                // submit dismisses it.
                if (dialog != null) dialog.show();
                submit();
                break;
            case R.id.cl_chooseTopic:
                Intent intent = new Intent(UploadVideoActivity.this, TecTopicActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_chooseCategory:
                // Null until the category list has loaded, so taps before that do nothing.
                if (pvOptions != null) pvOptions.show();
                break;
            case R.id.giv_video://选择器
                showVideoPopupWindow();
                break;
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        List<ImgModel> imgModels = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        Logger.e("图片个数" + images.size());
        if (images == null || images.size() == 0) return;
        for (TImage image : images) {
            Logger.e("返回图片路径" + image.getCompressPath());
            ImgModel imgmodel = new ImgModel();
            imgmodel.setPic(image.getCompressPath());
            imgmodel.setVideo(false);
            imgModels.add(imgmodel);
        }
        // Message 1 carries the new ImgModel list for the handler to append.
        Message message = new Message();
        message.what = 1;
        message.obj = imgModels;
        handler.sendMessage(message);
    }

    /**
     * Created on the UI thread, so its messages are handled there. Overriding dispatchMessage
     * handles every message here, whatever callback it carries.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Copies only the picture path into fresh models appended to the adapter's
                    // list. imageString is recomputed on each pass, so after the loop it covers
                    // every image, old and new.
                    List<ImgModel> pickedImages = (List<ImgModel>) msg.obj;
                    for (int i = 0; i < pickedImages.size(); i++) {
                        ImgModel newimg = new ImgModel();
                        newimg.setPic(pickedImages.get(i).getPic());
                        imgModelList.add(newimg);
                        //通知适配器更新item
                        picAdapter.notifyDataSetChanged();
                        imageString = imageList();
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
     * Encodes each image file to Base64 and joins them with "|", e.g. three images give "a|b|c"
     * and no images give "".
     */
    private String imageList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (ImgModel bitmap : imgModelList) {
            String imstr = ImageUtil.fileToBase64(bitmap.getPic()); //文件转Base64
            if (stringBuilder.length() > 0) {
                stringBuilder.append("|");
            }
            stringBuilder.append(imstr);
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the ids of selected tags with ",", e.g. tags 3 and 7 selected gives "3,7".
     */
    private String topicList() {
        StringBuilder stringBuilder = new StringBuilder();
        for (TecTopicBean.Model1Bean model1Bean : tecTopicBean.getModel1()) {
            //遍历所有t标签查找是否被选择
            if (model1Bean.getSelect()) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(model1Bean.getId());
            }
        }
        LogUtil.d("上传话题ID:" + stringBuilder.toString());
        return stringBuilder.toString();
    }

    private void getTopicList() {
        HashMap<String, String> params = new HashMap<>();
        // This call sends the token under the lowercase key token.
        params.put("token", usersBean == null ? "" : usersBean.getToken());
        webServer.getTechTagList(false, params, new ResultCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showLongToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                // Replaces the whole bean, so select flags set on the previous object no longer
                // apply.
                tecTopicBean = new Gson().fromJson(json, TecTopicBean.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The topic screen's result code is ignored. The label is rebuilt from the select flags,
        // e.g. tags A and B selected gives "A,B" in red; with none selected the grey placeholder
        // returns.
        if (requestCode == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            for (TecTopicBean.Model1Bean model1Bean : tecTopicBean.getModel1()) {
                //遍历所有t标签查找是否被选择
                if (model1Bean.getSelect()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(model1Bean.getTagName());
                }
            }
            if (!stringBuilder.toString().equals("")) {
                tvTopicTitle.setText(stringBuilder.toString());
                ivTopicTitle.setBackground(getDrawable(R.mipmap.huati_3));
                tvTopicTitle.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvTopicTitle.setText("请选择话题");
                ivTopicTitle.setBackground(getDrawable(R.mipmap.huati_1));
                tvTopicTitle.setTextColor(Color.parseColor("#ff999999"));
            }
        } else if (requestCode == 2) {
            //视频录制
            if (resultCode == RESULT_OK) {
                filepath = data.getStringExtra("videoPath");
                if (filepath != null) {
                    setData(filepath);
                }
            }
        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList.size() != 0) {
                // On Android 10 (Q) and later the Q-specific path of the single picked video is
                // used, otherwise its plain path; an empty result shows a retry toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    filepath = selectList.get(0).getAndroidQToPath();
                } else {
                    filepath = selectList.get(0).getPath();
                }
                setData(filepath);
            } else {
                ToastUtil.showShortToast("选择失败,请重新选择");
            }
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Exposes the shared tag bean whose select flags drive the topic label and TagList.
     */
    public TecTopicBean getTecTopicBean() {
        return tecTopicBean;
    }

    public void setTecTopicBean(TecTopicBean tecTopicBean) {
        this.tecTopicBean = tecTopicBean;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_upload_video;
    }
}
