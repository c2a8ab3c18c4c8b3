/*
 * Carries scores and credits as strings, a TaskRate object and an integer multiple, which is zero
 * until set.
 */
package com.garrora.qingke.sdkmod.nat.entity.speed;

import com.garrora.qingke.sdkmod.nat.entity.TaskRate;

public class TaskSubmit {

    public String scores;
    public String credits;
    public TaskRate rate;
    public int multiple;
}
