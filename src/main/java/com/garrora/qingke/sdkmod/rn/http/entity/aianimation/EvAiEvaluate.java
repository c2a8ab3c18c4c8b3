/*
 * Carries an evaluation's text together with its star count.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class EvAiEvaluate {
    public String evaluateContent;
    public int evaluateStar;
}
