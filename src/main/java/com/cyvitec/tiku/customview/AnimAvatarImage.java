/*
 * Shows an avatar image with a short score popup above it, plus a total-score label. The
 * constructors inflate view_anim_avatar and keep references to its parts. setValue runs a chained
 * fade-in, rise, hold and fade-out animation on the score layout, and can reveal the total when
 * the chain ends. setUrl loads the avatar image. The shared animatorSet field is replaced on each
 * run and torn down on detach.
 */
package com.cyvitec.tiku.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * 用于在头像上显示获得分数动画
 */
public class AnimAvatarImage extends LinearLayout {

    /**
     * Views come from the inflated layout. Three of them can be swapped later through the public
     * setters.
     */
    private FrameLayout rootLayout;
    private TextView obtainScoreView;
    private TextView totalScoreView;
    private CircleImageView arenaImage;
    private LinearLayout scoreLayout;
    private StrokeTextView numberText;
    private StrokeTextView scoreText;

    /**
     * Set by casting the construction context, so this view must be created with an Activity
     * context.
     */
    private Activity act;
    private Context mContext;
    private LayoutInflater inflater = null;

    AnimationSet animationSet = new AnimationSet(true);
    AnimatorSet animatorSet = new AnimatorSet();

    public AnimAvatarImage(Context context) {
        this(context, null);
    }

    public AnimAvatarImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimAvatarImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.initViews(context);
    }

    /**
     * 显示获得分数动画
     * @param score 获得的分数
     * @param totalScore 总分
     * @param questionNo 题号
     * @param showTotalAfterAnim 是否显示动画后的总分
     */
    private void playScoreAnimation(final int score, final int totalScore, final String questionNo,
                                    final boolean showTotalAfterAnim){
        //显示动画1
        numberText.setText("第" + questionNo + "题");
        // The texts are set before the fade-in starts, so the popup never shows stale values.
        scoreText.setText("+" + score);
        ObjectAnimator animator = ObjectAnimator.ofFloat(scoreLayout, "alpha", (float) 0, (float) 1);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Marks the score layout visible once the 300 ms fade-in finishes.
                scoreLayout.setVisibility(VISIBLE);
            }
        });

        //动画2
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(scoreLayout, "translationY", 0, -25);
        animator2.setDuration(500);
        animator2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        //动画3
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(scoreLayout, "alpha", (float) 1, (float) 1);
        animator3.setDuration(300);

        //动画4
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(scoreLayout, "alpha", (float) 1, (float) 0);
        animator4.setDuration(200);
        animator4.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        // Listeners are removed before the cancel, because cancelling would otherwise fire the old
        // set's end callback and apply a stale total or visibility.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        // Sequence: fade in for 300 ms, rise 25 px for 500 ms, hold for 300 ms, fade out for 200
        // ms, about 1.3 s in all. Each animator has explicit start values, so every run begins
        // again from alpha 0 and translation 0.
        animatorSet.play(animator2).after(animator);
        animatorSet.play(animator3).after(animator2);
        animatorSet.play(animator4).after(animator3);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // When showTotalAfterAnim is false, the total label is left unchanged.
                if (showTotalAfterAnim) {
                    totalScoreView.setVisibility(VISIBLE);
                    totalScoreView.setText(String.valueOf(totalScore));
                    LogUtil.debug("LiveActivity", "totalScore=" + totalScoreView.getText().toString());
                }
                // Hides the popup but keeps its space and its final -25 px translation until the
                // next run resets it.
                scoreLayout.setVisibility(INVISIBLE);
            }
        });
        animatorSet.start();
    }

    private void initViews(Context context) {
        this.mContext = context;
        this.act = (Activity) mContext;
        this.inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root params are not applied, and addView gives
        // it default LinearLayout params.
        View view = inflater.inflate(R.layout.view_anim_avatar, null);
        rootLayout = (FrameLayout)view.findViewById(R.id.fl_root);
        obtainScoreView = (TextView)view.findViewById(R.id.tvObtainScore);
        totalScoreView = (TextView) view.findViewById(R.id.tvTotalScore);
        arenaImage = (CircleImageView)view.findViewById(R.id.imgArena);
        scoreLayout = (LinearLayout)view.findViewById(R.id.linScoreLayout);
        numberText = (StrokeTextView) view.findViewById(R.id.stvNum);
        scoreText = (StrokeTextView) view.findViewById(R.id.stvScore);

        addView(view);
    }

    public void setScoreVisible(boolean visible) {
        if (visible) {
            totalScoreView.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also frees the label's space in the layout.
            totalScoreView.setVisibility(GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The order matters: listeners go first, so cancel and end do not run the completion logic
        // on a detached view.
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        animatorSet.end();
        super.onDetachedFromWindow();
    }

    public void setImgArena(CircleImageView avatar) {
        // Replaces only the reference used by later setUrl calls. The view inside the inflated
        // layout is not changed.
        this.arenaImage = avatar;
    }

    public void setTvObtainScore(TextView tvObtainScore) {
        this.obtainScoreView = tvObtainScore;
    }

    public void setTvTotalScore(TextView tvTotalScore) {
        // Later calls to setScoreVisible and the animation's end callback act on this replacement
        // view.
        this.totalScoreView = tvTotalScore;
    }

    public void setUrl(String url) {
        // Loads the image through ImageLoader, passing avatar_default as the drawable argument.
        ImageLoader.loadImage(act, url, R.drawable.avatar_default, arenaImage);
    }

    public void setValue(int score, int totalScore, String questionNo) {
        // Defaults showTotalAfterAnim to true, so the total is shown after the animation.
        setValue(score, totalScore, questionNo, true);
    }

    public void setValue(int score, int totalScore, String questionNo, boolean showTotalAfterAnim) {
        playScoreAnimation(score, totalScore, questionNo, showTotalAfterAnim);
    }
}
