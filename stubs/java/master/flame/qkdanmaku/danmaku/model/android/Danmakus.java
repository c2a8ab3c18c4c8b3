/*
 * Keeps items in insertion order in a plain list, unlike the engine's Danmakus, which by default
 * holds them sorted by time.
 */
package master.flame.qkdanmaku.danmaku.model.android;

import master.flame.qkdanmaku.danmaku.model.BaseDanmaku;
import master.flame.qkdanmaku.danmaku.model.IDanmakus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the danmaku engine's list of items.
 */
public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
