// Stand-in for DanmakuFlameMaster (master.flame.danmaku): display settings a DanmakuView applies.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

public class DanmakuContext {
    public DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public float scaleTextSize = 1f;
    public float scrollSpeedFactor = 1f;
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public BaseCacheStuffer cacheStuffer = new SimpleTextCacheStuffer();
    public BaseCacheStuffer.Proxy cacheStufferProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** The stand-in never merges duplicates. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enable) {
        return this;
    }

    public DanmakuContext setScaleTextSize(float scale) {
        scaleTextSize = scale;
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLines) {
        maximumLines = maxLines == null ? new HashMap<Integer, Integer>() : maxLines;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheStufferProxy = proxy;
        return this;
    }

    /** Lanes are chosen so that danmaku overlap only when every lane is busy; this changes nothing. */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) {
        return this;
    }
}
