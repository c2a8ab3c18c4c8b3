/*
 * Exposes the progress field through CourseProgressInter, so code written against that interface
 * can read course progress from this result.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;
import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;

public class ReadBookAnswerResult implements CourseProgressInter  {

    public CourseProgress progress;

    @Override
    public CourseProgress getCourseProgress() {
        return progress;
    }
}
