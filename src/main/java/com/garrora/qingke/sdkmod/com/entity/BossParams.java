/*
 * Groups the values that describe a lesson node's state: lesson, packet and node ids, reward ids,
 * draw and finish flags, an answer result, stars, type, subtype and a last-point flag. All fields
 * are public and set directly.
 */
package com.garrora.qingke.sdkmod.com.entity;

import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;

public class BossParams{
        /**
         * Starts as true, while the other fields start at zero, null or false.
         */
        public boolean isForeApp = true;
        public String lessonId;
        public String packetId;
        public String nodeId;
        public int lessonrewardid;
        public int lessonisdraw;
        public int rewardid;
        public int isFinish;
        public QuestionAnswerResult result;
        public int star;
        public int type;
        public String subType;
        public int state;
        public boolean isLastPoint;


        /**
         * Prints only the ids and the reward and finish fields; result, star, type, subType,
         * state, isForeApp and isLastPoint are left out.
         */
        @Override
        public String toString() {
            return "BossParams{" +
                    "lessonId='" + lessonId + '\'' +
                    ", packetId='" + packetId + '\'' +
                    ", nodeId='" + nodeId + '\'' +
                    ", lessonrewardid=" + lessonrewardid +
                    ", lessonisdraw=" + lessonisdraw +
                    ", rewardid=" + rewardid +
                    ", isFinish=" + isFinish +
                    '}';
        }

    }
