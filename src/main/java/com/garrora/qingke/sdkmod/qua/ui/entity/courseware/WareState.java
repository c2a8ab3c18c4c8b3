package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

/**
 * Values outside 0 to 2 have no listed meaning.
 */
public class WareState {
    /**
     * 0-待激活 1-进行中 2-已完成
     */
    public int state;
}
