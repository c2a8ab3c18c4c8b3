/*
 * Holds the previously submitted answers as a list of RnWareCommit.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import java.util.List;

/**
 * RN课后作业数据实体
 */
public class WareRecAnswer {
    public List<RnWareCommit> sdata;
}
