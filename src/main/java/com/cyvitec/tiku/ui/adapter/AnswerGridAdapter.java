/*
 * getView reads each AnswerItem's own answer to choose the colours, and the number shown is the
 * position plus one. The list reference is kept rather than copied, so edits to it appear in the
 * grid after notifyDataSetChanged.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.answer.AnswerItem;

import java.util.List;

/**
 * The answer card: one numbered cell a question, filled once it has an answer.
 */
public class AnswerGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<AnswerItem> answers;

    public AnswerGridAdapter(Context context, List<AnswerItem> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.size();
    }

    @Override
    public AnswerItem getItem(int position) {
        return answers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable if items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused as they are; the layout root must be a TextView or the cast
        // fails.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_answer_grid, parent, false));
        // Null and the empty string both count as unanswered.
        boolean answered = !TextUtils.isEmpty(getItem(position).getMyAnswer());
        // Position 0 shows "1" and position 9 shows "10".
        cell.setText(String.valueOf(position + 1));
        // Both colours are set on every call because a recycled cell keeps the previous item's
        // colours: an answered cell is white text on blue_31c27c, and an unanswered cell is the
        // reverse.
        cell.setTextColor(ContextCompat.getColor(context, answered ? R.color.white : R.color.blue_31c27c));
        cell.setBackgroundColor(ContextCompat.getColor(context, answered ? R.color.blue_31c27c : R.color.white));
        return cell;
    }
}
