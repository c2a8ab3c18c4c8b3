/*
 * Holds one detail record as two public nested parts: an answer list of AiClassComQue items and
 * four integer video values.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;

import java.util.List;

public class AiLiveDetailRecord {

    public DetailAnswerBean answer;
    public DetailVideoBean video;

    public static class DetailAnswerBean {
        public List<AiClassComQue> sdata;
    }

    public static class DetailVideoBean {
        /**
         * Each of these four values defaults to 0 until assigned.
         */
        public int etime;
        public int stime;
        public int times;
        public int vtime;
    }
}
