/*
 * Base RecyclerView adapter that creates view holders by reflection from per-type registrations.
 * Subclasses call addItemType to pair a view type with a layout and a holder class, and implement
 * getViewType to pick a type for each item. onCreateViewHolder inflates the registered layout,
 * instantiates the holder class with that view and attaches this adapter to it. onBindViewHolder
 * then hands the item to the holder's convert.
 */
package com.cyvitec.tiku.ui.activity.room.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.ui.activity.room.viewholder.ChatRoomMsgViewHolderBase;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerAdapter基类
 * <p>
 * 包含特点类型的item的adapter基类
 * <p>
 * item类型的布局，通过{@link #getViewType}获取
 */
public abstract class ChatRoomMultiItemAdapter<T, K extends ChatRoomMsgViewHolderBase> extends RecyclerView.Adapter<K> {
    /**
     * 布局资源
     */
    private SparseArray<Integer> layouts;
    /**
     * Keyed by the same view types as layouts; both maps are created on the first addItemType
     * call.
     */
    private SparseArray<Class<? extends ChatRoomMsgViewHolderBase>> holderClasses;
    protected LayoutInflater mLayoutInflater;


    protected abstract int getViewType(T t);

    protected void addItemType(int type, int layoutResId, Class<? extends ChatRoomMsgViewHolderBase> cls) {
        if (layouts == null) {
            layouts = new SparseArray<>();
        }
        layouts.put(type, layoutResId);
        if (holderClasses == null) {
            holderClasses = new SparseArray<>();
        }
        holderClasses.put(type, cls);
    }

    List<T> mData;

    public ChatRoomMultiItemAdapter(RecyclerView recyclerView, List<T> data) {
        // A non-null list is kept as given rather than copied, so changes made through either
        // reference are seen by the other.
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view, int viewType) {
        K baseViewHolder = null;
        try {
            Class holderClass = holderClasses.get(viewType);
            // Takes the first declared constructor and passes it the item view, so each holder
            // class is expected to declare a single constructor taking a View.
            Constructor constructor = holderClass.getDeclaredConstructors()[0];
            constructor.setAccessible(true);
            baseViewHolder = (K) constructor.newInstance(view);
            baseViewHolder.setAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
            baseViewHolder = null;
        }
        return baseViewHolder;
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId, int viewType) {
        return createBaseViewHolder(getItemView(layoutResId, parent), viewType);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    private int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // Assigned here on each creation because getItemView needs it, and this is the first point
        // where a context is available.
        mLayoutInflater = LayoutInflater.from(parent.getContext());
        return createBaseViewHolder(parent, getLayoutId(viewType), viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final K holder, int position) {
        // Passes the holder as its own helper and always reports not scrolling; the cast assumes
        // the list holds ChatRoomMessage items.
        holder.convert(holder, (ChatRoomMessage) mData.get(position), position, false);
    }
}
