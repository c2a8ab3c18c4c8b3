/*
 * A single callback that receives a string tag when the bottom bar's animation ends.
 */
package com.garrora.qingke.sdkmod.moe.controller;

/**
 * 底部操作栏进出动画监听
 */
public interface BottomAnimEndListener {
    void onBottomAnimEnd(String tag);
}
