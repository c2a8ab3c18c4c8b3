/*
 * User identity attached to a course: uid, avatar picture and name.
 */
package com.garrora.qingke.sdkmod.moe.entity;

public class RecUserInfo {
    public String uid;//用户id
    public String onpic;//用户头像
    public String uname;//用户名称
}
