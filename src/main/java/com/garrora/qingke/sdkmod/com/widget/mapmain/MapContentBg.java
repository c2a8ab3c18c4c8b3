/*
 * ConstraintLayout that themes itself from a subject id and a course type by swapping a right-side
 * icon, a bottom background image and its own background color. The two image views are found in
 * onFinishInflate, so setContentBg must run only after inflation. Course type "2" takes precedence
 * over the subject id.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.garrora.qingke.sdkmod.com.R;

public class MapContentBg extends ConstraintLayout {
    public MapContentBg(Context context) {
        super(context);
    }

    public MapContentBg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContentBg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until onFinishInflate; setContentBg uses both without checks.
     */
    ImageView ivRightIIcon, ivBottomBg;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivRightIIcon = findViewById(R.id.ivRightIIcon);
        ivBottomBg = findViewById(R.id.ivBottomBg);
    }

    public void setContentBg(String subjectId, String courseType) {
        // TextUtils.equals accepts null, so a null courseType simply falls through to the subject
        // checks.
        if (TextUtils.equals(courseType, "2")) {
            ivRightIIcon.setImageResource(R.drawable.qkcom_map_suyang_content_bg_right_icon);
            ivBottomBg.setBackgroundResource(R.drawable.qkcom_map_suyang_content_bg_bottom);
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7EC92E));
        } else {
            // Subject ids "3", "1" and "2" each get their own icon, bottom image and color.
            if (TextUtils.equals(subjectId, "3")) {//英语
                ivRightIIcon.setImageResource(R.drawable.qkcom_map_eng_content_bg_right_icon);
                ivBottomBg.setBackgroundResource(R.drawable.qkcom_map_eng_content_bg_bottom);
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ffc120));
            } else if (TextUtils.equals(subjectId, "1")) {
                ivRightIIcon.setImageResource(R.drawable.qkcom_map_che_content_bg_right_icon);
                ivBottomBg.setBackgroundResource(R.drawable.qkcom_map_che_content_bg_bottom);
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_01C0E4));
            } else if (TextUtils.equals(subjectId, "2")) {//数学
                ivRightIIcon.setImageResource(R.drawable.qkcom_map_math_content_bg_right_icon);
                ivBottomBg.setBackgroundResource(R.drawable.qkcom_map_math_content_bg_bottom);
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_019BE9));
            } else {
                ivRightIIcon.setImageResource(R.drawable.qkcom_map_suyang_content_bg_right_icon);
                ivBottomBg.setBackgroundResource(R.drawable.qkcom_map_suyang_content_bg_bottom);
                setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_7EC92E));
            }
        }

    }
}
