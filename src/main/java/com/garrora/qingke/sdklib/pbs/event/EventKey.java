/*
 * Key names shared by player, error and request events; what each key holds depends on the event
 * code it travels with.
 */
package com.garrora.qingke.sdklib.pbs.event;

/**
 * 事件Bundle中的键
 */
public interface EventKey {

    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";
    String INT_ARG4 = "int_arg4";
    String STRING_DATA = "string_data";
    String BOOL_DATA = "bool_data";
    String SERIALIZABLE_DATA = "serializable_data";
}
