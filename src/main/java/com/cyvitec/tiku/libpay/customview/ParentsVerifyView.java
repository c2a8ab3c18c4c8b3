/*
 * Implements a press-and-hold check: the user holds a finger on a coin image until a
 * ParentsVerifyProgress ring fills, while three wave views pulse one after another. A touch that
 * lands on the coin starts the ring's fill and the wave animation. Lifting, cancelling, or sliding
 * more than 20 px before the ring is full drains the ring back and cancels the waves. When the
 * ring reports onMax, the registered OnFinishListener's onReady is called; once the ring is full,
 * later movement or release leaves it full.
 */
package com.cyvitec.tiku.libpay.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.libpay.R;

public class ParentsVerifyView extends RelativeLayout implements ParentsVerifyProgress.OnProgressListener {

    ImageView ivFinger, ivCoin;
    ParentsVerifyProgress progressBar;
    View viewWave1, viewWave2, viewWave3;
    /**
     * Movement threshold in pixels, checked on each axis separately against the point where the
     * press began.
     */
    private static final int TOUCH_SLOP = 20;
    private int mLastMotionX;
    private int mLastMotionY;
    private boolean isMoved = false;
    AnimatorSet alphaAnimSet = new AnimatorSet();
    Context mContext;
    private OnFinishListener onFinishListener;

    public ParentsVerifyView(Context context) {
        this(context, null);
    }

    public ParentsVerifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ParentsVerifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
        initAnim();
        initTouchListener();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this as the parent for layout params but not attached; addView below then
        // adds it as a child.
        View view = inflater.inflate(R.layout.pay_view_parents_verify, this, false);
        ivFinger = (ImageView) view.findViewById(R.id.ivFinger);
        ivCoin = (ImageView) view.findViewById(R.id.ivCoin);
        progressBar = (ParentsVerifyProgress) view.findViewById(R.id.progressBar);
        viewWave1 = view.findViewById(R.id.viewWave1);
        viewWave2 = view.findViewById(R.id.viewWave2);
        viewWave3 = view.findViewById(R.id.viewWave3);
        // The ring starts empty and reports back to this view, whose onMax forwards the
        // completion.
        progressBar.setProgress(0);
        progressBar.setOnFinishListener(this);
        addView(view);
    }

    /**
     * AnimatorSet.setDuration gives every child 2000 ms, so each wave fades 0 to 1 to 0 over 2 s,
     * with the second and third starting 380 and 760 ms after the first; the set plays once per
     * start.
     */
    private void initAnim() {
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(viewWave1, "alpha", 0f, 1f, 0f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(viewWave2, "alpha", 0f, 1f, 0f);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(viewWave3, "alpha", 0f, 1f, 0f);
        objectAnimator2.setStartDelay(380L);
        objectAnimator3.setStartDelay(760L);
        alphaAnimSet.setDuration(2000L);

        // Each wave is visible only while its fade runs and is hidden again on end or cancel, so
        // cancelling the set hides all three.
        objectAnimator1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                viewWave1.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewWave1.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                viewWave1.setVisibility(VISIBLE);
            }
        });

        objectAnimator2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                viewWave2.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewWave2.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                viewWave2.setVisibility(VISIBLE);
            }
        });

        objectAnimator3.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                viewWave3.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                viewWave3.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                viewWave3.setVisibility(VISIBLE);
            }
        });

        alphaAnimSet.play(objectAnimator1).with(objectAnimator2).with(objectAnimator3);
    }

    private void initTouchListener() {
        if (ivCoin != null)
            ivCoin.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Coordinates are relative to ivCoin, since the listener is attached to it.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A press outside the coin's bounds starts nothing and leaves the
                            // stored point and isMoved as they were.
                            if (x < 0 || x > ivCoin.getWidth() || y < 0
                                    || y > ivCoin.getHeight()) {
                                break;
                            }
                            Logger.i("lorry", "press");

                            mLastMotionX = x;
                            mLastMotionY = y;
                            isMoved = false;
                            startControlAnim();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // isMoved limits a slide to stopping the fill once per gesture;
                            // pressing at (50, 50) and moving to (50, 75) exceeds the slop on the
                            // y axis.
                            if (!isMoved
                                    && (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math
                                            .abs(mLastMotionY - y) > TOUCH_SLOP)) {
                                isMoved = true;

                                // Once progress has reached max the ring is left full, so sliding
                                // or lifting after completion does not drain it.
                                if (progressBar.getProgress() < progressBar.getMax()) {
                                    stopControlAnim();
                                }
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_UP:
                            if (progressBar.getProgress() < progressBar.getMax()) {
                                stopControlAnim();
                            }

                            break;
                    }

                    // Returning true for every event keeps ivCoin receiving the gesture's later
                    // MOVE, UP and CANCEL events.
                    return true;
                }
            });
    }

    private void startControlAnim() {
        progressBar.startAnim();
        alphaAnimSet.start();
    }

    /**
     * Drains the ring back toward zero through cancelAnim rather than freezing it; the resulting
     * onZero is ignored here.
     */
    private void stopControlAnim() {

        progressBar.cancelAnim();
        alphaAnimSet.cancel();
    }

    /**
     * Forwards the ring's completion, which arrives 50 ms after the fill reaches 100.
     */
    @Override
    public void onMax() {
        if (onFinishListener != null) onFinishListener.onReady();
    }

    @Override
    public void onZero() {
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface OnFinishListener {
        public void onReady();
    }
}
