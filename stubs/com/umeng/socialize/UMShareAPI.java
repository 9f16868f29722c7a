// Stand-in for UMeng share (com.umeng.socialize): WeChat counts as installed when system property carmanager.wechat (ACCESSTOKEN,OPENID) names this machine's account, QQ when its package is installed; sign-in hands that account over on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** {accessToken, openid} of this machine's WeChat account, or null when none is set up. */
    private static String[] wechatAccount() {
        String value = System.getProperty("carmanager.wechat");
        String[] parts = value == null ? null : value.split(",", 2);
        return parts != null && parts.length == 2 && !parts[0].trim().isEmpty() && !parts[1].trim().isEmpty()
                ? new String[]{parts[0].trim(), parts[1].trim()} : null;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform != SHARE_MEDIA.QQ) {
            return wechatAccount() != null;
        }
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Sign-in hands over the account set up on this machine whatever the settings say. */
    public void setShareConfig(UMShareConfig config) {
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            main.post(() -> {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            });
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        main.post(() -> {
            listener.onStart(platform);
            // QQ sign-in always fails in this stub, even with QQ installed; the real call signs in
            // through the QQ app.
            String[] account = platform == SHARE_MEDIA.QQ ? null : wechatAccount();
            if (account == null) {
                listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException(platform.getName() + " not installed"));
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("accessToken", account[0]);
            data.put("openid", account[1]);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
