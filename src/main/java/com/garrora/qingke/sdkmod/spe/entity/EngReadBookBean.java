/*
 * Extends shared node data with the read-book resource, a finish flag, next node data and the
 * stored record.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

public class EngReadBookBean extends NodeBaseData {

    public EngReadBookRes resource;
    public int isfinish;
    public NextData nextdata;
    public ReadBookRecordBean record;

}
