/*
 * Holds course-related strings behind getters and setters. Nine of the twelve getters never return
 * null: when their field is null or empty (by TextUtils.isEmpty), they store "" into the field and
 * return it, so the first read changes the object. getSaveTime instead returns "0" and leaves its
 * field alone. getType and getNewpage return their fields unchanged, possibly null.
 */
package com.cyvitec.tiku.lib.entity;

import android.text.TextUtils;

public class SensorsCourseData {
    private String courseid;
    private String title;
    private String gid;
    private String gtitle;
    private String grade;
    private String unitid;
    private String unittitle;
    private String cid;
    private String type;//场景，大学习单元profileSourceId=6，小学习单元profileSourceId=5
    private String saveTime;
    private String courseType;//1朋友2搜索3二维码
    private String newpage;

    /**
     * Turns a null courseType into "" in place, so callers can concatenate or compare without a
     * null check.
     */
    public String getCourseType() {
        if (TextUtils.isEmpty(courseType)) {
            courseType = "";
        }
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseid() {
        if (TextUtils.isEmpty(courseid)) {
            courseid = "";
        }
        return courseid;
    }

    /**
     * Setters store values as given, null included. The empty-string substitution happens only in
     * the getter.
     */
    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGid() {
        if (TextUtils.isEmpty(gid)) {
            gid = "";
        }
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGtitle() {
        if (TextUtils.isEmpty(gtitle)) {
            gtitle = "";
        }
        return gtitle;
    }

    public void setGtitle(String gtitle) {
        this.gtitle = gtitle;
    }

    public String getGrade() {
        if (TextUtils.isEmpty(grade)) {
            grade = "";
        }
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getUnitid() {
        if (TextUtils.isEmpty(unitid)) {
            unitid = "";
        }
        return unitid;
    }

    public void setUnitid(String unitid) {
        this.unitid = unitid;
    }

    public String getUnittitle() {
        if (TextUtils.isEmpty(unittitle)) {
            unittitle = "";
        }
        return unittitle;
    }

    public void setUnittitle(String unittitle) {
        this.unittitle = unittitle;
    }

    public String getCid() {
        if (TextUtils.isEmpty(cid)) {
            cid = "";
        }
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Unlike most getters here, this returns null when type was never set.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Leaves saveTime untouched. A null or empty value reads as "0": after setSaveTime(null) this
     * returns "0" while the field stays null.
     */
    public String getSaveTime() {
        return TextUtils.isEmpty(saveTime) ? "0" : saveTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }

    /**
     * Returns newpage unchanged, so callers must handle null.
     */
    public String getNewpage() {
        return newpage;
    }

    public void setNewpage(String newpage) {
        this.newpage = newpage;
    }
}
