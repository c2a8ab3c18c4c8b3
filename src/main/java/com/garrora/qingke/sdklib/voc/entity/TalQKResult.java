/*
 * Holds a scoring response in nested beans: a code, message and request id wrap data with overall,
 * pronunciation, integrity and fluency scores plus per-sentence and per-word detail.
 */
package com.garrora.qingke.sdklib.voc.entity;

import java.util.List;

public class TalQKResult {

    public Integer code;
    public String msg;
    public String requestId;
    public DataBean data;

    public static class DataBean {

        /**
         * Boxed fields like this one stay null when absent, while the double scores default to
         * 0.0.
         */
        public Integer speech_duration;
        public double total_score;
        public double pron_score;
        public double integrity;
        public FluencyBean fluency;
        public String core_type;
        public Integer rank;
        /**
         * Word entries reuse the sentence-detail type, so each carries text, start, end, score and
         * is_oov.
         */
        public List<SentencesBean.SntDetailsBean> words;
        public List<SentencesBean> sentences;
        public Integer grade_tight;

        public static class FluencyBean {

            public double overall;
        }

        public static class SentencesBean {

            public String text;
            public double score;
            public List<SntDetailsBean> snt_details;

            public static class SntDetailsBean {

                public String word;
                public Integer start;
                public Integer end;
                public double score;
                public Integer is_oov;
            }
        }
    }
}
