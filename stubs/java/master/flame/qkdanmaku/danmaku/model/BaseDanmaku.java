package master.flame.qkdanmaku.danmaku.model;

/**
 * Stand-in for the danmaku engine's item: what it shows (text, or a tag its cache stuffer draws
 * from), its size once measured, and the time on the view's timer at which it starts.
 */
public class BaseDanmaku {

    /**
     * Scrolls from the right edge to the left.
     */
    public static final int TYPE_SCROLL_RL = 1;
    /**
     * Stays centred in a line from the top.
     */
    public static final int TYPE_FIX_TOP = 5;

    public Object tag;
    public CharSequence text;
    public int padding;
    public int priority;
    public float paintWidth;
    public float paintHeight;

    private final int type;
    private long time;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
