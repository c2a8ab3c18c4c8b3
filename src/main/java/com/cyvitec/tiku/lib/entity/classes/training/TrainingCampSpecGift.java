/*
 * Serializable gift record made only of String fields. It also declares two String constants for
 * type codes.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import java.io.Serializable;

public class TrainingCampSpecGift implements Serializable {
    /**
     * These constants are Strings, so comparing type against them needs equals rather than ==.
     */
    public static final String TYPE_BOOK_GIFT = "1";
    public static final String TYPE_SPEC_GIFT = "2";
    public String id;
    public String url;
    public String snums;
    public String days;
    public String intro;
    public String hintro;
    public String hdesc;
    public String desc;
    public String nums;
    public String campsid;
    public String status;
    public String title;
    public String type;
    public String onpic;
    public String icon;
    public String stitle;
    public String text;
    public String durl;

}
