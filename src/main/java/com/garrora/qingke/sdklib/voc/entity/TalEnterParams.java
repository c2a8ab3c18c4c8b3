/*
 * Holds request parameters for a speech evaluation. The boxed Integer and Boolean fields can stay
 * null when unset, unlike primitives.
 */
package com.garrora.qingke.sdklib.voc.entity;

import java.util.List;

public class TalEnterParams {

    public Integer scale;
    public String core_type;
    public String text;
    public List<CustomWordPronBean> custom_word_pron;
    public Integer rank;

    public Boolean support_repeat;
    public Integer grade_tight;

    /**
     * Pairs a word with the pronunciation to use for it.
     */
    public static class CustomWordPronBean {
        public String word;
        public String phone;


    }
}
