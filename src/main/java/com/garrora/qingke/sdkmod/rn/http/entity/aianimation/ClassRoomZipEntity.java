/*
 * Bundles a question entity, a medal entity and course comments into one holder.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import java.util.List;

public class ClassRoomZipEntity {
    public AiQuestionEntity aiQuestionEntity;
    public AiMedalEntity aiMedalEntity;
    public List<AiCourseComment> aiCourseComments;
}
