/*
 * Describes one question group; it implements Serializable, so any field added must also be
 * serializable.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

import java.io.Serializable;
import java.util.List;

/**
 * RN课后作业数据实体
 */
public class WareQue implements Serializable {
    public List<String> list;
    public String rawid;
    public String type;

    public int total;
    public String extendtitle;

}
