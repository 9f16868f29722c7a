// Stand-in for DanmakuFlameMaster (master.flame.danmaku): makes danmaku of a type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    public BaseDanmaku createDanmaku(final int type) {
        // Other types give null here, though the library builds them too.
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP) {
            return null;
        }
        return new BaseDanmaku() {
            @Override
            public int getType() {
                return type;
            }
        };
    }
}
