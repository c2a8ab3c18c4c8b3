package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens' list adapters: holds the items and reports item clicks with the
 * item's position. Subclasses create and bind their holders as any RecyclerView adapter does.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener onItemClickListener;

    public RecyclerAdapter(Context context) {
        this.context = context;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the items; the caller notifies the list.
     */
    public void setData(List<T> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
    }

    /**
     * Adds the items and shows them.
     */
    public void addAll(List<T> items) {
        addData(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
