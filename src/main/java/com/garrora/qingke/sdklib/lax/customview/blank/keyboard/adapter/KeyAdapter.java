/*
 * Backs the keyboard's key grid. Each integer code in the source list becomes one inflated cell,
 * and its LaTeX text view shows the string that BoardKey.getKeyValue returns for that code. Cells
 * are recycled through a ViewHolder kept in the view tag. Every bind sets the cell to width w and
 * to a height of 50 dp. It also records the cell's measured height, which getHeight returns.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garrora.qingke.sdklib.lax.R;
import com.garrora.qingke.sdklib.lax.customview.blank.conn.BoardKey;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.som.util.DensityUtil;

import java.util.List;

/**
 * Use : 键盘适配器
 */
public class KeyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Key codes in display order. The list is kept by reference, so getCount and getItem read its
     * current contents.
     */
    private List<Integer> mSource;
    private int h = 100;
    /**
     * Width in pixels applied to every key cell in getView. It stays 100 because nothing shown
     * changes it.
     */
    private int w = 100;
    private int height = 100;

    public KeyAdapter(Context context, List<Integer> source) {
        this.mContext = context;
        this.mSource = source;
        mInflater = LayoutInflater.from(mContext);
    }

    private void initItemWidth() {
        h = w;
    }

    /**
     * Returns the measured height recorded by the most recent getView call, or 100 if no cell has
     * been bound yet.
     */
    public int getHeight() {
        return height;
    }

    @Override
    public int getCount() {
        return mSource.size();
    }

    @Override
    public Integer getItem(int position) {
        return mSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay attached to a key when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.qklax_item_key, null);
            holder.tvKey = convertView.findViewById(R.id.tvKey);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Applied on every bind, recycled views included, so a reused cell never keeps an older
        // size.
        holder.tvKey.getLayoutParams().width = w;
        holder.tvKey.getLayoutParams().height = DensityUtil.dip2px(50);
        // Maps the key code to its display string, then renders it through setLinketext.
        holder.tvKey.setLinketext(BoardKey.getKeyValue(mSource.get(position)));
        height = convertView.getMeasuredHeight();
        return convertView;
    }

    class ViewHolder {
        LaTexTextView tvKey;
    }
}
