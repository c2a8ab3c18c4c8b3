/*
 * A video resource with a duration, ccvurl, rawid and its list of MarkInfo entries.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class VideoInfo {
    public int duration;
    public String ccvurl;
    public String rawid;
    public List<MarkInfo> marklist;
}
