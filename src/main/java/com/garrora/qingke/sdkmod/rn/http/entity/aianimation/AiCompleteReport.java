/*
 * Completion report holding the medal, progress, voice entries and score counts. It returns
 * progress through CourseProgressInter, so code that knows only that interface can read it.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkasr.nco.entity.CourseProgress;
import com.garrora.qingke.sdkasr.nco.inter.CourseProgressInter;

import java.util.List;

public class AiCompleteReport implements CourseProgressInter{
    public boolean isEndNode;
    public AiMedalEntity medal;
    public CourseProgress progress;
    public List<MedalVoiceEntity> videoUrl;
    public int credits;
    public int right;
    public int error;
    public int accuracy;
    public int srnums;  // 	Number	否	答题正确题目总数（按照单位通章的逻辑保持一致，包括知识卡和答题）
    public int showType;  // 	Number	否	0：提示本课已开课;1:给予奖励
    public String bgUrl;  // 背景图

    /**
     * Returns the URL of the first entry whose type equals showType. It returns an empty string
     * when videoUrl is null or nothing matches. For example, entries of type 0 and 1 with showType
     * 1 return the second URL.
     */
    public String getMedalVoice(int showType) {
        if (videoUrl != null) {
            for (MedalVoiceEntity medalVoiceEntity : videoUrl) {
                if (medalVoiceEntity.type == showType) {
                    return medalVoiceEntity.url;
                }
            }
        }
        return "";
    }


    @Override
    public CourseProgress getCourseProgress() {
        return progress;
    }
}
