/*
 * Pairs an answer result and video-watch info with a reward status.
 */
package com.garrora.qingke.sdkasr.nco.entity;

public class RecordBean{
    public AnswerBean answer;
    public MinorLearnInfo video;
    public int rewardstatus;
}
