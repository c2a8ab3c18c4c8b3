/*
 * Maps an AI practice node on top of NodeBaseData: resource lists the question groups, record
 * holds the user's answer summaries, and list carries the full AiQuestion objects. Each AnswerBean
 * exposes its progress through CourseProgressInter, so code that works on progress can read it
 * without knowing this type. All nested classes are static, so they can be created without an
 * AiPractise instance.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.rn;

import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

import java.util.List;

public class AiPractise extends NodeBaseData {
    public String group;
    public int scredits;//": 5,
    public int rewardid;//": 2,
    public ResourceBean resource;
    public RecordBean record;
    public int lessonrewardid;//": 1756,
    public int lessonisdraw;//": 1,
    public int isfinish;
    public List<AiQuestion> list;
    public NextData nextdata;


    /**
     * Holds the node's question groups under qid; each group lists its question ids in list.
     */
    public static class ResourceBean {
        public List<QidBean> qid;


        public static class QidBean {
            /**
             * type : 1
             * rawid : 225630
             * total : 3
             * extendtitle : 基于情景判断的选择
             * list : ["225630","225631","225632"]
             */
            public String type;
            public String rawid;
            /**
             * In the sample, total 3 matches the three ids in list, and rawid 225630 equals the
             * first of them.
             */
            public int total;
            public String extendtitle;
            public String groups;
            public List<String> list;
        }
    }

    /**
     * Answer record so far; answer holds one summary per group.
     */
    public static class RecordBean {
        public int num;//": 1,
        public int isfinish;//": 1,

        public List<AnswerBean> answer;


        /**
         * One group's answer summary; getCourseProgress returns progress as stored, which stays
         * null unless the data sets it.
         */
        public static class AnswerBean implements CourseProgressInter {
            public String group;//": "",
            public int credits;//": 225,
            public int scores;//": 5,
            public int srnums;//": 4,
            /**
             * times is a long here, while SdataBean.times is an int.
             */
            public long times;//": 74,
            public int fnums;//": 0,
            public int stotal;//": 4,
            public int sqnums;//": 4,

            public CourseProgress progress;

            @Override
            public CourseProgress getCourseProgress() {
                return progress;
            }

            /**
             * qid : 225630
             * qtype : 0
             * audiourl :
             * qchoice : 1
             * isright : 1
             * credits : 55
             * scores : 1
             * times : 31
             * isvoice : 1
             * choice : A
             * answer : A
             */
            public List<SdataBean> sdata;


            /**
             * One answered question; isright and scores are Strings here, unlike the int fields of
             * RnAnswerData.
             */
            public static class SdataBean {
                public String qid;
                public int qtype;
                public String audiourl;
                public int qchoice;
                public String isright;
                public int credits;
                public String scores;
                public int times;
                public String isvoice;
                public String choice;
                public String answer;
                public String type;
                public String markid;
            }
        }
    }
}
