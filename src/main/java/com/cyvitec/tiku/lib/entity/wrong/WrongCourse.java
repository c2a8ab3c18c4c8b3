/*
 * Plain wrapper around a single list of QuestionW entries.
 */
package com.cyvitec.tiku.lib.entity.wrong;

import com.cyvitec.tiku.lib.entity.question.QuestionW;

import java.util.List;

public class WrongCourse {

    public List<QuestionW> list;
}
