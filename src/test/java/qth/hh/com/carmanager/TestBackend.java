package qth.hh.com.carmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import backend.StandInServer;

/**
 * The stand-in backend, started once per test JVM on a free port. Its address goes into
 * carmanager.server before WebServer and Api load, so touch this class first.
 */
public final class TestBackend {
    public static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("carmanager.server", "http://127.0.0.1:" + SERVER.port());
    }

    private TestBackend() {
    }

    /** Runs the main looper until done returns true; fails after 10 s. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for a callback");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A loopback port that nothing listens on. */
    public static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
