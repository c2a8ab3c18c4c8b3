/*
 * Declares a long list of public static final String constants and no methods or mutable state, so
 * callers only read values by name. Most values are single camelCase or PascalCase words ending in
 * Click, Show, Finish or Loading, loosely grouped by blank lines; a few groups hold display labels
 * or numeric codes instead. Every initializer is a string literal, so each field is a compile-time
 * constant that javac copies into any class reading it. A changed value therefore reaches a caller
 * only after that caller is recompiled too.
 */
package com.cyvitec.tiku.core.util.sensors.cosntant;

/**
 * No constructor is written and no instance fields exist. Because every member is a constant
 * variable, reading one such as SSKEY_LOGIN does not trigger initialization of this class at run
 * time.
 */
public class SensorsConstant {

    /**
     * Values are compared with String.equals, which is case-sensitive, so "dailyTaskFinish" and
     * "DailyTaskFinish" would be two different keys. The exact casing of each literal has to match
     * wherever the same text is produced or checked.
     */
    public static final String SSKEY_DAILYTASKFINISH = "dailyTaskFinish";
    public static final String SSKEY_ENTERMAPPAGE = "enterMapPage";
    public static final String SSKEY_ENTERSNAKEPAGE = "enterSnakePage";
    public static final String SSKEY_MAPPAGEGROUPBUY = "mapPageGroupBuy";
    public static final String SSKEY_MAPPAGEBOTTOMFLAGCLICK = "mapPageBottomFlagClick";
    public static final String SSKEY_MAPPAGERIGHTFLOATCLICK = "mapPageRightFloatClick";
    /**
     * The SUYANG constants share the value prefix "suyangPage", except SSKEY_SUYANPAGEPAYCLICK,
     * whose value begins "suyanPage". A filter on "suyangPage" therefore matches "suyangPageShow",
     * "suyangPageSecClassClick", "suyangPageAdCourseClick" and "suyangPageSumShow", but not
     * "suyanPagePayClick".
     */
    public static final String SSKEY_SUYANGPAGESHOW = "suyangPageShow";
    public static final String SSKEY_SUYANPAGEPAYCLICK = "suyanPagePayClick";
    public static final String SSKEY_SUYANGPAGESECCLASSCLICK = "suyangPageSecClassClick";
    public static final String SSKEY_SUYANGPAGEADCOURSECLICK = "suyangPageAdCourseClick";
    public static final String SSKEY_SUYANGPAGESUMSHOW = "suyangPageSumShow";
    public static final String SSKEY_TONGBUPAGESHOW = "tongbuPageShow";
    public static final String SSKEY_TONGBUPAGECAMPCARDSHOW = "tongbuPageCampCardShow";
    public static final String SSKEY_TONGBUPAGECLASSCLICK = "tongbuPageClassClick";

    /**
     * Each TONGBU constant's value is its name in camelCase after the SSKEY_ prefix, e.g.
     * SSKEY_TONGBUPAGECAMPCARDCLICK gives "tongbuPageCampCardClick". That pattern does not hold
     * everywhere in this class, so look values up by their text.
     */
    public static final String SSKEY_TONGBUPAGECAMPCARDCLICK = "tongbuPageCampCardClick";
    /**
     * The three COURSE_TYPE labels here and COURSE_TYPE_WARRIOR are non-ASCII text. javac must
     * read the source in the encoding it was saved with. Otherwise the compiled literals hold
     * different characters and no longer equal the same label arriving from elsewhere.
     */
    public static final String COURSE_TYPE_AI = "AI课";
    public static final String COURSE_TYPE_LIVE = "直播课";
    public static final String COURSE_TYPE_NORMAL = "正常课程";
    /**
     * COURSE_AI is a number held as text, so equals matches only the exact characters "70". "070"
     * and " 70" give false, and an int 70 must first become a string, as with String.valueOf(70),
     * before it can match.
     */
    public static final String COURSE_AI = "70";
    public static final String COURSE_TYPE_WARRIOR = "勇士秘境";


