/*
 * Holds the string names of analytics events, plus four course-type label values, as public
 * compile-time constants so that code using a field sends that field's exact spelling. Most names
 * are camelCase identifiers ending in Click, Show or Finish, and several come in pairs where an
 * entry event has a matching Finish event. Other names use snake_case, an X prefix or a leading
 * capital, and the values are compared as case-sensitive strings. There are no methods and no
 * mutable state, so callers read the fields directly and no call order applies.
 */
package com.garrora.qingke.sdkmod.com.constant;

/**
 * Every field is static final with a literal value, so Java inlines each value into the classes
 * that read it at compile time: after changing a value, those classes must be recompiled or they
 * keep sending the old string. Because the fields are constant expressions, they can also serve as
 * case labels in a switch on String.
 */
public class SensorsConstant {

    /**
     * The value "login" is a separate event from "loginClick", "enterLoginPage" and "loginOnPay"
     * further down, so reports that count logins must pick one of these names deliberately.
     */
    public static final String SSKEY_LOGIN = "login";//登陆
    /**
     * The value uses camelCase with a capital U ("signUp"); a lookup written as "signup" or
     * "SignUp" would not match this event.
     */
    public static final String SSKEY_SIGNUP = "signUp";//注册
    /**
     * Only the event name is fixed here; which textbook was opened is not part of the string, so
     * any such detail has to travel in separate event properties.
     */
    public static final String SSKEY_TEACHINGBOOKCLICK = "teachingBookClick";//点击查看对应教材
    /**
     * The value "gradeClick" is spelled differently from "UpgradeClick" and "UpgradeButtonClick"
     * further down, so the three stay separate events despite the shared "grade" text.
     */
    public static final String SSKEY_GRADECLICK = "gradeClick";//点击修改 年级
    /**
     * The value "classClick" differs from "tongbuPageClassClick" and "AiWebcastClassClick", which
     * are the events for class cards and base-course clicks on other pages.
     */
    public static final String SSKEY_CLASSCLICK = "classClick";//给班级评分
    /**
     * The value "reportClick" is distinct from "aiCourseReportClick", "campReport" and
     * "LearningReportClick", so each report entry point is counted under its own name.
     */
    public static final String SSKEY_REPORTCLICK = "reportClick";//点击查看报告
    /**
     * The value "recommendClick" is separate from "homepageTuijianFreeClick" further down, which
     * covers the recommended-course click inside the home-page course module.
     */
    public static final String SSKEY_RECOMMENDCLICK = "recommendClick";//点击推荐课程
    /**
     * The value "viewCourseDetail" has no Click suffix, unlike most neighbouring names, so a
     * filter on names ending in Click would not include it.
     */
    public static final String SSKEY_VIEWCOURSEDETAIL = "viewCourseDetail";//点击查看课程详情
    /**
     * The value "touristClick" is distinct from "touristLoginClick" and the popup event
     * "touristLoginPopup" further down, giving three separate guest-related events.
     */
    public static final String SSKEY_TOURISTCLICK = "touristClick";//点击以游客身份观看
    /**
     * The value "learnNowClick" differs from "wodeEmptyLearnNow", which is the learn-now tap on
     * the empty "my courses" page, so the two are counted apart.
     */
    public static final String SSKEY_LEARNNOWCLICK = "learnNowClick"; //点击立即学习
    /**
     * Per its existing comment this is counted daily, but the string itself carries no date; any
     * per-day grouping has to come from the event timestamp.
     */
    public static final String SSKEY_LEARNINGTARGETCLICK = "learningTargetClick"; //每日点击学习目标
    /**
     * The value "courseClick" is a substring of "dinosaurCourseClick", so a contains-style match
     * on "courseClick" would pick up both events, whereas an exact match keeps them apart.
     */
    public static final String SSKEY_COURSECLICK = "courseClick"; //每日参与课程click点击
    /**
     * The value "search" is a single lowercase word; the discovery-page history event uses the
     * separate name "faxian_searchHistory".
     */
    public static final String SSKEY_SEARCH = "search";//搜索
    /**
     * Unlike the other home-page names ("homepageTabClick", "xuexi_homeClick"), this value starts
     * with a capital H, so an exact case-sensitive match on "homeClick" would miss it.
     */
    public static final String SSKEY_HOMECLICK = "HomeClick";//首页点击

