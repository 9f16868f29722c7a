// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest): performs a request over HttpURLConnection on the calling thread.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SyncRequestExecutor {
    public static final SyncRequestExecutor INSTANCE = new SyncRequestExecutor();
    private static final int TIMEOUT = 10000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public <T> Response<T> execute(Request<T> request) {
        HttpURLConnection conn = null;
        try {
            if (request.isCanceled()) throw new IOException("Canceled");
            boolean hasBody = request.method != RequestMethod.GET && request.method != RequestMethod.HEAD;
            String url = request.url;
            if (!hasBody && !request.params.isEmpty())
                url += (url.contains("?") ? "&" : "?") + urlEncoded(request.params);
            // No cookies and none of NoHttp's default request headers are applied here, unlike the
            // library, which adds both to each request.
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setRequestMethod(request.method.name());
            if (hasBody) writeBody(conn, request);
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? "" : new String(readAll(in), charset(conn.getContentType()));
            if (request.isCanceled()) throw new IOException("Canceled");
            return new Response<>(request.parseResponse(body), null);
        } catch (Exception e) {
            return new Response<>(null, e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static void writeBody(HttpURLConnection conn, Request<?> request) throws IOException {
        conn.setDoOutput(true);
        if (!request.hasBinary()) {
            byte[] body = urlEncoded(request.params).getBytes(UTF8);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            conn.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            return;
        }
        String boundary = "NoHttp" + UUID.randomUUID().toString().replace("-", "");
        // Each part: its head (bytes), then a String value or a Binary, then CRLF.
        List<byte[]> heads = new ArrayList<>();
        long length = 0;
        for (Map.Entry<String, Object> p : request.params) {
            Object v = p.getValue();
            String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getKey() + "\"";
            if (v instanceof Binary) {
                Binary b = (Binary) v;
                head += "; filename=\"" + b.getFileName() + "\"\r\nContent-Type: " + b.getMimeType() + "\r\n\r\n";
                length += b.getLength();
            } else {
                head += "\r\nContent-Type: text/plain; charset=utf-8\r\n\r\n";
                length += ((String) v).getBytes(UTF8).length;
            }
            byte[] h = head.getBytes(UTF8);
            heads.add(h);
            length += h.length + 2;
        }
        byte[] end = ("--" + boundary + "--\r\n").getBytes(UTF8);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(length + end.length);
        try (OutputStream out = conn.getOutputStream()) {
            for (int i = 0; i < heads.size(); i++) {
                out.write(heads.get(i));
                Object v = request.params.get(i).getValue();
                if (v instanceof Binary) ((Binary) v).writeTo(out);
                else out.write(((String) v).getBytes(UTF8));
                out.write("\r\n".getBytes(UTF8));
            }
            out.write(end);
        }
    }

    private static String urlEncoded(List<Map.Entry<String, Object>> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> p : params) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
        }
        return sb.toString();
    }

    private static Charset charset(String contentType) {
        Matcher m = Pattern.compile("charset=\"?([\\w.-]+)").matcher(contentType == null ? "" : contentType);
        try {
            return m.find() ? Charset.forName(m.group(1)) : UTF8;
        } catch (Exception e) {
            return UTF8;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) != -1; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