    /**
     * From here the values return to event-style words. Several come in a start and finish pair
     * where the finish value is the start value with "Finish" appended, e.g. "learnNowClick"
     * stands alone but "courseFinish" pairs with nothing named "course".
     */
    public static final String SSKEY_WATCHCOURSEVIDEO = "watchCourseVideo";
    public static final String SSKEY_SEMESTERKEYVIDEO = "semesterKeyVideo";
    public static final String SSKEY_WATCHFAXIANVIDEO = "watchFaxianVideo";
    public static final String SSKEY_FAXIANVIDEOSHARE = "faxianVideoShare";
    public static final String SSKEY_KNOWLEDGEPOINTFINISH = "knowledgepointFinish";
    public static final String SSKEY_VIEWCOURSEDETAIL = "viewCourseDetail";
    public static final String SSKEY_LEARNNOWCLICK = "learnNowClick";
    public static final String SSKEY_INTERACTCOURSEVIDEO = "interactCourseVideo";
    public static final String SSKEY_COURSEFINISH = "courseFinish";
    public static final String SSKEY_COURSECLICK = "courseClick";
    public static final String SSKEY_CLASSCLICK = "classClick";
    public static final String SSKEY_GRADECLICK = "gradeClick";
    public static final String SSKEY_RECOMMENDCLICK = "recommendClick";
    public static final String SSKEY_TEACHINGBOOKCLICK = "teachingBookClick";
    public static final String SSKEY_LIVECOURSELEARNCLICK = "liveCourseLearnClick";
    public static final String SSKEY_REPORTCLICK = "reportClick";
    public static final String SSKEY_SEARCH = "search";
    public static final String SSKEY_BUYSUCCEED = "buySucceed";
    public static final String SSKEY_PAYORDER = "payOrder";
    /**
     * Each practice kind in this run has a start key and a finish key built by appending "Finish".
     * For example, "voicePracticeSEC" becomes "voicePracticeSECFinish". The upper-case "SEC" is
     * part of both literals and must match exactly.
     */
    public static final String SSKEY_WORDPRACTICESEC = "wordPracticeSEC";
    public static final String SSKEY_WORDPRACTICESECFINISH = "wordPracticeSECFinish";
    public static final String SSKEY_VOICEPRACTICESEC = "voicePracticeSEC";
    public static final String SSKEY_VOICEPRACTICESECFINISH = "voicePracticeSECFinish";
    public static final String SSKEY_VIDEOPRACTICESEC = "videoPracticeSEC";
    public static final String SSKEY_VIDEOPRACTICESECFINISH = "videoPracticeSECFinish";
    public static final String SSKEY_PRACTICERECITEFINISH = "practiceReciteFinish";
    public static final String SSKEY_EXAMPLEXFINISH = "exampleXFinish";
    public static final String SSKEY_SHARELOGINDAILYTASK = "shareLoginDailyTask";
    public static final String SSKEY_FRONTBUFFDAILYTASK = "frontBuffDailyTask";
    public static final String SSKEY_UNKOCKCOURSECOIN = "unlockCourseCoin";
    /**
     * The value starts with two capitals, "XXvalueFinish". A case-sensitive prefix check for "X"
     * would therefore group it with the X-prefixed snake keys further down, although its field
     * name sits outside that group.
     */
    public static final String SSKEY_XXVALUEFINISH = "XXvalueFinish";
    public static final String SSKEY_BOSSFAIL = "bossFail";
    public static final String SSKEY_WARRIORCHALLENGESUC = "warriorChallengeSuc";
    public static final String SSKEY_WARRIORCHALLENGECLICK = "warriorChallengeClick";
    public static final String SSKEY_WARRIORCHALLENGEFAIL = "warriorChallengeFail";
    /**
     * These two values are not built from their field names: SSKEY_HOMEPAGECARDCLICK holds
     * "ClickNewBanner" and SSKEY_HOMEPAGECODECLICK holds "Click_StoreButton". A search for
     * "homePageCard" in received text finds neither, so match on the literal shown here.
     */
    public static final String SSKEY_HOMEPAGECARDCLICK = "ClickNewBanner";
    public static final String SSKEY_HOMEPAGECODECLICK = "Click_StoreButton";
    public static final String SSKEY_HOMEPAGEADBANNER = "homePageAdBanner";
    public static final String SSKEY_HOMEPAGEFAMILYCLICK = "homePageFamilyClick";
    public static final String SSKEY_WODE_GOPAYCLICK = "wode_gopayClick";
    public static final String SSKEY_WODE_FLOWERCLICK = "wode_flowerClick";
    public static final String SSKEY_WODE_MYCOURSE = "wode_mycourse";
    public static final String SSKEY_GOODSEXCHANGESUCCESS = "goodsExchangeSuccess";
    public static final String SSKEY_WODE_HSCLICK = "wode_hsClick";
    public static final String SSKEY_WODE_COINCLICK = "wode_coinClick";
    public static final String SSKEY_LEARNINGTARGETCLICK = "learningTargetClick";
    /**
     * Every value in this block starts with "X", so each one differs from its unprefixed
     * counterpart. "XenterSnakePage" is not equal to SSKEY_ENTERSNAKEPAGE's "enterSnakePage", and
     * "XwordPracticeSEC" is not equal to SSKEY_WORDPRACTICESEC's "wordPracticeSEC". equals returns
     * false between each pair, so the two count as separate keys.
     */
    public static final String SSKEY_SNAKE_ABC = "XenterSnakePage";
    public static final String SSKEY_SNAKE_AI_CLICK = "XinteractPracticeSEC";
    public static final String SSKEY_SNAKE_AI_FINISH = "XinteractPracticeSECFinish";
    public static final String SSKEY_SNAKE_GAME_CLICK = "XgamePracticeSEC";
    public static final String SSKEY_SNAKE_GAME_FINISH = "XgamePracticeSECFinish";
    public static final String SSKEY_WORD_PRACTISE_CLICK = "XwordPracticeSEC";
    public static final String SSKEY_WORD_PRACTISE_FINISH = "XwordPracticeSECFinish";
    /**
     * The read-follow and book-listen pairs end in "SECClick" and "SECFinish". The snake AI and
     * game pairs above end in bare "SEC" and "SECFinish". Code that strips a suffix to find the
     * start key has to handle both forms.
     */
    public static final String SSKEY_READ_FOLLOW_CLICK = "XrepeatfinishSECClick";
    public static final String SSKEY_READ_FOLLOW_FINISH = "XrepeatfinishSECFinish";
    public static final String SSKEY_BOOK_LISTEN_CLICK = "XlistenfinishSECClick";
    public static final String SSKEY_BOOK_LISTEN_FINISH = "XlistenfinishSECFinish";
    public static final String SSKEY_FINISHSECCLICK = "finishSECClick";
    public static final String SSKEY_PAY_DIALOG = "buyDetainmenAlertClick";
    public static final String SSKEY_WARRIORCHALLENGECOOLDISMISS = "warriorChallengeCoolDismiss";
    public static final String SSKEY_WARRIORCHALLENGECOOLDISMISSGO = "warriorChallengeCoolDismissGo";
    public static final String SSKEY_FAXIAN_SEARCHHISTORY = "faxian_searchHistory";
    public static final String SSKEY_FAXIAN_VIDEO = "faxian_video";
    public static final String SSKEY_FAXIAN_TOOLBAR = "faxian_toolbar";
    public static final String SSKEY_VIPCARDCLICK = "VipCardClick";
    public static final String SSKEY_VIPCENTERCLICK = "VipCenterClick";
    public static final String SSKEY_PAYRESULTVIPCENTERCLICK = "PayResultVipCenterClick";
    public static final String SSKEY_ZEROYUANPAYCLICK = "zeroYuanPayClick";
    public static final String SSKEY_WODEEMPTYLEARNNOW = "wodeEmptyLearnNow";
    public static final String SSKEY_DISCOUNTPAYLAYERCLICK = "discountPayLayerClick";
    /**
     * This constant holds the same text, "EntryClick", as SSKEY_HOMEENTRYCLICK. Identical literals
     * resolve to one interned String, so anything keyed only by the value cannot tell which of the
     * two constants a caller passed.
     */
    public static final String SSKEY_MINE_SHOP_CLICK = "EntryClick";
    public static final String SSKEY_HOME_SEARCHCLICK = "SearchClick";
    public static final String SSKEY_HOME_PAGEDOWN = "HomePageDown";
    public static final String SSKEY_HOMESHARE = "homeShare";
    /**
     * The three Leads values all begin with "Leads". "LeadsStartClick" is therefore distinct from
     * the numbered "StartClick_01" to "StartClick_03" keys declared later.
     */
    public static final String SSKEY_FREE_CLICK = "LeadsFreeClick";
    public static final String SSKEY_START_CLICK = "LeadsStartClick";
    public static final String SSKEY_TEACHER_CLICK = "LeadsTeacherClick";
    public static final String SSKEY_TEACHERBUTTONCLICK = "TeacherButtonClick";

