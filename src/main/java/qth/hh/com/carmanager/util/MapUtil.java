package qth.hh.com.carmanager.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** * Description : 调起高德、百度地图导航 */
public class MapUtil {

    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra details; only whether the package exists matters.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Driving route in Amap to a GCJ-02 point. */
    public static void openGaoDe(Context context, double lat, double lon) {
        // Coordinates go in as given, so they must already be GCJ-02.
        start(context, "com.autonavi.minimap", "amapuri://route/plan/?sourceApplication="
                + context.getPackageName() + "&dlat=" + lat + "&dlon=" + lon + "&dname=目的地&dev=0&t=0");
    }

    /** Driving route in Baidu Map to a GCJ-02 point (Baidu converts it). */
    public static void openBaidu(Context context, double lat, double lon) {
        start(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=latlng:" + lat + "," + lon
                + "|name:目的地&coord_type=gcj02&mode=driving&src=" + context.getPackageName());
    }

    private static void start(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Only that app may open the URI. If it is not installed, startActivity throws
        // ActivityNotFoundException, so check with checkMapAppsIsExist first.
        intent.setPackage(packageName);
        // NEW_TASK lets a context that is not an activity start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
