/*
 * Binds each school's name, its city and district, and a check mark taken from the school's own
 * isChecked flag. The adapter never changes that flag, so the caller sets it and notifies. Row
 * taps come from the RecyclerAdapter base.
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
import com.cyvitec.tiku.lib.entity.School;

/**
 * Schools to choose from, the chosen one marked.
 */
public class SchoolAdapter extends RecyclerAdapter<School, SchoolAdapter.Holder> {

    public SchoolAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_school, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        School school = getItem(position);
        holder.tvName.setText(school.name);
        // The district is appended only after a city. A null cityname gives an empty line even if
        // adname is set, and a null adname leaves just the city.
        holder.tvAddress.setText(school.cityname == null ? "" : school.cityname + (school.adname == null ? "" : school.adname));
        holder.tvChecked.setVisibility(school.isChecked ? View.VISIBLE : View.GONE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvChecked;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvName);
            tvAddress = view.findViewById(R.id.tvAddress);
            tvChecked = view.findViewById(R.id.tvChecked);
        }
    }
}