    public static final String SSKEY_INFORMATION_CONFIRM_CLICK = "informationConfirmClick";
    public static final String SSKEY_SET_WRITE_OFF = "settingCancelAccountClick";
    public static final String SSKEY_STUDYASSIGNMENTGUIDECLICK = "StudyAssignmentGuideClick";
    public static final String SSKEY_STUDYASSIGNMENTGOCLICK = "StudyAssignmentGoClick";
    public static final String SSKEY_STUDYASSIGNMENTPRIZECLICK = "StudyAssignmentPrizeClick";
    public static final String SSKEY_STUDYASSIGNMENTVIEW = "StudyAssignmentView";
    public static final String SSKEY_STUDYASSIGNMENTRECORDCLICK = "StudyAssignmentRecordClick";
    public static final String SSKEY_SHAREPAGE365BUTTONCLICK = "sharePage365ButtonClick";
    public static final String SSKEY_ENTERCLASSPAGE = "enterClassPage";
    public static final String SSKEY_ENTERFAMILYPAGE = "enterFamilyPage";
    public static final String SSKEY_ENTERLOGINPAGE = "enterLoginPage";
    public static final String SSKEY_CAMPPLANFINISH = "campPlanfinish";
    public static final String SSKEY_CAMPCOUPON = "campCoupon";
    public static final String SSKEY_CAMPFINISHPEOPLE = "campFinishPeople";
    public static final String SSKEY_CAMPSUCCESS = "campSuccess";
    public static final String SSKEY_TEAMORGANIZE = "teamOrganize";
    public static final String SSKEY_SIGNCARDPAGESIGNCLICK = "signCardPageSignClick";
    public static final String SSKEY_SIGNCARDPAGESHARECLICK = "signCardPageShareClick";
    public static final String SSKEY_SIGNCARDPAGERECORDCLICK = "signCardPageRecordClick";
    public static final String SSKEY_SIGNCARDPAGEGUIDECLICK = "signCardPageGuideClick";
    public static final String SSKEY_SIGNPAGELOGINCLICK = "signPageLogInClick";
    public static final String SSKEY_SIGNPAGEPHONECHECK = "signPagePhoneCheck";
    public static final String SSKEY_SIGNPAGEWECHATLOGIN = "signPageWechatLogIn";
    public static final String SSKEY_COINMALLCLICK = "coinmallClick";
    public static final String SSKEY_COINALERT = "coinAlert";
    public static final String SSKEY_COINALERTCLOSE = "coinAlertClose";
    public static final String SSKEY_COINALERTPAY = "coinAlertPay";
    public static final String SSKEY_COINALERTSHARE = "coinAlertShare";
    public static final String SSKEY_PHOTOSEARCHCLICK = "PhotoSearchClick";
    public static final String SSKEY_PHOTOSEARCHCLICKRESULT = "PhotoSearchResultClick";
    /**
     * The value begins with "Task", "TaskPhotoSearchClick", while the field is named TAKEPHOTO. A
     * text search for "TakePhoto" in received values will not find it, but a search for
     * "PhotoSearch" matches it along with the other photo-search values around it.
     */
    public static final String SSKEY_TAKEPHOTOCLICK = "TaskPhotoSearchClick";
    public static final String SSKEY_TAKEPHOTOTIPCLICK = "PhotoSearchTipClick";
    public static final String SSKEY_FREEVIDEOUNLOCK = "freeVideoUnlock";
    public static final String SSKEY_FREEVIDEOSHARETYPE = "freeVideoShareType";
    public static final String SSKEY_FREEVIDEOMORE = "freeVideoMore";
    public static final String SSKEY_STUDENT_TASK_CLICK = "StudentTaskClick";
    public static final String SSKEY_STUDENT_TASK_CARD_CLICK = "StudentTaskCardClick";
    public static final String SSKEY_STUDENT_TASK_COMPLETE_CLICK = "StudentTaskCompleteClick";

