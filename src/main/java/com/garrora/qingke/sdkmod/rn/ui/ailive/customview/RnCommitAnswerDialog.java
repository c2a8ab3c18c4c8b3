/*
 * A dialog that cannot be cancelled and plays a Lottie animation from assets as soon as it is
 * built. When a run ends, the listener from setCommitListener is called if one is set at that
 * moment. playAnimation restarts the run, and destory removes the animator listeners so no later
 * end reaches the listener.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkmod.rn.R;

public class RnCommitAnswerDialog extends Dialog {
    private LottieAnimationView commitAnswerLottie;
    private onCommitListener commitListener;

    public RnCommitAnswerDialog(@NonNull Context context) {
        super(context, R.style.qkrn_GameHomeDialog);
        setContentView(R.layout.qkrn_layout_rn_commit_answer);
        // Back presses and outside taps cannot dismiss it, so closing is left to the code that
        // shows it.
        setCancelable(false);
        initView();
    }

    public void setCommitListener(onCommitListener commitListener) {
        this.commitListener = commitListener;
    }

    private void initView() {
        commitAnswerLottie = findViewById(R.id.commitAnswerLottie);
        commitAnswerLottie.setImageAssetsFolder("lottie/sdkmod/rn/ailive/lottie/commitanswer/images");
        commitAnswerLottie.setAnimation("lottie/sdkmod/rn/ailive/lottie/commitanswer/data.json");
        commitAnswerLottie.playAnimation();
        commitAnswerLottie.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If a run ends before a listener is set, that run's end is dropped, but a later
                // playAnimation gives the listener another chance.
                if (commitListener!=null){
                    commitAnswerLottie.refreshDrawableState();
                    commitListener.setOnCommitListener();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void playAnimation(){
        if (commitAnswerLottie != null) {
            // Cancelling first stops a run already in progress before the new one starts.
            commitAnswerLottie.cancelAnimation();
            commitAnswerLottie.playAnimation();
        }
    }


    public interface onCommitListener{
        void setOnCommitListener();
    }


    public void destory() {
        if (commitAnswerLottie != null) {
            commitAnswerLottie.removeAllAnimatorListeners();
            commitAnswerLottie.removeAllUpdateListeners();
            commitAnswerLottie.clearAnimation();
        }
    }
}
