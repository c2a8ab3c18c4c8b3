package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Choosing a group's grade or course.
 */
public interface TeamCourseOrGradeView extends LoadView {
    void showCourses(List<GradeCourse> list);
}