    public static final String SSKEY_TO_PAY_CLICK = "ToPayClick";
    public static final String SSKEY_ORDER_PIN_CLICK = "orderOnAssembleClick";

    /**
     * Both training constants hold values starting with "PracticeArena", not "Training". Map
     * received text back through these literals, not through the field names.
     */
    public static final String SSKEY_TRAINING_ENTRANCE_CLICK = "PracticeArenaClick";
    public static final String SSKEY_TRAINING_FIGHT_RESULT = "PracticeArenaEndClick";


    public static final String SSKEY_POPUPCLICK = "PopupClick";
    public static final String SSKEY_HOMEPAGETASKCLICK = "homePageTaskClick";
    public static final String SSKEY_NEWUSERALERTGOHOME = "newUserAlertGoHomepage";
    public static final String SSKEY_NEWUSERALERTGOCAMP = "newUserAlertGoCamp";
    public static final String SSKEY_HOMEPAGETUIJIANFREECLICK = "homepageTuijianFreeClick";
    public static final String SSKEY_HOMEPAGEPAYCLICK = "homepagePayClick";
    public static final String SSKEY_HOMEPAGESUYANGCLICK = "homepageSuyangClick";
    public static final String SSKEY_HOMEPAGEADCLICK = "BannerClick";
    /**
     * This group has no SSKEY_ prefix, and its values mix snake_case with uneven capitals. For
     * example, "bonuses_Midterm" has a capital M while "bonuses_final" is all lower case. Code
     * that lists fields by the "SSKEY_" prefix skips this group, as it skips the SSK_ and
     * unprefixed groups below.
     */
    public static final String BONUSES_MIDTERM = "bonuses_Midterm";
    public static final String BONUSES_FINAL = "bonuses_final";
    public static final String SUPPLEMENTARY_STUDY_W = "Supplementary_study_w";
    public static final String BONUSES_W = "bonuses_w";
    public static final String PLAN_CHECK = "plan_check";
    public static final String CANCELLATION_PLAN = "Cancellation_plan";
    public static final String CHANGE_PLAN = "Change_plan";
    public static final String RECEIVE_AWARDS = "Receive_awards";
    public static final String WORK_PLAN = "work_plan";
    /**
     * ATTAINMENT_COURSE and SYN_COURSE are numeric codes kept as text and differing only in the
     * last digit. The same exact-match rule applies as for COURSE_AI: "100001" equals only that
     * six-character string, and leading zeros or spaces break the match.
     */
    public static final String ATTAINMENT_COURSE = "100001";
    public static final String SYN_COURSE = "100002";
    public static final String CLASS_RECEIVE_J = "class_Receive_j";
    public static final String CLASS_RECEIVE_AWARDS = "class_Receive_awards";
    /**
     * The English-subject keys below follow the start and finish pattern, "learnEnglish" and
     * "learnEnglishFinish". GETFLOWERUNITTESTENGLISH has no finish partner.
     */
    public static final String SSKEY_MISSIONBANNERCLICK = "MissionBannerClick";
    public static final String SSKEY_CUOTIJICLICK = "cuotijiClick";
    public static final String SSKEY_LEARNENGLISH = "learnEnglish";
    public static final String SSKEY_LEARNENGLISHFINISH = "learnEnglishFinish";
    public static final String SSKEY_GETFLOWERUNITTESTENGLISH = "getFlowerUnitTestEnglish";
    public static final String SSKEY_LISTENENGLISH = "listenEnglish";
    public static final String SSKEY_LISTENENGLISHFINISH = "listenEnglishFinish";
    public static final String SSKEY_PRACTICEENGLISH = "practiceEnglish";
    public static final String SSKEY_PRACTICEENGLISHFINISH = "practiceEnglishFinish";
    public static final String SSKEY_PREVIEWENGLISH = "previewEnglish";
    public static final String SSKEY_PREVIEWENGLISHFINISH = "previewEnglishFinish";
    public static final String SSKEY_UNITTESTENGLISH = "unitTestEnglish";
    public static final String SSKEY_UNITTESTENGLISHFINISH = "unitTestEnglishFinish";
    public static final String SSKEY_EXISTINGACCOUNTCLICK = "ExistingAccountClick";


