/*
 * Ranking payload: a list of StudyProgRank rows plus a cover string.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

import java.util.List;

public class RankRes extends NodeBaseData{
    public List<StudyProgRank> list;
    public String cover;
}
