package master.flame.qkdanmaku.danmaku.model;

import java.util.Collection;

/**
 * Stand-in for the danmaku engine's item collection, as a parser hands it to the view.
 */
public interface IDanmakus {

    Collection<BaseDanmaku> getCollection();
}
