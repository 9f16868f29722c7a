package qth.hh.com.carmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yanzhenjie.nohttp.rest.RequestQueue;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import backend.StandInServer;
import qth.hh.com.carmanager.http.CallServer;
import qth.hh.com.carmanager.http.WebServer;

/**
 * The stand-in backend and the waits for its replies. Robolectric loads this class once per sandbox
 * (native graphics make a second one), so each sandbox has its own server: its address goes into
 * carmanager.server and WebServer and Api are loaded at once, before another sandbox can change the
 * property. Touch this class before any screen talks to the server (JobTestSupport's rule does).
 */
public final class TestBackend {
    public static final StandInServer SERVER;
    /** How long a reply may take on a slow machine, in wall-clock milliseconds. */
    private static final long REPLY_TIMEOUT_MS = 30000;

    static {
        try {
            // Port 0 lets the OS pick a free port, so the servers of two sandboxes never share
            // one.
            SERVER = StandInServer.start(0);
            System.setProperty("carmanager.server", "http://127.0.0.1:" + SERVER.port());
            // Class.forName runs the static initialisers now, while the property still holds this
            // sandbox's address.
            Class.forName(WebServer.class.getName());
            Class.forName(Api.class.getName());
        } catch (IOException | ClassNotFoundException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private TestBackend() {
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done returns true; fails after 30 s of wall-clock time. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        waitUntil(done, true);
    }

    /** Runs the main looper until every request the app queued (CallServer's one queue) is answered, and the answers are handled. */
    public static void awaitReplies() throws Exception {
        idleUntil(() -> {
            // The requests must be answered first. Then idling delivers the answers, and the check
            // repeats because handling an answer may queue new requests.
            if (!requestsDone()) return false;
            idle();
            return requestsDone();
        });
    }

    /** Waits until every request the app queued is answered, leaving the answers unhandled on the main looper. */
    static void awaitRequestsDone() throws Exception {
        waitUntil(TestBackend::requestsDone, false);
    }

    private static void waitUntil(Callable<Boolean> done, boolean runMainLooper) throws Exception {
        // The deadline is wall-clock time, polled every 10 ms. The main looper only runs when the
        // caller asks for it.
        long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for a callback");
            if (runMainLooper) idle();
            Thread.sleep(10);
        }
    }

    /** Runs the main looper for that long of wall-clock time: for checks that something does not happen. */
    public static void runFor(Duration time) throws InterruptedException {
        long end = System.currentTimeMillis() + time.toMillis();
        while (System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    /** Nothing waits in the queue and no worker is busy (a worker posts the answer to the main looper before it is free). */
    private static boolean requestsDone() throws ReflectiveOperationException {
        // This reads private fields by name, so renaming requestQueue, requests or executor breaks
        // every wait.
        RequestQueue queue = (RequestQueue) field(CallServer.class, "requestQueue").get(null);
        // A null queue means the app never sent a request, so nothing is pending.
        if (queue == null) return true;
        List<?> requests = (List<?>) field(RequestQueue.class, "requests").get(queue);
        ThreadPoolExecutor workers = (ThreadPoolExecutor) field(RequestQueue.class, "executor").get(queue);
        // getActiveCount is approximate. A worker that has just taken a request may not be counted
        // yet.
        return requests.isEmpty() && workers.getActiveCount() == 0;
    }

    static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** A loopback port that nothing listens on. */
    public static int freePort() throws IOException {
        // The socket closes on return, so nothing listens on the port afterwards.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
