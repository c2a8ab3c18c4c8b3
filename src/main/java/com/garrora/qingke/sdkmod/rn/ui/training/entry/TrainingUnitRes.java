/*
 * Unit list response with a background video, a tid and TrainingUnit entries, passed to
 * onTrainingUnitListSuccess.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import java.util.List;

public class TrainingUnitRes {
    public String bgvideo;//背景动效
    public String tid;
    public List<TrainingUnit> list;
}
