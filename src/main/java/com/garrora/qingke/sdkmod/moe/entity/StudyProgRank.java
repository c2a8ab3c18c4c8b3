/*
 * One ranking row: user fields, a likes value, that user's Record, and a local isSelected flag.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class StudyProgRank {
    public String id;
    public String uname;
    public String onpic;
    public int islikes;
    public Record record;
    public String uid;

    public boolean isSelected;
}
