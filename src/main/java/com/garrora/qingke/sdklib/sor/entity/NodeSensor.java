/*
 * Getter-only contract for a node: pack, category, course, node and lesson ids, plus name, sort
 * value, type and template code. It also gives business type, edition, grade, book and the free
 * flag.
 */
package com.garrora.qingke.sdklib.sor.entity;

public interface NodeSensor {
    /**
     * package id
     */
    String getPackId();

    String getCateId();

    /**
     * 课程id
     */
    String getCid();

    /**
     * 小节名称
     */
    String getNodeName();

    /**
     * 小节id
     */
    String getNodeId();

    /**
     * sort值
     */
    int getSort();

    String getBusinesstype();

    String getEdition();

    String getGrade();

    String getBook();

    int getIsFree();

    String getNodeType();

    String getTemplatecode();

    /**
     * 小节ID
     *
     * @return
     */
    String getLessonId();
}
