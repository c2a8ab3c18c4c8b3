/*
 * One banner entry: image, id, title and target url.
 */
package com.cyvitec.tiku.lib.entity.study;

public class StudyAd {
    public String pic;
    public int id;
    public String title;
    public String url;
}
