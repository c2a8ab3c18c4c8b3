/*
 * Holds the top-level lesson payload built on NodeBaseData. It groups the resources, the sold
 * good, the theme, next-step data, a finish flag, the question pictures and the earlier answer
 * record.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

import java.util.List;

public class CourseWare extends NodeBaseData {
    public WareResourceWarp resource;
    public CourseGood good;
    public SkuTheme theme;
    public NextData nextdata;
    public int isfinish;
    public List<QuestionImageBean> qidpic;
    public SkuQuestionRecord record;
    /**
     * 0 普通课 1 升级课
     */
    public int ftype;
}
