/*
 * Builds the endpoint URLs of the study, course map, reward, coupon, upload and question services
 * by joining the API base URL from SettingPrefHelper with a relative path. The values are computed
 * once, when the interface is first initialized, so every URL reflects the base URL stored at that
 * moment.
 */
package com.garrora.qingke.sdkmod.com;

import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;

/**
 * Fields of an interface are implicitly public static final, and because these initializers call a
 * method they are not compile-time constants. Callers therefore read them at run time, and the
 * first access triggers initialization. A base URL changed in settings afterwards is not picked up
 * by these fields. Every path here lacks a leading slash, so a joined URL is only well formed when
 * getApiUrl returns a value ending in '/', which then directly precedes a path such as
 * "api/map/course".
 */
public interface StudyConstant {

    /**
     * 课程地图
     */
    String MAP_COURSE = SettingPrefHelper.getInstance().getApiUrl() + "api/map/course";
    /**
     * Same base and prefix as MAP_COURSE, but pointing at the newcourse path instead of course;
     * both are plain strings, so nothing here chooses between them.
     */
    String MAP_COURSE_CARD = SettingPrefHelper.getInstance().getApiUrl() + "api/map/newcourse";
    /**
     * 应用配置初始化
     */
    String APP_CONFIG = SettingPrefHelper.getInstance().getApiUrl() + "api/study/config/init";
    /**
     * 获取按钮列表
     */
    String MAP_COURSE_BUTTON = SettingPrefHelper.getInstance().getApiUrl() + "api/map/component/getbuttonlist";
    /**
     *  获取知识串信息
     */
    String MAP_LESSON_INFO = SettingPrefHelper.getInstance().getApiUrl() + "api/map/lesson/info";
    /**
     * 购买按钮接口
     */
    String MAP_BOUTTOM_BUTTON = SettingPrefHelper.getInstance().getApiUrl() + "api/map/component/buy";
    /**
     * 地图底部按钮栏
     */
    String MAP_BOTTOM_BAR = SettingPrefHelper.getInstance().getApiUrl() + "api/map/component/getbottombar";
    /**
     * 地图泡泡
     */
    String MAP_POPUP_LIST = SettingPrefHelper.getInstance().getApiUrl() + "api/map/component/getpopuplist";
    /**
     * 活力值赠送
     */
    String MAP_POWER_ADD = SettingPrefHelper.getInstance().getApiUrl() + "api/node/ailive/power/add";

    /**
     * 老地图功课信息
     */
    String MAP_LEARN_TARGET_INFO = SettingPrefHelper.getInstance().getApiUrl() + "api/map/learntarget/info";

    /**
     * 老地图课程盲盒
     */
    String MAP_UNIT_BOX_REWARD = SettingPrefHelper.getInstance().getApiUrl() + "api/record/drawunitreward";

    /**
     * 老地图活力值解锁
     */
    String MAP_POWER_UNLOCK = SettingPrefHelper.getInstance().getApiUrl() + "api/lesson/unlock";

    /**
     * 自然魔法书考试
     */
    String NODE_MATH_EXAM = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/exam";

    /**
     * 阶段测试
     */
    String MAP_CHECK_EXPERIMENT = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/trainpop";

    /**
     * 资源信息
     */
    String RESOURCEINFO=SettingPrefHelper.getInstance().getApiUrl()+"api/raw/list";

    /**
     * 领取课程宝箱
     */
    String GET_CLASS_REWARD = SettingPrefHelper.getInstance().getApiUrl() + "api/record/drawreward";

    /**
     * 领取串宝箱
     */
    String GET_LESSON_REWARD = SettingPrefHelper.getInstance().getApiUrl() + "api/record/drawnodereward";

    /**
     * 获取课程宝箱进度
     */
    String GET_CLASS_PROGESS = SettingPrefHelper.getInstance().getApiUrl() + "api/record/getresult";

    /**
     * 获取串宝箱进度
     */
    String GET_LESSON_PROGESS = SettingPrefHelper.getInstance().getApiUrl() + "api/record/getnodebox";

    /**
     * 获取最近一次记录
     */
    String COURSE_EXPERIMENT_RESULT = SettingPrefHelper.getInstance().getApiUrl() + "api/record/getlastrecord";

    /**
     * 魔法力量奖励
     */
    String MATH_CHARM_REWARD = SettingPrefHelper.getInstance().getApiUrl() + "api/record/submithonor";
    /**
     * 魔法力量考试
     */
    String MATH_CHARM = SettingPrefHelper.getInstance().getApiUrl() + "api/node/math/charmtrain";
    /**
     * 问答列表
     */
    String QUESTION_LIST =  SettingPrefHelper.getInstance().getApiUrl() + "api/qid/questionslist";

    /**
     * Joins the base URL with the attainment videos path under the node API, in the same way as
     * the documented entries around it; like every field here, it is fixed when the interface is
     * initialized.
     */
    String STUDY_PURE_VIDEO  =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/attainment/videos";


    /**
     * 直播回看信息
     */
    String COURSE_LIVE_BACK =  SettingPrefHelper.getInstance().getApiUrl() + "api/node/native/wangxiaolive";

    /**
     * 获取优惠券
     */
    String MAP_COUPON_GET =  SettingPrefHelper.getInstance().getApiUrl() + "api/map/coupon/get";

    /**
     * 获取上传凭证
     */
    String MISC_UPLOAD_STS =  SettingPrefHelper.getInstance().getApiUrl() + "api/misc/upload/sts";
    /**
     * 上报课程进度
     */
    String record_submitschedule =  SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitschedule";

    /**
     * 获取优惠券详情（新）
     */
    String PACKET_NEWUSERCOUPON =  SettingPrefHelper.getInstance().getApiUrl() + "api/packet/newusercoupon";

    /**
     * 领取优惠券
     */
    String PACKET_RECEIVECOUPON =  SettingPrefHelper.getInstance().getApiUrl() + "api/packet/receivecoupon";


    /**
     * 错题查看/复练接口
     */
    String QID_PACKETERRORBOOK =  SettingPrefHelper.getInstance().getApiUrl() + "api/qid/packeterrorbook";
    /**
     * 串结错题接口
     */
    String QID_LESSONERRORBOOK =  SettingPrefHelper.getInstance().getApiUrl() + "api/qid/lessonerrorbook";

    /**
     * 学生提交复练题目接口
     */
    String QID_SUBMITREVISIONQID =  SettingPrefHelper.getInstance().getApiUrl() + "api/qid/submitrevisionqid";


    /**
     * 提交答题接口
     */
    String ANSWER_SUBMIT =  SettingPrefHelper.getInstance().getApiUrl() + "api/record/submitanswer";

}
