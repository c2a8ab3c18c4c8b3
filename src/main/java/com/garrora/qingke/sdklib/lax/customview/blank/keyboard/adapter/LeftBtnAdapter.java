/*
 * Backs the column of left-hand function buttons. Each integer in the source list is shown as a
 * text cell labelled by BoardKey.getFuncValue. The position stored in selected gets the selected
 * background and every other position gets the normal one. setSelected changes the highlighted
 * index and triggers a rebind only when the index actually differs. Cells are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.conn.BoardKey;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

import java.util.List;

/**
 * Use : 左边按钮适配器
 */
public class LeftBtnAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<Integer> mSource;
    private int h = 80;
    private int w = 80;
    /**
     * Index into mSource of the highlighted button. It starts at 0, so the first button is
     * highlighted. It is not range-checked: a value outside the list matches no position, and
     * nothing is highlighted.
     */
    private int selected = 0;

    public LeftBtnAdapter(Context context, List<Integer> source) {
        this.mContext = context;
        this.mSource = source;
        mInflater = LayoutInflater.from(mContext);
    }

    private void initItemWidth() {
        // Splits what is left of the screen width after 300 dp into three, using integer division.
        // Example: a 1080 px screen, with dip2px(300) returning 900, gives (1080 - 900) / 3 = 60.
        w = (QUtils.getScreenW(mContext) - DensityUtil.dip2px(300)) / 3;
        h = w;
    }

    public void setSelected(int mSelected) {
        // Skipping an unchanged index avoids a needless notifyDataSetChanged and the full rebind
        // it causes.
        if (selected != mSelected) {
            selected = mSelected;
            notifyDataSetChanged();
        }
    }

    public int getSelected() {
        return selected;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.qklax_item_left_func, null);
            holder.tvFunc = convertView.findViewById(R.id.tvFunc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches must set a background, because a recycled view still carries the
        // background from its previous position.
        if (position == selected) {
            holder.tvFunc.setBackgroundResource(R.drawable.qklax_bg_func_btn_s);
        } else {
            holder.tvFunc.setBackgroundResource(R.drawable.qklax_bg_func_btn_n);
        }
        holder.tvFunc.setText(BoardKey.getFuncValue(mSource.get(position)));
        return convertView;
    }

    class ViewHolder {
        TextView tvFunc;
    }
}
