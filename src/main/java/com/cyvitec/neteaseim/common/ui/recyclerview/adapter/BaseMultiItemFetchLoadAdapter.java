/*
 * Maps each message to a holder class, numbers the classes in the order they are first seen to
 * serve as view types, and builds one holder object per row view, kept in that view's tag.
 * getItemViewType must have seen a type before onCreateViewHolder is asked for it, which
 * RecyclerView ensures, because the type number indexes holderClasses. Binding then hands the row
 * and its message to that stored holder.
 */
package com.cyvitec.neteaseim.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.neteaseim.R;
import com.cyvitec.neteaseim.common.ui.recyclerview.holder.BaseViewHolder;
import com.cyvitec.neteaseim.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a session, each row shown by the MsgViewHolderBase class that
 * {@link #getViewHolderClass} picks for it; one holder instance per row.
 */
public abstract class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected final List<IMMessage> data = new ArrayList<>();

    /**
     * View type n is the class at index n; the list only grows, so a number keeps its class for
     * the adapter's life.
     */
    private final List<Class<? extends MsgViewHolderBase>> holderClasses = new ArrayList<>();

    protected abstract Class<? extends MsgViewHolderBase> getViewHolderClass(IMMessage message);

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> cls = getViewHolderClass(data.get(position));
        // E.g. the first text message gets 0, the first picture 1, and a later text message 0
        // again.
        int type = holderClasses.indexOf(cls);
        if (type < 0) {
            holderClasses.add(cls);
            type = holderClasses.size() - 1;
        }
        return type;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = new BaseViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false));
        Class<? extends MsgViewHolderBase> cls = holderClasses.get(viewType);
        try {
            // The holder is stored under the layout id as tag key, so it stays with the row view
            // through recycling and onBindViewHolder reuses it.
            holder.itemView.setTag(R.layout.nim_message_item, cls.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this));
        } catch (NoSuchMethodException e) {
            // a holder without the adapter constructor is built with its own
            try {
                // A class without the adapter constructor falls back to a no-argument one; any
                // failure on either path becomes an IllegalStateException.
                holder.itemView.setTag(R.layout.nim_message_item, cls.getDeclaredConstructor().newInstance());
            } catch (Exception e2) {
                throw new IllegalStateException(e2);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ((MsgViewHolderBase) holder.itemView.getTag(R.layout.nim_message_item)).convert(holder, data.get(position));
    }
}
