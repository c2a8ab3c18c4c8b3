/*
 * ViewHolder that finds each child view by id once and then keeps it in a SparseArray, so later
 * binds of the same row skip findViewById. The setters return the holder, so calls can be chained.
 */
package com.cyvitec.tiku.core.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.util.glide.GlideUtils;

/**
 * {@link BaseAdapter} 的 ViewHolder，缓存查找过的子控件
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: the type the caller assigns the result to must match the real view, or a
        // ClassCastException is thrown there.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 用 Glide 加载网络图片
     */
    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        // Loads with the row view's own context.
        GlideUtils.loadImageView(itemView.getContext(), url, view);
        return this;
    }
}
