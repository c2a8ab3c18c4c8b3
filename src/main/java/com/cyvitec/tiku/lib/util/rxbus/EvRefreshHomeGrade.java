/*
 * An event whose constructor fills three public text fields: grade, book and id.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 用户年级修改后刷新首页
 */
public class EvRefreshHomeGrade {
    public String grade;
    public String book;
    public String id;

    public EvRefreshHomeGrade(String grade, String book, String id) {
        this.grade = grade;
        this.book = book;
        this.id = id;
    }
}