    public static final String SSKEY_RELEASE_TASK_CLICK = "ReleaseTaskClick";
    public static final String SSKEY_RELEASE_TASK_CONFIRM_CLICK = "ReleaseTaskConfirmClick";

    public static final String SSKEY_MORE_TASK_ONCLICK = "MoretaskClick";
    public static final String SSKEY_SINGLE_TASK_ONCLICK = "SingletaskClick";

    /**
     * The numbered variants use a two-digit suffix after an underscore, "StartClick_01" through
     * "StartClick_03". A caller building the name from an int must pad it, since "StartClick_1"
     * matches none of them.
     */
    public static final String SSKEY_START_CLICK01 = "StartClick_01";
    public static final String SSKEY_START_CLICK02 = "StartClick_02";
    public static final String SSKEY_START_CLICK03 = "StartClick_03";

    /**
     * The mall keys all start with "Mall" except SSKEY_MORE_GOODS_CLICK, whose value is
     * "MoregoodsClick". SSKEY_MALL_RMB_ALERT_SHOW and its two siblings hold "MallCoinRMB…" values,
     * so the word "Coin" appears in the text even though the field names omit it.
     */
    public static final String SSKEY_MALL_GOODS_CLICK = "MallgoodsClick";
    public static final String SSKEY_MORE_GOODS_CLICK = "MoregoodsClick";
    public static final String SSKEY_MALL_CREATE_ORDER_SHOW = "MallCreateOrderShow";
    public static final String SSKEY_MALL_ORDER_PAY_CLICK = "MallOrderPayClick";
    public static final String SSKEY_MALL_PAY_ORDER_SHOW = "MallPayOrderShow";
    public static final String SSKEY_MALL_COIN_ALERT_SHOW = "MallCoinAlertShow";
    public static final String SSKEY_MALL_COIN_PAY_CLICK = "MallCoinAlertPayClick";
    public static final String SSKEY_MALL_COIN_NOT_BUY_CLICK = "MallCoinAlertNotBuyClick";
    public static final String SSKEY_MALL_REPERTORY_ALERT_SHOW = "MallRepertoryAlertShow";
    public static final String SSKEY_MALL_RMB_ALERT_SHOW = "MallCoinRMBAlertShow";
    public static final String SSKEY_MALL_RMB_ALERT_CANCEL_CLICK = "MallCoinRMBAlertCancelClick";
    public static final String SSKEY_MALL_RMB_ALERT_VIEW_CLICK = "MallCoinRMBAlertViewClick";

    /**
     * This block pairs page-load values ending in "Loading" with click values ending in "Click".
     * SSKEY_LOGIN_PAGE_LOAD is the exception and ends in "Load", so a suffix test for "Loading"
     * misses it.
     */
    public static final String SSKEY_IDENTITY_SELECT_PAGE_LOADING = "IdentitySelectPageLoading";
    public static final String SSKEY_STUDENT_CLASS_HOME_PAGE_LOADING = "StudentClassHomePageLoading";
    public static final String SSKEY_STUDENT_INFORMATION_CLICK = "StudentInformationClick";
    public static final String SSKEY_STUDENT_MY_CLASS_CLICK = "StudentMyClassClick";
    public static final String SSKEY_STUDENT_COURSE_CARD_CLICK = "StudentCourseCardClick";
    public static final String SSKEY_STUDENT_TASK_COMPLETE_POPUP_LOADING = "StudentTaskCompletePopupLoading";
    public static final String SSKEY_STU_STATUS_BUTTON_CLICK = "StuStatusButtonClick";
    public static final String SSKEY_LOGIN_PAGE_LOAD = "LoginPageLoad";
    public static final String SSKEY_INFORMATION_CONFIRM_PAGE_LOADING = "InformationConfirmPageLoading";
    public static final String SSKEY_CHOICE_CLASS_PAGE_LOADING = "ChoiceClassPageLoading";
    public static final String SSKEY_JOIN_CLASS_PAGE_LOADING = "JoinClassPageLoading";
    public static final String SSKEY_LIKE_LIST_PAGE_LOADING = "LikeListPageLoading";
    /**
     * The value embeds a digit, "InvitedClassMembers1Click", while the ICM2 and ICM3 keys below
     * are short forms. Match each one by its exact literal.
     */
    public static final String SSKEY_INVITED_CLASS_MEMBERS_CLICK = "InvitedClassMembers1Click";
    public static final String SSKEY_TEACHER_HOMEPAGE_LOADING = "TeacherHomepageLoading";
    public static final String SSKEY_CREATE_CLASS_BUTTON_CLICK = "CreateClassButtonClick";
    public static final String SSKEY_JOIN_CLASS_BUTTON_CLICK = "JoinClassButtonClick";
    public static final String SSKEY_TASK_PAGE_LIKE_CLICK = "TaskPageLikeClick";
    public static final String SSKEY_ICM_PAGE_LOADING = "ICMPageLoading";
    public static final String SSKEY_ICM2_CLICK = "ICM2Click";
    public static final String SSKEY_ICM3_CLICK = "ICM3Click";

