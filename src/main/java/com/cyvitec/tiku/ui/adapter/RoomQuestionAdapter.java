package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;

import java.util.List;
import java.util.Map;

/**
 * A study room round's questions: each one's number, its answer (kept back while the user is
 * still answering) and how many members answered it right (the uids, comma separated, that the
 * room holds under the question's id).
 */
public class RoomQuestionAdapter extends TeamListAdapter<QuestionW> {

    private final Map<String, List<String>> correctUsers;
    private final boolean isAnswering;

    public RoomQuestionAdapter(Context context, QuestionsW questions, Map<String, List<String>> correctUsers,
                               boolean isAnswering) {
        super(context, questions == null ? null : questions.list);
        this.correctUsers = correctUsers;
        this.isAnswering = isAnswering;
    }

    @Override
    protected void bindRow(TeamRowHolder holder, QuestionW question, int position) {
        int correct = 0;
        List<String> uids = correctUsers == null ? null : correctUsers.get(question.id);
        if (uids != null) {
            for (String joined : uids) {
                if (!TextUtils.isEmpty(joined)) {
                    correct += joined.split(",").length;
                }
            }
        }
        holder.bind(null, "第" + (position + 1) + "题", isAnswering ? null : "答案：" + question.answer,
                correct + "人答对");
    }
}
