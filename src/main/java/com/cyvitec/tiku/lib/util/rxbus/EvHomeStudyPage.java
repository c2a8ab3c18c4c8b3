/*
 * Holds an id string fixed at construction and readable only through getId.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 作为课程计划选中后的考卷id
 */

public class EvHomeStudyPage {
    private String mId;
    public EvHomeStudyPage( String id){
       mId= id;
    }

    public String getId() {
        return mId;
    }
}
