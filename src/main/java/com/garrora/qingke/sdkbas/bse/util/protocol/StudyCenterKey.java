/*
 * Collects shared constants: parameter keys, act names, coded identifiers prefixed ND, RW or SE,
 * bare numeric unit types, three button type numbers and one map counter. Fields of an interface
 * are implicitly public, static and final, so the explicit modifiers on some lines change nothing.
 * Any class implementing the interface can use the names unqualified.
 */
package com.garrora.qingke.sdkbas.bse.util.protocol;

public interface StudyCenterKey {
    /**
     * AppGoPageUtil.buildUrl writes this same text as a literal instead of using the constant, so
     * both must change together.
     */
    public static final String IS_PD_QK_CARD = "is_pd_qk_card";

    String FROM="from";
    String UNIT_ID = "UNIT_ID";

    String act_lessontemplate = "lessontemplate";//地图节点
    String act_packettemplate = "packettemplate";//埋点弹包
    String act_nodetemplate = "nodetemplate";//waretype
    String act_qksdk = "qksdk";//native 书籍
    String act_rawtemplate = "rawtemplate";//录播


    //4001-5000
    String study_eng_pre = "ND4064001";//新教材课前预习
    String study_eng_learn = "ND4064002";//新教材课中学习
    String study_eng_story = "ND4064003";//新教材课中趣味闯关
    String study_eng_practice = "ND4064004";//新教材课后提分练习练习
    String study_eng_unit_practice = "ND4064005";//新教材课后提分练习做题

    /**
     * The three bt_type values are consecutive ints starting from 1, so 0 matches none of them.
     */
    public static final int bt_type_wrong = 1;//错题本
    public static final int bt_type_training = 2;//训练营
    public static final int bt_type_learning_goal=3;//我的学习目标

    String ACT_SEARCH_PICTURE = "search_by_picture";//拍照搜题

    String ACT_LESSON_WRONG_BOOK_PRIMORDIAL ="lesson_error_book_primordial";//老版本错题本拉通服务（弃用）
    String ACT_LESSON_WRONG_BOOK="lesson_error_book";//拉通服务错题本
    String ACT_LESSON_WRONG_BOOK_RN="lesson_error_book_rn";//RN错题本
    String ACT_PACKET_WRONG_BOOK="packet_error_book";//题包错题本
    String ACT_TRAINING="packetdrive";//专项训练题包
    String ACT_ATTAINMENT="course_attainment";//武装成就

    String ACT_MEDAL_LIST="lesson_medal_list";//勋章列表
    String ACT_MEDAL_DETAIL="lesson_medal_detail";//勋章弹窗

    String ACT_LESSON_TEACHER = "lesson_teacher";// 老师说课
    String ACT_LESSON_RANK = "chinese_audio_rank";// 好声音排行榜
    String ACT_LESSON_TARGET = "lesson_target";// 我的学习目标
    String ACT_LESSON_REPORT = "lesson_report";// 课程报告

    String ACT_INTERLUDE_INFO = "lesson_interlude_info";// 编剧信息页埋点

    String ACT_LESSON_REWARD = "lesson_reward";// 单元奖励


    //waretype
    String raw_video = "RW7017001";//录播视频
    String pure_video = "ND4084002";//纯视频播放
    String pure_video_che_syn = "ND4024009";//纯视频测评
    String pure_video_review = "ND4084003";//纯视频复习
    String pure_video_review_result = "ND4084004";//纯视频复习结果页

    //移动端声音地图内
    String moe_listener_course = "ND4024001";//听主课文
    String moe_listener_pome = "ND4024002";//听古诗
    String moe_word_list = "ND4024003";//听单词表
    String moe_dub_pome = "ND4024004";//配音古诗
    String moe_dub_pome_result = "ND4024006";//配音古诗结果页
    String moe_dub_course = "ND4024005";//配音课文
    String moe_dub_course_result = "ND4024007";//配音课文结果页

