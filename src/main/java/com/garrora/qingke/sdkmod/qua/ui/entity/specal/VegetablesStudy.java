/*
 * Study item extending NodeBaseData with its playback record, courseware resources, next-item
 * data, a reward id and a completion flag (1 finished, 0 not).
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.specal;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkmod.qua.ui.entity.courseware.WareResourceWarp;

/**
 * 蔬菜恐龙-学习对象
 */

public class VegetablesStudy extends NodeBaseData {
    public VegetablesRecord record;
    public WareResourceWarp resource;
    public NextData nextdata;
    public String rewordid;

    //isfinish字段 0 学习未完成	1 学习完成
    public int isfinish;
}
