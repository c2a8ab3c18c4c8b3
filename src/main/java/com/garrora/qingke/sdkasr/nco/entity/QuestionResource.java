/*
 * Groups a unit's picture, raw-id, text and video resource lists.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class QuestionResource {
    public List<ResPic> pic;
    public List<RawListData> qid;
    public List<TextInfo> text;
    public List<VideoInfo> video;

}
