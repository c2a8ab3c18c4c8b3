/*
 * Plays a timed result sequence over the screen. First a score-dependent Lottie animation runs
 * while the score text pops in. After 1300 ms the view either plays a red-flower Lottie with a
 * sound or waits briefly, then calls back and hides itself. The child views are looked up in
 * onFinishInflate, so the view must come from an XML layout holding those ids before
 * showFlowerLottie is called. Pending steps and animations live in fields so they can be stopped
 * when the view leaves the window.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.util.DensityUtil;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdkmod.spe.R;
import com.garrora.qingke.sdkmod.spe.util.ABCBookReadingUtils;

public class EngStarView extends RelativeLayout {
    private LottieAnimationView lottieAnimationView;
    private LottieAnimationView flowerLottie;
    private TextView scoreText;
    private AnimatorSet animatorSet;
    /**
     * These hold the most recently posted delayed steps, kept so that onDetachedFromWindow can
     * remove them with removeCallbacks.
     */
    private Runnable creditStep;
    private Runnable endStep;

    public EngStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EngStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        lottieAnimationView = findViewById(R.id.greatLottie);
        flowerLottie = findViewById(R.id.flowerLottie);
        scoreText = findViewById(R.id.tvScore);
    }

    /**
     * @param score      分数
     * @param isAnimator 是否播放加分获得小红花动画
     */
    public void showFlowerLottie(int score, boolean isAnimator) {
        setVisibility(VISIBLE);
        showGreatLottie(score);
        showScoreText(score);
        // The first stage lasts 1300 ms. With isAnimator true the sequence ends about 2600 ms
        // after this call, otherwise about 1900 ms (1300 + 600).
        postDelayed(creditStep = new Runnable() {
            @Override
            public void run() {
                lottieAnimationView.clearAnimation();
                lottieAnimationView.setVisibility(GONE);
                showCredits(score, isAnimator);
            }
        }, 1300);
    }

    private void showCredits(int score, boolean isAnimator) {
        // Only the animated branch reports a credit derived from the score; the other branch
        // reports 0. Both branches end by setting the whole view to GONE.
        if (isAnimator) {
            showStartLottie();
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/spe/alert_add_red_credits.mp3"));
            flowerLottie.setVisibility(VISIBLE);
            postDelayed(endStep = () -> {
                flowerLottie.clearAnimation();
                flowerLottie.setVisibility(GONE);
                if (onFinishAnimation != null) {
                    onFinishAnimation.onFinish(ABCBookReadingUtils.getCreditFromScore(score));
                }
                setVisibility(GONE);
            }, 1300);
        } else {
            postDelayed(endStep = () -> {
                lottieAnimationView.clearAnimation();
                if (onFinishAnimation != null) {
                    onFinishAnimation.onFinish(0);
                }
                setVisibility(GONE);
            }, 600);
        }

    }

    private void showScoreText(int score) {
        // The score is built as two spans, the number at 49dp and the unit character 分 at 24dp,
        // each converted to pixels.
        SpannableStringBuilder builder = SpannableStringUtils.getBuilder(String.valueOf(score))
                .setFontSize(DensityUtil.dp2px(49)).append("分")
                .setFontSize(DensityUtil.dp2px(24)).create();
        scoreText.setText(builder);
        animatorSet = new AnimatorSet();

        // Both axes scale from 0 to 1 over the same 300 ms, so the text grows into full size; each
        // call replaces the animatorSet field with a new set.
        ObjectAnimator oAnimX = ObjectAnimator.ofFloat(scoreText, "scaleX", 0, 1f);
        oAnimX.setDuration(300);

        ObjectAnimator oAnimY = ObjectAnimator.ofFloat(scoreText, "scaleY", 0, 1f);
        oAnimY.setDuration(300);

        animatorSet.play(oAnimX).with(oAnimY);
        animatorSet.start();
    }

    private void showGreatLottie(int score) {
        lottieAnimationView.setVisibility(VISIBLE);
        // The helper returns an array whose element 0 is used as the image assets folder and
        // element 1 as the animation file name.
        String[] levelAnimation = ABCBookReadingUtils.getLottieInfo(score);
        lottieAnimationView.setImageAssetsFolder(levelAnimation[0]);
        lottieAnimationView.setAnimation(levelAnimation[1]);
        lottieAnimationView.playAnimation();
    }

    private void showStartLottie() {
        flowerLottie.setImageAssetsFolder("lottie/sdkmod/spe/redflowers/images");
        flowerLottie.setAnimation("lottie/sdkmod/spe/redflowers/redflowers.json");
        flowerLottie.playAnimation();
    }


    /**
     * Removing listeners, cancelling animations and dropping both pending steps keeps the delayed
     * runnables from touching these views or calling back after detachment.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (flowerLottie != null) {
            flowerLottie.removeAllAnimatorListeners();
            flowerLottie.cancelAnimation();
        }
        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.cancelAnimation();
        }
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        removeCallbacks(creditStep);
        removeCallbacks(endStep);
    }

    /**
     * This callback is optional; when it is null the sequence still runs and hides the view, it
     * just reports nothing.
     */
    private onFinishAnimation onFinishAnimation;

    public interface onFinishAnimation {
        void onFinish(int credit);
    }

    public void setOnFinishAnimation(EngStarView.onFinishAnimation onFinishAnimation) {
        this.onFinishAnimation = onFinishAnimation;
    }
}
