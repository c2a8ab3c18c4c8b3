/*
 * Plain holder pairing a qid with a uids string; GroupInit keeps a list of these.
 */
package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 用户抢题
 */
public class GroupAnswer {
    public String qid;
    public String uids;
}
