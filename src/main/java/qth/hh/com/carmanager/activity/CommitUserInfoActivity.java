/*
 * Collects a user's profile details (name, company, plate number, job title, an optional new
 * avatar and at least one car photo), checks them, and sends them in one request. On success it
 * updates the cached user and closes the screen. Photos come from one shared bottom popup whose
 * camera and gallery buttons act on selectMode: 0 replaces the avatar with cropping, and 1 adds
 * car photos without cropping. Picked images arrive in takeSuccess; the avatar is loaded at once,
 * while car photos pass through the handler into the PhotoAdapter, whose empty listener shows or
 * hides the photo row and the add button. The plate number is filled in only by the licence
 * screen's reply to request code 100.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.noober.background.BackgroundLibrary;
import com.orhanobut.logger.Logger;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.Common;
import qth.hh.com.carmanager.base.EmptyListner;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.Utils;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;

public class CommitUserInfoActivity extends BaseActivity {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.avatar)
    GlideImageView avatar;
    @BindView(R.id.change_photo)
    RelativeLayout changePhoto;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.change_name)
    LinearLayout changeName;
    @BindView(R.id.company)
    EditText company;
    @BindView(R.id.companylayout)
    LinearLayout companylayout;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.phonelayout)
    LinearLayout phonelayout;
    @BindView(R.id.add_cardIdPhoto)
    ImageView addCardIdPhoto;
    @BindView(R.id.cardPhoneLayout)
    LinearLayout cardPhoneLayout;
    @BindView(R.id.jobname)
    EditText jobname;
    @BindView(R.id.joblayout)
    LinearLayout joblayout;
    @BindView(R.id.add_photo)
    ImageView addPhoto;
    @BindView(R.id.photos)
    RecyclerView photos;
    @BindView(R.id.photosLayout)
    LinearLayout photosLayout;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.hideshow)
    LinearLayout hideshow;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    private WebServer webServer;
    private TakePhoto takePhoto;
    /**
     * Cached user taken from the application object; its token goes with the submit, and it is
     * updated and persisted when the submit succeeds.
     */
    private UsersBean usersBean;
    /**
     * Set once a new avatar has been picked; only then does submitInfo send the avatar image and
     * store its path.
     */
    private boolean isPhotoChange = false;
    @BindView(R.id.tv_cardNumber)
    TextView tvcardNumber;
    private CommonPopupWindow commonPopupWindow;
    private PhotoAdapter photoAdapter;
    /**
     * Chooses what the popup buttons and takeSuccess do: 0 for the avatar, 1 for car photos. It is
     * set before the popup opens and read again when the pick result comes back.
     */
    private int selectMode = 0;//默认改头像

    @Override
    protected int setLayoutId() {
        return R.layout.add_info;
    }

    @Override
    protected void initView() {
        setStatusLightMode(true);
        setFadeStatus(fadeView);
        title.setText("完善个人资料");

        // Capture, gallery picks and compression all run through this instance, and their results
        // come back in takeSuccess.
        takePhoto = getTakePhoto();
        webServer = new WebServer(this);
        usersBean = BaseApplication.getApp().getUsersBean();
        // An empty URL leaves the default icon showing until a new avatar is picked.
        avatar.loadCircle("", R.mipmap.user_default_icon);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        photos.setLayoutManager(manager);
        photos.addItemDecoration(new mDividerItemGridDecoration(this, 5, Color.parseColor("#00ffffff")));
        photos.setAdapter(photoAdapter = new PhotoAdapter(R.layout.item_img));
        photoAdapter.setDeleteable(true);
        // Keeps the photo row hidden while there are no photos and hides the add button once five
        // are queued, so the list cannot grow past five through that button.
        photoAdapter.setEmptyListner(new EmptyListner() {
            @Override
            public void emptyData() {
                photosLayout.setVisibility(View.GONE);

            }

            @Override
            public void hasData() {
                photosLayout.setVisibility(View.VISIBLE);
                // Example: with 4 photos the add button stays visible; adding one more makes 5 and
                // hides it.
                if (photoAdapter.getData().size() >= 5) {
                    addPhoto.setVisibility(View.GONE);
                } else {
                    addPhoto.setVisibility(View.VISIBLE);
                }
            }
        });
        // The list starts with no photos.
        photoAdapter.setNewData(null);
        photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete icon inside an item removes that photo; other child clicks are
                // ignored.
                if (view.getId() == R.id.delete) {
                    photoAdapter.remove(position);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the background library is set up before the base class
        // runs.
        BackgroundLibrary.inject2(this);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.change_photo, R.id.hideshow, R.id.submit, R.id.add_photo,R.id.cardPhoneLayout})
    public void onViewClicked(View view) {
        // Routes the five bound clickable views. The avatar and car-photo entries differ only in
        // the mode they set before opening the same popup.
        switch (view.getId()) {
            case R.id.change_photo:
                selectMode = 0;
                showTipPopupWindow(selectMode);
                break;
            case R.id.hideshow:
                view.setVisibility(View.GONE);
                keyboardUtil.hideKeyboard();
                break;
            case R.id.submit:
                submitInfo();
                break;
            case R.id.add_photo:
                selectMode = 1;
                showTipPopupWindow(selectMode);
                break;
            case R.id.cardPhoneLayout:
                // Opens the licence screen with the cached user; its reply, matched by request
                // code 100, fills the plate number in onActivityResult.
                Intent intent1 = new Intent(this, TakeDrivingLicenseActivity.class);
                intent1.putExtra("userBean", usersBean);
                startActivityForResult(intent1,100);
                break;

        }
    }

    private KeyboardUtil keyboardUtil;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides the custom keyboard and its overlay if the keyboard is showing, and
        // otherwise closes the screen; every key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (keyboardUtil != null)
                    if (keyboardUtil.isShow()) {
                        hideshow.setVisibility(View.GONE);
                        keyboardUtil.hideKeyboard();
                    } else {
                        finish();
                    }
                else
                    finish();
                break;
            default:
                break;
        }
        return false;
    }


    /**
     * Checks the fields in order and stops at the first failure with a message, so nothing is sent
     * unless every check passes. The name must be non-empty, free of emoji and at most 11
     * characters; the company, plate number and job title must be non-empty; at least one car
     * photo is required.
     */
    private void submitInfo() {
        HashMap<String, Object> map = new HashMap<>();
        String nameStr = name.getText().toString().trim();
        if (nameStr.isEmpty()) {
            show(this, "联系人不能为空");
            return;
        }
        if (Utils.containsEmoji(nameStr)) {
            show(this, "用户姓名不支持表情");
            return;
        }
        // Length counts UTF-16 chars, so a 12-character name is rejected and an 11-character one
        // passes.
        if (nameStr.length() > 11) {
            show(this, "用户姓名不能超过11个字");
            return;
        }
        map.put("UserName", nameStr);
        String companyStr = company.getText().toString().trim();
        if ("".equals(companyStr)) {
            show(this, "公司名称不能为空");
            return;
        }
        map.put("CompanyName", companyStr);
        // The plate is read from the text view that onActivityResult fills, not from a typed
        // field.
        String carnumStr = tvcardNumber.getText().toString().trim();
        if ("".equals(carnumStr)) {
            show(this, "车牌号不能为空");
            return;
        }
        map.put("LicensePlateNumber", carnumStr);

        // The avatar is sent as Base64 of the file loaded into it only when a new one was picked;
        // otherwise the key is left out of the request.
        if (isPhotoChange) {
            map.put("UserImage", ImageUtil.fileToBase64(avatar.getImageLoader().getUrl()));
        }
        String jobnameStr = jobname.getText().toString();
        if (jobnameStr.isEmpty()){
            show(this, "请填写公司职称");
            return;
        }
        map.put("JobTitle", jobnameStr);
        if (photoAdapter.getData().size() == 0) {
            show(this, " 请上传车辆照片");
            return;
        }
        map.put("ImageList", getImgBase64Str());
        // The token authorises the request alongside the fields gathered above.
        map.put("Token", usersBean.getToken());
        webServer.editName(false, map, new ResultCallback() {
            @Override
            public void onError(String msg) {
                // On failure the error is only logged, and the screen stays open with its input
                // intact.
                LogUtil.d(msg);
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.d(result);
                // Copies the submitted values into the cached user so other screens see them
                // without a reload. It then stores the user in memory and in shared preferences
                // under USERBEAN before closing.
                usersBean.setIsFull(true);
                usersBean.getUser().setCompanyName(companyStr);
                usersBean.getUser().setLicensePlateNumber(carnumStr);
                usersBean.getUser().setUserName(nameStr);
                usersBean.getUser().setJobTitle(jobnameStr);
                // This stores the local compressed path as the user image when a new avatar was
                // picked, and otherwise keeps the existing one.
                if (isPhotoChange) {
                    usersBean.getUser().setUserImage(avatar.getImageLoader().getUrl());
                }
                BaseApplication.getApp().setUsersBean(usersBean);
                SharedPreferencesUtil.putBean(getApplicationContext(), "USERBEAN", usersBean);
                BaseApplication.getApp().getUsersBean();
                finish();
            }
        });
    }

    private String getImgBase64Str() {
        ArrayList<String> base64List = new ArrayList<>();
        ArrayList<ImgModel> imgModels = (ArrayList<ImgModel>) photoAdapter.getData();
        for (ImgModel imgModel : imgModels) {
            String base64Str = ImageUtil.fileToBase64(imgModel.getPic());
            base64List.add(base64Str);
        }
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        return gson.toJson(base64List);
    }


    public static void stringTxt(String str) {
        try {
            FileWriter fw = new FileWriter(Common.BASE_DIR + "/cmd.txt");
            fw.write(str);
            fw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveString2File(String inputString, String fileName) {
        File file = new File(fileName);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(inputString.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares a fresh temp file under external storage as the camera target and applies the
     * compress and option settings. It then shows the photo popup at the bottom over the dimmed
     * window. The popup is built once and reused; its buttons read selectMode when clicked, so one
     * popup serves both avatar and car-photo modes.
     */
    public void showTipPopupWindow(int type) {
        //获取图片保存路径
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory on first use so the camera has somewhere to write.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        final Uri imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
        if (commonPopupWindow == null) {
            commonPopupWindow = new CommonPopupWindow.Builder(CommitUserInfoActivity.this)
                    .setView(R.layout.common_photo_pop)
                    .setOutsideTouchable(false)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.camer).setOnClickListener(v -> {
                                if (selectMode == 0) {
                                    // Avatar mode crops the captured shot; car-photo mode keeps it
                                    // uncropped.
                                    takePhoto.onPickFromCaptureWithCrop(imageUri, createOptions());
                                } else {
                                    takePhoto.onPickFromCapture(imageUri);
                                }
                                commonPopupWindow.dismiss();
                            });
                            view.findViewById(R.id.photo).setOnClickListener(v -> {
                                if (selectMode == 0) {
                                    // The avatar gallery pick is limited to one image and cropped.
                                    takePhoto.onPickMultipleWithCrop(1, createOptions());
                                } else {
                                    // Limits the gallery pick to the free slots: with 3 photos
                                    // queued, at most 2 more can be chosen.
                                    takePhoto.onPickMultiple(5 - photoAdapter.getData().size());
                                }
                                commonPopupWindow.dismiss();
                            });
                            view.findViewById(R.id.cancel).setOnClickListener(v -> commonPopupWindow.dismiss());
                        }
                    })
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create();
        }
        if (commonPopupWindow != null && !commonPopupWindow.isShowing()) {
            // Dims the activity window to 70% opacity while the popup is shown.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            commonPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<TImage> imsge = result.getImages();
        if (selectMode == 0) {
            isPhotoChange = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread so the view is updated there.
                    avatar.loadCircle(imsge.get(0).getCompressPath());
                }
            });
        } else {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = imsge;
            handler.sendMessage(msg);
        }
    }

    /**
     * Created along with the activity, so it dispatches on the main thread. Message 0 turns each
     * compressed image path into a non-video ImgModel and appends them all to the adapter in one
     * call.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == 0) {
                ArrayList<TImage> imsge = (ArrayList<TImage>) msg.obj;
                ArrayList<ImgModel> imgModels = new ArrayList<>();
                for (TImage tImage : imsge) {
                    ImgModel imgModel = new ImgModel();
                    imgModel.setPic(tImage.getCompressPath());
                    imgModel.setVideo(false);
                    imgModels.add(imgModel);
                }
                photoAdapter.addData(imgModels);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the licence screen is handled; its result string becomes
        // the plate number that is shown and later submitted.
        if (requestCode==100 && resultCode==RESULT_OK){
            Bundle bundle = data.getExtras();
            //显示扫描到的内容
            String str=bundle.getString("result");
            Logger.d("返回牌照："+str);
            tvcardNumber.setText(str);
        }

    }
}
