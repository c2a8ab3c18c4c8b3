/*
 * Pairs a node id with a question id in public fields.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiRnSendQuestionEntity {
    public String nodeid;
    public String qid;
}
