/*
 * Holds CourseWare.record: the stored video and answer history.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据实体
 */
public class WareRec {
    public WareRecVideo video;//": {},
    public WareRecAnswer answer;//": {}
}
