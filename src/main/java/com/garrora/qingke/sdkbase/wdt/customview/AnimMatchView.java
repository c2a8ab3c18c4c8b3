/*
 * A LinearLayout that inflates a layout holding a number image and three star images, then plays
 * one shared one-second animation: the container fades in while each star turns 45 degrees.
 * startAnim(time) chooses which number drawable to show. Each run first cancels the previous one
 * and replaces its start listener. The listener sets the drawable and shows the stars at the
 * moment the animation begins. pauseTime and detaching from the window both cancel the same
 * AnimatorSet.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garrora.qingke.sdkbase.wdt.R;

public class AnimMatchView extends LinearLayout {
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    RelativeLayout rl;
    ImageView imgNum;
    ImageView imgStarR;
    ImageView imgStarLT;
    ImageView imgStarLB;

    /**
     * Indexed directly by the time passed to startAnim, so only 1 to 3 map to a drawable; slot 0
     * is never filled, and startAnim returns early for 0.
     */
    int[] resourceNum;

    /**
     * Built once in init and reused by every start, so all runs share the same four child
     * animators.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    public AnimMatchView(Context context) {
        this(context, null);
    }

    public AnimMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimMatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);

    }

    private void init(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        resourceNum = new int[4];
        resourceNum[1] = R.drawable.qkwdt_math_icon_num_1;
        resourceNum[2] = R.drawable.qkwdt_math_icon_num_2;
        resourceNum[3] = R.drawable.qkwdt_math_icon_num_3;
        // Inflated without a parent, so layout_ attributes on the XML root are not applied;
        // addView then gives it default LinearLayout params.
        View view = mInflater.inflate(R.layout.qkwdt_math_view_match, null);
        rl = view.findViewById(R.id.rl);
        imgNum = view.findViewById(R.id.imgNum);
        imgStarR = view.findViewById(R.id.imgStarR);
        imgStarLT = view.findViewById(R.id.imgStarLT);
        imgStarLB = view.findViewById(R.id.imgStarLB);
        addView(view);

        ObjectAnimator oa = ObjectAnimator.ofFloat(rl, "alpha", 0f, 1f);
        ObjectAnimator oaStarR = ObjectAnimator.ofFloat(imgStarR, "rotation", 0, 45);
        ObjectAnimator oaStarLT = ObjectAnimator.ofFloat(imgStarLT, "rotation", 0, 45);
        ObjectAnimator oaStarLB = ObjectAnimator.ofFloat(imgStarLB, "rotation", 0, 45);
        // setDuration on the set applies to all four children, so the fade and the three rotations
        // start and end together.
        animatorSet.playTogether(oa, oaStarR, oaStarLT, oaStarLB);
        animatorSet.setDuration(1000);
    }

    private void anim(final int time){
        // Cancelling first stops a pass that is still running; clearing listeners keeps only one
        // onAnimationStart listener, bound to the newest time.
        animatorSet.cancel();
        animatorSet.removeAllListeners();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // time is captured per call, so startAnim(2) sets qkwdt_math_icon_num_2 as the
                // background when this run begins.
                imgNum.setBackgroundResource(resourceNum[time]);
                imgStarR.setVisibility(VISIBLE);
                imgStarLT.setVisibility(VISIBLE);
                imgStarLB.setVisibility(VISIBLE);
            }

        });
        animatorSet.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancel, so the cancel callbacks reach no listener.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public void startAnim(int time) {
        // A time of 0 returns without touching the set, so any animation already running keeps
        // going.
        if (time == 0) {
            return;
        }
        anim(time);
    }

    public void pauseTime() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }


}
