/*
 * Three-step progress header for creating a task, where each step has a number label and a
 * caption, joined by two line images. Construction inflates the layout into this view and keeps
 * references to its children. updateUI then marks the reached steps through each child's selected
 * flag, so any visible change depends on how the layout's resources respond to that state.
 */
package com.cyvitec.tiku.new_classes.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.new_classes.R;

public class TeacherCreateTaskTopView extends LinearLayout {

    public Context mContext;
    private TextView tvStepOne;
    private TextView tvStepTwo;
    private TextView tvStepThree;
    private TextView tvChooseCourse;
    private TextView tvChooseSection;
    private TextView tvConfirmPublish;

    private ImageView ivLineOne;
    private ImageView ivLineTwo;

    public TeacherCreateTaskTopView(Context context) {
        // The one- and two-argument constructors chain to the three-argument one, so init runs
        // once whichever constructor is used.
        this(context, null);
    }

    public TeacherCreateTaskTopView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherCreateTaskTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this LinearLayout, so
        // v is this view and the lookups search those children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.clas_view_teacher_create_task_top_view, this);
        tvStepOne = v.findViewById(R.id.tvStepOne);
        tvStepTwo = v.findViewById(R.id.tvStepTwo);
        tvStepThree = v.findViewById(R.id.tvStepThree);
        tvChooseCourse = v.findViewById(R.id.tvChooseCourse);
        tvChooseSection = v.findViewById(R.id.tvChooseSection);
        tvConfirmPublish = v.findViewById(R.id.tvConfirmPublish);
        ivLineOne = v.findViewById(R.id.ivLineOne);
        ivLineTwo = v.findViewById(R.id.ivLineTwo);
    }

    public void updateUI(int position) {
        // Everything is cleared first, so going back to an earlier step leaves no later step still
        // marked.
        tvStepOne.setSelected(false);
        tvStepTwo.setSelected(false);
        tvStepThree.setSelected(false);
        tvChooseCourse.setSelected(false);
        tvChooseSection.setSelected(false);
        tvConfirmPublish.setSelected(false);

        ivLineOne.setSelected(false);
        ivLineTwo.setSelected(false);
        // Each case marks every step up to and including position, and position 0 already marks
        // the first line. A position outside 0 to 2 leaves every child unselected.
        switch (position) {
            case 0:
                tvStepOne.setSelected(true);
                tvChooseCourse.setSelected(true);
                ivLineOne.setSelected(true);
                break;
            case 1:
                tvStepOne.setSelected(true);
                tvChooseCourse.setSelected(true);
                tvStepTwo.setSelected(true);
                tvChooseSection.setSelected(true);
                ivLineOne.setSelected(true);
                ivLineTwo.setSelected(true);
                break;
            case 2:
                tvStepOne.setSelected(true);
                tvChooseCourse.setSelected(true);
                tvStepTwo.setSelected(true);
                tvChooseSection.setSelected(true);
                tvConfirmPublish.setSelected(true);
                tvStepThree.setSelected(true);
                ivLineOne.setSelected(true);
                ivLineTwo.setSelected(true);

                break;

        }
    }
}
