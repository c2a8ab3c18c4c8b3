/*
 * Reuses the PK detail row layout with its columns put to other uses. The number column holds the
 * index plus one, the title column the question text, the mine column the question's level, and
 * the other column its score followed by 分. The answered flag, fixed at construction, alone
 * decides whether the text is shown.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.Source;

/**
 * Another user's PK questions, one row each. Until the user has answered them, a row shows only
 * the question's number and level, not its text.
 */
public class QuestionListAdapter extends BaseAdapter {
    private final Context context;
    private final QuestionsW questions;
    private final boolean answered;

    public QuestionListAdapter(Context context, QuestionsW questions, boolean answered) {
        this.context = context;
        this.questions = questions;
        this.answered = answered;
    }

    @Override
    public int getCount() {
        return questions == null || questions.list == null ? 0 : questions.list.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row has every field refilled, so a hidden title is set to empty rather than
        // keeping text from an earlier row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pk_detail, parent, false);
        }
        QuestionW question = questions.list.get(position);
        ((TextView) convertView.findViewById(R.id.tvPkDetailNo)).setText(String.valueOf(position + 1));
        StringBuilder sb = new StringBuilder();
        // While answered is false the builder stays empty, so every title cell is blank, but the
        // row count, levels and scores still show.
        if (answered && question.title != null) {
            for (Source source : question.title) {
                if (source.value != null) {
                    sb.append(source.value);
                }
            }
        }
        ((TextView) convertView.findViewById(R.id.tvPkDetailTitle)).setText(sb.toString());
        ((TextView) convertView.findViewById(R.id.tvPkDetailMine)).setText(question.level);
        ((TextView) convertView.findViewById(R.id.tvPkDetailOther)).setText(question.scores + "分");
        return convertView;
    }
}
