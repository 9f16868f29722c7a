/*
 * Base activity that locks portrait mode, draws under a transparent status bar and runs startup in
 * a set order: set the subclass layout, bind views, register with AppManager, then call initView
 * and getData. It also owns one loading dialog, created lazily. When destroyed, it removes itself
 * from AppManager and dismisses that dialog.
 */
package qth.hh.com.carmanager.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import qth.hh.com.carmanager.http.LoadingDialog;

public abstract class FBaseActivity extends FragmentActivity {
    protected LoadingDialog loadingDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards, updating only its message.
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

    protected abstract void initView();

    protected abstract void getData();

    protected abstract int setLayoutId();

    private int mColor = Color.parseColor("#151215");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            //导航栏颜色，也可以自定义
            window.setNavigationBarColor(Color.BLACK);
            // Lets content extend under the status bar, which is why setFadeStatus sizes a spacer
            // view to the bar height.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(setLayoutId());
        // Binding must follow setContentView so the views exist, and it must come before initView
        // so subclasses can use the bound fields.
        ButterKnife.bind(this);
        AppManager.addActivity(this);
        initView();
        getData();
    }

    protected void setFadeStatus(View fadeView, boolean black) {
        // Posted so it runs after layout, when the view has layout params to resize.
        fadeView.post(() -> {
            ViewGroup.LayoutParams layoutParams = fadeView.getLayoutParams();
            layoutParams.height = getStateBar3();
            fadeView.setLayoutParams(layoutParams);
        });
    }

    protected int getStateBar3() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform status bar height resource and returns 0 if the id is not found.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    @Override
    protected void onDestroy() {
        // Unregistering and dismissing the dialog happen before super.onDestroy, so no dialog
        // outlives the window.
        AppManager.finishActivity(this);
        hideLoading();
        super.onDestroy();
    }
}
