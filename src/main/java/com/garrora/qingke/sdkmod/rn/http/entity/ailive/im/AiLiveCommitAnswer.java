/*
 * The result of committing an answer: an int rightrate, a mark id, credits and a CourseProgress.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;
import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;

public class AiLiveCommitAnswer implements CourseProgressInter {

    public int rightrate;
    public String markid;
    public int credits;
    public CourseProgress progress;

    /**
     * Meets CourseProgressInter by returning the progress field as is, which is null until it is
     * set.
     */
    @Override
    public CourseProgress getCourseProgress() {
        return progress;
    }
}
