// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.download): downloads on a worker thread into a .nohttp part file (resumed by a Range header when isRange), renamed when complete; callbacks on the main thread.
package com.yanzhenjie.nohttp.download;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs every added download on one daemon thread, so downloads go one at a time and none can be
 * canceled, and onCancel is never called. NoHttp's own queue runs several downloads at once and
 * reports cancels.
 */
public class DownloadQueue {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "NoHttp-DownloadQueue");
            t.setDaemon(true);
            return t;
        }
    });

    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = download(what, request, listener);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFinish(what, path);
                        }
                    });
                } catch (final Exception e) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadError(what, e);
                        }
                    });
                }
            }
        });
    }

    private static String download(final int what, DownloadRequest request, final DownloadListener listener) throws IOException {
        File dir = new File(request.fileFolder);
        File target = new File(dir, request.fileName);
        File part = new File(dir, request.fileName + ".nohttp");
        if (target.exists()) {
            if (!request.isDeleteOld) return target.getAbsolutePath();
            target.delete();
        }
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        final long range = request.isRange && part.exists() ? part.length() : 0;
        HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (range > 0) conn.setRequestProperty("Range", "bytes=" + range + "-");
            int code = conn.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + request.url);
            final boolean resume = code == 206;
            final long start = resume ? range : 0;
            long length = conn.getContentLengthLong();
            final long all = length < 0 ? 0 : start + length;
            final Headers headers = new Headers(conn.getHeaderFields());
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(what, resume, start, headers, all);
                }
            });
            long count = start, begin = System.currentTimeMillis();
            int last = -1;
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part, resume)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    count += n;
                    final int percent = all > 0 ? (int) (count * 100 / all) : 0;
                    if (percent != last) {
                        last = percent;
                        final long fileCount = count;
                        final long speed = (count - start) * 1000 / Math.max(1, System.currentTimeMillis() - begin);
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(what, percent, fileCount, speed);
                            }
                        });
                    }
                }
            }
            if (!part.renameTo(target)) throw new IOException("Cannot rename " + part);
            return target.getAbsolutePath();
        } finally {
            conn.disconnect();
        }
    }
}
