/*
 * Describes a video entry with two url strings, a raw id and its list of WareMark points.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class WareVideo {
    public String ccvurl;
    public String alivurl;
    public int rawid;
    private String duration;
    public List<WareMark> marklist;
}
