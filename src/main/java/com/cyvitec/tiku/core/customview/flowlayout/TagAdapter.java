/*
 * Holds the tag data and a set of positions to show as selected, and notifies one listener when
 * either should be redrawn. setSelectedList replaces the stored positions and then calls
 * notifyDataChanged, which TagFlowLayout answers by rebuilding all tag views. onSelected and
 * unSelected only style a view; the layout keeps its own record of what is selected.
 */
package com.cyvitec.tiku.core.customview.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * {@link TagFlowLayout} 的数据适配器，另外记录预先选中的位置
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPosList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        // A null list becomes empty. Any other list is kept as given, so later changes to it show
        // up after notifyDataChanged.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public TagAdapter(T[] datas) {
        // The array is copied into a new list.
        this(new ArrayList<>(Arrays.asList(datas)));
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * 设置选中的位置并刷新
     */
    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int pos : poses) {
            // Duplicates collapse in the set, so (1, 1, 3) selects 1 and 3.
            set.add(pos);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        if (set != null) {
            mCheckedPosList.addAll(set);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        // Returns the live set, not a copy.
        return mCheckedPosList;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // Without a listener, that is before the adapter is given to a layout, this does nothing.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 第 position 项的标签视图
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 标签被选中，默认把视图置为 selected
     */
    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    /**
     * 标签取消选中
     */
    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
