/*
 * Extends NodeBaseData for a practice node, linking its PractiseRes question groups, ShareInfo and
 * NextData; it holds data only.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

public class WareQueWrap extends NodeBaseData {

    public PractiseRes resource;//": {},
    public int isfinish;
    public String pic;
    public ShareInfo sinfo;
    public NextData nextdata;


}