    /**
     * The four COURSE_TYPE fields hold Chinese label text rather than event identifiers, so they
     * serve as values sent alongside an event, not as event names themselves.
     */
    public static final String COURSE_TYPE_NORMAL = "正常课程";//正常课程
    /**
     * The value is Chinese text, so it must be kept exactly as written, including its characters,
     * wherever it is compared.
     */
    public static final String COURSE_TYPE_LIVE = "直播课";//直播课
    /**
     * The value mixes the ASCII letters "AI" with Chinese text; comparisons are exact, so a
     * variant with a full-width "AI" or an added space would not be equal.
     */
    public static final String COURSE_TYPE_AI = "AI课";//AI课
    /**
     * The same Chinese text appears in the comments of the warriorChallenge events further down,
     * and this label is the course-type value that belongs with that group of events.
     */
    public static final String COURSE_TYPE_WARRIOR = "勇士秘境";//勇士秘境
    /**
     * The value "courseFinish" is the generic course-settlement event; the AI, dinosaur and camp
     * flows further down each have their own Finish names as well.
     */
    public static final String SSKEY_COURSEFINISH = "courseFinish";//课程结算
    /**
     * The field name and the value differ: the string sent is "aiCourseExerciseShow", which shares
     * the "aiCourseExercise" stem with the click event "aiCourseExerciseClick" further down.
     */
    public static final String SSKEY_PRACTISEQUE = "aiCourseExerciseShow";//智能练习题
    /**
     * The "chiSync_" prefix also appears in "chiSync_ListenLectureFinish" and
     * "chiSync_SoundRecordingFinish", but not in "chiSnc_WordLearningFinish", so a prefix match on
     * "chiSync_" matches three of these four Chinese-sync names.
     */
    public static final String SSKEY_CHISYNC_SHAREAFTERRECORDING = "chiSync_ShareAfterRecording";//关于录音完成后分享点击数
    /**
     * The value is written "knowledgepointFinish" with a lowercase p, so a lookup written as
     * "knowledgePointFinish" would not match it.
     */
    public static final String SSKEY_KNOWLEDGEPOINTFINISH = "knowledgepointFinish";//九大考点结束
    /**
     * This single name is used for finishing both dictation and read-along practice, so those two
     * activities cannot be told apart by the event name alone.
     */
    public static final String SSKEY_PRACTICERECITEFINISH = "practiceReciteFinish";//课后听写和跟读完成


    //AI课程报告展示
    public static final String SSKEY_AICOURSEREPORTSHOW = "aiCourseReportShow";
    //点击开始分享弹窗（按钮）
    public static final String SSKYE_AICOURSEREPORTCLICK = "aiCourseReportClick";
    //观看课程视频
    public static final String SSKEY_WATCHCOURSEVIDEO = "watchCourseVideo";
    //观看发现课程视频
    public static final String SSKEY_WATCHFAXIANVIDEO = "watchFaxianVideo";
    //发现课程视频点击分享按钮
    public static final String SSKEY_FAXIANVIDEOSHARE = "faxianVideoShare";
    //发现页搜索历史
    public static final String SSKEY_FAXIAN_SEARCHHISTORY = "faxian_searchHistory";
    //发现页工具栏
    public static final String SSKEY_FAXIAN_TOOLBAR = "faxian_toolbar";
    //发现页视频
    public static final String SSKEY_FAXIAN_VIDEO = "faxian_video";
    //免费视频更多
    public static final String SSKEY_FREEVIDEOMORE = "freeVideoMore";
    //免费视频分享类型
    public static final String SSKEY_FREEVIDEOSHARETYPE = "freeVideoShareType";
    //免费视频解锁
    public static final String SSKEY_FREEVIDEOUNLOCK = "freeVideoUnlock";
    //点击上学期重点题目结束点击
    public static final String SSKEY_SEMESTERKEYVIDEO = "semesterKeyVideo";
    //发奖
    public static final String SSKEY_XXVALUEFINISH = "XXvalueFinish";
    //体验课分享后返回闯关数
    public static final String SSKEY_EXAMPLEXFINISH = "exampleXFinish";
    //观看互动课程视频
    public static final String SSKEY_INTERACTCOURSEVIDEO = "interactCourseVideo";
    //XrepeatfinishSECClick 读跟读进入
    public static final String SSKEY_READ_FOLLOW_CLICK = "XrepeatfinishSECClick";
    //XrepeatfinishSEC完成读跟读
    public static final String SSKEY_READ_FOLLOW_FINISH = "XrepeatfinishSECFinish";
    //XlistenfinishSECClick读绘本进入
    public static final String SSKEY_BOOK_LISTEN_CLICK = "XlistenfinishSECClick";
    //XlistenfinishSECFinish读绘本完成
    public static final String SSKEY_BOOK_LISTEN_FINISH = "XlistenfinishSECFinish";

