/*
 * Maps a grade string to drawable and color resource IDs for study screens.
 */
package com.garrora.qingke.sdkmod.com.util;

import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.garrora.qingke.sdkmod.com.R;

public class StudyTaskUtil {

    /**
     * Grades "1" to "5" get their own default drawable; null, empty or any other value, "6"
     * included, falls back to the grade-six drawable.
     */
    public static
    @DrawableRes
    int getForOrExpExamDef(String grade) {
        if (TextUtils.isEmpty(grade))
            return R.drawable.qkcom_grade_six_formal_default;
        switch (grade) {
            case "1":
                return R.drawable.qkcom_grade_one_formal_default;
            case "2":
                return R.drawable.qkcom_grade_two_formal_default;
            case "3":
                return R.drawable.qkcom_grade_three_formal_default;
            case "4":
                return R.drawable.qkcom_grade_four_formal_default;
            case "5":
                return R.drawable.qkcom_grade_five_formal_default;
            default:
                return R.drawable.qkcom_grade_six_formal_default;
        }
    }

    /**
     * @description 获取背景底色-目前都是同色
     */
    public static
    @ColorRes
    int getStudyBgColor(String grade) {
        // The grade is ignored, so every grade gets the same background color.
        return R.color.grade_six_bg_00a9f1;
    }
}
