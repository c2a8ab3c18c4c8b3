/*
 * One row of a ranking, with every value as a string, including rank, credit and score.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AiLiveSuperdutyRank {

    public String uid;
    public String uname;
    public String onpic;
    public String rank;
    public String credit;
    public String score;

}
