/*
 * Pairs lesson summary info with that lesson's list of WareQue groups.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class WareQueWrap {
    public WareQueInfo lessoninfo;
    public List<WareQue> qid;
}
