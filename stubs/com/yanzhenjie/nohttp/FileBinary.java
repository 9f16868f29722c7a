// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp): a file sent as a multipart part, reporting its upload progress.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public class FileBinary implements Binary {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final File file;
    private int what;
    private OnUploadListener listener;
    private volatile boolean canceled;

    public FileBinary(File file) {
        this.file = file;
    }

    public void setUploadListener(int what, OnUploadListener listener) {
        this.what = what;
        this.listener = listener;
    }

    @Override
    public String getFileName() {
        return file.getName();
    }

    @Override
    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    @Override
    public long getLength() {
        return file.length();
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        post(0, 0, null);
        long total = Math.max(1, file.length()), done = 0;
        int last = 0;
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                if (canceled) {
                    post(3, 0, null);
                    throw new IOException("Canceled");
                }
                out.write(buf, 0, n);
                done += n;
                int percent = (int) (done * 100 / total);
                if (percent != last) post(1, last = percent, null);
            }
        } catch (IOException e) {
            if (!canceled) post(4, 0, e);
            throw e;
        }
        post(2, 100, null);
    }

    // 0 start, 1 progress, 2 finish, 3 cancel, 4 error
    private void post(final int kind, final int progress, final Exception e) {
        final OnUploadListener l = listener;
        if (l == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                switch (kind) {
                    case 0: l.onStart(what); break;
                    case 1: l.onProgress(what, progress); break;
                    case 2: l.onFinish(what); break;
                    case 3: l.onCancel(what); break;
                    default: l.onError(what, e);
                }
            }
        });
    }
}
