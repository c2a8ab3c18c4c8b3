/*
 * Adds a like footer to the shared dynamic card. After the base binding and a student header flag,
 * a DynamicStudentDynamic shows its like count and a liked or unliked icon. Tapping an unliked
 * icon asks LikeManager to like the item by task id, student id and like key, and source 1 also
 * records a like-click event.
 */
package com.cyvitec.tiku.new_classes.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicBase;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicStudentDynamic;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.manager.LikeManager;

public class StudentDynamicViewHolder extends BaseDynamicViewHolder {
    protected TextView likeCount;

    protected ImageView likeIcon;

    public StudentDynamicViewHolder(@NonNull View itemView, int source) {
        super(itemView, source);
        likeCount = itemView.findViewById(R.id.clas_item_dynamic_footer_like_count);
        likeIcon = itemView.findViewById(R.id.clas_item_dynamic_footer_like_icon);
    }

    @Override
    public void bindData(DynamicBase dynamicBase) {
        super.bindData(dynamicBase);
        titleFlag.setBackgroundResource(R.drawable.clas_img_student_dynamic);

        // Other DynamicBase types stop here with only the base texts bound. The like count, the
        // icon and the icon's click listener keep whatever an earlier bind put in them.
        if (!(dynamicBase instanceof DynamicStudentDynamic)) {
            return;
        }
        DynamicStudentDynamic dynamicStudentDynamic = (DynamicStudentDynamic) dynamicBase;

        likeCount.setText(String.valueOf(dynamicStudentDynamic.likeCount));
        likeIcon.setImageResource(dynamicStudentDynamic.liked ? R.drawable.clas_like_liked : R.drawable.clas_like_unlike);

        // Tapping while the item is already liked is ignored. The captured dynamicStudentDynamic
        // decides which case applies.
        likeIcon.setOnClickListener(v -> {
            if (!dynamicStudentDynamic.liked) {
                // 发送点赞请求
                LikeManager.getInstance().likeDynamic(dynamicBase.taskId, dynamicBase.studentId, dynamicStudentDynamic.likeUniqueKey);

                if (source == 1) {
                    SensorsAPI.track("DynamicsCardLikeClick");
                }
            }
        });
    }
}
