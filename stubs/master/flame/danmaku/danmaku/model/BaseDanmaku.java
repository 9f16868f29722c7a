// Stand-in for DanmakuFlameMaster (master.flame.danmaku): one danmaku (bullet comment) and its look.
package master.flame.danmaku.danmaku.model;

public abstract class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public float textSize;
    public byte priority;
    public int textColor;
    public float paintWidth = -1;
    public float paintHeight = -1;
    private long time;

    public abstract int getType();

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