    public static final String SSKEY_MY_RELEASE_CLICK = "MyReleaseClick";
    public static final String SSKEY_MY_RELEASE_REMIND_CLICK = "MyReleaseRemindClick";
    public static final String SSKEY_MY_RELEASE_TASK_CLICK = "MyReleaseTaskClick";
    public static final String SSKEY_TEACHER_STATUS_BUTTON_CLICK = "TeacherStatusButtonClick";
    public static final String SSKEY_TEACHER_INFORMATION_CLICK = "TeacherInformationClick";
    public static final String SSKEY_SALEPROMOTIONENTRYCLICK = "SalePromotionEntryClick";
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONPOPCLICK = "SalePromotionActivationPopClick";
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONCLICK = "SalePromotionActivationClick";

    /**
     * The SALEPROMOTIONEN field names contain "EN", but their values read
     * "SalePromotionActivation…", without it. Searching received text with the field-name spelling
     * finds nothing.
     */
    public static final String SSKEY_SALEPROMOTIONENACTIVATIONPOPVIEW = "SalePromotionActivationPopView";
    public static final String SSKEY_SALEPROMOTIONPRIZECLICK = "SalePromotionPrizeClick";
    public static final String SSKEY_CARDACTIVATION = "cardActivation";
    public static final String SSKEY_CARDCONTENTCLICK = "CardcontentClick";
    public static final String SSKEY_CARDPACKGECLICK = "CardpackgeClick";
    public static final String SSKEY_CARDPACKGESHARECLICK = "CardpackgeShareClick";
    public static final String SSKEY_CLASS_ANALYSIS_CLICK = "ClassAnalysisClick";
    public static final String SSKEY_CLASS_BANNER_CLICK = "ClassBannerClick";
    public static final String SSKEY_CLASS_DYNAMICS_CLICK = "ClassDynamicsClick";
    public static final String SSKEY_DYNAMICS_CARD_TEACHER_CLICK = "DynamicsCardTeacherClick";
    public static final String SSKEY_DYNAMICS_CARD_STUDENT_CLICK = "DynamicsCardStudentClick";
    public static final String SSKEY_DYNAMICS_CARD_LIKE_CLICK = "DynamicsCardLikeClick";
    public static final String SSKEY_CLASS_ANALYSIS_CARD_CLICK = "ClassAnalysisCardClick";
    public static final String SSKEY_CLASS_MANAGEMENT_BUTTON_CLICK = "ClassManagementButtonClick";
    public static final String SSKEY_CLASS_LIST_CLICK = "ClassListClick";

    /**
     * Three of these four values begin "chiSync_", but SSKEY_CHISNC_WORDLEARNINGFINISH holds
     * "chiSnc_WordLearningFinish". A prefix filter on "chiSync_" therefore returns three keys, not
     * four.
     */
    public static final String SSKEY_CHISYNC_LISTENLECTUREFINISH = "chiSync_ListenLectureFinish";
    public static final String SSKEY_CHISNC_WORDLEARNINGFINISH = "chiSnc_WordLearningFinish";
    public static final String SSKEY_CHISYNC_SOUNDRECORDINGFINISH = "chiSync_SoundRecordingFinish";
    public static final String SSKEY_CHISYNC_SHAREAFTERRECORDING = "chiSync_ShareAfterRecording";

    /**
     * SSKEY_MATH_SHARE_REPORT_CLICK and SSKEY_MATH_SHARE_ENTRANCE_CLICK hold
     * "LearningReportShareClick" and "LearningReportClick". Neither value contains "Math", so the
     * subject cannot be recovered from the text alone.
     */
    public static final String SSKEY_MATH_SHARE_REPORT_CLICK = "LearningReportShareClick";
    public static final String SSKEY_MATH_SHARE_ENTRANCE_CLICK = "LearningReportClick";
    public static final String SSKEY_CONFIRM_PAYMENT_CLICK = "ConfirmPaymentClick";

