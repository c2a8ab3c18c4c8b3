/*
 * Holds one learner's uid and avatar picture, both as strings.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

/**
 * 学员头像
 */
public class UserBean  {
    public String uid;
    public String onpic;

}
