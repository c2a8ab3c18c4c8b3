/*
 * Plain data for a study target: the teacher, learner avatars, course type, audition and power
 * flags, text, keywords, content sections and counts, all as public fields with no logic.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.target;

import java.util.List;

/**
 * 学习目标
 */
public class StudyTargetBean {


    public TeacherBean teacher;
    /**
     * 学习人数头像  有效的有几个就显示几个
     */
    public List<UserBean> userlist;
    /**
     	1 普通课程
     	2 特训营
     */
    public int type;
    public int supportaudition;
    /**
     * 1:有权限  2没权限
     */
    public int audition;
    public int ispower;



    public String audio;
    /**
     * Reuses ExamInfoBean, so it holds the same three totals as an exam's examinfo.
     */
    public ExamInfoBean testinfo;
    public String title;
    public String description;
    public List<String> keyword;
    public List<TargetListContentBean> content;



    public int learnnums;

    public int lockscores;

}
