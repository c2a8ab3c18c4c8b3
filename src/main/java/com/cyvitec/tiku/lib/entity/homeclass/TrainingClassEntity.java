/*
 * Pairs a total count with a list of class items; nothing ties total to the list's size.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import java.util.List;

public class TrainingClassEntity {

    /**
     * list : [{"id":"37","gid":"303","cid":"3","name":"2018年下半年军队文职人员招聘【岗位表】","progress":"0","crank":"8","prank":"5388"}]
     * total : 1
     */

    public int total;
    public List<TrainingClassItem> list;
}
