/*
 * Carries three ints, set once by the constructor and left as public mutable fields.
 */
package com.cyvitec.tiku.game.util;

public class EvHomeBuild {
    public int total;
    public int progress;
    public int honor;

    public EvHomeBuild(int total, int progress, int honor) {
        this.total = total;
        this.progress = progress;
        this.honor = honor;
    }
}
