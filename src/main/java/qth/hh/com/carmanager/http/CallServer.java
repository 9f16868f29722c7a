/*
 * A lazily created singleton that owns one NoHttp request queue. add() wraps each caller's
 * WebCallback and optional dialog in an HttpResponseListener before queuing. The cancel and stop
 * methods forward directly to that queue. The queue is a static field set only by the private
 * constructor, so getRequestInstance() must run before any other method.
 */
package qth.hh.com.carmanager.http;

import android.app.Dialog;
import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * 包装了队列的请求，这里是用的NoHttp中的一个请求队列
 */
public class CallServer {

    private static CallServer callServer;
    private static RequestQueue requestQueue;

    // 实例化队列
    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * Synchronized so that concurrent first calls create only one instance and one queue.
     */
    public static synchronized CallServer getRequestInstance() {
        if (callServer == null)
            callServer = new CallServer();
        return callServer;
    }

    /**
     * @param what     识别码，用来区分不同的请求
     * @param request  请求的主体
     * @param callback 回调
     * @param canCancel   为true时请求开始即关闭Loading，否则显示Loading
     * @param loading  Loading对话框，可为空
     * @param <T>      返回的类型
     */
    public <T> void add(int what, Request<T> request,
                        WebCallback callback, boolean canCancel, Dialog loading) {
        // The what value is handed back unchanged in every listener callback, which lets one
        // callback tell requests apart.
        requestQueue.add(what, request, new HttpResponseListener(request,
                callback, canCancel, loading));
    }

    // 根据标记停止队列
    public void cancelBySign(Object sign) {
        requestQueue.cancelBySign(sign);
    }

    // 停止整个队列
    public void cancelAll() {
        requestQueue.cancelAll();
    }

    // 停止队列
    public void stopAll() {
        requestQueue.stop();
    }

    // 可以重写，对请求的Header进行处理
    public void addHeaders(Context context, Request<?> request) {
    }
}
