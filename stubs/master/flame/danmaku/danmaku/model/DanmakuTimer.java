// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the play clock handed to the callback.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
