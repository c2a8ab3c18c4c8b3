/*
 * Holds the shared key strings so that callers reading and writing the same setting use the same
 * entry. SettingPrefHelper uses most of them whole as keys, while the TAB_HOME ones serve as
 * prefixes.
 */
package com.cyvitec.tiku.core.sp;

/**
 * Key names in the "cyvitec_qk_sp" preferences file. Renaming a value orphans data already stored
 * under the old name.
 */
public class SpKey {

    /**
     * 有链接要登录的，生成一个统一的key
     */
    public static final String WX_LIVE_ROOM_PARAM = "wx_live_room_param";

    /**
     * Global keys, shared by every user on the device.
     */
    public static final String DATA_GRADE = "data_grade_list";
    public static final String DATA_GRADE_AND_ALL = "data_grade_and_all";
    public static final String DATA_GRADE_AND_BOOK = "data_grade_and_book_list";
    /**
     * SettingPrefHelper appends "_" plus the current uid to these, so each user gets a separate
     * entry.
     */
    public static final String TAB_HOME_CLASS_GRADE = "tab_home_class_grade";
    public static final String TAB_HOME_STUDY_GRADE = "tab_home_study_grade";
    public static final String TAB_HOME_SYNC_GRADE = "tab_home_study_grade";
    public static final String TAB_HOME_MINE_GRADE = "tab_home_mine_grade";
    public static final String TAB_HOME_TASK_SEARCH_SHOW_VIDEO_LOAD = "tab_home_task_search_show_video_load";
    //数据历史
    public static final String DATA_HAS_CLEAR_GAME_SKIN_TABLE = "has_clear_game_skin_table";

    /**
     * 班级端大班课录播
     */
    public static final String DATA_ENTER_MATH_BASE_LIVE_ROOM = "enter_math_base_live_room";
    public static final String DATA_ENTER_MATH_SYNC_LIVE_ROOM = "enter_math_sync_live_room";
    public static final String DATA_ENTER_ENG_PEP_LIVE_ROOM = "enter_eng_pep_live_room";
    public static final String DATA_ENTER_SYNC_CHE_LIVE_ROOM = "enter_sync_che_live_room";

    /**
     * 班级端老师首页要求
     */
    public static final String CLASS_TEACHER_TASK_MAX_COURSE_NUM = "class_teacher_task_course_num";
    /**
     * SettingPrefHelper falls back to 5, 5 and 1 for these three limits when nothing is stored.
     */
    public static final String CLASS_TEACHER_TASK_MAX_CLASS_NUM = "class_teacher_task_max_class_num";
    public static final String CLASS_TEACHER_TASK_MIN_CLASSMATES = "class_teacher_task_min_class_mate";

    /**
     * Read with a default of true, so the agreement shows until this is set false.
     */
    public static final String SELECT_LOGIN_USER_AGREEMENT = "select_login_user_agreement";

    public static final String USER_FIRST_INSTALL_OPEN = "use_first_install_open";
}