    //学习单词自定义流程进入
    public static final String SSKEY_WORD_PRACTISE_CLICK = "XwordPracticeSEC";
    //学习单词自定义流程完成
    public static final String SSKEY_WORD_PRACTISE_FINISH = "XwordPracticeSECFinish";
    //Xswitch自定义 闯关进入
    public static final String SSKEY_SNAKE_ABC = "XenterSnakePage";
    //Xswitch自定义 进入互动课程
    public static final String SSKEY_SNAKE_AI_CLICK = "XinteractPracticeSEC";
    //Xswitch自定义 完成互动课程
    public static final String SSKEY_SNAKE_AI_FINISH = "XinteractPracticeSECFinish";
    //Xswitch自定义 进入句子挑战
    public static final String SSKEY_SNAKE_GAME_CLICK = "XgamePracticeSEC";
    //Xswitch自定义 完成句子挑战
    public static final String SSKEY_SNAKE_GAME_FINISH = "XgamePracticeSECFinish";


    //点击使用拍照搜题按钮
    public static final String SSKEY_PHOTOSEARCHCLICK = "PhotoSearchClick";
    //点击拍照搜题结果中第几项进入视频
    public static final String SSKEY_PHOTOSEARCHCLICKRESULT = "PhotoSearchResultClick";
    //点击任务界 拍照搜题去练习
    public static final String SSKEY_TAKEPHOTOCLICK = "TaskPhotoSearchClick";
    //点击拍照搜题弹框，完成拍照搜题
    public static final String SSKEY_TAKEPHOTOTIPCLICK = "PhotoSearchTipClick";

    //主页-每日任务点击
    public static final String SSKEY_CLICKDAILYTASK = "clickDailyTask";
    //主页-每日任务接受
    public static final String SSKEY_ACCEPTDAILYTASK = "acceptDailyTask";
    //主页-分享后登陆接口
    public static final String SSKEY_SHARELOGINDAILYTASK = "shareLoginDailyTask";
    //主页-每日任务完成
    public static final String SSKEY_DAILYTASKFINISH = "dailyTaskFinish";
    //主页-非常规课程 （体验课，go分享大奖，pk入门卡 全额支付返回） 未点击通知
    public static final String SSKEY_FRONTBUFFDAILYTASK = "frontBuffDailyTask";
    //活跃页-付费卡激活成功进入每日一题按钮无弹窗
    public static final String SSKEY_ANSWERQUESTION = "answerQuestion";


    //语文同步 单词学习完成
    public static final String SSKEY_CHISNC_WORDLEARNINGFINISH = "chiSnc_WordLearningFinish";

    //语文同步 听讲完成
    public static final String SSKEY_CHISYNC_LISTENLECTUREFINISH = "chiSync_ListenLectureFinish";


    //语文同步 录音完成
    public static final String SSKEY_CHISYNC_SOUNDRECORDINGFINISH = "chiSync_SoundRecordingFinish";