    String moe_bgvideo_course = "ND4024008";//听课文（带图形）

    /**
     * Unlike the prefixed codes, this unit type and unit_ai_live are bare numeric strings, so they
     * cannot coincide with any ND, RW or SE value.
     */
    String unit_type_math_speed = "203";//速算，

    String study_rn_sku_video_info = "ND4054001";//新RN课程详情
    String study_rn_sku_find_answer = "ND4054002";//新RN找答案
    String study_rn_sku_full_goods = "ND4054003";//新RN数学个人记忆视频
    String study_rn_preview = "ND4044012";
    String study_rn_after_video_que = "ND4044013";

    String rn_course_result = "ND4054104";//新RN课程结果页

    String study_vegetables_video_practice = "ND4054010";//蔬菜野生动物园视频练习
    String study_vegetables_audio_practice = "ND4054011";//蔬菜野生动物园听音练习
    String study_vegetables_card_practice = "ND4054012";//蔬菜野生动物园词汇精灵
    String study_vegetables_card_practice_result = "ND4054013";//蔬菜野生动物园词汇精灵结果页

    String study_question = "question";//新版常见问题弹包

    /**
     * ND4054101 to ND4054103 continue into rn_course_result at ND4054104, so that value is already
     * taken in this series.
     */
    String study_rn_ware="ND4054101";
    String study_rn_ware_pra="ND4054102";
    String study_rn_ware_report="ND4054103";

    String study_sodu_kpoint="ND4074002";//单词本复习
    String study_sodu_check_out="ND4074003";//单词本检测
    String study_love_check_out="ND4074001";//纯视频检测

    String unit_ai_live = "421";//编剧直播unit type
    String study_ai_live_enter_room="ND4044021";//编剧直播进教室
    String study_ai_live_practive="ND4044022";//编剧直播课后练习

    String study_ai_enter_room="ND4044001";//编剧进教室

    String study_ai_play_game="ND4044002";//编剧闯关
    String study_ai_book_read="ND4044003";//编剧绘本
    String study_ai_practice="ND4044004";//编剧课后总结
    String study_ai_task_publish="ND4044005";//编剧布置课后任务
    String study_readbook_enter_room="ND4044011";//编剧领取绘本


    String study_ai_room_order_common="ND4044006";//点击去上课-预约按钮
    String study_ai_room_order_last="ND4044007";//点击去上课-去加课按钮


    String study_ai_race="ND4044008";//编剧竞速
    String study_ai_hide_levels="ND4044009";//编剧彩蛋

    String study_map_secret="SE100";//地图密语
    /**
     * The act value here equals act_nodetemplate and the code parameter repeats study_map_secret,
     * so this literal must be edited along with either constant.
     */
    String study_map_secret_form="qk://?act=nodetemplate&type=app&id=1024502&code=SE100";//地图密语


    int MAP_SPEED = 50;//地图闯关次数
    // 新速算
    String study_math_speed="ND4014005";//速算
    String study_math_speed_result = "ND4014011";//速算结果页
    String study_math_brain = "ND4014003";  // 脑力加油包
    String study_math_brain_result = "ND4014009";//脑力加油包结果页
    String study_math_charm = "ND4014004";  // 魔力数学
    String study_math_charm_result = "ND4014010";//魔力数学结果页
    String study_math_check_out = "ND4014002";  // 数学单元检测
    String study_math_midterm = "ND4014007";  // 期中检测
    String study_math_midterm_result = "ND4014008";//期中检测结果页
    String study_math_unit_test = "ND4014013"; // 本单元学得怎么样
    String study_math_kpoint = "ND4014001"; // K点总结
    /**
     * The two review codes reuse the ND4014 prefix of the math codes, and ND4014006 and ND4014014
     * are the only values between ND4014001 and ND4014015 left unassigned.
     */
    String study_review_result = "ND4014015"; // 新游戏结果页
    String study_review_kepoint = "ND4014012"; // 复习K点
}
