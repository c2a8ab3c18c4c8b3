package com.cyvitec.tiku.util;

import android.content.Context;

import com.cyvitec.tiku.core.util.sys.ScreenUtil;

/**
 * Screen sizes of the older screens, from the program's helpers.
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return ScreenUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtil.getScreenHeight(context);
    }

    public static int dp2px(Context context, int dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /**
     * The grade's name ("七年级") from the program's grade table.
     */
    public static String getGradeName(String gradeId) {
        return com.cyvitec.tiku.core.util.com.QUtils.getGradeName(gradeId);
    }

    public static String formatGrade(String gradeId) {
        return getGradeName(gradeId);
    }

    public static int dp2px(Context context, float dpValue) {
        return ScreenUtil.dip2px(context, dpValue);
    }

    /**
     * The course's name ("数学") from the program's subject table.
     */
    public static String getCourseName(String courseId) {
        return com.cyvitec.tiku.core.util.com.QUtils.getSubjectNameById(courseId);
    }

    /**
     * A random whole number from min to max, both included.
     */
    public static int randomBetween(int min, int max) {
        return com.cyvitec.tiku.core.util.com.QUtils.getRandom(min, max);
    }

    /**
     * A question's content items (text, picture ...) as the sections the question text view
     * shows.
     */
    public static java.util.ArrayList<com.garrora.qingke.sdklib.lax.entity.SourceType> formatText(
            java.util.List<com.cyvitec.tiku.lib.entity.question.Source> sources) {
        java.util.ArrayList<com.garrora.qingke.sdklib.lax.entity.SourceType> sections = new java.util.ArrayList<>();
        if (sources != null) {
            for (com.cyvitec.tiku.lib.entity.question.Source source : sources) {
                com.garrora.qingke.sdklib.lax.entity.SourceType section = new com.garrora.qingke.sdklib.lax.entity.SourceType();
                section.setType(source.type);
                section.setValue(source.value);
                sections.add(section);
            }
        }
        return sections;
    }
}
