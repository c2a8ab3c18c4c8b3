/*
 * Holds an int index fixed at construction, with no setter, so it is read-only after creation.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * @描述: 重新点击播放,进行练习
 */
public class EvEnglishPlayState {

    private int index;

    public EvEnglishPlayState(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
