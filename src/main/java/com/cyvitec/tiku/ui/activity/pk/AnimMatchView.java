/*
 * Inflates a layout with a container holding a number image and three star images, and plays a
 * one-shot pop animation for a given number. showNumber ignores 0 and otherwise calls
 * playNumberAnimation. That method cancels the current set, builds a new one that scales the
 * container from 0 to 1 while spinning the stars, and then scales it back to 0 while turning the
 * stars back. The number drawable and the star visibility are set when the grow-in starts.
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
import android.widget.RelativeLayout;

import com.cyvitec.tiku.R;

public class AnimMatchView extends LinearLayout {

    RelativeLayout container;
    ImageView numImage;
    ImageView starLeftTop;
    ImageView starLeftBottom;
    ImageView starRight;

    private Context context = null;
    private LayoutInflater inflater = null;

    /**
     * Replaced on each playNumberAnimation call. This initial empty set gives the first cancel
     * call something to act on.
     */
    AnimatorSet animatorSet = new AnimatorSet();

    public AnimMatchView(Context context) {
        this(context, null);
    }

    public AnimMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with a null parent and then added as a child, so the XML root's layout params
        // are not applied by inflate.
        View root = inflater.inflate(R.layout.view_match, null);

        container = (RelativeLayout) root.findViewById(R.id.rl);
        numImage = (ImageView) root.findViewById(R.id.imgNum);
        starRight = (ImageView) root.findViewById(R.id.imgStarR);
        starLeftTop = (ImageView) root.findViewById(R.id.imgStarLT);
        starLeftBottom = (ImageView) root.findViewById(R.id.imgStarLB);

        addView(root);
    }

    /**
     * Grow-in with the stars spinning takes 500ms. The shrink-out with the stars turning back
     * starts when oa1 ends, so a run takes 1000ms. Every call cancels the previous run and puts
     * its animators in a new animatorSet.
     */
    private void playNumberAnimation(final int num) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(container, "scaleX", 0f, 1f);
        oa1.setDuration(500L);

        ObjectAnimator oa2 = ObjectAnimator.ofFloat(container, "scaleY", 0f, 1f);
        oa2.setDuration(500L);
        // This listener fires when the grow-in starts, while the container is at scale 0, so the
        // image changes before it becomes visible. For example, num 3 resolves to icon_num_3, and
        // getIdentifier returns 0 if no drawable has that name.
        oa2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Number drawables are looked up by name: icon_num_<num>
                numImage.setBackgroundResource(context.getResources().getIdentifier("icon_num_" + num, "drawable", context.getPackageName()));
                // The stars are shown here and nothing in this class hides them again.
                starRight.setVisibility(VISIBLE);
                starLeftTop.setVisibility(VISIBLE);
                starLeftBottom.setVisibility(VISIBLE);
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

        // Each star makes a full turn in 500ms, the same length as the grow-in.
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(starRight, "rotation", 0f, 360f);
        oa3.setDuration(500L);

        ObjectAnimator oa4 = ObjectAnimator.ofFloat(starLeftTop, "rotation", 0f, 360f);
        oa4.setDuration(500L);

        ObjectAnimator oa5 = ObjectAnimator.ofFloat(starLeftBottom, "rotation", 0f, 360f);
        oa5.setDuration(500L);

        ObjectAnimator oa6 = ObjectAnimator.ofFloat(container, "scaleX", 1f, 0f);
        oa6.setDuration(500L);

        ObjectAnimator oa7 = ObjectAnimator.ofFloat(container, "scaleY", 1f, 0f);
        oa7.setDuration(500L);

        // The stars turn back from 360 to 0, so they end at the same rotation the next run starts
        // from.
        ObjectAnimator oa8 = ObjectAnimator.ofFloat(starRight, "rotation", 360f, 0f);
        oa8.setDuration(500L);

        ObjectAnimator oa9 = ObjectAnimator.ofFloat(starLeftTop, "rotation", 360f, 0f);
        oa9.setDuration(500L);

        ObjectAnimator oa10 = ObjectAnimator.ofFloat(starLeftBottom, "rotation", 360f, 0f);
        oa10.setDuration(500L);

        // A run that is still going is cancelled before the fresh set is built. The new animators
        // then start from their own from-values, so the container restarts at scale 0.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();
        animatorSet.play(oa1).with(oa2).with(oa3).with(oa4).with(oa5);
        animatorSet.play(oa6).with(oa7).with(oa8).with(oa9).with(oa10).after(oa1);
        animatorSet.start();
    }

    /**
     * num 0 plays nothing and leaves the view as it was. Every other value, including negative
     * ones, is passed on.
     */
    public void showNumber(int num) {
        if(num == 0) return;
        playNumberAnimation(num);
    }
}