    //主页tab点击
    public static final String SSKEY_HOMEPAGETABCLICK = "homepageTabClick";
    //登陆弹窗 天
    public static final String SSKEY_LOGINTYPEAB = "loginTypeAB";
    //点击去充值
    public static final String SSKEY_HOMEPAGEPAYCLICK = "homepagePayClick";
    //主页广告banner
    public static final String SSKEY_HOMEPAGEADBANNER = "homePageAdBanner";
    //主页广告点击
    public static final String SSKEY_HOMEPAGEADCLICK = "homePageAdClick";
    //主页任务点击
    public static final String SSKEY_HOMEPAGETASKCLICK = "homePageTaskClick";
    //主页填写家庭信息
    public static final String SSKEY_HOMEPAGEFAMILYCLICK = "homePageFamilyClick";
    //点击游客登陆
    public static final String SSKEY_TOURISTLOGINCLICK = "touristLoginClick";
    //游客登陆弹窗
    public static final String SSKEY_TOURISTLOGINPOPUP = "touristLoginPopup";
    //登陆按钮点击
    public static final String SSKEY_LOGINCLICK = "loginClick";
    //登陆来源任务分享
    public static final String SSKEY_LOGINTASKSHARECLICK = "loginTaskShareClick";
    //登陆后继续支付
    public static final String SSKEY_LOGINONPAY = "loginOnPay";
    //打开typea页
    public static final String SSKEY_SUYANGPAGESHOW = "suyangPageShow";
    //素养页第一位课程点击
    public static final String SSKEY_SUYANGPAGESECCLASSCLICK = "suyangPageSecClassClick";
    //页面入口 素养页total
    public static final String SSKEY_SUYANGPAGESUMSHOW = "suyangPageSumShow";
    //素养页支付按钮
    public static final String SSKEY_SUYANPAGEPAYCLICK = "suyanPagePayClick";
    //素养页广告点击
    public static final String SSKEY_SUYANGPAGEADCOURSECLICK = "suyangPageAdCourseClick";
    //打开typeb页
    public static final String SSKEY_TONGBUPAGESHOW = "tongbuPageShow";
    //tongbu班级卡
    public static final String SSKEY_TONGBUPAGECLASSCLICK = "tongbuPageClassClick";
    //tongbu夏令营卡片
    public static final String SSKEY_TONGBUPAGECAMPCARDSHOW = "tongbuPageCampCardShow";
    //夏令营卡片点击
    public static final String SSKEY_TONGBUPAGECAMPCARDCLICK = "tongbuPageCampCardClick";
    //课程模块课程点击
    public static final String SSKEY_HOMEPAGESUYANGCLICK = "homepageSuyangClick";
    //课程模块同步课点击
    public static final String SSKEY_HOMEPAGETONGBUCLICK = "homepageTongbuClick";
    //课程模块推荐课点击
    public static final String SSKEY_HOMEPAGETUIJIANFREECLICK = "homepageTuijianFreeClick";
    //我的支付点击
    public static final String SSKEY_WODE_GOPAYCLICK = "wode_gopayClick";
    //我的金币点击
    public static final String SSKEY_WODE_COINCLICK = "wode_coinClick";
    //我的花点击
    public static final String SSKEY_WODE_FLOWERCLICK = "wode_flowerClick";
    //我的课程点击
    public static final String SSKEY_WODE_MYCOURSE = "wode_mycourse";
    //我的汉思昂贵卡点击
    public static final String SSKEY_WODE_HSCLICK = "wode_hsClick";
    //我的页面无课程时点击立即学习
    public static final String SSKEY_WODEEMPTYLEARNNOW = "wodeEmptyLearnNow";
    //活跃页面任务点击
    public static final String SSKEY_XUEXI_TABCLICK = "xuexi_tabClick";
    //活跃页面首页点击
    public static final String SSKEY_XUEXI_HOMECLICK = "xuexi_homeClick";
    //商城兑换成功
    public static final String SSKEY_GOODSEXCHANGESUCCESS = "goodsExchangeSuccess";
    //冒险结算页面数据
    public static final String SSKEY_AICOURSEVIDEOBACKCLICK = "aiCourseVideoBackClick";
    //冒险隐藏课程任务列表
    public static final String SSKEY_AICOURSEHIDECOURSECLICK = "aiCourseHideCourseClick";
    //冒险任务点击
    public static final String SSKEY_AICOURSEEXERCISECLICK = "aiCourseExerciseClick";
    //隐藏任务列表数据展示
    public static final String SSKEY_AICOURSEHIDECOURSELEARNPAGESHOW = "aiCourseHideCourseLearnPageShow";
    //冒险页面数据学习
    public static final String SSKEY_AICOURSELEARNPAGESHOW = "aiCourseLearnPageShow";
    //冒险页面学习
    public static final String SSKEY_AICOURSELEARNCLICK = "aiCourseLearnClick";
    /**
     * This order event is separate from "orderOnAssembleClick" (group-buy ordering) and
     * "buySucceed" (successful purchase), so a purchase may pass through more than one of these
     * names.
     */
    public static final String SSKEY_PAYORDER = "payOrder";
    //拼团下单点击
    public static final String SSKEY_ORDER_PIN_CLICK = "orderOnAssembleClick";
    //直播课学习点击
    public static final String SSKEY_LIVECOURSELEARNCLICK = "liveCourseLearnClick";
    //智能AI课结算
    public static final String SSKEY_AIWEBCASTSUBJECTCLICK = "AiWebcastSubjectClick";
    //自定义事件#成就馆点击
    public static final String SSKEY_ACHIEVEMENTHALLCLICK = "AchievementHallClick";
    //自定义事件#下单取消弹窗点击
    public static final String SSKEY_PAY_DIALOG = "buyDetainmenAlertClick";
    //自定义事件#首页分享
    public static final String SSKEY_HOMESHARE = "homeShare";
    //自定义事件#基础课程点击
    public static final String SSKEY_AIWEBCASTCLASSCLICK = "AiWebcastClassClick";
    //自定义事件#主题及能力课程点击
    public static final String SSKEY_AIWEBCASTFUNCTIONCLICK = "AiWebcastFunctionClick";
    //自定义事件#智能课程上课页面
    public static final String SSKEY_AIWEBCASTENDPAGESHOW = "AiWebcastEndPageShow";
    //自定义事件#toC购买成功
    public static final String SSKEY_BUYSUCCEED = "buySucceed";
    //自定义事件#toC新建团队
    public static final String SSKEY_TEAMORGANIZE = "teamOrganize";
    //自定义事件#设置页面运营新助记词提示进入点击
    public static final String SSKEY_FINISHSECCLICK = "finishSECClick";
    //自定义事件#设置页面注销账号点击
    public static final String SSKEY_SET_WRITE_OFF = "settingCancelAccountClick";
    //自定义#弹框动画购买课程
    public static final String BONUSES_W = "bonuses_w";
    /**
     * The value shares the "bonuses_" prefix with "bonuses_w" and "bonuses_Midterm", so all three
     * can be grouped under that prefix.
     */
    public static final String BONUSES_FINAL = "bonuses_final";
    /**
     * The capital M in "bonuses_Midterm" is part of the value, unlike the all-lowercase
     * "bonuses_final" above, so exact matches must keep that case.
     */
    public static final String BONUSES_MIDTERM = "bonuses_Midterm";
    //学习计划相关
    public static final String WORK_PLAN = "work_plan";
    /**
     * Both this value and "work_plan" are all-lowercase snake_case, while the next three plan
     * names start with a capital letter.
     */
    public static final String PLAN_CHECK = "plan_check";
    /**
     * The value starts with a capital C ("Change_plan"), so a case-sensitive lookup for
     * "change_plan" would not find it.
     */
    public static final String CHANGE_PLAN = "Change_plan";
    /**
     * Like "Change_plan", this value begins with a capital letter and must be matched exactly as
     * "Cancellation_plan".
     */
    public static final String CANCELLATION_PLAN = "Cancellation_plan";
    /**
     * The "_w" suffix also appears in "bonuses_w" above; both strings are sent exactly as written.
     */
    public static final String SUPPLEMENTARY_STUDY_W = "Supplementary_study_w";
    //领取奖励相关
    public static final String RECEIVE_AWARDS = "Receive_awards";
    /**
     * The value repeats "Receive_awards" behind a "class_" prefix, so an exact match on
     * "Receive_awards" does not include the class-level event, while a suffix match would.
     */
    public static final String CLASS_RECEIVE_AWARDS = "class_Receive_awards";
    /**
     * The value shares the "class_Receive_" prefix with "class_Receive_awards" and differs only in
     * its last segment, so the two are separate events.
     */
    public static final String CLASS_RECEIVE_J = "class_Receive_j";
    //自定义事件#金币商城点击
    public static final String SSKEY_COINMALLCLICK = "coinmallClick";
    //自定义事件#金币弹框
    public static final String SSKEY_COINALERT = "coinAlert";
    //自定义事件#金币弹框关闭
    public static final String SSKEY_COINALERTCLOSE = "coinAlertClose";
    //自定义事件#金币弹框点击购买通知
    public static final String SSKEY_COINALERTPAY = "coinAlertPay";
    //自定义事件#金币弹框点击分享通知
    public static final String SSKEY_COINALERTSHARE = "coinAlertShare";
    //自定义事件#金币解锁课程
    public static final String SSKEY_UNKOCKCOURSECOIN = "unlockCourseCoin";
    //自定义事件#土包跑到家长端购买购买课程
    public static final String SSKEY_DISCOUNTPAYLAYERCLICK = "discountPayLayerClick";
    //自定义事件#已有账号点击
    public static final String SSKEY_EXISTINGACCOUNTCLICK = "ExistingAccountClick";
    //自定义事件#campSuccess
    public static final String SSKEY_CAMPSUCCESS = "campSuccess";
    //自定义事件#campFinishPeople
    public static final String SSKEY_CAMPFINISHPEOPLE = "campFinishPeople";
    //自定义事件#campCoupon
    public static final String SSKEY_CAMPCOUPON = "campCoupon";
    //自定义事件#campPlanfinish
    public static final String SSKEY_CAMPPLANFINISH = "campPlanfinish";
    //自定义事件#campReport
    public static final String SSKEY_CAMPREPORT = "campReport";
    //自定义事件#campReviewClick
    public static final String SSKEY_CAMPREVIEWCLICK = "campReviewClick";
    //自定义事件#campSign->打卡
    public static final String SSKEY_CAMPSIGN = "campSign";
    //自定义事件#campSignShare->打卡分享
    public static final String SSKEY_CAMPSIGNSHARE = "campSignShare";
    //自定义事件#campGoLearn
    public static final String SSKEY_CAMPGOLEARN = "campGoLearn";
    //自定义事件#campTabClick
    public static final String SSKEY_CAMPTABCLICK = "campTabClick";
    //自定义事件#activePageOpenClick
    public static final String SSKEY_ACTIVEPAGEOPENCLICK = "activePageOpenClick";
    //自定义事件#newUserAlertGoHomepage，去完成点击
    public static final String SSKEY_NEWUSERALERTGOHOME = "newUserAlertGoHomepage";
    //自定义事件#恭喜体验课通过，仅可看到时间计量阶段的“点击完成”点击
    public static final String SSKEY_NEWUSERALERTGOCAMP = "newUserAlertGoCamp";
    //自定义事件#单元测试
    public static final String SSKEY_UNITTESTENGLISH = "unitTestEnglish";
    //自定义事件#单元测试完成
    public static final String SSKEY_UNITTESTENGLISHFINISH = "unitTestEnglishFinish";
    //自定义事件#单元测试获得小红花
    public static final String SSKEY_GETFLOWERUNITTESTENGLISH = "getFlowerUnitTestEnglish";
    //自定义事件#预习
    public static final String SSKEY_PREVIEWENGLISH = "previewEnglish";
    //自定义事件#预习完成
    public static final String SSKEY_PREVIEWENGLISHFINISH = "previewEnglishFinish";
    //自定义事件#听力
    public static final String SSKEY_LISTENENGLISH = "listenEnglish";
    //自定义事件#听力完成
    public static final String SSKEY_LISTENENGLISHFINISH = "listenEnglishFinish";
    //自定义事件#学习
    public static final String SSKEY_LEARNENGLISH = "learnEnglish";
    //自定义事件#学习完成
    public static final String SSKEY_LEARNENGLISHFINISH = "learnEnglishFinish";
    //自定义事件#完成单词课练习
    public static final String SSKEY_WORDPRACTICESECFINISH = "wordPracticeSECFinish";
    //自定义事件#完成语音练习
    public static final String SSKEY_VOICEPRACTICESECFINISH = "voicePracticeSECFinish";
    //自定义事件#单词课练习
    public static final String SSKEY_WORDPRACTICESEC = "wordPracticeSEC";
    //自定义事件#语音练习
    public static final String SSKEY_VOICEPRACTICESEC = "voicePracticeSEC";
    //自定义事件#完成视频练习
    public static final String SSKEY_VIDEOPRACTICESECFINISH = "videoPracticeSECFinish";
    //自定义事件#视频练习
    public static final String SSKEY_VIDEOPRACTICESEC = "videoPracticeSEC";
    //自定义事件#分享页运营天+1，点击打卡
    public static final String SSKEY_SHAREPAGE365BUTTONCLICK = "sharePage365ButtonClick";
    //自定义事件#点击页面按钮
    public static final String SSKEY_SIGNCARDPAGEGUIDECLICK = "signCardPageGuideClick";
    //自定义事件#点击页面按钮
    public static final String SSKEY_SIGNCARDPAGESHARECLICK = "signCardPageShareClick";
    //自定义事件#点击页面按钮
    public static final String SSKEY_SIGNCARDPAGERECORDCLICK = "signCardPageRecordClick";
    //自定义事件#点击页面按钮
    public static final String SSKEY_SIGNCARDPAGESIGNCLICK = "signCardPageSignClick";
    //自定义事件#领取成长上新积分发送手机登录按钮点击
    public static final String SSKEY_SIGNPAGELOGINCLICK = "signPageLogInClick";
    //自定义事件#领取成长上新积分发送手机验证码登录按钮点击
    public static final String SSKEY_SIGNPAGEPHONECHECK = "signPagePhoneCheck";
    //自定义事件#领取成长上新积分微信登录按钮点击
    public static final String SSKEY_SIGNPAGEWECHATLOGIN = "signPageWechatLogIn";
    //自定义事件#播放闪卡
    public static final String SSKEY_CARDCONTENTCLICK = "CardcontentClick";
    //自定义事件#点击卡包
    public static final String SSKEY_CARDPACKGECLICK = "CardpackgeClick";
    //自定义事件#点击卡包分享
    public static final String SSKEY_CARDPACKGESHARECLICK = "CardpackgeShareClick";
    //自定义事件#闪卡激活
    public static final String SSKEY_CARDACTIVATION = "cardActivation";
    //自定义事件#老用户收到优惠券通知弹窗点击前往支付按钮
    public static final String SSKEY_ZEROYUANPAYCLICK = "zeroYuanPayClick";
    //自定义事件 英语练习
    public static final String SSKEY_PRACTICEENGLISH = "practiceEnglish";
    /**
     * The value pairs with "practiceEnglish" just above, following the same entry/Finish pattern
     * as "listenEnglish"/"listenEnglishFinish" and "learnEnglish"/"learnEnglishFinish".
     */
    public static final String SSKEY_PRACTICEENGLISHFINISH = "practiceEnglishFinish";
    //自定义事件 冒险信息柱点击
    public static final String SSKEY_MISSIONBANNERCLICK = "MissionBannerClick";
    //自定义事件 花花宝典点击
    public static final String SSK_BOOMLISTCLICK = "BoomListClick";
    //自定义事件 打卡级别点击
    public static final String SSK_UPGRADECLICK = "UpgradeClick";
    //自定义事件 写真分享
    public static final String SSK_SHAREBUTTONCLICK = "ShareButtonClick";
    //自定义事件 写真立即修饰
    public static final String SSK_SMEARBUTTONCLICK = "SmearButtonClick";
    //自定义事件 排行榜晋升点击
    public static final String SSK_UPGRADEBUTTONCLICK = "UpgradeButtonClick";
    //自定义事件 希望小学点击
    public static final String SSK_HOPEPRIMARYSCHOOLCLICK = "HopePrimarySchoolClick";
    //自定义事件 造词按钮点击
    public static final String SSK_CONSTRUCTIONBUTTONCLICK = "ConstructionButtonClick";
    //自定义事件 写真导航栏点击
    public static final String SSK_DRESSUPCLICK = "DressUpClick";
    //自定义事件 照片分享点击
    public static final String SSK_PHOTOSHARINGCLICK = "PhotoSharingClick";
    //自定义事件 勋章页面点击
    public static final String SSK_MEDALHALLCLICK = "MedalHallClick";
    //自定义事件 我的页面买点商城点击
    public static final String SSK_MALLCLICK = "MallClick";
    //自定义事件 写真tab点击
    public static final String SSK_DRESSUPTABCLICK = "DressUpTabClick";
    //自定义事件 学习汇报点击操作/页面查看
    public static final String SSKEY_MATH_SHARE_ENTRANCE_CLICK = "LearningReportClick";
    //自定义事件 训练场点击操作/页面查看
    public static final String SSKEY_TRAINING_ENTRANCE_CLICK = "PracticeArenaClick";
    //自定义事件 训练结束页面查看
    public static final String SSKEY_TRAINING_FIGHT_RESULT = "PracticeArenaEndClick";
    //自定义事件 学习汇报分享
    public static final String SSKEY_MATH_SHARE_REPORT_CLICK = "LearningReportShareClick";
    //自定义事件 进入登陆页面
    public static final String SSKEY_ENTERLOGINPAGE = "enterLoginPage";
    //自定义事件 进入首页
    public static final String SSKEY_ENTERHOMEPAGESHOW = "enterHomePageShow";
    //自定义事件 进入班级页面
    public static final String SSKEY_ENTERCLASSPAGE = "enterClassPage";
    //自定义事件 进入家庭页面
    public static final String SSKEY_ENTERFAMILYPAGE = "enterFamilyPage";
    //自定义事件 进入闯关页面
    public static final String SSKEY_ENTERSNAKEPAGE = "enterSnakePage";
    //事件 地图页--页面展现
    public static final String SSKEY_ENTERMAPPAGE = "enterMapPage";
    //flag-标题栏点击
    public static final String SSKEY_MAPPAGEBOTTOMFLAGCLICK = "mapPageBottomFlagClick";
    //免费-右侧标签栏点击
    public static final String SSKEY_MAPPAGERIGHTFLOATCLICK = "mapPageRightFloatClick";
    //单独购课-标题栏按钮点击
    public static final String SSKEY_MAPPAGEGROUPBUY = "mapPageGroupBuy";
    //自定义事件 学习任务页面查看
    public static final String SSKEY_STUDYASSIGNMENTVIEW = "StudyAssignmentView";
    //自定义事件 学习任务奖励点击
    public static final String SSKEY_STUDYASSIGNMENTPRIZECLICK = "StudyAssignmentPrizeClick";
    //自定义事件 去看看，前往练习
    public static final String SSKEY_STUDYASSIGNMENTGOCLICK = "StudyAssignmentGoClick";
    //自定义事件 点击动画弹窗引导
    public static final String SSKEY_STUDYASSIGNMENTGUIDECLICK = "StudyAssignmentGuideClick";
    //自定义事件 学习任务记录点击
    public static final String SSKEY_STUDYASSIGNMENTRECORDCLICK = "StudyAssignmentRecordClick";
    //自定义事件 启航卡入口点击
    public static final String SSKEY_SALEPROMOTIONENTRYCLICK = "SalePromotionEntryClick";
    //自定义事件 启航卡价值体验购买
    public static final String SSKEY_SALEPROMOTIONPRIZECLICK = "SalePromotionPrizeClick";
    //自定义事件 启航卡激活弹窗查看
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONPOPVIEW = "SalePromotionActivationPopView";
    //自定义事件 启航卡激活弹窗点击
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONPOPCLICK = "SalePromotionActivationPopClick";
    //自定义事件 启航卡直接激活点击
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONCLICK = "SalePromotionActivationClick";


