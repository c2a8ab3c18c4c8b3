/*
 * Plain holder for a finished home task's title, repeat mode and count.
 */
package com.cyvitec.tiku.lib.entity.home;

public class HomeTasksDoneRes {

    /** 标题 */
    public String title;

    /** 循环方式 */
    public String repeat;

    /** 重复的计数 */
    public String cdays;

}
