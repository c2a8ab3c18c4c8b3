package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

/**
 * One word of a split exercise sentence. isshow is a string, for example "1", not a boolean.
 */
public class EngSpecVideoEsp {
    /**
     * value : to help others like to do exercises
     * isshow : 1
     */

    public String value;
    public String isshow;
}
