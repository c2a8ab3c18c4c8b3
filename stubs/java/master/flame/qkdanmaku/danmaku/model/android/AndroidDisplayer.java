package master.flame.qkdanmaku.danmaku.model.android;

/**
 * Stand-in for the danmaku engine's displayer. The view draws on its own canvas; only the config
 * type, handed to cache stuffers when they draw, is used.
 */
public class AndroidDisplayer {

    public static class DisplayerConfig {
    }
}
