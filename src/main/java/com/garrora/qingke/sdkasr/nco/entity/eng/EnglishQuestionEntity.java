/*
 * Plain data holder that pairs a unit-info wrapper of question resources with a list of questions;
 * both fields are public and set directly.
 */
package com.garrora.qingke.sdkasr.nco.entity.eng;

import com.garrora.qingke.sdkasr.nco.entity.MathUnitInfoWrap;
import com.garrora.qingke.sdkasr.nco.entity.QuestionResource;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

/**
 * 题目实体类
 */
public class EnglishQuestionEntity {


    public MathUnitInfoWrap<QuestionResource> unitInfoWrap;

    public List<Question> qlist;


}
