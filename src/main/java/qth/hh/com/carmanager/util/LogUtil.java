package qth.hh.com.carmanager.util;

import com.orhanobut.logger.Logger;

/**
 * 日志工具，经 Logger 输出（是否输出由 BaseApplication 给 Logger 设置的 LogAdapter 决定）
 */
public class LogUtil {
    /**
     * Debug level; ImageUtil logs its read and write failures here.
     */
    public static void d(String msg) {
        Logger.d(msg);
    }

    public static void i(String msg) {
        Logger.i(msg);
    }

    /**
     * Logger prints the JSON text formatted.
     */
    public static void json(String json) {
        Logger.json(json);
    }
}
