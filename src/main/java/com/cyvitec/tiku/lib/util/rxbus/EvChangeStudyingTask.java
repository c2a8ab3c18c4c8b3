/*
 * Wraps one task id that is read and written through a getter and a setter.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvChangeStudyingTask {

    /**
     * Starts empty, but the only constructor overwrites it, so a null passed in is stored as null.
     */
    private String nowTaskId="" ;

    public EvChangeStudyingTask(String id){
        nowTaskId=id;
    }

    public String getNowTaskId() {
        return nowTaskId;
    }

    public void setNowTaskId(String nowTaskId) {
        this.nowTaskId = nowTaskId;
    }
}