    /**
     * These three values carry no feature prefix: "EnterTrainingCampClick", "ToStudyClick" and
     * "FinishedClick". Only the constant used at the call site ties the bare text to this group.
     */
    public static final String SSKEY_MINE_TRAIN_ENTER = "EnterTrainingCampClick";
    public static final String SSKEY_MINE_TRAIN_START = "ToStudyClick";
    public static final String SSKEY_MINE_TRAIN_END = "FinishedClick";

    public static final String SSKEY_AIWEBCASTCLASSCLICK = "AiWebcastClassClick";
    public static final String SSKEY_AIWEBCASTFUNCTIONCLICK = "AiWebcastFunctionClick";
    public static final String SSKEY_AIWEBCASTSUBJECTCLICK = "AiWebcastSubjectClick";
    public static final String SSKEY_AIWEBCASTENDPAGESHOW = "AiWebcastEndPageShow";
    public static final String SERPENTINE_PAGE_SHOW = "SerpentinePageShow";
    public static final String SERPENTINE_PAGE_CLASS_CLICK = "SerpentinePageClassClick";
    public static final String MAP_PAGE_CLASS_CLICK = "MapPageClassClick";


    /**
     * This group uses the shorter SSK_ prefix. Code that scans fields by name for "SSKEY_" skips
     * it, while SSKEY_ACHIEVEMENTHALLCLICK at the end of the block does use the longer prefix.
     */
    public static final String SSK_MALLCLICK = "MallClick";
    public static final String SSK_SMEARBUTTONCLICK = "SmearButtonClick";
    public static final String SSK_BOOMLISTCLICK = "BoomListClick";
    public static final String SSK_MEDALHALLCLICK = "MedalHallClick";
    public static final String SSK_DRESSUPTABCLICK = "DressUpTabClick";
    public static final String SSK_DRESSUPCLICK = "DressUpClick";
    public static final String SSK_CONSTRUCTIONBUTTONCLICK = "ConstructionButtonClick";
    public static final String SSK_PHOTOSHARINGCLICK = "PhotoSharingClick";
    public static final String SSK_SHAREBUTTONCLICK = "ShareButtonClick";
    public static final String SSK_HOPEPRIMARYSCHOOLCLICK = "HopePrimarySchoolClick";
    public static final String SSK_UPGRADECLICK = "UpgradeClick";
    public static final String SSK_UPGRADEBUTTONCLICK = "UpgradeButtonClick";
    public static final String SSKEY_ACHIEVEMENTHALLCLICK = "AchievementHallClick";

    public static final String SSKEY_AiWebcastFloodScreenClick = "AiWebcastFloodScreenClick";//漂浮框


    /**
     * The AI course keys share the value prefix "aiCourse". SSKEY_PRACTISEQUE holds
     * "aiCourseExerciseShow", so it belongs to this family by value even though its name differs.
     */
    public static final String SSKEY_AICOURSELEARNPAGESHOW = "aiCourseLearnPageShow";
    public static final String SSKEY_AICOURSELEARNCLICK = "aiCourseLearnClick";
    /**
     * This field's prefix is spelled SSKYE_, so a search for "SSKEY_AICOURSE" across callers will
     * not list it. Its value "aiCourseReportClick" still follows the family pattern.
     */
    public static final String SSKYE_AICOURSEREPORTCLICK = "aiCourseReportClick";
    public static final String SSKEY_AICOURSEREPORTSHOW = "aiCourseReportShow";
    public static final String SSKEY_AICOURSEEXERCISECLICK = "aiCourseExerciseClick";
    public static final String SSKEY_AICOURSEVIDEOBACKCLICK = "aiCourseVideoBackClick";
    public static final String SSKEY_AICOURSEHIDECOURSELEARNPAGESHOW = "aiCourseHideCourseLearnPageShow";
    public static final String SSKEY_AICOURSEHIDECOURSECLICK = "aiCourseHideCourseClick";
    public static final String SSKEY_PRACTISEQUE = "aiCourseExerciseShow";
    /**
     * This field has no SSKEY_ prefix, and its value is PascalCase,
     * "AiAnimationCourseCourseEndButtonClick". The doubled "Course" is part of the literal and
     * must appear exactly for equals to match.
     */
    public static final String AIANIMATION_COURSE_COURSE_END_BUTTON_CLICK = "AiAnimationCourseCourseEndButtonClick";

    /**
     * Most dinosaur-course actions here have a Click value and a matching Finish value. The
     * enter-class action pairs "dinosaurCourseEnterClassClick" with
     * "dinosaurCourseEnterClassVideoFinish", and the trumpet action has only a Click.
     */
    public static final String SSKEY_DINOSAURCOURSECLICK = "dinosaurCourseClick";
    public static final String SSKEY_DINOSAURCOURSEENTERCLASSCLICK = "dinosaurCourseEnterClassClick";
    public static final String SSKEY_DINOSAURCOURSEENTERCLASSVIDEOFINISH = "dinosaurCourseEnterClassVideoFinish";
    public static final String SSKEY_DINOSAURCOURSEINTROCLICK = "dinosaurCourseIntroClick";
    public static final String SSKEY_DINOSAURCOURSEINTROFINISH = "dinosaurCourseIntroFinish";
    public static final String SSKEY_DINOSAURCOURSEPRACTICECLICK = "dinosaurCoursePracticeClick";
    public static final String SSKEY_DINOSAURCOURSEPRACTICEFINISH = "dinosaurCoursePracticeFinish";
    public static final String SSKEY_DINOSAURCOURSETRUMPETCLICK = "dinosaurCourseTrumpetClick";

