// Stand-in for the app's backend (WebServer's /api/... paths, ApiService's /Choose/... paths and the media files they return), on 127.0.0.1 only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {
    interface Handler {
        JsonObject handle(Req r);
    }

    /** One request: form, multipart or query fields (keys case-insensitive) and the uploaded file, if any. */
    static final class Req {
        final Map<String, String> f = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final Store st;
        byte[] file;
        String fileName;

        Req(Store st) {
            this.st = st;
        }

        String s(String k) {
            return f.get(k);
        }

        String s(String k, String def) {
            String v = f.get(k);
            return v == null || v.isEmpty() ? def : v;
        }

        String need(String k, String error) {
            String v = f.get(k);
            if (v == null || v.isEmpty()) throw new Store.Refused(error);
            return v;
        }

        int i(String k) {
            String v = f.get(k);
            try {
                return v == null || v.isEmpty() ? 0 : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Store.Refused("参数格式错误：" + k);
            }
        }

        boolean b(String k) {
            return "true".equalsIgnoreCase(f.get(k));
        }

        /** The user the Token belongs to. */
        JsonObject user() {
            JsonObject u = st.byToken(s("Token"));
            if (u == null) throw new Store.Refused("登录已失效，请重新登录");
            return u;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Gson gson = new Gson();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 50);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        new UserRoutes(store).register(this);
        new OrderRoutes(store).register(this);
        new DeliveryRoutes(store).register(this);
        new MiscRoutes(store).register(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    void on(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), h);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS verification code sent to this phone by /api/Login/SendEmail, or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.sent.get(phone);
        }
    }

    /**
     * The payment provider's notice that the prepay order opened by /api/Order/GetPayInfo for these settlements (ids
     * joined with commas, as sent) was paid. Returns false when no such unpaid order is open.
     */
    public boolean confirmPayment(String settlementIds) {
        synchronized (store) {
            return OrderRoutes.paid(store, settlementIds);
        }
    }

    /** What the back office's map shows of the staff member with this phone: this duty's points ("lat,lng"), or null when off duty. */
    public List<String> route(String phone) {
        synchronized (store) {
            JsonObject u = store.byPhone(phone);
            if (u == null || !Store.bool(u, "_OnDuty")) return null;
            List<String> l = new ArrayList<>();
            for (JsonObject p : Store.rows(Store.list(u, "_Route"))) l.add(Store.str(p, "Point"));
            return l;
        }
    }

    /** The back office publishing another launch image: GetStartPageUrl answers this address from now on. */
    public void publishSplash(String url) {
        synchronized (store) {
            store.splash = url;
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in backend on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                file(ex, path.substring(7));
                return;
            }
            String key = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            boolean retrofit = key.startsWith("/choose/");
            Handler h = routes.get(key);
            if (h == null && !key.startsWith("/api/")) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject out;
            try {
                Req r = parse(ex);
                synchronized (store) {
                    if (h == null) throw new Store.Refused("接口不存在");
                    out = h.handle(r);
                }
                if (!retrofit && !out.has("Success")) out.addProperty("Success", true);
            } catch (Store.Refused e) {
                out = retrofit ? Store.o("code", 1, "msg", e.getMessage()) : Store.o("Success", false, "Error", e.getMessage());
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                    gson.toJson(Store.o("Success", false, "Error", "服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req(store);
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = readAll(ex.getRequestBody());
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(ct);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
        else form(new String(body, StandardCharsets.UTF_8), r);
        return r;
    }

    private static void form(String s, Req r) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8").trim();
                r.f.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8").trim());
            } catch (IllegalArgumentException e) {
                throw new Store.Refused("请求参数格式错误");
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\""),
            FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    /** Text parts become fields; the first part with a file name is the uploaded file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(body, crlf2, start);
            if (hEnd >= 0 && hEnd < next) {
                String headers = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                int from = hEnd + 4, to = Math.max(from, next - 2);
                Matcher n = NAME.matcher(headers), fn = FILENAME.matcher(headers);
                if (fn.find()) {
                    if (r.file == null) {
                        r.file = java.util.Arrays.copyOfRange(body, from, to);
                        r.fileName = fn.group(1);
                    }
                } else if (n.find()) {
                    r.f.put(n.group(1).trim(), new String(body, from, to - from, StandardCharsets.UTF_8).trim());
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[65536];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** GET or HEAD of a stored file, with single byte ranges for players. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] d = store.files.get(name);
        if (d == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int from = 0, to = d.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.find() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) from = Math.max(0, d.length - Integer.parseInt(m.group(2)));
            else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + d.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + d.length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(ex, code, Store.contentType(name), java.util.Arrays.copyOfRange(d, from, to + 1));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
