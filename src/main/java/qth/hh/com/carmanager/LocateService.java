package qth.hh.com.carmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.activity.StartActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.LatLng;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.ServiceRunningEvent;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.Utils;

/**
 * A foreground service that takes a location fix every 5 seconds and uploads each position that
 * moved at least 5 from the last uploaded one while a user is logged in.
 */
public class LocateService extends Service {
    private boolean isFirstLoc = true;
    private IBinder iBinder;
    LocationClient locationClient;
    private LatLng currentLatLng;
    private WebServer webServer;
    private NotificationManager notificationManager;
    private Notification notification;

    String id = "locationservice";
    String name = "定位服务";

    public class LocateBinder extends Binder {
        public LocateService getService() {
            return LocateService.this;
        }
    }

    private boolean isStop = false;

    @Override
    public IBinder onBind(Intent intent) {

        // Returns null, so clients cannot bind and LocateBinder is never handed out here.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(LocateService.class.getName());
        webServer = new WebServer(this);
        notificationManager = (NotificationManager) this
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // From Android O, the channel must exist before a notification on it can be shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
            Intent i = new Intent(this, StartActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    this, 0, i, 0);
            notification = new Notification.Builder(this, id)
                    .setContentTitle(name)
                    .setContentText("上班中")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setChannelId(id)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.logo_circle)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(this)
                    .setContentTitle(name)
                    .setContentText("上班中")
                    .setPriority(Notification.PRIORITY_MAX)
                    .setSmallIcon(R.mipmap.logo_circle)
                    .setOngoing(true)
                    .build();
        }
        initLocationOption();

    }

    private void initLocationOption() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        MyLocationListener myLocationListener = new MyLocationListener();
        locationClient.registerLocationListener(myLocationListener);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //是否打开GPS
        option.setOpenGps(true);
        //设置返回逆地理编码地址
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);
        //设置扫描间隔
        option.setScanSpan(5000);
        //设置可以后台调用
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //不需要海拔数据
        option.setIsNeedAltitude(false);
        locationClient.setLocOption(option);

    }

    /**
     * Each start call restarts the client, re-enters the foreground with id 99 and posts
     * ServiceRunningEvent(true) again, so listeners can see duplicate events.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!isStop && locationClient != null) {
            locationClient.start();
            startForeground(99, notification);
            EventBus.getDefault().post(new ServiceRunningEvent(true));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * This only logs. Teardown work happens in onDestroy.
     */
    @Override
    public boolean stopService(Intent name) {
        Logger.e("销毁Service");
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        // Guards against a null client, since it is only created in onCreate.
        if (locationClient != null) {
            locationClient.stop();
        }
        stopForeground(true);
        EventBus.getDefault().post(new ServiceRunningEvent(false));
        super.onDestroy();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        /**
         * 定位请求回调函数
         *
         * @param bdLocation 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            double latitude = bdLocation.getLatitude();    //获取纬度信息
            double lontitude = bdLocation.getLongitude();    //获取经度信息
            float radius = bdLocation.getRadius();    //获取定位精度，默认值为0.0f
            String coorType = bdLocation.getCoorType();    //获取经纬度坐标类型
            int errorCode = bdLocation.getLocType();


            LatLng end = currentLatLng;
            // The first fix has nothing to compare against and is always uploaded.
            if (currentLatLng != null) {
                // Scaled by 1000 before the check against 5; for example, a result of 0.004
                // becomes 4 and the fix is dropped. currentLatLng is not updated on a dropped fix,
                // so slow drift builds up until it crosses the threshold.
                double distance = Utils.getDistance(currentLatLng, new LatLng(latitude, lontitude)) * 1000;
                if (distance < 5) {
                    return;
                }
            }


            currentLatLng = new LatLng(latitude, lontitude);
            // Handing off through the handler runs the upload on the thread that created the
            // service.
            Message message = new Message();
            message.what = 1;
            // Sent as "lat,lng", e.g. "31.2,121.5".
            message.obj = latitude + "," + lontitude;
            handler.sendMessage(message);
            BaseApplication.getApp().setCurrentLocation(bdLocation.getAddrStr());
        }
    }

    Handler handler = new Handler() {
        // Overriding dispatchMessage instead of handleMessage means Runnables posted to this
        // handler are not run; only what == 1 is acted on.
        @Override
        public void dispatchMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    uploadPosition((String) msg.obj);
                    break;
            }
        }
    };

    private void uploadPosition(String obj) {
        // With no logged-in user the position is dropped, not queued.
        if (BaseApplication.getApp().getUsersBean() == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", ((UsersBean) BaseApplication.getApp().getUsersBean()).getToken());
        // The key ends with a space and is sent exactly as written.
        map.put("IpAddress ", obj);
        // Both callbacks are empty, so a failed upload is neither retried nor reported.
        webServer.startUploadStaffRoad(true, map, new ResultCallback() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(String data) {

            }
        });

    }
}