    public static final String SSKEY_ACTIVEPAGEOPENCLICK = "activePageOpenClick";
    /**
     * SSKEY_LOGIN holds the bare word "login", the shortest value in this group. A check such as
     * startsWith("login") also matches "loginClick", "loginOnPay", "loginTaskShareClick" and
     * "loginTypeAB", so compare with equals to pick out this one.
     */
    public static final String SSKEY_LOGIN = "login";
    public static final String SSKEY_LOGINCLICK = "loginClick";
    public static final String SSKEY_LOGINONPAY = "loginOnPay";
    public static final String SSKEY_LOGINTASKSHARECLICK = "loginTaskShareClick";
    public static final String SSKEY_LOGINTYPEAB = "loginTypeAB";
    public static final String SSKEY_TOURISTCLICK = "touristClick";
    public static final String SSKEY_TOURISTLOGINCLICK = "touristLoginClick";
    public static final String SSKEY_TOURISTLOGINPOPUP = "touristLoginPopup";
    public static final String SSKEY_SIGNUP = "signUp";
    public static final String SSKEY_CLICKDAILYTASK = "clickDailyTask";
    public static final String SSKEY_ENTERHOMEPAGESHOW = "enterHomePageShow";
    public static final String SSKEY_SIGNIN_SUCCESS = "SigninSuccess";
    public static final String SSKEY_TASK_TAB_PAGE_SHOW = "TaskTabPageShow";//任务tab页展示
    /**
     * The value "Store_Tapbuy" is unrelated to the field name SSKEY_CARDDETAILSCROLL. It also uses
     * an underscore and mixed case, so only its exact literal identifies it.
     */
    public static final String SSKEY_CARDDETAILSCROLL = "Store_Tapbuy";


    public static final String SSKEY_XUEXI_HOMECLICK = "xuexi_homeClick";
    public static final String SSKEY_XUEXI_TABCLICK = "xuexi_tabClick";
    public static final String SSKEY_CAMPTABCLICK = "campTabClick";
    public static final String SSKEY_HOMEPAGETABCLICK = "homepageTabClick";
    /**
     * Like the home-page card and code values, this one puts "Click" first, "Click_CardsButton". A
     * suffix test for "Click" misses all three.
     */
    public static final String SSKEY_CARDPAGECLICK = "Click_CardsButton";
    public static final String SSKEY_CAMPSIGN = "campSign";
    public static final String SSKEY_CAMPSIGNSHARE = "campSignShare";
    public static final String SSKEY_CAMPGOLEARN = "campGoLearn";
    public static final String SSKEY_CAMPREPORT = "campReport";
    public static final String SSKEY_CAMPREVIEWCLICK = "campReviewClick";
    public static final String SSKEY_ACCEPTDAILYTASK = "acceptDailyTask";

    public static final String SSKEY_ANSWERQUESTION = "answerQuestion";

    /**
     * All search-page values start with "SearchPage" except SSKEY_SEARCHRESULTCOURSECLICK, which
     * holds "SearchResultCourseClick". A prefix filter on "SearchPage" returns four of these five.
     */
    public static final String SSKEY_SEARCHPAGECLICK = "SearchPageClick";
    public static final String SSKEY_SEARCHPAGEHISTORYSEARCHCLICK = "SearchPageHistorySearchClick";
    public static final String SSKEY_SEARCHPAGEPOPULARSEARCHCLICK = "SearchPagePopularSearchClick";
    public static final String SSKEY_SEARCHPAGETEXTINPUTBOXCLICK = "SearchPageTextInputBoxClick";
    public static final String SSKEY_SEARCHRESULTCOURSECLICK = "SearchResultCourseClick";


    public static final String SSKEY_AUTHENTICATION_CLICK = "AuthenticationClick";
    /**
     * This constant holds the same "EntryClick" text as SSKEY_MINE_SHOP_CLICK, so both names yield
     * one interned String and any lookup by value merges them.
     */
    public static final String SSKEY_HOMEENTRYCLICK = "EntryClick";
    public static final String SSKEY_HOMEAUDITIONCLICK = "AuditionClick";
    public static final String SSKEY_HOMECLICK = "HomeClick";
    public static final String SSKEY_HOMEPURCHASECLICK  = "PurchaseClick";
    /**
     * The training popup has a "Trigger" value and a "Click" value, sharing the prefix
     * "TrainPopup". A prefix match on "TrainPopup" therefore selects both.
     */
    public static final String SSKEY_HOMETRAIN  = "TrainPopupTrigger";
    public static final String SSKEY_HOMETRAINCLICK = "TrainPopupClick";
}
