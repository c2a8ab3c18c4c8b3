/*
 * Inflates a layout with an icon, a status label and four tag views, and loops a three-stage pulse
 * animation on the tags while a search runs. playAnimations builds one AnimatorSet in init but
 * does not start it. startFinding starts the set and sets the status text. stopFinding cancels it,
 * hides tags 2–4 and resets the text, and isFinding reports whether it is running. A listener on
 * the whole set restarts it each time it ends without being cancelled, so only cancel stops the
 * loop. Taps on the first tag are forwarded through onFindClicked to an optional FindListener.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;

public class AnimFindView extends LinearLayout implements View.OnClickListener {

    private ImageView iconView;
    private TextView statusText;
    private View tag1View;
    private View tag2View;
    private View tag3View;
    private View tag4View;

    private Context context = null;
    private LayoutInflater inflater = null;

    private FindListener listener;

    /**
     * Built once by playAnimations and reused on every start. Its own listener decides whether an
     * end restarts it or, after a cancel, stops the loop.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    public AnimFindView(Context context) {
        this(context, null);
    }

    public AnimFindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimFindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The layout is inflated with a null parent and then added as a child. Layout params from the
     * XML root are therefore not applied, and the root gets this LinearLayout's default params
     * from addView.
     */
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.view_anim_find, null);

        iconView = (ImageView) root.findViewById(R.id.imageView);
        statusText = (TextView) root.findViewById(R.id.tvFind);
        tag1View = root.findViewById(R.id.tag1);
        tag2View = root.findViewById(R.id.tag2);
        tag3View = root.findViewById(R.id.tag3);
        tag4View = root.findViewById(R.id.tag4);

        // Only tag1 gets this click listener, which is why onClick only handles R.id.tag1.
        tag1View.setOnClickListener(this);

        addView(root);

        // This call only wires the animators into animatorSet. Nothing moves until startFinding is
        // called.
        playAnimations(tag1View, tag2View, tag3View, tag4View);
    }

    /**
     * Stage one: tag1 shrinks to 0.9 over 800ms while, over 500ms, tag2 and tag4 fade in and tag3
     * grows to 1.4. Stage two starts when oa1 ends at 800ms: tag1 returns to 1, tag2 fades out,
     * tag3 grows to 1.6 and fades, and tag4 grows to 1.2 and fades. Stage three starts when oa7
     * ends at 1300ms and snaps tag3 and tag4 back to scale 1 in 100ms. One pass therefore takes
     * 800 + 500 + 100 = 1400ms.
     */
    private void playAnimations(final View tag1, final View tag2, final View tag3, final View tag4) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(tag1, "scaleX", 1f, 0.9f);
        oa1.setDuration(800L);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(tag1, "scaleY", 1f, 0.9f);
        oa2.setDuration(800L);

        ObjectAnimator oa3 = ObjectAnimator.ofFloat(tag2, "alpha", 0f, 1f);
        oa3.setDuration(500L);
        oa3.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The view is made visible when the fade starts because the fade-out end callback
                // and stopFinding leave it GONE. Changing alpha alone would not show a GONE view.
                tag2.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator oa4 = ObjectAnimator.ofFloat(tag3, "scaleX", 1f, 1.4f);
        oa4.setDuration(500L);
        ObjectAnimator oa5 = ObjectAnimator.ofFloat(tag3, "scaleY", 1f, 1.4f);
        oa5.setDuration(500L);

        // The listener sits on oa4 only. oa5 starts at the same moment, so one visibility change
        // covers both scale animators.
        oa4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tag3.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator oa6 = ObjectAnimator.ofFloat(tag4, "alpha", 0f, 1f);
        oa6.setDuration(500L);
        oa6.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                tag4.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


        // These start from 0.9, the value oa1 and oa2 leave tag1 at, so the scale does not jump
        // between stages.
        ObjectAnimator oa7 = ObjectAnimator.ofFloat(tag1, "scaleX", 0.9f, 1f);
        oa7.setDuration(500L);
        ObjectAnimator oa8 = ObjectAnimator.ofFloat(tag1, "scaleY", 0.9f, 1f);
        oa8.setDuration(500L);

        ObjectAnimator oa9 = ObjectAnimator.ofFloat(tag2, "alpha", 1f, 0f);
        oa9.setDuration(500L);
        oa9.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The tag is hidden only once it is fully transparent. oa3's start listener shows
                // it again on the next pass.
                tag2.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // These continue from 1.4, where oa4 and oa5 ended, so tag3 keeps growing while oa12 fades
        // it out.
        ObjectAnimator oa10 = ObjectAnimator.ofFloat(tag3, "scaleX", 1.4f, 1.6f);
        oa10.setDuration(500L);
        ObjectAnimator oa11 = ObjectAnimator.ofFloat(tag3, "scaleY", 1.4f, 1.6f);
        oa11.setDuration(500L);

        ObjectAnimator oa12 = ObjectAnimator.ofFloat(tag3, "alpha", 1f, 0f);
        oa12.setDuration(500L);
        oa12.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tag3.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator oa13 = ObjectAnimator.ofFloat(tag4, "scaleX", 1f, 1.2f);
        oa13.setDuration(500L);
        ObjectAnimator oa14 = ObjectAnimator.ofFloat(tag4, "scaleY", 1f, 1.2f);
        oa14.setDuration(500L);

        ObjectAnimator oa15 = ObjectAnimator.ofFloat(tag4, "alpha", 1f, 0f);
        oa15.setDuration(500L);
        oa15.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                tag4.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // These reset tag3 and tag4 to scale 1, so the next pass's animators, which start from 1f,
        // do not jump.
        ObjectAnimator oa16 = ObjectAnimator.ofFloat(tag3, "scaleX", 1.6f, 1f);
        oa16.setDuration(100L);
        ObjectAnimator oa17 = ObjectAnimator.ofFloat(tag3, "scaleY", 1.6f, 1f);
        oa17.setDuration(100L);

        ObjectAnimator oa18 = ObjectAnimator.ofFloat(tag4, "scaleX", 1.2f, 1f);
        oa18.setDuration(100L);
        ObjectAnimator oa19 = ObjectAnimator.ofFloat(tag4, "scaleY", 1.2f, 1f);
        oa19.setDuration(100L);

        // The with chains start these six animators together. Stage two is anchored to oa1, the
        // 800ms animator, so it waits for the longest one rather than the 500ms ones.
        animatorSet.play(oa1).with(oa2).with(oa3)
                .with(oa4).with(oa5).with(oa6);
        animatorSet.play(oa7).with(oa8).with(oa9)
                .with(oa10).with(oa11).with(oa12)
                .with(oa13).with(oa14).with(oa15)
                .after(oa1);
        animatorSet.play(oa16).with(oa17)
                .with(oa18).with(oa19)
                .after(oa7);

        // Restart the whole sequence when it ends so the search animation loops
        animatorSet.addListener(new Animator.AnimatorListener() {
            // AnimatorSet.cancel reports onAnimationCancel before onAnimationEnd. This flag stops
            // that end callback from restarting the loop, and it is cleared on every start so a
            // later startFinding loops again.
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animator) {
                canceled = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (!canceled) {
                    animatorSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                canceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * The isRunning guard keeps a second call from restarting a pass halfway through. The status
     * label switches to the searching text only when the animation actually starts.
     */
    public void startFinding() {
        if (!animatorSet.isRunning()) {
            animatorSet.start();
            statusText.setText("匹配对手中..");
        }
    }

    /**
     * Also reachable directly by callers, following the same path as a tap on tag1. Does nothing
     * when no listener has been set.
     */
    public void onFindClicked() {
        if(listener != null) {
            listener.onFindRequested();
        }
    }

    /**
     * Does nothing while the set is idle. The tags are hidden explicitly because cancel can leave
     * them partly faded and scaled mid-pass.
     */
    public void stopFinding() {
        if(animatorSet.isRunning()) {
            animatorSet.cancel();
            tag2View.setVisibility(GONE);
            tag3View.setVisibility(GONE);
            tag4View.setVisibility(GONE);
            statusText.setText("匹配对手");
        }
    }

    public boolean isFinding() {
        return animatorSet.isRunning();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag1:
                onFindClicked();
                break;
            default:
                break;
        }
    }

    /**
     * Implemented by the owner to react to a tap on tag1. This view does not start its own
     * animation on a tap.
     */
    public interface FindListener {
        void onFindRequested();
    }

    /**
     * Replaces any earlier listener. Passing null turns off tap forwarding.
     */
    public void setListener(FindListener listener) {
        this.listener = listener;
    }
}
