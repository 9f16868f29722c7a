// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest): runs requests on worker threads, delivers callbacks on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class RequestQueue {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final List<Request<?>> requests = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "NoHttp-RequestQueue");
            t.setDaemon(true);
            return t;
        }
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (executor.isShutdown()) return;
        requests.add(request);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    requests.remove(request);
                    return;
                }
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart(what);
                    }
                });
                final Response<T> response = SyncRequestExecutor.INSTANCE.execute(request);
                requests.remove(request);
                deliver(request, new Runnable() {
                    @Override
                    public void run() {
                        if (response.isSucceed()) listener.onSucceed(what, response);
                        else listener.onFailed(what, response);
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    private static void deliver(final Request<?> request, final Runnable callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) callback.run();
            }
        });
    }

    /** The app gives its requests no sign, so no request matches one. */
    public void cancelBySign(Object sign) {
    }

    public void cancelAll() {
        for (Request<?> r : requests) r.cancel();
    }

    public void stop() {
        cancelAll();
        executor.shutdownNow();
    }
}
