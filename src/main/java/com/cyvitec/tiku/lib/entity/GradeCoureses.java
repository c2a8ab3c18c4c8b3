/*
 * Wraps one list of GradeCourse entries under the field list.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class GradeCoureses {
    public List<GradeCourse> list;
}
