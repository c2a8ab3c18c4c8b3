/*
 * Holds credits, star and highest values and exposes its progress through CourseProgressInter,
 * returning null when unset.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;

public class QuestionAnswerResult implements CourseProgressInter{
    public int credits;
    public int star;
    public int highest;
    public CourseProgress progress;

    @Override
    public CourseProgress getCourseProgress() {
        return progress;
    }
}
