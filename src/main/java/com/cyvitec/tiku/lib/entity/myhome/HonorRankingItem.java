/*
 * Describes one ranking row; rank and prosperity arrive as strings, not numbers.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class HonorRankingItem {
    public String uname;
    public String uid;
    public String rank;
    public String prosperity;
    public String onpic;
}
