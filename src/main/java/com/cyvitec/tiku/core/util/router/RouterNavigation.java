/*
 * Static entry points that open pages through ARouter by path, each attaching the extras the
 * target page expects under fixed key names. Class task pages, dress-up and the English special
 * map use path constants from the shared URI classes, while the subject course-map pages use the
 * private path strings declared here. Every method builds a fresh postcard and navigates at once,
 * so nothing is kept between calls. goSysNotify is the one method that uses plain intents instead,
 * to reach the system notification settings.
 */
package com.cyvitec.tiku.core.util.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.util.router.constant.ClassNewARouterURI;
import com.cyvitec.tiku.core.util.router.constant.EnglishARouterURI;
import com.cyvitec.tiku.core.util.router.constant.GameArouterURI;

/**
 * 页面跳转：班级任务、装扮、各学科蛇页（课程地图）以及系统通知设置。
 * The extras use the names that the target pages read with @Autowired or getIntent().
 */
public class RouterNavigation {

    /**
     * 数学同步提升蛇页
     */
    private static final String PATH_MATH_SYNC_SNAKE = "/math/mathsyncdetail";

    /**
     * 数学基础课程蛇页
     */
    private static final String PATH_MATH_BASIC_SNAKE = "/math/studytask";

    /**
     * 数学专题提升蛇页
     */
    private static final String PATH_MATH_SPECIAL_TOPIC_SNAKE = "/math/specialdetail";

    /**
     * 数学中段考/单元测试
     */
    private static final String PATH_MATH_UNIT_MIDTERM = "/qknat/mathsyncunitmidterm";

    /**
     * 英语同步/单元提升节点页
     */
    private static final String PATH_ENGLISH_NODE = "/eng/node";

    /**
     * 英语单词卡
     */
    private static final String PATH_ENGLISH_WORD = "/qkspe/wordcard";

    /**
     * 语文同步学习列表
     */
    private static final String PATH_CHINESE_STUDY_LIST = "/che/studylist";

    /**
     * 在线学校专项课总表
     */
    private static final String PATH_ONLINE_SCHOOL_LIST = "/comn/spelist";

    /**
     * AI互动课列表
     */
    private static final String PATH_AI_INTERACTION = "/tv/tvinteractionlist";

