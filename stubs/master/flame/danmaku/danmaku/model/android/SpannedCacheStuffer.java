// Stand-in for DanmakuFlameMaster (master.flame.danmaku): text danmaku (spans are drawn as plain text).
package master.flame.danmaku.danmaku.model.android;

public class SpannedCacheStuffer extends SimpleTextCacheStuffer {
}
