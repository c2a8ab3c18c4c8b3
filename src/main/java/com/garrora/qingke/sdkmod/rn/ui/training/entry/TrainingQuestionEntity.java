/*
 * Question payload with times, a background video and the bossconf object; the question list stays
 * a raw JsonArray.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import com.google.gson.JsonArray;

public class TrainingQuestionEntity {


    public String times;
    public String bgvideo;
    public TrainingBossConfRes bossconf;

    public JsonArray list;

}
