/*
 * Binds a study-task card. It reuses the base holder's texts and click handling, then marks the
 * header with the study-task image.
 */
package com.cyvitec.tiku.new_classes.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.new_classes.R;

public class StudyTaskViewHolder extends BaseDynamicViewHolder {
    public StudyTaskViewHolder(@NonNull View itemView, int source) {
        super(itemView, source);
    }

    @Override
    public void bindData(DynamicBase dynamicBase) {
        super.bindData(dynamicBase);
        // Runs after super.bindData, so the flag is applied again on every bind of a recycled
        // holder.
        titleFlag.setBackgroundResource(R.drawable.clas_img_study_task);
    }
}
