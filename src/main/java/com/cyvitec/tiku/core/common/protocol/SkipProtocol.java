package com.cyvitec.tiku.core.common.protocol;

/**
 * @describe 应用跳转协议字符串 Key Value
 */
public interface SkipProtocol {

    // 打开H5页面
    String H5_KEY = "h5";

    // 打开刷题二级页
    String HOME_TAB_STUDY = "home_study";

    // 首页
    String HOME = "home";

    // 首页专题
    String HOME_TOPIC = "home_topic";

    // 课程作业列表
    String HOME_COURSE = "course";

    // 添加好友
    String ADD_FRIEND_URL = "addfriend";

    // 视频调试测试页面
    String VIDEO_DEBUG_TEST = "video";

    // 协议头
    String CYVITEC_PROTOCOL_START = "qingke://";

    // 发现tab
    String ACTION_DISCOVER = "discover";

    // 发现tab专题页
    String ACTION_DISCOVER_TOPIC = "discover_topic";

    // 发现tab播放页
    String ACTION_DISCOVER_PLAY = "discover_play";
    // 发现tab系列课页
    String ACTION_DISCOVER_SERIES_VIDEO = "discover_series_video";

    // 我的tab
    String ACTION_MY = "my";

    // 我的个人资料
    String MINE_PROFILE = "my_profile";

    // 刷新用户个人信息
    String REFRESH_USER_INFO = "user_info";

    /**
     * 返回首页
     */
    String STUDY_TASK_MAIN = "finish_to_index";

    /**
     * 分享
     */
    String SHARE_KEY = "share";

    /**
     * 组合分享
     */
    String SHARE_COMPLEX_KEY = "sharecomplex";

    /**
     * 跳app内部优惠券
     */
    String COUPON = "goods_coupon";

    /**
     * 商品支付
     */
    String GOOD_PAY_KEY = "goods_pay";

    /**
     * 打开学习SDK
     */
    String GO_STUDY_SDK = "qksdk";

    /**
     * 购物车商品支付
     */
    String SHOP_GOOD_PAY_KEY = "shoppingcart_goods_pay";

    /**
     * 购物车商品选择
     */
    String SHOP_GOOD_CART_KEY = "shoppingcart_goods_choice";

    /**
     * 课内学习界面 这个是打开到一级作业页
     */
    String COURSE = "study_course";

    /**
     * 课程蛇页
     */
    String COURSE_SNAKE = "course_snake";

    /**
     * 学习报告
     */
    String STUDY_LEARN_REPORT = "xuexi_report";

    /**
     * 打开微信小程序
     */
    String WECHAT_MINI_PROGRAM = "miniprogram";

    /**
     * 用户中心反馈
     */
    String FEED_BACK_KEY = "feedback";

    /**
     * 数学同步提升蛇页
     */
    String MATH_SYN_SNAKE = "math_syn_snake";

    /**
     * 数学蛇页协议
     */
    String MATH_SELF_SNAKE = "math_self_snake";

    /**
     * 数学专题提升蛇页
     */
    String MATH_SPCIAL_SNAKE = "math_spcial_snake";

    /**
     * 英语同步提升蛇页
     */
    String ENGLISH_SYN_SNAKE = "english_syn_snake";

    /**
     * 跳数学逐道纠错试题页面
     */
    String MATH_QUESTION_ACTION = "math_question";

    /**
     * 跳数学辅导视频页面
     */
    String MATH_VIDEO_ACTION = "math_video";

    /**
     * 跳转语文视频页面
     */
    String CHINESE_VIDEO_ACTION = "yuwen_video";

    /**
     * 跳RN辅导视频
     */
    String RN_VIDEO_ACTION = "yuwen_rn_video";

    /**
     * 数学错题本协议
     */
    String MATH_WRONG_BOOK = "math_wrong_book";

    /**
     * 语文dept视频页面
     */
    String CHINESE_DEPT_VIDEO_ACTION = "yuwen_dept_video";

    /**
     * 语文跳转逐道纠错试题页面
     */
    String CHINESE_QUESTION_ACTION = "yuwen_question";

    /**
     * 语文字典列表
     */
    String CHINESE_DICT_LIST_ACTION = "dict_list";

    /**
     * 语文流程
     */
    String CHINESE_FLOW = "chinese_flow";

    /**
     * 素质课程
     */
    String ACTIVITY_CULTURE = "quality";

    /**
     * 打卡排行榜
     */
    String ACTIVITY_CARD = "activity_card";
    /***
     * 课堂学习课程计划
     */

    String CLASS_STUDY_PLAN = "classes_study";

    /**
     * TV互动课程
     */
    String TV_INTERCATION_COURSE = "tv_course";
    // 用户消息中心
    String USER_MESSAGE_CENTER = "uc_msg";

