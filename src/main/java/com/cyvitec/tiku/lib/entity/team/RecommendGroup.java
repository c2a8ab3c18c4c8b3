/*
 * Recommended group summary: ids and name, scores, notes and users counts stored as strings, and a
 * User.
 */
package com.cyvitec.tiku.lib.entity.team;

import com.cyvitec.tiku.lib.entity.User;

/**
 * 推荐组队信息实体类
 */

public class RecommendGroup {
    public String id;//小组id
    public String uid;//用户id
    public String name;//小组名称
    public String scores;
    public String notes;
    public String users;
    public User user;



}
