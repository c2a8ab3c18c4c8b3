/*
 * Pairs a title with a list of AiMedalListNode entries.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class AiMedalList {
    public String title;
    public List<AiMedalListNode> medalList;
}
