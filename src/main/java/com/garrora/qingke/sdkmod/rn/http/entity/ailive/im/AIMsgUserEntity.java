/*
 * A user as embedded in other messages: id, name, picture and title strings plus int sex and rank.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgUserEntity {
    public String uid;
    public String uname;
    public String onpic;
    public String title;
    public int sex;
    public int rank;
}
