/*
 * Plain holder for an event's uid, planid, title and rtime. Its toString prints every field and
 * shows null fields as null.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

public class CalendarPlanEvent {
    public String uid, planid, title;
    public Long rtime;

    @Override
    public String toString() {
        return "CalendarPlanEvent{" +
                "uid='" + uid + '\'' +
                ", planid='" + planid + '\'' +
                ", title='" + title + '\'' +
                ", rtime=" + rtime +
                '}';
    }
}