    //自定义事件 勇士秘境挑战点击
    public static final String SSKEY_WARRIORCHALLENGECLICK = "warriorChallengeClick";
    //自定义事件 已升级的开启勇士秘境，点击弹窗返回
    public static final String SSKEY_WARRIORCHALLENGECOOLDISMISS = "warriorChallengeCoolDismiss";
    //自定义事件 已升级的开启勇士秘境，点击弹窗查看奖励
    public static final String SSKEY_WARRIORCHALLENGECOOLDISMISSGO = "warriorChallengeCoolDismissGo";
    //自定义事件 勇士秘境闯关成功
    public static final String SSKEY_WARRIORCHALLENGESUC = "warriorChallengeSuc";
    //自定义事件 勇士秘境闯关失败
    public static final String SSKEY_WARRIORCHALLENGEFAIL = "warriorChallengeFail";
    //自定义事件 boss关失败
    public static final String SSKEY_BOSSFAIL = "bossFail";


    //恐龙课程相关事件
    public static final String SSKEY_DINOSAURCOURSECLICK = "dinosaurCourseClick";
    /**
     * The seven dinosaur names share the "dinosaurCourse" prefix, so a prefix match on it selects
     * this whole group, together with "dinosaurCourseClick" just above.
     */
    public static final String SSKEY_DINOSAURCOURSEENTERCLASSCLICK = "dinosaurCourseEnterClassClick";
    /**
     * The value extends "dinosaurCourseEnterClass" with "VideoFinish", so it is the Finish
     * counterpart of "dinosaurCourseEnterClassClick" just above.
     */
    public static final String SSKEY_DINOSAURCOURSEENTERCLASSVIDEOFINISH = "dinosaurCourseEnterClassVideoFinish";
    /**
     * The value pairs with "dinosaurCourseIntroFinish" on the next line, as a Click/Finish pair.
     */
    public static final String SSKEY_DINOSAURCOURSEINTROCLICK = "dinosaurCourseIntroClick";
    /**
     * The value is the Finish counterpart of "dinosaurCourseIntroClick" just above.
     */
    public static final String SSKEY_DINOSAURCOURSEINTROFINISH = "dinosaurCourseIntroFinish";
    /**
     * The value pairs with "dinosaurCoursePracticeFinish" on the next line in the same
     * Click/Finish pattern.
     */
    public static final String SSKEY_DINOSAURCOURSEPRACTICECLICK = "dinosaurCoursePracticeClick";
    /**
     * The value is the Finish counterpart of "dinosaurCoursePracticeClick" just above.
     */
    public static final String SSKEY_DINOSAURCOURSEPRACTICEFINISH = "dinosaurCoursePracticeFinish";
    /**
     * Unlike the intro, practice and enter-class names, this Click event has no matching Finish
     * name in this class.
     */
    public static final String SSKEY_DINOSAURCOURSETRUMPETCLICK = "dinosaurCourseTrumpetClick";


    //自定义事件 错题集点击
    public static final String SSKEY_CUOTIJICLICK = "cuotijiClick";

    /**
     * 事件名称
     */
    public static final String SSKEY_AiWebcastFloodScreenClick = "AiWebcastFloodScreenClick";//飘屏弹幕点击

}
