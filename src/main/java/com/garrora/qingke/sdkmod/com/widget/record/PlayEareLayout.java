/*
 * Shows a play-my-recording control made of a circular background, an ear icon and a description,
 * and switches among disabled, idle and playing looks. The content is inflated once through the
 * constructor chain and starts in the idle look set by setRecordEnd.
 */
package com.garrora.qingke.sdkmod.com.widget.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkmod.com.R;

public class PlayEareLayout extends FrameLayout {
    View viewBg;
    ImageView ivEar;
    TextView tvPlayDesc;
    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once per
     * instance.
     */
    public PlayEareLayout(@NonNull Context context) {
        this(context,null);
    }

    public PlayEareLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PlayEareLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View v =LayoutInflater.from(context).inflate(R.layout.qkcom_play_myrecord_layout,this,false);
        viewBg = v.findViewById(R.id.viewBg);
        ivEar = v.findViewById(R.id.ivEar);
        tvPlayDesc = v.findViewById(R.id.tvPlayDesc);
        addView(v);
        setRecordEnd();
    }

    /**
     * The description is made visible only here; its starting visibility comes from the inflated
     * layout.
     */
    public void setShowTvPlayDesc() {
        tvPlayDesc.setVisibility(VISIBLE);
    }
    public void setDefaltState() {
        viewBg.setBackground(getContext().getResources().getDrawable(R.drawable.qkcom_che_syn_bg_task_cricle_disable_blue));
        ivEar.setImageResource(R.drawable.qkcom_play_record_ear_disable);
    }

    public void setRecordEnd() {
        viewBg.setBackground(getContext().getResources().getDrawable(R.drawable.qkcom_che_syn_bg_task_cricle_light_blue));
        ivEar.setImageResource(R.drawable.qkcom_play_ear_default);
    }
    public void setPlayState(boolean isPlaying) {
        if (isPlaying) {
            ivEar.setImageResource(R.drawable.qkcom_play_record_ear);
            // The cast requires the playing drawable to be an AnimationDrawable, otherwise it
            // throws ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) ivEar.getDrawable();
            animationDrawable.start();
        } else {
            ivEar.clearAnimation();
            // Replacing the image drops the animated drawable and returns the ear to its idle
            // icon.
            ivEar.setImageResource(R.drawable.qkcom_play_ear_default);
        }
    }

}
