/*
 * Feeds a list widget with ranked answer results, one row per CommitResult. getView reuses a row
 * through the ViewHolder stored in its tag, then fills in the name, rank, score, time and points.
 * It picks rank-specific drawables and colors by building resource names from the position. Rows
 * past the fourth hide the rank badge, the background and the points.
 */
package com.cyvitec.tiku.ui.activity.room.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.customview.LinearText;
import com.cyvitec.tiku.lib.entity.answer.CommitResult;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes to the caller's list appear the next time the widget asks for
     * rows.
     */
    private List<CommitResult> mSource;
    private Context mContext;

    private LayoutInflater mInflater;

    public ResultAdapter(Context context, List<CommitResult> list) {
        mContext = context;
        mSource = list;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mSource.size();
    }

    @Override
    public CommitResult getItem(int position) {
        return mSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        CommitResult result = mSource.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the inflater does not apply layout parameters from the
            // row's root element.
            convertView = mInflater.inflate(R.layout.item_room_result, null);
            holder.viewBg = (View) convertView.findViewById(R.id.viewBg);
            holder.imgAvatar = (CircleImageView) convertView.findViewById(R.id.imgAvatar);
            holder.tvOrder = (TextView) convertView.findViewById(R.id.tvOrder);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.score = (LinearText) convertView.findViewById(R.id.linearTextScore);
            holder.time = (LinearText) convertView.findViewById(R.id.linearTextTime);
            holder.integral = (LinearText) convertView.findViewById(R.id.linearTextIntegral);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();
        holder.tvName.setText(result.uname);
        holder.tvOrder.setText(String.valueOf(position + 1));
        // Rank is one-based: position 0 looks up the drawable circle_result_1.
        holder.tvOrder.setBackgroundResource(mContext.getResources().getIdentifier("circle_result_" + (position + 1), "drawable", mContext.getPackageName()));
        int colorResId = mContext.getResources().getIdentifier("circle_result_color_" + (position + 1), "color", mContext.getPackageName());
        // getIdentifier returns 0 when no color of that name exists, in which case the row keeps
        // its current text color.
        if (colorResId != 0) {
            holder.tvOrder.setTextColor(mContext.getResources().getColor(colorResId));
        }
        holder.score.setValue(LinearText.Type.score, result.scores);
        holder.time.setValue(LinearText.Type.time, result.times);
        holder.integral.setValue(LinearText.Type.integral, result.uscores);
        // Position 4 onward, the fifth row and later, hides the badge, background and points; the
        // else branch restores them because a recycled row may come from either group.
        if (position > 3) {
            holder.integral.setVisibility(View.GONE);
            holder.tvOrder.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
            holder.viewBg.setBackgroundResource(mContext.getResources().getIdentifier("circle_result_bg_4", "drawable", mContext.getPackageName()));
        } else {
            holder.integral.setVisibility(View.VISIBLE);
            holder.tvOrder.setVisibility(View.VISIBLE);
            holder.viewBg.setVisibility(View.VISIBLE);
            holder.viewBg.setBackgroundResource(mContext.getResources().getIdentifier("circle_result_bg_" + (position + 1), "drawable", mContext.getPackageName()));
        }
        ImageLoader.load(mContext, result.onpic, R.drawable.avatar_default, holder.imgAvatar);
        return convertView;
    }

    class ViewHolder {
        View viewBg;
        CircleImageView imgAvatar;
        TextView tvOrder;
        TextView tvName;
        LinearText score;
        LinearText time;
        LinearText integral;
    }
}
