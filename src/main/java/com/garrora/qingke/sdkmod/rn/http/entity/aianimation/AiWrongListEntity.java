/*
 * Identifies one wrongly answered question by node, question, type and mark.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiWrongListEntity {

    public int nodeid;
    public String qid;
    // 1代表中心点的节点提问，2代表配音片段提问
    public int type;

    public String markid;

}
