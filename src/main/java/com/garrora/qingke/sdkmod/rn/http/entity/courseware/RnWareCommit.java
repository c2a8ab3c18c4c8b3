/*
 * Holds one answer submission as five int fields; WareRecAnswer keeps a list of these.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据提交实体
 */
public class RnWareCommit {
    public int qno;//": 225631,
    public int isright;//": 0,
    public int times;//": 1,
    public int credits;//": 0,
    public int qid;
}
