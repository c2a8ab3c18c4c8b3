package com.cyvitec.tiku.lib.entity.classes;

/**
 * Row for a plan week that has no lessons; shows the week's title.
 */
public class ClassesCourseNoDataEntity {
    public String title;
}
