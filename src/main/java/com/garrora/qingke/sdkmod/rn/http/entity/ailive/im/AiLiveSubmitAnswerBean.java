/*
 * Wraps one AiClassComQue as sdata; toString prints it through that class's own toString.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;

public class AiLiveSubmitAnswerBean {
    public AiClassComQue sdata;

    @Override
    public String toString() {
        return "AiLiveSubmitAnswerBean{" +
                "sdata=" + sdata +
                '}';
    }
}
