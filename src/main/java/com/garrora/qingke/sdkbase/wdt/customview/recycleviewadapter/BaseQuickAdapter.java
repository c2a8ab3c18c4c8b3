/*
 * Wraps the core list adapter so code in this package works with its own ViewHolder,
 * partial-refresh payloads and click listeners typed on this adapter. A payload bind stores the
 * list on the holder and then runs the ordinary bind, so convert reads payloads from the holder.
 * The listener interfaces reach the superclass through default methods, so implementers write only
 * the overload taking this class.
 */
package com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.listener.RecycleViewEmptyListener;

import java.util.List;

/**
 * 学习模块的列表适配器：头部、尾部、空白页和加载更多都在程序的 BaseQuickAdapter 里，
 * 这里只多出局部刷新参数和以本类为参数的点击回调
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder>
        extends com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter<T, K>
        implements RecycleViewEmptyListener {

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        // The unchecked cast holds only while K is this BaseViewHolder itself.
        return (K) new BaseViewHolder(view);
    }

    /**
     * 局部刷新时把 payloads 交给 ViewHolder，convert 里用 getPayloads() 判断
     */
    @Override
    public void onBindViewHolder(@NonNull K holder, int position, @NonNull List<Object> payloads) {
        // Stored before binding so convert can see it; it stays on the holder until the next bind
        // replaces it.
        holder.setPayloads(payloads);
        onBindViewHolder(holder, position);
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        super.setOnItemChildClickListener(listener);
    }

    public interface OnItemClickListener
            extends com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter.OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemClick(com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter adapter, View view, int position) {
            // Casts the calling adapter to this class; a core adapter of another class would throw
            // ClassCastException.
            onItemClick((BaseQuickAdapter) adapter, view, position);
        }
    }

    public interface OnItemChildClickListener
            extends com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter.OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

        @Override
        default void onItemChildClick(com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter adapter, View view, int position) {
            // Same bridge as for item clicks.
            onItemChildClick((BaseQuickAdapter) adapter, view, position);
        }
    }
}
