/*
 * Plan header whose fields are all strings except isbuy, an int; StudyPlanRes carries it as info.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class StudyPlanInfo {
    public String id;
    public String cid;
    public String type;
    public String state;
    public String etime;
    public String tid;
    public String classesid;
    
    public int isbuy;
}
