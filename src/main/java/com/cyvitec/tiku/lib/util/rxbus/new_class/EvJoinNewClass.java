/*
 * An event carrying one public int, type, given at construction.
 */
package com.cyvitec.tiku.lib.util.rxbus.new_class;

/**
 * 功能： 加入了班级；type 为加入时的身份
 */
public class EvJoinNewClass {
    public int type;

    public EvJoinNewClass(int type) {
        this.type = type;
    }
}
