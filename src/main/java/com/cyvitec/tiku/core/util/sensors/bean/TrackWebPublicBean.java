/*
 * Serializable holder for the course and goods attributes attached to tracking events. The fields
 * are public and can be set directly. Each getter returns the placeholder "未知" in place of a null
 * or empty field, so a caller reading through getters never receives null or an empty string.
 */
package com.cyvitec.tiku.core.util.sensors.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class TrackWebPublicBean implements Serializable {

    /**
     * Direct field access sees raw values, including null; only the matching getters apply the
     * "未知" fallback.
     */
    public String course_grade;
    public String course_subject;
    public String course_type;
    public String gid;
    public String goods_grade;
    public String goods_id; //商品id
    public String goods_name;
    public String goods_selltype;
    public String goods_subject;
    public String goods_type;
    public String goods_version;
    public String platform;
    public String textbook;


    public String getCourse_grade() {
        // TextUtils.isEmpty treats null and "" alike, so both map to "未知". A string of spaces is
        // not empty and is returned unchanged; every getter below follows this same rule.
        return TextUtils.isEmpty(course_grade) ? "未知" : course_grade;
    }


    public String getCourse_subject() {
        return TextUtils.isEmpty(course_subject) ? "未知" : course_subject;
    }


    public String getCourse_type() {
        return TextUtils.isEmpty(course_type) ? "未知" : course_type;
    }


    public String getGid() {
        return TextUtils.isEmpty(gid) ? "未知" : gid;
    }

    public String getGoods_grade() {
        return TextUtils.isEmpty(goods_grade) ? "未知" : goods_grade;
    }


    public String getGoods_id() {
        return TextUtils.isEmpty(goods_id) ? "未知" : goods_id;
    }

    public String getGoods_name() {
        return TextUtils.isEmpty(goods_name) ? "未知" : goods_name;
    }

    public String getGoods_selltype() {
        return TextUtils.isEmpty(goods_selltype) ? "未知" : goods_selltype;
    }

    public String getGoods_subject() {
        return TextUtils.isEmpty(goods_subject) ? "未知" : goods_subject;
    }

    public String getGoods_type() {
        return TextUtils.isEmpty(goods_type) ? "未知" : goods_type;
    }

    public String getGoods_version() {
        return TextUtils.isEmpty(goods_version) ? "未知" : goods_version;
    }

    public String getPlatform() {
        return TextUtils.isEmpty(platform) ? "未知" : platform;
    }

    public String getTextbook() {
        return TextUtils.isEmpty(textbook) ? "未知" : textbook;
    }


}
