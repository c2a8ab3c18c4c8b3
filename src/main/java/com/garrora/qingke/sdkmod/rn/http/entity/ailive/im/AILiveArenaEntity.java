/*
 * Carries an arena's string id, its list of PK answers, an int robot value and two long times, all
 * as public fields with no logic.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

public class AILiveArenaEntity {
    public String arenaid;
    public List<AIMsgPKAnswerEntity> answerlist;
    public int robot;
    public long sysTime;
    public long starttime;
}
