/*
 * Holds one class entry; ids, progress and ranks are strings, so numeric use needs parsing, and
 * users nests a TrainingPlanUser count-and-list.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

public class TrainingClassItem {

    /**
     * id : 37
     * gid : 303
     * cid : 3
     * name : 2018年下半年军队文职人员招聘【岗位表】
     * progress : 0
     * crank : 8
     * prank : 5388
     */

    public String id;
    public String gid;
    public String cid;
    public String name;
    public String progress;
    public String crank;
    public String prank;
    public String gtype;
    public String tname;
    public TrainingPlanUser users;

}
