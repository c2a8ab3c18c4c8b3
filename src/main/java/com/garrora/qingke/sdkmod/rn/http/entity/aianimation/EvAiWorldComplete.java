/*
 * Carries one int type; the constructor replaces the field's default 0.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class EvAiWorldComplete {
    public EvAiWorldComplete(int type) {
        this.type = type;
    }

    public int type = 0;
}
