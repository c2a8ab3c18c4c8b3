/*
 * Getter-only contract for a course map: business type, edition, grade, book, category, course and
 * pack ids, and both free flags.
 */
package com.garrora.qingke.sdklib.sor.entity;

public interface MapSensor {
    String getBusinesstype();

    String getEdition();

    String getGrade();

    int getIsFree();

    String getCateId();

    /**
     * 课程id
     */
    String getCid();

    String getBook();

    /**
     * 包id
     */
    String getPackId();

    /**
     * 是否是年级内免费包
     */
    int getIsVipFree();
}
