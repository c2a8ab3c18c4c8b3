/*
 * Holds gid and classId, both null until they are assigned after construction.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvStudyPlan {
    public String gid;
    public String classId;
    public EvStudyPlan(){

    }
}
