/*
 * Carries a single int credit field.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiCommentBackEntity {
    public int credit;
}
