/*
 * Holds two credit strings and a nested User study record.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

public class StudyRecordBean {
    public String tcredits;
    public String credits;
    public User user;

    /**
     * User is a non-static inner class, so each instance needs an enclosing StudyRecordBean.
     */
    public class User {
        public String id;
        public String eid;
        public String tid;
        public String uid;
        public String rdata;
        public long ctime;
        public int qnums;
        public int rnums;
    }
}