    /**
     * 学生任务详情，stuId 为被查看学生的 uid
     */
    public static void goStudentTasksDetails(String taskId, String stuId) {
        // The student id goes under the key "studentUid", while the praise list below sends the
        // same kind of id as "stuId"; each key has to match what its own target page reads.
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_STUDENT_STUDY_TASK_DETAILS)
                .withString("taskId", taskId)
                .withString("studentUid", stuId)
                .navigation();
    }

    /**
     * 学生学习任务列表
     */
    public static void goStudentTasksList() {
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_STUDENT_STUDY_TASK_LIST).navigation();
    }

    /**
     * 学生任务点赞列表
     */
    public static void goStudentTasksPraiseList(String taskId, String stuId) {
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_STUDENT_TASK_PRAISE_LIST)
                .withString("taskId", taskId)
                .withString("stuId", stuId)
                .navigation();
    }

    /**
     * 学生班级动态首页
     */
    public static void goStudentClassHome() {
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_CLASS_STUDENT_HOME).navigation();
    }

    /**
     * 老师发布的任务详情
     */
    public static void goTeacherTasksDetails(String taskId) {
        // The key is "tasksId", unlike the "taskId" used by the student pages, so it has to stay
        // in step with the teacher details page.
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_CLASS_TEACHER_TASKS_DETAILS)
                .withString("tasksId", taskId)
                .navigation();
    }

    /**
     * 老师班级列表
     */
    public static void goTeacherClassList() {
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_CLASS_TEACHER_CLASS_LIST).navigation();
    }

    /**
     * 老师发布的任务列表，classId 为空时列出全部班级的任务
     */
    public static void goTeacherPublishTasksList(String classId, String className) {
        // classId and className are passed through unchanged, null included, so the
        // empty-means-all rule is left to the target page.
        ARouter.getInstance().build(ClassNewARouterURI.ACTIVITY_CLASS_TEACHER_PUBLISH_TASKS_LIST)
                .withString("classId", classId)
                .withString("className", className)
                .navigation();
    }

    /**
     * 装扮页，type 为打开的分类：1 房子，2 院子，3 风景
     */
    public static void goGameDressUp(int type) {
        // type goes as an int extra with no range check; a value outside 1 to 3 is passed on as it
        // is.
        ARouter.getInstance().build(GameArouterURI.ACTIVITY_GAME_DRESS_UP)
                .withInt("type", type)
                .navigation();
    }

    /**
     * 英语专项地图
     */
    public static void goEnglishSpecialMap(String gid) {
        // Only gid is sent here; goEnglishSpecialTopicSnake opens this same path with tid added.
        ARouter.getInstance().build(EnglishARouterURI.ACTIVITY_ENGLISH_SPECIAL_MAP)
                .withString("gid", gid)
                .navigation();
    }

    /**
     * 英语专题提升蛇
     */
    public static void goEnglishSpecialTopicSnake(String tid, String gid) {
        // Reuses the special map path rather than a separate snake page, the two cases differing
        // only by the extra tid.
        ARouter.getInstance().build(EnglishARouterURI.ACTIVITY_ENGLISH_SPECIAL_MAP)
                .withString("gid", gid)
                .withString("tid", tid)
                .navigation();
    }

    /**
     * 英语同步提升蛇
     */
    public static void goEnglishSyncSnake(String tid) {
        // The sync and unit snakes both open PATH_ENGLISH_NODE with the same single "tid" extra,
        // so the extras alone do not say which of the two opened the page.
        ARouter.getInstance().build(PATH_ENGLISH_NODE)
                .withString("tid", tid)
                .navigation();
    }

    /**
     * 英语单元蛇
     */
    public static void goEnglishUnitSnake(String tid) {
        ARouter.getInstance().build(PATH_ENGLISH_NODE)
                .withString("tid", tid)
                .navigation();
    }

    /**
     * 英语单词蛇
     */
    public static void goEnglishWordSnake(String tid, String cid, String gid) {
        // The word card page receives the id under the key "nodeId".
        ARouter.getInstance().build(PATH_ENGLISH_WORD)
                .withString("nodeId", tid)
                .navigation();
    }

    /**
     * 语文同步蛇
     */
    public static void goChineseSyncSnake(String tid) {
        // The Chinese study list reads the id as "planid", all lower case.
        ARouter.getInstance().build(PATH_CHINESE_STUDY_LIST)
                .withString("planid", tid)
                .navigation();
    }

    /**
     * 在线学校专题提升蛇（语文、英语共用）
     */
    public static void goOnLineSchoolSpecialTopicSnake(String tid) {
        // One list page serves both subjects; only tid is passed, so the subject is not among the
        // extras.
        ARouter.getInstance().build(PATH_ONLINE_SCHOOL_LIST)
                .withString("tid", tid)
                .navigation();
    }

    /**
     * 数学同步蛇
     */
    public static void goMathSyncSnake(String tid, String grade) {
        // The sync and basic math snakes share the layout "taskId" plus "gradeId", with the grade
        // sent as a string rather than an int.
        ARouter.getInstance().build(PATH_MATH_SYNC_SNAKE)
                .withString("taskId", tid)
                .withString("gradeId", grade)
                .navigation();
    }

    /**
     * 数学基础蛇
     */
    public static void goMathBasicSnake(String tid, String grade) {
        ARouter.getInstance().build(PATH_MATH_BASIC_SNAKE)
                .withString("taskId", tid)
                .withString("gradeId", grade)
                .navigation();
    }

    /**
     * 数学专题提升蛇
     */
    public static void goMathSpecialTopicSnake(String tid) {
        ARouter.getInstance().build(PATH_MATH_SPECIAL_TOPIC_SNAKE)
                .withString("taskId", tid)
                .navigation();
    }

    /**
     * 数学中段考/单元测试蛇，isUnit 为 true 时是单元测试，否则是中段考
     */
    public static void goMathMidtermAndUnitTestSnake(String tid, boolean isUnit) {
        // The id goes as "nodeId" and isUnit as a boolean extra; e.g. true opens the unit test and
        // false the midterm, on the same path.
        ARouter.getInstance().build(PATH_MATH_UNIT_MIDTERM)
                .withString("nodeId", tid)
                .withBoolean("isUnit", isUnit)
                .navigation();
    }

    /**
     * AI互动蛇（语文、数学、英语共用）
     */
    public static void goAIInteractionSnake(String tid, String cid, String gid) {
        // tid is sent as "courseId" while cid and gid keep their own names.
        ARouter.getInstance().build(PATH_AI_INTERACTION)
                .withString("courseId", tid)
                .withString("cid", cid)
                .withString("gid", gid)
                .navigation();
    }

    /**
     * 打开系统中本应用的通知设置页，打不开时退到应用详情页
     */
    public static void goSysNotify(Activity activity) {
        // A null activity is ignored, since both intents need its package name and its
        // startActivity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        // From Android 8.0 (API 26) the public action constant and EXTRA_APP_PACKAGE are used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Older releases get the same action written out as a literal string, with the package
            // and uid given as "app_package" and "app_uid".
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
        }
        // If no screen handles the notification intent, startActivity throws and the app details
        // page is tried instead; a failure there is swallowed too, so neither failed start reaches
        // the caller.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            try {
                activity.startActivity(details);
            } catch (Exception ignored) {
            }
        }
    }
}
