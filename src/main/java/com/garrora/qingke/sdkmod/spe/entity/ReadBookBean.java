/*
 * One read-book entry: a raw id, the page data, the book info and its word cards.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class ReadBookBean {


    /**
     * resourceId :
     * rawid :
     * resource : {"uniqueflag":"","type":"","offlinecredits":{"credits":"","followcredits":"","readcredits":"","wordcredits":""},"data":{"info":{"id":"","level":"","on_pics":"","wnum", "z_file": "", "orientation":""},"pages":{"zfilesha256":"","title":"","audio":"","bookpages":[]},"words":[]}}
     * recordid :
     * sign :
     */

    public int rawid;
    public PagesBean pages;
    public InfoBean info;
    /**
     * Each word card carries its own score, credits and audio paths for the word stage.
     */
    public List<WordCardData> words;


}
