/*
 * Static helpers that keep no state between calls: emoji detection by code point, a local video's
 * first frame, amount text rounded to two decimals, the app's version name, the distance between
 * two coordinates, and a check for a running service by class name.
 */
package qth.hh.com.carmanager.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.math.BigDecimal;
import java.math.RoundingMode;

import qth.hh.com.carmanager.bean.LatLng;

/** * Description : 杂项工具 */
public class Utils {
    private static final double EARTH_RADIUS_KM = 6378.137;

    /** True when the text holds a character outside the BMP (emoji) or a symbol/dingbat. */
    public static boolean containsEmoji(String text) {
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            // Steps by code point, not by char, so a surrogate pair is judged as one character;
            // U+2600 to U+27BF spans the Miscellaneous Symbols and Dingbats blocks.
            if (Character.isSupplementaryCodePoint(cp) || (cp >= 0x2600 && cp <= 0x27BF)) return true;
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The first frame of a local video, or null when it cannot be read. */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                // Runs in finally, so the retriever is released on success and failure alike; an
                // error from release is swallowed and cannot replace the result.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** An amount with two decimals, e.g. "12.5" gives "12.50"; empty or not a number gives "0.00". */
    public static String formatBigDecimal(String amount) {
        try {
            // HALF_UP turns 12.345 into 12.35, and toPlainString keeps plain digits instead of a
            // form like 1E+3; a null amount or bad text throws and gives 0.00.
            return new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Great-circle distance in km. */
    public static double getDistance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat1 - lat2;
        double dLon = Math.toRadians(a.longitude) - Math.toRadians(b.longitude);
        // Haversine formula: s is the central angle in radians; e.g. one degree of latitude apart
        // gives s ≈ 0.01745, about 111.3 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2)));
        return s * EARTH_RADIUS_KM;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; the full class name must match
        // exactly.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }
}
