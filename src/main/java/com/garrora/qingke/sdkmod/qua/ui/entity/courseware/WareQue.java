/*
 * Describes a question group with a total, an extended title, a raw id, a type and a string list.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class WareQue {
    public int total;
    public String extendtitle;
    public String rawid;
    public String type;
    public List<String> list;
}
