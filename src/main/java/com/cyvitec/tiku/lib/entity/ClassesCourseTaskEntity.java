package com.cyvitec.tiku.lib.entity;

/**
 * One lesson of a day in a study plan preview.
 */
public class ClassesCourseTaskEntity {
    public String name;
    /**
     * Subject id: 1 and 3 mark live lessons with type "4" and interactive ones with "5"; 2 uses
     * "5" and "6".
     */
    public int cid;
    public String type;
}
