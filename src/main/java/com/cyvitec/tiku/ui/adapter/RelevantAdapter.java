/*
 * A plain list adapter over the caller's list, read in place, so changes to that list show after
 * the caller notifies. getView inflates item_relevant only when there is no recycled row, then
 * rewrites all four fields.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.Relevant;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * One row per person met: avatar, name, grade and what happened with them.
 */
public class RelevantAdapter extends BaseAdapter {
    private final Context context;
    private final List<Relevant> relevants;

    public RelevantAdapter(Context context, List<Relevant> relevants) {
        this.context = context;
        this.relevants = relevants;
    }

    @Override
    public int getCount() {
        return relevants.size();
    }

    @Override
    public Object getItem(int position) {
        return relevants.get(position);
    }

    /**
     * Returns the item already typed, sparing callers the cast from getItem.
     */
    public Relevant getItemAt(int position) {
        return relevants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_relevant, parent, false);
        }
        // grade is turned into a string before DisplayUtil maps it to a grade name.
        Relevant relevant = relevants.get(position);
        // The image is loaded on every bind, so a recycled row is pointed at this person's
        // picture; the default avatar resource is passed along with it.
        ImageLoader.load(context, relevant.onpic, R.drawable.avatar_default, (ImageView) convertView.findViewById(R.id.ivRelevantAvatar));
        ((TextView) convertView.findViewById(R.id.tvRelevantName)).setText(relevant.name);
        ((TextView) convertView.findViewById(R.id.tvRelevantGrade)).setText(DisplayUtil.getGradeName(String.valueOf(relevant.grade)));
        ((TextView) convertView.findViewById(R.id.tvRelevantContent)).setText(relevant.content);
        return convertView;
    }
}
