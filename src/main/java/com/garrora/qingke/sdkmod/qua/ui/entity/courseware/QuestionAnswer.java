/*
 * Wraps a list of AnswerData with two counts and a credits value.
 */
package com.garrora.qingke.sdkmod.qua.ui.entity.courseware;

import java.util.List;

public class QuestionAnswer {
  public int sqnums;
  public int srnums;
  public int credits;
  public List<AnswerData> sdata;
}
