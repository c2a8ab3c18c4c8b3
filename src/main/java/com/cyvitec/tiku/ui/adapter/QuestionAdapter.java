/*
 * Hands questions.list to the shared list adapter, where a null QuestionsW gives a null list, and
 * binds each question as a numbered title with its answer below.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.Source;

import java.util.List;

/**
 * A group quiz's questions, each with its answer.
 */
public class QuestionAdapter extends TeamListAdapter<QuestionW> {

    public QuestionAdapter(Context context, QuestionsW questions) {
        super(context, questions == null ? null : questions.list);
    }

    @Override
    protected void bindRow(TeamRowHolder holder, QuestionW question, int position) {
        StringBuilder title = new StringBuilder();
        if (question.title != null) {
            for (Source source : question.title) {
                title.append(source.value == null ? "" : source.value);
            }
        }
        // The index starts at zero, so the first question reads "1. " followed by its joined
        // title; null source values add nothing.
        holder.bind(null, (position + 1) + ". " + title, "答案：" + question.answer, "");
    }
}
