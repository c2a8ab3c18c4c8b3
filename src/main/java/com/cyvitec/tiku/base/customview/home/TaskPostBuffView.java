/*
 * Shows the result of claiming a task reward: an HTML title, a message, a reward line and a Lottie
 * animation. setReceiveResultRes fills the texts and plays the animation. While the animation
 * plays, the texts and the complete button are hidden and a sound plays; at its end they reappear
 * over the final frame. Taps on the button are forwarded to an OnCompleteClickListener.
 */
package com.cyvitec.tiku.base.customview.home;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.player.YuwenSoundMusicPlayer;
import com.cyvitec.tiku.lib.entity.daiytasks.DTReceiveResultRes;

public class TaskPostBuffView extends FrameLayout implements View.OnClickListener {
    TextView tvTitle;
    TextView tvMsg;
    LottieAnimationView lottieAnimationView;
    Button btnComplete;
    TextView tvAddScores;
    OnCompleteClickListener onCompleteClickListener;
    DTReceiveResultRes resultRes;
    private Animator.AnimatorListener animatorListener;

    public TaskPostBuffView(@NonNull Context context) {
        this(context, null);
    }

    public TaskPostBuffView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskPostBuffView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.activity_task_post_buff, this);

        tvTitle = findViewById(R.id.tvTitle);
        tvMsg = findViewById(R.id.tvMsg);

        lottieAnimationView = findViewById(R.id.lottieAnimationView);

        btnComplete = findViewById(R.id.btn_complete);
        tvAddScores = findViewById(R.id.tvAddScores);

        btnComplete.setOnClickListener(this);
    }


    public void setReceiveResultRes(DTReceiveResultRes resultRes) {
        this.resultRes = resultRes;

        // Rewinds to the first frame before the null check, so even a null result resets the
        // animation.
        lottieAnimationView.setProgress(0.0f);

        if (resultRes == null)return;

        Spanned spanned = null;
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the one-argument form.
        if (android.os.Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(resultRes.title,Html.FROM_HTML_MODE_COMPACT);

        } else {
            spanned = Html.fromHtml(resultRes.title);
        }
        tvTitle.setText(spanned);
        tvMsg.setText(resultRes.msg);

        // rtype 4 labels the reward 学币 and every other type 小红花; rtype 4 with addscores 20 gives
        // 学币+20.
        StringBuilder sb = new StringBuilder(resultRes.rtype == 4 ? "学币" : "小红花");
        sb.append("+").append(resultRes.addscores);
        tvAddScores.setText(sb.toString());

        // Only rtype 5 loads a different animation file. Other types play whatever composition is
        // already loaded, which after a type-5 call is still this one.
        if (resultRes.rtype == 5) {
            lottieAnimationView.setAnimation("lottie/postbuff/flowerrandom.json");
        }
        playAnimation();
    }

    private void playAnimation() {

        // Removing the previous listener first stops repeated calls from stacking listeners, each
        // of which would hide the views and play the sound again.
        lottieAnimationView.removeAnimatorListener(animatorListener);
        lottieAnimationView.addAnimatorListener(animatorListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tvTitle.setVisibility(INVISIBLE);
                tvMsg.setVisibility(INVISIBLE);
                tvAddScores.setVisibility(INVISIBLE);
                btnComplete.setVisibility(INVISIBLE);
                YuwenSoundMusicPlayer.getInstance().playBackgroundMusic("music/coin/open_box.mp3",false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Pins the last frame so the finished animation stays on screen behind the
                // revealed texts.
                lottieAnimationView.setProgress(1.0f);
                tvTitle.setVisibility(VISIBLE);
                tvMsg.setVisibility(VISIBLE);
                tvAddScores.setVisibility(VISIBLE);
                btnComplete.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        lottieAnimationView.playAnimation();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Forwards the tap after analytics tracking; nothing happens when no listener is set.
        if (onCompleteClickListener != null) onCompleteClickListener.onClick(v);
    }

    public void setOnCompleteClickListener(OnCompleteClickListener onCompleteClickListener) {
        this.onCompleteClickListener = onCompleteClickListener;
    }

    public interface OnCompleteClickListener {
        void onClick(View view);
    }
}
