// Stand-in for DanmakuFlameMaster (master.flame.danmaku): a plain view that keeps the danmaku added and draws them scrolling right-to-left (or fixed at the top) by their time on its own clock.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    private static final long DURATION = 3800;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BaseDanmaku> danmakus = new ArrayList<>();
    private final Map<BaseDanmaku, Integer> lanes = new IdentityHashMap<>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private long startTime;
    private long pausedAt;

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /** Takes the parser's danmaku, then reports prepared() on the main thread. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context == null ? DanmakuContext.create() : context;
        IDanmakus initial = parser == null ? null : parser.getDanmakus();
        if (initial != null) {
            danmakus.addAll(initial.getCollection());
        }
        main.post(() -> {
            prepared = true;
            if (callback != null) {
                callback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (started && !paused) {
            pausedAt = getCurrentTime();
            paused = true;
        }
    }

    public void resume() {
        if (paused) {
            startTime = SystemClock.uptimeMillis() - pausedAt;
            paused = false;
            invalidate();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public long getCurrentTime() {
        return !started ? 0 : paused ? pausedAt : SystemClock.uptimeMillis() - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    /** Drawing is direct; there is no cache to switch. */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        // The flag is ignored and danmaku already on screen are always removed too, while the
        // library leaves them showing when it is false.
        for (BaseDanmaku d : new ArrayList<>(danmakus)) {
            drop(d);
        }
        invalidate();
    }

    public void release() {
        removeAllDanmakus(true);
        main.removeCallbacksAndMessages(null);
        prepared = false;
        started = false;
        paused = false;
    }

    private void drop(BaseDanmaku d) {
        danmakus.remove(d);
        lanes.remove(d);
        if (config != null && config.cacheStufferProxy != null) {
            config.cacheStufferProxy.releaseResource(d);
        }
    }

    private long duration() {
        return (long) (DURATION * (config.scrollSpeedFactor > 0 ? config.scrollSpeedFactor : 1));
    }

    private float x(BaseDanmaku d, long now) {
        if (d.getType() == BaseDanmaku.TYPE_FIX_TOP) {
            return (getWidth() - d.paintWidth) / 2;
        }
        return getWidth() - (getWidth() + d.paintWidth) * (now - d.getTime()) / duration();
    }

    /** First lane whose last danmaku has fully entered the screen; else the least busy one. */
    private int lane(BaseDanmaku d, long now) {
        int count = (int) Math.max(1, getHeight() / Math.max(1f, d.paintHeight));
        Integer max = config.maximumLines.get(d.getType());
        if (max != null && max > 0) {
            count = Math.min(count, max);
        }
        float[] rightEdge = new float[count];
        for (Map.Entry<BaseDanmaku, Integer> e : lanes.entrySet()) {
            BaseDanmaku o = e.getKey();
            if (o.getType() == d.getType() && e.getValue() < count) {
                rightEdge[e.getValue()] = Math.max(rightEdge[e.getValue()], x(o, now) + o.paintWidth);
            }
        }
        int best = 0;
        for (int i = 0; i < count; i++) {
            if (rightEdge[i] <= getWidth() && (d.getType() == BaseDanmaku.TYPE_SCROLL_RL || rightEdge[i] == 0)) {
                return i;
            }
            if (rightEdge[i] < rightEdge[best]) {
                best = i;
            }
        }
        return best;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!started || config == null) {
            return;
        }
        long now = getCurrentTime();
        boolean hadShown = !lanes.isEmpty();
        for (BaseDanmaku d : new ArrayList<>(danmakus)) {
            if (now < d.getTime()) {
                continue;
            }
            if (now - d.getTime() > duration()) {
                drop(d);
                continue;
            }
            paint.setTextSize(d.textSize * config.scaleTextSize);
            if (!lanes.containsKey(d)) {
                if (config.cacheStufferProxy != null) {
                    // This always runs on the main thread with fromWorkerThread false, since no
                    // cache thread exists here, while the library may call it from its cache
                    // worker with true.
                    config.cacheStufferProxy.prepareDrawing(d, false);
                }
                config.cacheStuffer.measure(d, paint, false);
                lanes.put(d, lane(d, now));
                if (callback != null) {
                    callback.danmakuShown(d);
                }
            }
            config.cacheStuffer.drawDanmaku(d, canvas, x(d, now), lanes.get(d) * d.paintHeight, paint);
        }
        if (callback != null) {
            callback.updateTimer(timer);
            if (hadShown && danmakus.isEmpty()) {
                callback.drawingFinished();
            }
        }
        if (!paused && !danmakus.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
