/*
 * Fills item_record rows from the base adapter's list. Item taps come from RecyclerAdapter, whose
 * payload bind calls this two-argument bind and then attaches the click listener.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.home.Record;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One row per answer record: what was answered, the result (such as 1/1) and when.
 */
public class RecordAdapter extends RecyclerAdapter<Record, RecordAdapter.Holder> {

    public RecordAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_record, parent, false));
    }

    /**
     * ctime is multiplied by 1000L so the product is a long. For example, 90 seconds becomes 90000
     * milliseconds, and large second counts cannot wrap around as an int product could.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // getItem reads the base list, so position must be within its current size.
        Record record = getItem(position);
        holder.tvRecordContent.setText(record.content);
        holder.tvRecordScores.setText(record.scores);
        // ctime is in seconds.
        holder.tvRecordTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(record.ctime * 1000L)));
    }

    /**
     * Looks up the three text views once per inflated row, so binding does not search the layout
     * again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvRecordContent;
        final TextView tvRecordScores;
        final TextView tvRecordTime;

        Holder(View itemView) {
            super(itemView);
            tvRecordContent = (TextView) itemView.findViewById(R.id.tvRecordContent);
            tvRecordScores = (TextView) itemView.findViewById(R.id.tvRecordScores);
            tvRecordTime = (TextView) itemView.findViewById(R.id.tvRecordTime);
        }
    }
}
