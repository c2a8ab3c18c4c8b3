package com.cyvitec.tiku.lib.util.rxbus.new_class;

/**
 * 功能： 班级名称已修改
 */
public class EvChangeClassName {
}
