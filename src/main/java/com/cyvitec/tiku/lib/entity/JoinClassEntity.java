/*
 * Holds an id and name pair as two strings.
 */
package com.cyvitec.tiku.lib.entity;

public class JoinClassEntity {
    public String id;//：班级组id
    public String name;//：班级组名称
}
