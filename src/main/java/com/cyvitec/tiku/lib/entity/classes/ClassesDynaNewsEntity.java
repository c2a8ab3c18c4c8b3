/*
 * Pairs a list of ClassesDynaEntity messages with an integer total.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class ClassesDynaNewsEntity {

//"list": [ ]
//<= 动态消息列表

    public List<ClassesDynaEntity> list;

    public int total;
}
