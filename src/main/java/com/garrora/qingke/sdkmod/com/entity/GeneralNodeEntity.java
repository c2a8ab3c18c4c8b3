/*
 * Adds lesson reward progress, finish and draw flags, a question resource, a record, next data and
 * a lesson title to NodeBaseData. The three constants hold lowercase key strings.
 */
package com.garrora.qingke.sdkmod.com.entity;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

public class GeneralNodeEntity extends NodeBaseData {
    /**
     * The key strings are all lowercase, unlike the packetId and lessonId names used in the
     * database columns.
     */
    public static final String LESSONID = "lessonid";
    public static final String PACKETID = "packetid";
    public static final String NODEID = "nodeid";

    public int lessonrewardprogress;
    public int lessonrewardid;
    public int isfinish;
    public int lessonisdraw;
    public int rewardid;
    public QuestionResource resource;
    public int iscanreceive;
    public RecordBean record;
    public int packetpower;
    public NextData nextdata;
    public int iscomment;
    public String lessontitle;
}
