/*
 * Pairs a title string with its string id; AILiveConfigure carries a list of these.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class RankTitleEntity {
    public String id;
    public String title;
}
