/*
 * Holds a list of WarriorLessonBean entries in lessonlist, with no logic.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

public class WarriorLessonList {
    public List<WarriorLessonBean> lessonlist;
}
