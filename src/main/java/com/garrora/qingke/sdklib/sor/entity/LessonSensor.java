/*
 * Getter-only contract for a lesson: business type, edition, grade, book, free flag, and course,
 * lesson, pack and unit ids.
 */
package com.garrora.qingke.sdklib.sor.entity;

public interface LessonSensor {
    String getBusinesstype();

    String getEdition();

    String getGrade();

    int getIsFree();

    /**
     * 课程cid
     */
    String getCid();

    /**
     * 小节id
     */
    String getLessonId();

    String getBook();

    /**
     * 模块ID
     */
    String getPackId();

    /**
     * 单元ID
     */
    String getUnitId();
}
