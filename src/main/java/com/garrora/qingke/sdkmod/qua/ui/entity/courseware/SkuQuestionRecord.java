/*
 * Pairs the video record with the answers stored for a CourseWare lesson.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import com.garrora.qingke.sdkmod.qua.ui.entity.specal.VideoRecord;

public class SkuQuestionRecord {
    public VideoRecord video;
    public QuestionAnswer answer;
}
