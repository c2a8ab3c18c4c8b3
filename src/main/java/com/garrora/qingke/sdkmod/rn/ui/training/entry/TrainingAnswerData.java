/*
 * Holds answer data: the classmate and sdata lists stay raw Gson JsonArrays, times are longs, and
 * correct counts are strings.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import com.google.gson.JsonArray;

public class TrainingAnswerData {
    public JsonArray classmates;
    public String state;
    public long selfTime;
    public long bossTime;
    public JsonArray sdata;
    public String rightNumBoss;//本面答对题目数量
    public String rightNumSelf;//本面答对题目数量
}
