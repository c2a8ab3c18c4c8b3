/*
 * Serializable summary pairing a list of AiClassComQue answers with two int totals.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.io.Serializable;
import java.util.List;

public class AiMinorLearnEntity implements Serializable{
    public List<AiClassComQue> sdata;
    public int credits;  // 本次总共获得的积分
    public int correct;  // 本次答对的题目
}
