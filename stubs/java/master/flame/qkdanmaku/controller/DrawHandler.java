package master.flame.qkdanmaku.controller;

import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.DanmakuTimer;

/**
 * Stand-in for the danmaku engine's drawing controller; only its callback is used.
 */
public class DrawHandler {

    /**
     * What the danmaku view reports: ready after prepare, the timer on each frame, each item as it
     * first shows, and that the screen has emptied.
     */
    public interface Callback {

        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
