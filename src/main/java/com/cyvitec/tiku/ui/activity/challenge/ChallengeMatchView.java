/*
 * Shows the matchup before a challenge: the opponent and the user slide in from opposite sides, a
 * message slides up, and a countdown from 3 runs on the AnimMatchView. When the countdown ends,
 * the hosting context is notified through OnMatchFinishedListener. setData starts the chain. The
 * end of the user's slide calls showMessageAnimation, which posts message 1 to the handler after
 * 500 ms. The handler then ticks once per second with message 2 and finishes with message 3. The
 * countdown field is shared between these steps, and setData resets it for each new match.
 */
package com.cyvitec.tiku.ui.activity.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.ui.activity.pk.AnimMatchView;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;

public class ChallengeMatchView extends LinearLayout {
    private Context context;
    private LayoutInflater inflater;

    private LinearLayout rootLayout;
    private CircleImageView otherAvatar;
    private TextView otherName;
    private TextView otherDesc;
    private CircleImageView meAvatar;
    private TextView meName;
    private TextView meDesc;
    private AnimMatchView matchView;
    private TextView msgView;
    private LinearLayout otherLayout;
    private LinearLayout meLayout;

    /**
     * Number shown first when the countdown starts; tickCountdown lowers it, and setData puts it
     * back to 3.
     */
    private int countdown = 3;
    private OnMatchFinishedListener listener;

    AnimationSet animationSet = new AnimationSet(true);
    /**
     * Single field reused by showMessageAnimation for the message slide, rather than a new set for
     * each call.
     */
    AnimatorSet animatorSet = new AnimatorSet();


    public ChallengeMatchView(Context context) {
        this(context, null);
    }

    public ChallengeMatchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAnimations();
    }

    private void showMessageAnimation() {
        // Moves msgView from one measured height below its resting place up to 0, so it appears to
        // rise into position.
        ObjectAnimator oa = ObjectAnimator.ofFloat(msgView, View.TRANSLATION_Y, msgView.getHeight(), 0);
        animatorSet.play(oa);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Set visible only when the slide starts, because setData leaves the message
                // INVISIBLE until then.
                msgView.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
        // The 500 ms delay matches the slide duration, so the countdown begins as the message
        // settles.
        handler.sendMessageDelayed(handler.obtainMessage(1), 500);
    }

    private void initView(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // Throws ClassCastException unless the context implements OnMatchFinishedListener.
        this.listener = (OnMatchFinishedListener) context;

        // Inflated without a parent, so the layout params from the XML root are not applied; the
        // MATCH_PARENT params set below replace them.
        View view = inflater.inflate(R.layout.view_pk_match, null);
        rootLayout = (LinearLayout) view.findViewById(R.id.llMatchRoot);
        otherAvatar = (CircleImageView) view.findViewById(R.id.imgAvatarOther);
        otherName = (TextView) view.findViewById(R.id.tvOtherName);
        otherDesc = (TextView) view.findViewById(R.id.tvOtherDesc);
        meAvatar = (CircleImageView) view.findViewById(R.id.imgAvatarMe);
        meName = (TextView) view.findViewById(R.id.tvMeName);
        meDesc = (TextView) view.findViewById(R.id.tvMeDesc);
        matchView = (AnimMatchView) view.findViewById(R.id.animMatchView);
        msgView = (TextView) view.findViewById(R.id.tvMsg);
        otherLayout = (LinearLayout) view.findViewById(R.id.llOtherLayout);
        meLayout = (LinearLayout) view.findViewById(R.id.llMeLayout);

        LinearLayout.LayoutParams ptLayoutParms = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(ptLayoutParms);

        this.addView(view);
    }

    // 1: start the countdown, 2: next countdown tick, 3: countdown finished
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Every message is posted on this same handler, so the countdown steps run one after
            // another on its thread.
            switch (msg.what) {
                case 1:
                    updateCountdown();
                    break;
                case 2:
                    tickCountdown();
                    break;
                case 3:
                    notifyMatchFinished();
                    break;
            }
        }
    };

    /**
     * Shows the starting number, then schedules the first tick one second later.
     */
    private void updateCountdown() {
        matchView.showNumber(countdown);
        handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
    }

    private void tickCountdown() {
        // Worked trace from 3: the first tick shows 2, the second shows 1, and the third finds 1-1
        // not above 0 and sends message 3 at once. That is about three seconds in all, and 1 stays
        // on screen without being lowered.
        if (countdown - 1 > 0) {
            countdown--;
            matchView.showNumber(countdown);
            handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
        } else {
            handler.sendMessage(handler.obtainMessage(3));
        }
    }

    /**
     * Called only through message 3, once the countdown has run out.
     */
    private void notifyMatchFinished() {
        if (listener != null) {
            listener.onMatchFinished();
        }
    }


    /**
     * Builds a 200 ms fade-in combined with a 300 ms scale from 0 to full size. The set was
     * created with true, so both animations share one interpolator.
     */
    private void initAnimations() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(200);

        // RELATIVE_TO_SELF with 0.5 pivots the scale on the view's own center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);

        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
    }


    public void setData(User meUser, UserW otherUser) {
        // Resets the screen for a new match: the message is hidden until the slides finish, and
        // the countdown starts again at 3.
        msgView.setVisibility(View.INVISIBLE);
        matchView.setVisibility(VISIBLE);
        countdown = 3;

        ImageLoader.loadImage(context, otherUser.onpic, R.drawable.avatar_default, otherAvatar);

        String mGradeName = otherUser.grade;
        String oGradeName;
        // The opponent's grade goes through DisplayUtil.getGradeName, while the user's own
        // gradename is shown as is. String.valueOf turns a null gradename into the text "null".
        oGradeName = DisplayUtil.getGradeName(mGradeName);
        otherName.setText(otherUser.uname);
        otherDesc.setText(oGradeName);
        // The opponent slides in from 200 px to the left over one second; the user mirrors this
        // from 200 px to the right.
        ObjectAnimator oa = ObjectAnimator.ofFloat(otherLayout, "translationX", -200, 0);
        oa.setDuration(1000);
        oa.start();

        ImageLoader.loadImage(context, meUser.onpic, R.drawable.avatar_default, meAvatar);
        meName.setText(meUser.uname);
        meDesc.setText(String.valueOf(meUser.gradename));
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(meLayout, "translationX", 200, 0);
        oa2.setDuration(1000);
        oa2.start();

        // Adding the listener after start still catches the end, which comes a second later. Only
        // the user's slide triggers the message; both slides last 1000 ms, so they finish
        // together.
        oa2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                showMessageAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }


    /**
     * Implemented by the hosting context, which initView casts to this type.
     */
    public interface OnMatchFinishedListener {
        void onMatchFinished();
    }
}
