package qth.hh.com.carmanager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** * Description : 时间格式化 */
public class TimeUtil {

    /** Today, e.g. 2024-05-01. */
    public static String getNowDate() {
        // A new formatter per call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    /** Date and time to the second, for the photo watermark. */
    public static String getTimePri(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    /** A duration as mm:ss, or h:mm:ss from one hour on; e.g. 65000 gives 01:05. */
    public static String generateTime(long millis) {
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60 % 60;
        long hours = totalSeconds / 3600;
        // Hours are not wrapped at 24; e.g. 3725000 gives 1:02:05.
        return hours > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
