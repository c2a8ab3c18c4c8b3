/*
 * Extends NodeBaseData with one course node's score and unlock counters, the earlier record, the
 * resource lists and next-node data; it only carries data.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

/**
 * RN课后作业数据实体
 */
public class CourseWare extends NodeBaseData {
    public int lockscores;//": 5,
    public int userscores;//": 15,
    public int unlock;//": 2,
    public NextData nextdata;
    public int otimes;//": 2,
    public WareRec record;//": {},

    /**
     * Groups the file, question and video lists; see WareResourceWarp.
     */
    public WareResourceWarp resource;//": {},
    public int isfinish;//": 2
}
