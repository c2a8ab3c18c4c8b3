/*
 * Wraps a list of Question objects in its single field, list.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class QuestionArray {
    public List<Question> list;
}
