/*
 * Row for a mixed list of lessons and units; getItemType hands back type through MultiItemEntity,
 * using TYPE_LESSON or TYPE_UNIT.
 */
package com.cyvitec.tiku.lib.entity.newclasses.teacher;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class ClassTeacherTaskLessonItem implements MultiItemEntity {

    public static final int TYPE_LESSON = 0;
    public static final int TYPE_UNIT = 1;

    public String id;
    public String unitId;
    public String release;
    public String title;
    public String unitName;
    /**
     * Defaults to 0, so an item whose type is never set reports TYPE_LESSON.
     */
    public int type;

    public boolean isSelected;

    @Override
    public int getItemType() {
        return type;
    }
}
