/*
 * Course title record extended with a list of sub-course entries.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

import java.util.List;

public class HomeCourse extends HomeCourseTitle {

    public List<HomeCourseSub> sub;
}
