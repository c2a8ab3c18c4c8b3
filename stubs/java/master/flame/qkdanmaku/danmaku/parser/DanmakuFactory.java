package master.flame.qkdanmaku.danmaku.parser;

import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.android.DanmakuContext;

/**
 * Stand-in for the danmaku engine's item factory. It makes the item types the view can show and
 * gives null for others.
 */
public class DanmakuFactory {

    public BaseDanmaku createDanmaku(int type) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL && type != BaseDanmaku.TYPE_FIX_TOP) {
            return null;
        }
        return new BaseDanmaku(type);
    }

    /**
     * The view applies the context's settings when it shows the item.
     */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        return createDanmaku(type);
    }
}
