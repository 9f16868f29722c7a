/*
 * Lets the user photograph or pick one image of a vehicle licence, previews it, and uploads it to
 * get a result string back for the calling screen. Tapping the image opens a bottom sheet that
 * first prepares a new camera target file and a configured TakePhoto instance. takeSuccess stores
 * the chosen images in imsge and shows the first one's compressed file. Submit does nothing until
 * imsge holds an image. Otherwise it base64-encodes that file, posts it with the user's token, and
 * returns the response's "Result" value to the caller as the "result" extra with RESULT_OK before
 * finishing.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.LoadingDialog;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.GlideRoundTransform;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;

/**
 * 拍摄行驶证
 */
public class TakeDrivingLicenseActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;//标题栏
    @BindView(R.id.fade_view)
    View fadeView;//状态栏
    @BindView(R.id.title)
    TextView title;//标题文字
    @BindView(R.id.iv_zj)
    GlideImageView ivZj;//证件图片
    @BindView(R.id.ib_submit)
    Button btnSubmit;

    /**
     * Created in initView and used only for the licence upload request.
     */
    private WebServer webServer;//网络请求类
    private LoadingDialog customDialog;
    /**
     * Comes from the "userBean" intent extra and may be null; the request then sends an empty
     * token.
     */
    private UsersBean usersBean;
    /**
     * Replaced with a new timestamped file every time the picker sheet opens, and used as the
     * camera's output target.
     */
    private Uri imageUri;
    private int addtype = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_take_driving_license;
    }

    @Override
    protected void initView() {
        setStatusLightMode(true);
        setFadeStatus(fadeView);
        // Reads the user the caller passed under "userBean"; a caller that omits it leaves this
        // null, which the upload handles.
        usersBean = (UsersBean) getIntent().getSerializableExtra("userBean");
        webServer = new WebServer(this);
    }

    //适配状态栏
    @Override
    protected void setFadeStatus(View fadeView) {
        // The resize is posted so it runs after the view is attached; the cast needs fadeView's
        // parent to be a LinearLayout, and the height from getStateBar3() replaces the layout's
        // value.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fadeView.getLayoutParams();
                layoutParams.height = getStateBar3();
                fadeView.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * 请求车辆行驶证
     */
    private void setMobileVehicleLicense(String s) {
        // The parameter is a local file path; the body carries the file's base64 text under
        // "ImageBase64" plus the user token.
        HashMap map = new HashMap<>();
        map.put("ImageBase64", ImageUtil.imageToBase64(s));
        map.put("token", usersBean == null ? "" : usersBean.getToken());
        // The loading dialog opens before the request, and both callbacks close it.
        showLoading("努力获取中....");
        webServer.setMobileVehicleLicense(false, map, new ResultCallback() {
            @Override
            public void onError(String e) {
                LogUtil.d(e);
                show(TakeDrivingLicenseActivity.this, e);
                hideLoading();
            }

            @Override
            public void onSuccess(String response) {
                LogUtil.d(response);
                hideLoading();
                // If the body is not JSON or has no "Result" key, the exception is only printed
                // and carNum keeps its earlier value, which is null on a first attempt.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    carNum = jsonObject.getString("Result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // setResult must come before finish so the caller receives RESULT_OK with the
                // "result" extra.
                Intent intent = new Intent();
                intent.putExtra("result", carNum);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 图片选择框
     */
    BottomSheetDialog bottomSheetDialog;

    @Override
    protected void getData() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Set by initTakePhoto, so openGallery and camera only work after showDialog has run; the
     * sheet is the only way to reach them.
     */
    private TakePhoto takePhoto;

    //初始化组件
    void initTakePhoto() {
        // The current time in milliseconds becomes the file name, so each opening of the sheet
        // gets a distinct path under temp on external storage.
        File fs = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // Creates the temp directory when missing, so the camera has somewhere to write.
        if (!fs.getParentFile().exists()) {
            fs.getParentFile().mkdirs();
        }
        imageUri = Uri.fromFile(fs);

        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);
    }

    /**
     * The last pick result; while it is null or empty, the submit button does nothing.
     */
    private ArrayList<TImage> imsge;

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; then only the first image is used.
        super.takeSuccess(result);
        imsge = result.getImages();
        LogUtil.d(new Gson().toJson(imsge));
        // The preview is loaded on the UI thread, whichever thread delivered the result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(imsge.get(0).getCompressPath());
                // Shows the compressed file with the zj2 placeholder and a GlideRoundTransform of
                // radius 6.
                ivZj.load(imsge.get(0).getCompressPath(), R.mipmap.zj2, new GlideRoundTransform(TakeDrivingLicenseActivity.this, 6));
            }
        });

    }

    private String carNum;

    /**
     * 弹出底部框
     */
    private void showDialog() {
        // Runs on every opening, before the sheet shows, so each capture gets a new imageUri and a
        // newly configured TakePhoto.
        initTakePhoto();

        // The sheet and its view are built once and reused on later taps.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
            View view = LayoutInflater.from(this).inflate(R.layout.common_photo_pop, null, false);
            // All three buttons share one listener; cancel falls to the default branch and only
            // closes the sheet.
            view.findViewById(R.id.camer).setOnClickListener(listener);
            view.findViewById(R.id.photo).setOnClickListener(listener);
            view.findViewById(R.id.cancel).setOnClickListener(listener);
            bottomSheetDialog.setContentView(view);
        }
        bottomSheetDialog.show();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Gallery picking is capped at one image, which matches the use of only index 0 elsewhere.
        takePhoto.onPickMultiple(1);

    }

    /**
     * 打开相机
     */
    private void camera() {
        // The camera writes its photo to the file prepared in initTakePhoto.
        takePhoto.onPickFromCapture(imageUri);
    }

    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo:
                    openGallery();
                    break;
                case R.id.camer:
                    camera();
                    break;
                default:
                    break;
            }
            // The sheet closes after any choice, including cancel.
            if (bottomSheetDialog != null) {
                bottomSheetDialog.dismiss();
            }
        }
    };

    @OnClick({R.id.ib_submit, R.id.iv_zj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_submit:
                if (imsge != null && imsge.size() != 0) {
                    // The compressed file is uploaded, not the original image.
                    setMobileVehicleLicense(imsge.get(0).getCompressPath());
                }
                break;
            case R.id.iv_zj:
                showDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
