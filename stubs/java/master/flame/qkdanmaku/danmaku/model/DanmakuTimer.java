package master.flame.qkdanmaku.danmaku.model;

/**
 * Stand-in for the danmaku engine's timer: milliseconds the view has been playing, pauses left out.
 */
public class DanmakuTimer {

    public long currMillisecond;

    public void update(long millisecond) {
        currMillisecond = millisecond;
    }
}
