/*
 * Holds an int target flag along with uid and lessonId strings.
 */
package com.garrora.qingke.sdkmod.com.entity;

public class StudyState {
    public int isTarget;
    public String uid;
    public String lessonId;
}
