/*
 * Wraps a list of Question objects in one public field.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class QuestionArray {

    public List<Question> list ;

}
