/*
 * Turns grade and book data saved as strings in SettingPrefHelper into entity objects. Stored
 * lists are JSON parsed through GsonUtil. Stored selections are either "grade,book" strings or
 * JSON. Each lookup reads and parses the stored list again, then scans it in order for the first
 * matching entry. A null helper, empty stored text or no match gives null, or "" for the title, so
 * callers must check the result.
 */
package com.cyvitec.tiku.core.util;

import android.text.TextUtils;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class GradeBookUtil {
    //从本地获取 年级and册次 列表
    public static List<HomeGradeEntity> getGradeBookList(SettingPrefHelper settingPrefHelper) {
        if (settingPrefHelper == null) {
            return null;
        }
        String gradeBookList = settingPrefHelper.getGradeBookList();
        if (TextUtils.isEmpty(gradeBookList)) {
            return null;
        }
        return GsonUtil.GsonToHomeGradeBookEntityList(gradeBookList);
    }

    //本地获取教师端 全部年级 列表
    public static List<PlanEntity> getPlanEntityList(SettingPrefHelper settingPrefHelper) {
        // Parses the stored teacher grade list again on every call. A missing or empty list yields
        // null, not an empty list.
        List<GradeCourse> allGradeList = getAllGradeList(settingPrefHelper);
        if (AppUtil.isEmptyColls(allGradeList)) {
            return null;
        }
        List<PlanEntity> result = new ArrayList<>();
        for (GradeCourse g : allGradeList) {
            // Only the grade's name and id are carried over. The third argument is always an empty
            // string.
            PlanEntity p = new PlanEntity(g.name, g.id, "");
            result.add(p);
        }
        return result;
    }

    //从本地获取 主页 or 练习库 选中的 年级and册次
    public static HomeGradeEntity getHomeStudyGrade(SettingPrefHelper settingPrefHelper) {
        if (settingPrefHelper == null) {
            return null;
        }
        String homeStudyGrade = settingPrefHelper.getHomeStudyGrade();

        // The saved value is a "grade,book" pair. It is split first and then looked up in the
        // stored grade-book list, so the caller gets the full stored entry with its title and not
        // the two-field object built by the split. For example, "g1,b2" becomes grade "g1" and
        // book "b2", and the result is the matching list entry or null.
        HomeGradeEntity homeGradeEntity = getGradeBookEntity(homeStudyGrade);
        if (homeGradeEntity == null) {
            return null;
        }
        return getGradeBookEntity(settingPrefHelper, homeGradeEntity.grade, homeGradeEntity.book);
    }

    //本地获取课程库选中的年级
    public static GradeCourse getHomeSyncGrade(SettingPrefHelper settingPrefHelper) {
        if (settingPrefHelper == null) {
            return null;
        }
        String homeSyncGrade = settingPrefHelper.getHomeSyncGrade();
        // When no course-library grade was saved, the grade id of the user in UserInfoCache is
        // used instead.
        if (TextUtils.isEmpty(homeSyncGrade)) {
            homeSyncGrade = UserInfoCache.getInstance().getUser().grade;
        }
        GradeCourse gradeCourseEntity = getGradeCourseEntity(settingPrefHelper, homeSyncGrade);
        return gradeCourseEntity;
    }

    //本地获取选中的 年级and册次
    public static HomeGradeEntity getHomeMineGrade(SettingPrefHelper settingPrefHelper) {
        if (settingPrefHelper == null) {
            return null;
        }

        // Any exception from reading or parsing, such as malformed JSON, is caught and turned into
        // null.
        try {
            String homeMineGrade = settingPrefHelper.getHomeMineGrade();
            return GsonUtil.GsonToBean(homeMineGrade, HomeGradeEntity.class);
        } catch (Exception e) {
            return null;
        }
    }

    // "grade,book" -> HomeGradeEntity
    private static HomeGradeEntity getGradeBookEntity(String gradeBook) {
        Logger.i("test", "本地获取到的 gradeBook：" + gradeBook);
        // Only text containing a comma is split, so "g1" alone gives null. Segments after the
        // second are ignored: "g1,b2,x" keeps g1 and b2.
        if (!TextUtils.isEmpty(gradeBook) && gradeBook.contains(",")) {
            String[] split = gradeBook.split(",");
            HomeGradeEntity entity = new HomeGradeEntity();
            entity.grade = split[0];
            entity.book = split[1];
            return entity;
        }
        return null;
    }

    public static String getGradeBookTitle(SettingPrefHelper settingPrefHelper, String gradeId, String bookId) {
        HomeGradeEntity gradeBookEntity = getGradeBookEntity(settingPrefHelper, gradeId, bookId);
        if (gradeBookEntity == null) {
            // Returns an empty string, not null, when nothing matches, so the result can be shown
            // directly.
            return "";
        }
        return gradeBookEntity.title;
    }

    //gradeBook的值是 年级和册次 的拼接
    public static HomeGradeEntity getGradeBookEntity(SettingPrefHelper settingPrefHelper, String gradeBook) {
        // Follows the same comma rule as the private single-string parser, but resolves the pair
        // against the stored list.
        if (!TextUtils.isEmpty(gradeBook) && gradeBook.contains(",")) {
            String[] split0 = gradeBook.split(",");
            String grade = split0[0];
            String book = split0[1];
            HomeGradeEntity gradeBookEntity = getGradeBookEntity(settingPrefHelper, grade, book);
            return gradeBookEntity;
        }
        return null;
    }

    public static HomeGradeEntity getGradeBookEntity(SettingPrefHelper settingPrefHelper, String grade, String book) {
        List<HomeGradeEntity> gradeBookList = getGradeBookList(settingPrefHelper);
        if (AppUtil.isEmptyColls(gradeBookList)) {
            return null;
        }
        // Both grade and book must match, and the first match wins. TextUtils.equals counts two
        // nulls as equal.
        for (HomeGradeEntity g : gradeBookList) {
            if (TextUtils.equals(g.grade, grade) && TextUtils.equals(g.book, book)) {
                Logger.i("test", "本地获取到的 gradeBook 对象：" + g.grade + "   " + g.book);
                return g;
            }
        }
        Logger.i("test", "没有拿到本地对象");
        return null;
    }

    public static GradeCourse getGradeCourseEntity(SettingPrefHelper settingPrefHelper, String gradeId) {
        // Searches the course-library grade list, not the teacher list, and matches on id only.
        List<GradeCourse> gradeList = getGradeList(settingPrefHelper);
        if (AppUtil.isEmptyColls(gradeList)) {
            return null;
        }
        for (GradeCourse g : gradeList) {
            if (TextUtils.equals(g.id, gradeId)) {
                return g;
            }
        }
        return null;
    }

    //课程库所有年级
    public static List<GradeCourse> getGradeList(SettingPrefHelper settingPrefHelper) {
        // Reads a different preference key than getAllGradeList, although both are parsed the same
        // way.
        if (settingPrefHelper == null) {
            return null;
        }
        String gradeList = settingPrefHelper.getGradeList();
        if (TextUtils.isEmpty(gradeList)) {
            return null;
        }
        return GsonUtil.GsonToGradeEntityList(gradeList);
    }

    //教师备课所有年级
    private static List<GradeCourse> getAllGradeList(SettingPrefHelper settingPrefHelper) {
        if (settingPrefHelper == null) {
            return null;
        }
        String allGradeList = settingPrefHelper.getAllGradeList();
        if (TextUtils.isEmpty(allGradeList)) {
            return null;
        }
        return GsonUtil.GsonToGradeEntityList(allGradeList);
    }

}
