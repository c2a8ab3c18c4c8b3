/*
 * Payload marking a minor learning step complete for a node, with its answer data as minorlearn.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;

public class AiLiveStudyComplete {

    /**
     * Every new instance starts with these fixed string codes; only nodeid and minorlearn need
     * setting.
     */
    public String platform = "1";
    public String minorlearntype = "16";
    public String rtype = "9";
    public String nodeid;

    public AiClassComQue minorlearn;

}
