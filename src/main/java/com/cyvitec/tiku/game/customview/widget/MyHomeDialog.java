/*
 * Dialog with two Lottie buttons, decoration and update. A tap first plays the tapped button's
 * animation, and only when that animation ends is the registered OnHomeClickListener told which
 * view was chosen.
 */
package com.cyvitec.tiku.game.customview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.game.R;

public class MyHomeDialog extends Dialog implements View.OnClickListener {
    LottieAnimationView ivDecoration, ivUpdate;
    private OnHomeClickListener listener;

    public MyHomeDialog(@NonNull Context context) {
        super(context, R.style.GameHomeDialog);
        setContentView(R.layout.game_pop_my_home);
        ivDecoration = findViewById(R.id.iv_home_decoration);
        ivUpdate = findViewById(R.id.iv_home_update);
        ivDecoration.setOnClickListener(this);
        ivUpdate.setOnClickListener(this);
        // The listener field is read when each animation ends, so a listener set after
        // construction still gets the callback, and a null listener is skipped.
        ivDecoration.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onHomeClick(ivDecoration);
                }
            }
        });
        ivUpdate.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onHomeClick(ivUpdate);
                }
            }
        });

    }

    public void setOnHomeClickListener(OnHomeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Other view ids are ignored. A tap only starts playback; the callback waits for the
        // animation-end listener.
        if (v.getId() == R.id.iv_home_decoration) {
            ivDecoration.playAnimation();
        } else if (v.getId() == R.id.iv_home_update) {
            ivUpdate.playAnimation();
        }
    }

    /**
     * Receives the Lottie view whose animation just finished, either ivDecoration or ivUpdate.
     */
    public interface OnHomeClickListener {
        void onHomeClick(View v);
    }
}
