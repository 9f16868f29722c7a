/*
 * Shows the launch image, asks for any missing runtime permissions and then, after a three-second
 * delay, sends the user onward. checkPermission collects the permissions not yet granted. If none
 * are missing the timer starts at once; otherwise it starts when the permission result arrives,
 * whatever the user chose. When the timer fires, a stored version that differs from the app's
 * version opens the guide and records the new version; otherwise the saved user decides between
 * login, the sender screen and the general start screen.
 */
package qth.hh.com.carmanager.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.util.ArrayList;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.util.LogUtil;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.spalash)
    GlideImageView splash;

    /**
     * Collects the permissions not yet granted; checkPermission fills it and they are sent as one
     * request.
     */
    ArrayList<String> per = new ArrayList<>();
    private String[] permissions={Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.WRITE_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CALL_PHONE,Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA};
    /**
     * Checked in onRequestPermissionsResult to recognize the answer to this request.
     */
    private static final int REQUEST_CODE = 4;
    private void checkPermission() {
        for (String permission:permissions) {
            if (ContextCompat.checkSelfPermission(this,permission)!= PackageManager.PERMISSION_GRANTED){
                per.add(permission);
            }
        }
        if (per.size() != 0) {
            requestPermission();
        } else {
            starTimer();
        }
    }

    private void requestPermission() {
        if (per.size() > 0) {
            String[] strings = new String[per.size()];
            ActivityCompat.requestPermissions(SplashActivity.this, per.toArray(strings), REQUEST_CODE);
        }
    }

    @Override
    protected void initView() {
        checkPermission();
    }

    @Override
    protected void getData() {
        // A saved splash image name is looked up in the external cache folder. If the name is
        // empty or the file is gone, the bundled image is shown instead.
        if(!"".equals(BaseApplication.getApp().getSplashImageName())){
            File file=new File(getExternalCacheDir().getPath()+"/"+BaseApplication.getApp().getSplashImageName());
            LogUtil.d("加载保存的开屏照片："+file.getPath());
            if (file.exists()){
                Glide.with(getApplicationContext()).load(file).into(splash);
            }else {
                splash.setImageResource(R.mipmap.splash);
            }
        }else {
            splash.setImageResource(R.mipmap.splash);
        }

    }

    @Override
    protected int setLayoutId() {
        return R.layout.spalash;
    }
    @Override
    public void onBackPressed() {
        //使其点击手机系统的后退按钮时，屏蔽.
    }
    private void starTimer() {
        // Read before the delay. On a first launch the key is absent and the default is returned,
        // so the guide opens unless the app version equals that default.
        String versionName = (String) SharedPreferencesUtil.get(getApplicationContext(),"version","");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!versionName.equals(BaseApplication.getApp().getVersion())){
                    // The version is stored before leaving, so the guide shows only once per
                    // version.
                    SharedPreferencesUtil.put(getApplicationContext(),"version",BaseApplication.getApp().getVersion());
                    goGuide();
                }else {
                    goHome();
                }
            }
        }, 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE:
                // The timer starts regardless of grantResults, so denied permissions do not keep
                // the app on this screen.
                starTimer();
                break;

        }
    }
    private  UsersBean usersBean;
    private void goHome() {
        // With no saved user the login screen opens; otherwise the user type picks the sender
        // screen or the start screen. finish then removes the splash from the back stack.
        if (BaseApplication.getApp().getUsersBean()==null){
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        }else {
            usersBean= (UsersBean) BaseApplication.getApp().getUsersBean();
            if (usersBean.getUser().getUserType()==CodeManager.SENDER){
                startActivity(new Intent(SplashActivity.this, SenderActivity.class));
            }else {
                startActivity(new Intent(SplashActivity.this, StartActivity.class));
            }
        }
        finish();
    }

    private void goGuide() {
        startActivity(new Intent(SplashActivity.this, GuideActivity.class));
        finish();
    }

    @Override
    protected void loadData() {

    }
}
