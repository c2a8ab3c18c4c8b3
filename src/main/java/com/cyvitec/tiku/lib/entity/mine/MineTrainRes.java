/*
 * Bundles a message, the current grade, a systime value and training items.
 */
package com.cyvitec.tiku.lib.entity.mine;

import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

import java.util.List;

public class MineTrainRes {
    public String umsg;
//    当前年级
    public String grade;
    public long systime;
    public List<TrainingItem> list;
}
