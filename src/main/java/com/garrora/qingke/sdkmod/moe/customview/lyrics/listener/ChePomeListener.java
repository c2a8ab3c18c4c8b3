/*
 * Callback interface through which an implementer reports a current position as a long value.
 */
package com.garrora.qingke.sdkmod.moe.customview.lyrics.listener;

public interface ChePomeListener {
    long getCurrentPosition();
}
