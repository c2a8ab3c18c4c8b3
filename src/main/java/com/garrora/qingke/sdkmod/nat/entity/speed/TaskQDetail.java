/*
 * Groups a TaskQInfo header with a list of Question objects and a list of AnswerItemW entries; any
 * field not assigned stays null.
 */
package com.garrora.qingke.sdkmod.nat.entity.speed;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class TaskQDetail {
    public TaskQInfo info;
    public List<Question> list;
    public List<AnswerItemW> answer;
}
