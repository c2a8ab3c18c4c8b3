/*
 * Shows a list of LiveClassTime entries as text rows and tracks at most one selected row by its
 * position. A click on a row stores that row's position and rebinds every row. setData diffs the
 * new list against the current one by id and text, dispatches the changes, then refills the same
 * list object and clears the selection. getSelectTime returns the selected entry, or null when
 * there is none.
 */
package com.garrora.qingke.sdkmod.com.widget.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.LiveClassTime;

import java.util.List;

public class LiveClassTimeAdapter extends RecyclerView.Adapter<LiveClassTimeAdapter.LiveClassTimeViewHolder> {

    private List<LiveClassTime> liveClassTimes;
    /**
     * Index into liveClassTimes of the selected row; -1 means nothing is selected.
     */
    private int selectPosition = -1;

    /**
     * The list is kept by reference, and setData clears and refills it, so the caller's list
     * object changes along with the adapter.
     */
    public LiveClassTimeAdapter(List<LiveClassTime> liveClassTimes) {
        this.liveClassTimes = liveClassTimes;
    }

    @Override
    public LiveClassTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.qkcom_item_live_class_time, parent, false);
        return new LiveClassTimeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return liveClassTimes.size();
    }

    @Override
    public void onBindViewHolder(LiveClassTimeViewHolder holder, int position) {
        holder.bindView(liveClassTimes.get(position), selectPosition == position);
    }

    public void setData(final List<LiveClassTime> data) {
        // The diff is computed before the list is replaced because every callback reads
        // liveClassTimes as the old list.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return liveClassTimes.size();
            }

            @Override
            public int getNewListSize() {
                return data.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows with the same id count as the same item, so they are updated or moved
                // rather than removed and reinserted.
                return liveClassTimes.get(oldItemPosition).id == data.get(newItemPosition).id;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Rows display toString(), so equal text means the row needs no rebind. The selected
                // row is rebound, as the selection is cleared below.
                return oldItemPosition != selectPosition && liveClassTimes.get(oldItemPosition).toString().equals(data.get(newItemPosition).toString());
            }
        }).dispatchUpdatesTo(this);

        liveClassTimes.clear();
        liveClassTimes.addAll(data);
        // Positions may shift after the update, so the old selection is dropped rather than left
        // pointing at another entry.
        selectPosition = -1;
    }

    public LiveClassTime getSelectTime() {
        if (selectPosition == -1) {
            return null;
        }
        return liveClassTimes.get(selectPosition);
    }

    class LiveClassTimeViewHolder extends RecyclerView.ViewHolder {

        private View itemView;

        public LiveClassTimeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            itemView.setOnClickListener(view -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                viewClick(LiveClassTimeViewHolder.this);
            });
        }

        void bindView(LiveClassTime time, boolean select) {
            ((TextView) itemView).setText(time.toString());
            itemView.setSelected(select);
        }

    }

    public void viewClick(LiveClassTimeViewHolder view) {
        // getAdapterPosition returns -1 when the holder has no position, which then reads as no
        // selection.
        selectPosition = view.getAdapterPosition();
        // A full refresh is needed so the previously selected row is rebound with its selected
        // state cleared.
        notifyDataSetChanged();
    }

}
