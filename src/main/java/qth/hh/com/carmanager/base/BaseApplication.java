package qth.hh.com.carmanager.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.mapapi.SDKInitializer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.nohttp.NoHttp;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.event.BadageEvent;
import qth.hh.com.carmanager.util.CustomLogCatStrategy;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;
import qth.hh.com.carmanager.util.SoundHelp;

/**
 * The application: starts the libraries and holds what the whole app shares: the logged-in user
 * (kept in the preferences under "USERBEAN"), the voice player, the last known address and the
 * video proxy.
 */
public class BaseApplication extends Application {
    private static BaseApplication app;

    private LoginUserBean usersBean;
    private SoundHelp soundHelp;
    private String currentLocation = "";
    private HttpProxyCacheServer proxy;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getApp() works for code run later in onCreate; it is null before onCreate.
        app = this;
        // Restores the user saved by setUsersBean, so a login survives a restart.
        usersBean = (LoginUserBean) SharedPreferencesUtil.getBean(this, CodeManager.USERBEAN);
        NoHttp.initialize(this);
        // Clears the default adapter first, so each line is logged once, through the custom
        // strategy with the tag "carmanager".
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(PrettyFormatStrategy.newBuilder()
                .logStrategy(new CustomLogCatStrategy())
                .tag("carmanager")
                .build()));
        SDKInitializer.initialize(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Push: the device token is kept as deviceToken, which the home sends after login; a message
        // shows the home's new-message button.
        PushAgent pushAgent = PushAgent.getInstance(this);
        // Registration answers later, through a callback. Only onSuccess writes deviceToken, so a
        // failure leaves any earlier stored token in place.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                SharedPreferencesUtil.put(BaseApplication.this, "deviceToken", deviceToken);
            }

            @Override
            public void onFailure(String code, String reason) {
                Logger.e("推送注册失败：" + code + " " + reason);
            }
        });
        pushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithCustomMessage(Context context, UMessage message) {
                Logger.d("推送消息：" + message.custom);
                // Sticky, so a subscriber that registers after the message arrives still gets it;
                // the count is always 0 here.
                EventBus.getDefault().postSticky(new BadageEvent("orderMeg", 0));
            }
        });
    }

    /**
     * The logged-in user (a UsersBean after login), or null when nobody is logged in.
     */
    @SuppressWarnings("unchecked")
    public <T extends LoginUserBean> T getUsersBean() {
        // Unchecked cast: asking for a subtype the stored user is not an instance of throws
        // ClassCastException in the caller.
        return (T) usersBean;
    }

    /**
     * Sets the logged-in user and keeps it across restarts; null logs out.
     */
    public void setUsersBean(LoginUserBean usersBean) {
        this.usersBean = usersBean;
        // Written to the preferences on every call, so the stored copy always matches the field.
        SharedPreferencesUtil.putBean(this, CodeManager.USERBEAN, usersBean);
    }

    public SoundHelp getSoundHelp() {
        // Made on first use, then reused for the life of the process.
        if (soundHelp == null) {
            soundHelp = new SoundHelp();
        }
        return soundHelp;
    }

    /**
     * Name of the downloaded launch image, "" when there is none.
     */
    public String getSplashImageName() {
        String name = (String) SharedPreferencesUtil.get(this, CodeManager.SPLASH, "");
        // Turns a null read into "", so callers can test isEmpty() without a null check.
        return name == null || name.isEmpty() ? "" : name;
    }

    public String getVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns "" rather than throwing when the package info cannot be read.
            return "";
        }
    }

    /**
     * The last address the location service reported (for the photo watermark).
     */
    public void setCurrentLocation(String currentLocation) {
        this.currentLocation = currentLocation;
    }

    /**
     * "" until the first setCurrentLocation call.
     */
    public String getLocation() {
        return currentLocation;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Needs the application class to be BaseApplication, or this throws ClassCastException.
        // One proxy per process, made on the first call.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }
}
