/*
 * A text resource identified by rawid, with a type code, intro entries and review content entries.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class TextInfo {
    public String text;
    public String name;
    public String rawid;
    public int type;
    public List<StudyReviewIntro> intro;
    public List<ReviewListContentBean> content;
}
