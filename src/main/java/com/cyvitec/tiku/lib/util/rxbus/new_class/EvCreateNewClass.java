/*
 * An event carrying one public int, type, set by its constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus.new_class;

/**
 * 功能： 创建了班级；type 为创建时的身份
 */
public class EvCreateNewClass {
    public int type;

    public EvCreateNewClass(int type) {
        this.type = type;
    }
}
