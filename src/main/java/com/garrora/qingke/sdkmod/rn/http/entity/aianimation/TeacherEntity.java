/*
 * Wraps a single TeacherInfo in the field teacher.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class TeacherEntity {
    public TeacherInfo teacher;

}
