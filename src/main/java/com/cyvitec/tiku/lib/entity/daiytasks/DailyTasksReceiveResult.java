/*
 * Result of receiving a task reward: liveness and lnum values, button text, a state code and the
 * task id.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

public class DailyTasksReceiveResult {
    public int liveness;
    public int lnum;
    /*按钮上面显示的文字*/
    public String button;
    /*0 未达成， 1 已达成  2 已领取奖励*/
    public int state;
    public String taskid;
}
