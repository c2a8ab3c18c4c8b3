/*
 * Has the same shape as QuestionAnswer but without the credits field.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class SkuAnswerInfo {
    public int sqnums;
    public int srnums;
    public List<AnswerData> sdata;
}
