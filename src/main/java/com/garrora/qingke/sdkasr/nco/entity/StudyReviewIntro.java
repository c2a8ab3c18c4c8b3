/*
 * A type, param and value triple, all strings, used for review intros.
 */
package com.garrora.qingke.sdkasr.nco.entity;

public class StudyReviewIntro {
    public String type;
    public String param;
    public String value;
}
