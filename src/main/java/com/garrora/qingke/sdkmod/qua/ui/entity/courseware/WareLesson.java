/*
 * Holds lesson data with lockscores, NextData, an id and an unlock value.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.garrora.qingke.sdkasr.nco.entity.NextData;

public class WareLesson {
    public int lockscores;
    public NextData nextdata;
    public String id;
    public int unlock;
}
