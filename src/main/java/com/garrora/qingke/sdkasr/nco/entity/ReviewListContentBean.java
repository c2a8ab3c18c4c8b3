/*
 * A title and content pair shown as one entry of a review list.
 */
package com.garrora.qingke.sdkasr.nco.entity;

public class ReviewListContentBean {
    public String title;
    public String content;
}
