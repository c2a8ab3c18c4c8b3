/*
 * Named plan entry whose cycle holds its list of StudyTime entries.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.util.List;

public class StudyPlan {
    public String id;
    public String name;
    public List<StudyTime> cycle;
}
