/*
 * Keeps the ordered list of keyboard-entered formula items and renders it as one inline LaTeX
 * string. The list helpers each return a fresh ArrayList, but add and updateFocus also change the
 * caller's list or its entities, so callers should treat the returned list as the new state.
 * getLatexStr walks the items in order and picks its output by Key. Plain symbols and free text go
 * through trans, which escapes percent signs and degree-Celsius text.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.util;

import android.text.TextUtils;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @module BlankUtil.java 公式计算逻辑
 */
public class BlankUtil {

    /**
     * 插入方法
     * @param targetList
     * @param addItem
     * @param index
     * @return
     */
    public static List<LatexEntity> insert(List<LatexEntity> targetList, LatexEntity addItem, int index) {

        // The new item lands right after position index, not at it: for [a,b,c] with index 1 the
        // result is [a,b,X,c], and index -1 puts it first. An index at or past the end returns the
        // same list untouched, so nothing is appended there.
        if (index >= targetList.size()) {
                return targetList;
            }
        List<LatexEntity> tagList = new ArrayList<>();
        for (int i = 0; i <= index; i++) {
            tagList.add(targetList.get(i));
        }

        tagList.add(addItem);

        for (int i = index + 1; i < targetList.size(); i++) {
            tagList.add(targetList.get(i));
        }

        return tagList;
    }

    /**
     * Copies every item except the one at index; an index outside the list yields a full copy.
     */
    public static List<LatexEntity> delete(List<LatexEntity> targetList, LatexEntity addItem, int index) {
        List<LatexEntity> tagList = new ArrayList<>();
        for (int i = 0; i < targetList.size(); i++) {
            if (i != index) {
                tagList.add(targetList.get(i));
            }
        }
        return tagList;
    }

    public static List<LatexEntity> add(List<LatexEntity> targetList , LatexEntity addItem) {
        List<LatexEntity> tagList = new ArrayList<>();

        // Appends to the caller's list itself before copying, so both the passed list and the
        // returned list hold the new item.
        targetList.add(addItem);
        tagList.addAll(targetList);

        return tagList;
    }

    /**
     * Marks only the item at index as focused and clears the rest, changing the shared entities in
     * place; an out-of-range index leaves none focused.
     */
    public static List<LatexEntity> updateFocus(List<LatexEntity> targetList , int index) {
        List<LatexEntity> tagList = new ArrayList<>();
        for(int i = 0 ; i < targetList.size() ; i++) {
            if(i == index) {
                targetList.get(i).focus = true;
            }else {
                targetList.get(i).focus = false;
            }
        }
        tagList.addAll(targetList);
        return tagList;
    }

    public static String getLatexStr(List<LatexEntity> targetList) {
        StringBuilder stringBuilder=new StringBuilder();
        // Wraps the output in ${...}$; for example, a fraction item with numerator 1 and
        // denominator 2 followed by a plus item gives ${\frac{1}{2}+}$.
        stringBuilder.append("${");
        for (int i = 0; i < targetList.size(); i++) {
            LatexEntity current=targetList.get(i);
            if (current.Key == 104) {
                //根号
                stringBuilder.append("\\sqrt");
                stringBuilder.append("{");
                // An empty slot is filled with □, so the \sqrt{} group always has content to show.
                stringBuilder.append(TextUtils.isEmpty(current.genhaoValue) ? "□" : current.genhaoValue);
                stringBuilder.append("}");
            } else if (current.Key == 102) {
                //分数
                stringBuilder.append("\\frac");
                stringBuilder.append("{");
                stringBuilder.append(TextUtils.isEmpty(current.fenshuZValue) ? "□" : current.fenshuZValue);
                stringBuilder.append("}");
                stringBuilder.append("{");
                stringBuilder.append(TextUtils.isEmpty(current.fenshuMValue) ? "□" : current.fenshuMValue);
                stringBuilder.append("}");

            } else if (current.Key == 100) {
                //点
                stringBuilder.append(trans("."));
            } else if (current.Key == 101) {
                //π
                stringBuilder.append(trans("\\pi"));
            } else if (current.Key == 103) {
                //百分比
                stringBuilder.append(trans("%"));
            } else if (current.Key == 106) {
                //加
                stringBuilder.append(trans("+"));
            } else if (current.Key == 107) {
                //减
                stringBuilder.append(trans("-"));
            } else if (current.Key == 108) {
                //✖️
                stringBuilder.append(trans("\\times"));
            } else if (current.Key == 109) {
                //➗
                stringBuilder.append(trans("\\div"));
            } else if (current.Key == 110) {
                //等于
                stringBuilder.append(trans("="));
            } else if (current.Key == 111) {
                //加减
                stringBuilder.append(trans("\\pm"));
            } else if (current.Key == 112) {
                //括号
                stringBuilder.append(trans("("));
            } else if (current.Key == 113) {
                //括号
                stringBuilder.append(trans(")"));
            } else if (current.Key == 114) {
                //大于
                stringBuilder.append(trans(">"));
            } else if (current.Key == 115) {
                //小于
                stringBuilder.append(trans("<"));
            } else if (current.Key == 116) {
                //大于等于
                stringBuilder.append(trans("\\geqslant"));
            } else if (current.Key == 117) {
                //小于等于
                stringBuilder.append(trans("\\leqslant"));
            } else if (current.Key == 118) {
                //约等于
                stringBuilder.append(trans("\\approx"));
            } else if (current.Key == 119) {
                //不等于
                stringBuilder.append(trans("\\ne"));
            } else if (current.Key == 120) {
                //角
                stringBuilder.append(trans("\\angle"));
            } else if (current.Key == 121) {
                //度
                stringBuilder.append(trans("^\\circ"));
            } else if (current.Key == 122) {
                //℃
                stringBuilder.append(trans("^\\circ\\text{C}"));
            } else {
                // Any other key falls back to its raw Value, still escaped by trans.
                stringBuilder.append(trans(current.Value));
            }
        }
        stringBuilder.append("}$");
        return stringBuilder.toString();
    }

    /**
     * Uses regex replaceAll, so the doubled backslashes in the replacements come out as single
     * ones: 5°C becomes 5^\circ \text{C} and 50% becomes 50\%. Null or empty input is returned as
     * is.
     */
    private static String trans(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("°C")) {
                value = value.replaceAll("°C", "^\\\\circ \\\\text{C}");
            }
        }
        if (!TextUtils.isEmpty(value)) {
            if (value.contains("%")) {
                value = value.replaceAll("%", "\\\\%");
            }
        }
        return value;
    }
}
