/*
 * Records leave-classroom state: back-to-video flag, video position, lesson-finished flag, node
 * and lesson ids.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class LeaveClassRoomEntity {
    public boolean isBackVideo;
    public long videoCurrentPosition;
    public boolean isLessonFinish;
    public String nodeId;
    public String lessonId;
}