    /**
     * These are the action keys that follow the CYVITEC_PROTOCOL_START header. Interface fields
     * are implicitly public static final, so each one is a compile-time constant and can serve as
     * a switch case label. A String switch compares with equals, so matching is exact and
     * case-sensitive, and every key must stay unique among the labels of one switch.
     */
    String APP_NOTIFICATION = "app_notification";
    String APP_COMMENT = "app_comment";

    /**
     * 老师端通过协议打开班级详情页
     */
    String TEACHER_CLASS_LIST = "teacher_class_list";

    /**
     * 老师端通过协议打开发布作业列表
     */
    String TEACHER_PUBLISH_TASK_LIST = "teacher_publish_task_list";

    /**
     * 老师端通过协议打开发布作业详情页
     */
    String TEACHER_TASK_DETAIL = "teacher_task_detail";

    /**
     * 学生端通过协议打开作业列表
     */
    String STU_TASK_LIST = "stu_task_list";

    /**
     * 学生端通过协议打开作业详情
     */
    String STU_TASK_DETAIL = "stu_task_detail";

    /**
     * 学生端通过协议打开班级动态
     */
    String STU_CLASS_DYNAMIC = "stu_class_dynamic";
    /**
     * 打开打卡日历
     */
    String CLOCK_CALENDAR = "calendar";

    /**
     * 打开打卡活动
     */
    String ACTION_ACTIVITY_CLOCK = "clock";

    /**
     * 打卡记录
     */
    String CLOCK_RECORD = "clock_record";

    /**
     * 打开训练营
     */
    String MY_TRAINING_CLASS = "new_classes_camps";

    /**
     * 订单中心列表
     */
    String ORDER_CENTER_LIST = "order_center_list";

    /**
     * 所有课程tab列表
     */
    String HOME_TAB_CLASSES = "classes";

    /**
     * 所有课程跳转分类使用
     */
    String HOME_CATE_GOODS_LIST = "cate_good_list";

    /**
     * 首页任务tab
     */
    String HOME_TAB_TASK = "mission";
    /**
     * This has the same value as ACTIVITY_CULTURE. An incoming "quality" key cannot tell the two
     * apart, and one switch cannot list both as case labels, because that is a duplicate-label
     * compile error. Changing either value changes what the other constant matches.
     */
    String QUALITY = "quality";
    /**
     * This key also begins with "quality", so it can only be told apart from QUALITY by comparing
     * the whole key. A startsWith test on "quality" would accept this key too.
     */
    String QUALITY_GOOD_LIST = "quality_good_list";
    /**
     * 领取vip
     */
    String VIP_RECEIVE_SUCCESS = "vip_receive_success";

    /**
     * 语文拉起到详情页，课程协议
     **/
     String CHINESE_COURSE_MAP = "chinese_course_map";

    /**
     * 闪卡tab
     **/
    String FLASH_CARD_TAB = "flash_card_tab";

    /**
     * 语文学习结果页
     **/
    String CHINESE_DUB_RESULT = "yuwen_learn_result";

    /**
     * 语文同步地图
     **/
    String CHINESE_SYN_INDEX = "yuwen_sync";

    /**
     * 数学地图详情页，课程协议
     **/
    String MATH_COURSE_MAP = "math_course_map";

    /**
     * 英语地图详情页，课程协议
     **/
    String ENGLISH_COURSE_MAP = "english_course_map";

    /**
     * 英语视频页面
     **/
    String ENGLISH_VIDEO_ACTION = "eng_video";

    /**
     * 英语试题页面
     **/
    String ENGLISH_QUESTION_ACTION = "eng_question";
    /**
     * 货币明细
     **/
    String MY_CURRENCY_DETAIL = "my_currency_detail";
    /**
     * 任务弹窗
     **/
    String MISSION_POP = "mission_pop";
    /**
     * 镇子繁荣度排行
     **/
    String TOWN_PROSPERITY_RANK = "town_prosperity_rank";
    /**
     * 进入货币页面
     **/
    String MY_COIN_PAGE = "my_currency";
    /**
     * 拍照搜题
     **/
    String SEARCH_BY_PICTURE = "search_by_picture";
    /**
     * 我的镇子
     **/
    String HOME_TOWN_ACTION = "my_town";

    /**
     * 学习卡开通页面
     */
    String STUDY_CARD_ACTIVIATION = "study_card_activiation";
    /**
     * 课程地图
     */
    String COURSE_MAP = "course_map";

    /**
     * 每日任务
     */
    String DAILY_TASKS = "daily_tasks";

    // 拨打电话
    String TEL_KEY = "tel";

    // 扫码
    String SAOMA_KEY = "saoma";
    // QQ
    String QQ_KEY = "qq";

    //执行动作 登录页面
    String SELECT_LOGIN = "login_select";
    //游客登录
    String TOURIST_LOGIN = "visitor_login";

    // VIP续费
    String VIP_PAY = "vip_pay";

    // VIP新续费页面
    String VIP_NEW_PAY = "vip_new_pay";

}
