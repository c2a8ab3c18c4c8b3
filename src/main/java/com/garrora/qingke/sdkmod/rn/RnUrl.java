/*
 * Holds the backend endpoint URLs used by the RN module, plus the relative path of the RN bundle.
 * Each URL is built by appending a path to SettingPrefHelper.getInstance().getApiUrl(). Because
 * these fields are not compile-time constants, that concatenation runs once, when the interface is
 * first initialized. Initialization is triggered by the first read of any URL field. The base URL
 * in effect at that moment is captured for the life of the class loader, so later changes to the
 * API setting are not reflected here.
 */
package com.garrora.qingke.sdkmod.rn;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

/**
 * Interface fields are implicitly public, static and final, so the modifiers written on each field
 * add nothing.
 */
public interface RnUrl {
    /**
     * This is a compile-time constant that javac inlines into callers. Reading it neither
     * initializes the interface nor calls SettingPrefHelper.
     */
    public static final String RN_BUNDLE_PATH = "/bundle_an/index.bundle";
    /**
     * 汽车数学-故事学习的相关接口
     */
    public static final String attainment_story = SettingPrefHelper.getInstance().getApiUrl() + "api/node/attainment/story";
    public static final String attainment_practice = SettingPrefHelper.getInstance().getApiUrl() + "api/node/attainment/practice";
    /**
     * This resolves to the same URL as SUBMIT_PRACICE_ANSWER.
     */
    public static final String record_submitanswer  = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitanswer";
    /**
     * This is the same path as get_training_competition.
     */
    public static final String competition_data = SettingPrefHelper.getInstance().getApiUrl() + "xuexi/lesson/competition";
    public static final String lesson_list = SettingPrefHelper.getInstance().getApiUrl() + "xuexi/lesson/list";
    public static final String medal_detail = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/madel/info";
    public static final String aicourse_intro = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/intro";
    /**
     * The path begins with "/", so the resulting URL depends on whether the base URL already ends
     * with a slash.
     */
    public static final String rn_get_medal_list = SettingPrefHelper.getInstance().getApiUrl() + "/api/node/aicartoon/madel/list";
    public static final String aicartoon_learn = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/learn";
    /**
     * get_ai_info targets the same path, but written with a leading slash.
     */
    public static final String aicartoon_info =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/info";
    /**
     * This is the same path as QUESTION_LIST.
     */
    public static final String questions_list = SettingPrefHelper.getInstance().getApiUrl() + "api/qid/questionslist";
    public static final String comment_get = SettingPrefHelper.getInstance().getApiUrl() + "api/comment/raw/getAiComment";
    public static final String comment_submit = SettingPrefHelper.getInstance().getApiUrl() + "api/comment/raw/add";
    public static final String wrong_list = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/wrong";
    public static final String wrong_correct = SettingPrefHelper.getInstance().getApiUrl() + "api/record/correct";
    /**
     * This is the same path as AI_PRACICE.
     */
    public static final String hide_levels_aicartoon = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/practice";
    public static final String add_video = SettingPrefHelper.getInstance().getApiUrl() + "misc/video/add";
    /*******************汽车数学结束**********************/

    /******************* 数学恐龙 拼图  ********************/
    public static final String get_training_answer = SettingPrefHelper.getInstance().getApiUrl() + "course/driving/answer";
    public static final String get_training_competition = SettingPrefHelper.getInstance().getApiUrl() + "xuexi/lesson/competition";
    public static final String get_box = SettingPrefHelper.getInstance().getApiUrl() + "api/record/reward";


    /***************AI课相关接口**********************/
    public static final String get_ai_info = SettingPrefHelper.getInstance().getApiUrl() + "/api/node/aicartoon/info";

    /**
     * Like the other AI course paths in this group, this one starts with "/".
     */
    public static final String get_ai_competition = SettingPrefHelper.getInstance().getApiUrl() + "/api/node/aicartoon/competition";

    public static final String get_ai_questions = SettingPrefHelper.getInstance().getApiUrl() + "/api/node/aicartoon/questions";

    public static final String QUESTION_LIST = SettingPrefHelper.getInstance().getApiUrl() + "api/qid/questionslist";

    /**
     * Medal records use the api/record prefix, not api/node/aicartoon.
     */
    public static final String record_medal = SettingPrefHelper.getInstance().getApiUrl() + "api/record/medal";
    /***************AI课结束****************************/

    /***************AI直播课相关接口********************/
    public static final String AILIVE_INFO = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/info";
    /**
     * The live-class endpoints in this group all share the api/node/ailive prefix.
     */
    public static final String AILIVE_EVENTREPORT = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/eventreport";

    public static final String AILIVE_CORRECTRATE = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/correctrate";

    public static final String AILIVE_SUBMIT_CHALLENGE_ANSWER = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/submitarena";
    public static final String AILIVE_GIVE_GIFT =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/gift/add";
    //获取自己爱心值排行
    public static final String AILIVE_GET_MY_LOVE_RANK =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/gift/myrank";
    //获取所有榜排名
    public static final String AILIVE_GET_LOVE_RANK =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/gift/rank";
    //获取直播闯关的排行榜
    public static final String AILIVE_GET_CURRENT_RANK =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/rank";
    //获取直播间的信息
    public static final String AILIVE_GET_ROOM_INFO =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/conf";
    //获取pk赛的排行
    public static final String AILIVE_GET_PK_RANK =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/arenarank";
    //获取授课记录
    public static final String  AILIVE_RECORD =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/record";
    //获取可领奖的记录
    public static final String AILIVE_REWARD =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/reward";
    //获取随堂练习的试题
    public static final String AI_PRACICE = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/practice";

    //提交答案
    public static final String SUBMIT_PRACICE_ANSWER = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitanswer";

    //聊天房间id和token

    public static final String GET_IM_TOKEN = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/token";

    //获取学习预习
    public static final String GET_STUDY_PREVIEW = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/preview";

    /**
     * This and GET_STUDY_PREVIEW are the only aicartoon endpoints written without a leading slash
     * after the AI course block.
     */
    public static final String get_study_que_after_video = SettingPrefHelper.getInstance().getApiUrl() + "api/node/aicartoon/storytime";
}
