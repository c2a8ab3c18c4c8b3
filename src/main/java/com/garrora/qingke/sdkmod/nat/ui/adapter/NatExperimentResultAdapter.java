/*
 * Lists one row per question and compares two answer records from a RecordBean: sdata, held as
 * mSource, and bdata, matched to it by position. Each row shows the question number, two times
 * converted from seconds, and a right/wrong icon for each record. The row count follows sdata
 * only, so bdata needs at least as many entries.
 */
package com.garrora.qingke.sdkmod.nat.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdkmod.nat.R;

import java.util.List;

/**
 * 用于实验班试题测评和题项 结果展示
 */
public class NatExperimentResultAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Drives getCount and getItem.
     */
    private List<AnswerItemW> mSource;

    /**
     * Read by the same position as mSource in getView, with no size check.
     */
    private final List<AnswerItemW> bData;

    private LayoutInflater mInflater;

    private int[] bossWrongArray;

    public NatExperimentResultAdapter(Context ct, RecordBean patchBean) {
        mContext = ct;
        mSource = patchBean.answer.sdata;
        bData = patchBean.answer.bdata;
        mInflater = LayoutInflater.from(ct);
    }

    @Override
    public int getCount() {
        return mSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also used as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        // Inflates and looks up the child views once per row; the holder is stored in the tag and
        // reused when the row is recycled.
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated with a null parent, so the layout_ attributes on the item's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.qknat_item_experiment_result, null);
            vh.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
            vh.tvTime1 = (TextView) convertView.findViewById(R.id.tvTime1);
            vh.tvTime2 = (TextView) convertView.findViewById(R.id.tvTime2);
            vh.img1 = (ImageView) convertView.findViewById(R.id.img1);
            vh.img2 = (ImageView) convertView.findViewById(R.id.img2);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        AnswerItemW item1 = mSource.get(position);
        // If bdata is shorter than sdata, this get throws IndexOutOfBoundsException.
        AnswerItemW item2 = bData.get(position);

        // The two icons use opposite tests. The first record counts as right only when isright
        // equals "1", and the second counts as wrong only when isright equals "0". For example, a
        // null isright shows wrong for the first record and right for the second.
        if (TextUtils.equals(item1.isright, "1")) {
            vh.img1.setBackgroundResource(R.drawable.qkwdt_ic_question_r);
        } else {
            vh.img1.setBackgroundResource(R.drawable.qkwdt_ic_question_w);
        }
        // Shown 1-based: position 0 becomes 第1题.
        vh.tvIndex.setText("第" + (position + 1) + "题");
        vh.tvTime1.setText(DateUtils.secondToTime(item1.times));
        vh.tvTime2.setText(DateUtils.secondToTime(item2.times));
        if (TextUtils.equals(item2.isright, "0")) {
            vh.img2.setBackgroundResource(R.drawable.qkwdt_ic_question_w);
        } else {
            vh.img2.setBackgroundResource(R.drawable.qkwdt_ic_question_r);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView img1;
        ImageView img2;
        TextView tvIndex;
        TextView tvTime1;
        TextView tvTime2;
    }
}
