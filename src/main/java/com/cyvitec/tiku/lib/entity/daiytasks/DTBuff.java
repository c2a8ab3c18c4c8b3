/*
 * Serializable pair of ints: a multiplier and a type.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import java.io.Serializable;

public class DTBuff implements Serializable {
    //奖励倍数buff
    public int multiple;
    //奖励的参数
    public int type;
}
