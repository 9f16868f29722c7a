/*
 * Sets up every screen of the app: on creation it applies a transparent status bar with content
 * drawn behind it, locks portrait orientation, inflates the subclass layout, binds views and
 * records the activity in AppManager before handing over to initView and getData. It also provides
 * a shared loading dialog, toasts, status-bar height and icon-colour helpers, keyboard hiding, and
 * the TakePhoto compression, gallery and crop settings that photo screens apply before picking.
 */
package qth.hh.com.carmanager.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;

import qth.hh.com.carmanager.http.LoadingDialog;

/**
 * Base of the app's screens. onCreate runs layout, view binding, registration, initView and
 * getData in that order; subclasses call loadData themselves once their data has arrived. It is a
 * TakePhoto host (see XTakePhotoActivity).
 */
public abstract class BaseActivity extends XTakePhotoActivity {
    protected LoadingDialog loadingDialog;

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void getData();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window colour calls used here need API level 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.BLACK);
            // Content is laid out behind the status bar, which is why screens size a spacer view
            // with setFadeStatus.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // setContentView must run before ButterKnife.bind, and bind before initView, which uses
        // the bound views.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        AppManager.addActivity(this);
        initView();
        getData();
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the stack; it is already finishing here, so no second finish
        // is called.
        AppManager.finishActivity(this);
        // Dismisses any loading dialog before the window goes away.
        hideLoading();
        super.onDestroy();
    }

    public void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    protected void showLoading(String message) {
        // Created on first use and reused; each call only changes its message.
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
     * Gives the status-bar spacer view the height of the status bar.
     */
    protected void setFadeStatus(View fadeView) {
        // Posted so the change runs once the view is attached and has layout params.
        fadeView.post(() -> {
            ViewGroup.LayoutParams layoutParams = fadeView.getLayoutParams();
            layoutParams.height = getStateBar3();
            fadeView.setLayoutParams(layoutParams);
        });
    }

    /**
     * As setFadeStatus(View); black asks for dark status-bar icons.
     */
    protected void setFadeStatus(View fadeView, boolean black) {
        setFadeStatus(fadeView);
        setStatusLightMode(black);
    }

    protected int getStateBar3() {
        // Returns 0 when the platform has no such dimension, so the spacer then collapses.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * light = dark icons on a light status bar.
     */
    protected void setStatusLightMode(boolean light) {
        // The light status-bar flag exists only from API 23; on older versions the icons keep
        // their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (light) {
                // Only this one flag is changed; the layout flags set in onCreate are kept.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }

    protected void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard a closed dialog left open over the activity.
     */
    protected void hideSoftKeyBoardDialog(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Compresses picked photos to at most 3 MB and 1080 × 1920, keeping the originals.
     */
    protected void configCompress(TakePhoto takePhoto) {
        // 3 * 1024 * 1024 = 3,145,728 bytes is the size cap.
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(1920).setMaxWidth(1080).setMaxSize(3 * 1024 * 1024).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        // The uncompressed file is kept alongside the compressed one.
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * The system gallery, with the photos turned upright.
     */
    protected void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * A square crop (avatar).
     */
    protected CropOptions createOptions() {
        // The crop is output at 800 × 800 pixels by the system cropper, not the library's own.
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setOutputX(800).setOutputY(800).setWithOwnCrop(false).create();
    }
}
