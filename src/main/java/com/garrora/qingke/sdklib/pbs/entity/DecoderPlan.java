/*
 * Immutable record of plan id, fully qualified class name and label. AVPlayer loads classPath by
 * reflection, so it has to name a BaseInternalPlayer subclass with a public (Context) constructor.
 */
package com.garrora.qingke.sdklib.pbs.entity;

/**
 * 解码方案：id与播放器实现类的对应关系
 */
public class DecoderPlan {

    private final int idNumber;
    private final String classPath;
    private final String desc;

    public DecoderPlan(int idNumber, String classPath, String desc) {
        this.idNumber = idNumber;
        this.classPath = classPath;
        this.desc = desc;
    }

    public int getIdNumber() {
        return idNumber;
    }

    public String getClassPath() {
        return classPath;
    }

    public String getDesc() {
        return desc;
    }
}
