/*
 * Extends NodeBaseData with a resource of caller-chosen type T, optional record and exam info, and
 * a finish flag.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

public class MathUnitInfoWrap <T> extends NodeBaseData {
    //视频或微抽信息,(require)
    public T resource;
    //微抽信息(如果当前模块是微抽，则传，否则null,默认null,推荐用require)
    public RecordBean record;
    //练习卷相关信息(如果当前模块是练习，则传，否则null)
    public ExampleInfo examinfo;

    public int isfinish;//视频或者微抽（（数学其他模块无这个字段））完成状态
    public String id;

    /**
     * Exercise paper limits: full score, maximum attempts and question count.
     */
    public static class ExampleInfo {
        public int scores;//满分
        public int ptimes;//最多可做次数
        public int qnums;//题数
    }
}
