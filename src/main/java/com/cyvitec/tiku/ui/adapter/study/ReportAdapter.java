/*
 * Draws a report from a list of maps. Item 0 is the summary row with the score and time, and every
 * later item is a question row with its number and description, coloured by its "bg" code. Tapping
 * a question row passes its zero-based question index to OnQuestionClickListener.
 */
package com.cyvitec.tiku.ui.adapter.study;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.listener.OnQuestionClickListener;

import java.util.List;
import java.util.Map;

/**
 * The report: first the score ("title") and time, then one row a question ("num", "desc") coloured
 * by "bg": 0 wrong, 1 right, 2 not answered, 3 not a choice question. A question row opens that
 * question (its index) in analysis.
 */
public class ReportAdapter extends BaseAdapter {
    /**
     * Indexed directly by the "bg" code, so bg must be 0 to 3, in the order the class comment
     * lists them.
     */
    private static final int[] COLORS = {Color.parseColor("#F44336"), Color.parseColor("#4CAF50"),
            Color.parseColor("#9E9E9E"), Color.parseColor("#2196F3")};
    private final Context context;
    private final List<Map<String, Object>> items;
    private final OnQuestionClickListener listener;

    public ReportAdapter(Context context, List<Map<String, Object>> items, OnQuestionClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        TextView tvLeft = view.findViewById(R.id.tvReportLeft);
        TextView tvRight = view.findViewById(R.id.tvReportRight);
        final Map<String, Object> item = getItem(position);
        // The first item is always the summary, whatever keys it holds besides "title" and "time".
        if (position == 0) {
            tvLeft.setText(context.getString(R.string.report_score, item.get("title")));
            tvRight.setText(context.getString(R.string.report_time, item.get("time")));
            // Sets the summary colour explicitly, because a recycled question row may still carry
            // a status colour.
            tvRight.setTextColor(Color.DKGRAY);
            // Clears the listener a recycled question row may have, so tapping the summary opens
            // nothing.
            view.setOnClickListener(null);
        } else {
            tvLeft.setText(String.valueOf(item.get("num")));
            tvRight.setText(String.valueOf(item.get("desc")));
            // bg is turned to text and then parsed, so it may be stored as a number or a string.
            // For example, bg 1 picks COLORS[1].
            tvRight.setTextColor(COLORS[Integer.parseInt(String.valueOf(item.get("bg")))]);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // num is 1-based, so num 3 opens the question at index 2.
                    listener.onItemClick(Integer.parseInt(String.valueOf(item.get("num"))) - 1);
                }
            });
        }
        return view;
    }
}
