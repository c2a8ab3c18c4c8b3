package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class AiQueDetail{
    /**
     * These fields have no defaults; classmates stays null until set.
     */
    public List<RobotUser> classmates;
    public String redpoint;
    public int scredit;
//    	redpoint	Str	否	知识点
//    	scredit	Number	否	答题正确题目总积分
}
