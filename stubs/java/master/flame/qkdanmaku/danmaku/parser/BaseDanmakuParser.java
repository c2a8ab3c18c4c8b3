package master.flame.qkdanmaku.danmaku.parser;

import master.flame.qkdanmaku.danmaku.model.IDanmakus;

/**
 * Stand-in for the danmaku engine's parser: it supplies the items a view starts with, parsed once.
 */
public abstract class BaseDanmakuParser {

    private IDanmakus danmakus;

    protected abstract IDanmakus parse();

    public IDanmakus getDanmakus() {
        if (danmakus == null) {
            danmakus = parse();
        }
        return danmakus;
    }
}
