/*
 * Names one group by id and name and holds its GradeCourse list.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class HomeSyncSchool {
    public String id;
    public String name;
    public List<GradeCourse> list;
}
