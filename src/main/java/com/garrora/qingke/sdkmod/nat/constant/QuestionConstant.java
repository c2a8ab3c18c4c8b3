/*
 * Holds server endpoint URLs for math knowledge points, levels and training, record submission,
 * comments, the wrong-question book, practice, feedback and live sessions. Each URL appends a path
 * to the API base from SettingPrefHelper. All the fields are computed once when the class
 * initializes, so a base URL changed afterward is not reflected in these constants.
 */
package com.garrora.qingke.sdkmod.nat.constant;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

public class QuestionConstant {

    /**
     * The path is joined with no separator, so the base must end in a slash for the URL to be well
     * formed.
     */
    public static final String KPOINT_DETAIL = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/info";
    public static final String RECORD_SUBMIT = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitschedule";
    /**
     * 九九艺考 关卡
     */
    public static final String MATH_BARRIER = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/barrier";

    /**
     * 原生 关卡
     */
    public static final String MATH_NATVIE_BARRIER = SettingPrefHelper.getInstance().getApiUrl() + "api/node/native/barrier";

    /**
     * Math training endpoints; only the segment after api/node/math differs between them.
     */
    public static final String MATH_SPEAD = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/speedtrain";
    public static final String MATH_SECRET = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/warriorquestionslist";
    public static final String MATH_BRAINS = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/wisdomtrain";
    public static final String MATH_UNIT = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/exam";
    public static final String MATH_CHARM = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/charmtrain";
    /**
     * 获取点评列表
     */
    public static final String COURSE_COMMENT_LIST = SettingPrefHelper.getInstance().getApiUrl() + "api/comment/raw/getcommentconfig";
    /**
     * 点评
     */
    public static final String COURSE_COMMENT = SettingPrefHelper.getInstance().getApiUrl() + "api/comment/raw/add";

    /**
     * 九九艺考 错题本
     */
    public static final String COURSE_WRONG_PAPER = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/errorbook";
    /**
     * 人教课本 - 练习模块
     */
    public static final String COURSE_PEP_UNIT_PRACTICE = SettingPrefHelper.getInstance().getApiUrl() + "api/node/english/exam";

    /**
     * 蔬菜 - 口语练习模块
     */
    public static final String VEGETABLE_PRACTICE = SettingPrefHelper.getInstance().getApiUrl() + "api/node/vegetable/vocabularypractice";

    /**
     * 科目反馈接口
     */
    public static final String COURSE_FEED_BACK = SettingPrefHelper.getInstance().getApiUrl() + "api/user/feedback/reportwrong";

    /**
     * Shares the api/node/native prefix with MATH_NATVIE_BARRIER.
     */
    public static final String COURSE_LIVE_BACK = SettingPrefHelper.getInstance().getApiUrl() + "api/node/native/wangxiaolive";

}
