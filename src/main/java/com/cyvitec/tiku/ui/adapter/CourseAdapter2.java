/*
 * Shows GradeCourse items in a RecyclerView, each cell inflated from the layout id given at
 * construction. A cell's look comes from the item's own isCheck flag: checked cells get white text
 * on blue_31c27c, the others the reverse. Selection therefore changes by updating the items and
 * rebinding.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.GradeCourse;

/**
 * Courses (or grades) in a grid of the given cell layout; chosen ones are highlighted.
 */
public class CourseAdapter2 extends RecyclerAdapter<GradeCourse, CourseAdapter2.Holder> {
    /**
     * Any layout passed in must contain a TextView with id tvGradeName, which Holder looks up.
     */
    private final int layoutId;

    public CourseAdapter2(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GradeCourse course = getItem(position);
        holder.tvName.setText(course.name);
        // Both text and background colours are set on every bind, so a recycled cell never keeps
        // the previous item's highlight.
        holder.tvName.setTextColor(ContextCompat.getColor(context, course.isCheck ? R.color.white : R.color.blue_31c27c));
        holder.tvName.setBackgroundColor(ContextCompat.getColor(context, course.isCheck ? R.color.blue_31c27c : R.color.white));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tvGradeName);
        }
    }
}
