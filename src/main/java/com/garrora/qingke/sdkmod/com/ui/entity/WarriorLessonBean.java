/*
 * Plain holder for a lesson's id, title and url strings, with no logic.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

public class WarriorLessonBean {
    public String id;
    public String title;
    public String url;
}
