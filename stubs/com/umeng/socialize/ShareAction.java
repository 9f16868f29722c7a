// Stand-in for UMeng share (com.umeng.socialize): a share is a device service; it reports success to its listener on the main thread when the platform is installed, an error otherwise.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike UMeng, which opens the platform app with the content, this stub sends nothing. It
     * only posts onStart and then onError or onResult to the listener, never onCancel.
     */
    public void share() {
        boolean installed = UMShareAPI.get(activity).isInstall(activity, platform);
        boolean empty = text == null && media == null;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            if (!installed || empty) {
                listener.onError(platform, new IllegalStateException(installed ? "nothing to share" : platform.getName() + " not installed"));
            } else {
                listener.onResult(platform);
            }
        });
    }
}
