// Stand-in for DanmakuFlameMaster (master.flame.danmaku): the play clock handed to the callback (the app reads nothing from it).
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
}
