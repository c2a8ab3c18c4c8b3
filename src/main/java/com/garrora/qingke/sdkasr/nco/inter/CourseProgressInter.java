/*
 * Contract for any object that can supply a current course progress value.
 */
package com.garrora.qingke.sdkasr.nco.inter;

import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;

/**
 * 课程进度
 */
public interface CourseProgressInter {

    CourseProgress getCourseProgress();

}
