/*
 * Shows the two players of a PK match and counts down before the match begins. setData fills both
 * sides and slides them in. If the view is still attached when the slide ends, playMatchedAnim
 * raises the message text and, 500 ms later, starts a countdown carried by messages 1 to 3 on the
 * handler, ending with PkMatchCallback.onCountdownEnd. setWaiting instead shows a placeholder
 * opponent and a cancel button whose tap reports FriendCancelType.MANUAL. Detaching from the
 * window drops all pending handler messages, so the countdown stops before reaching the callback.
 */
package com.cyvitec.tiku.ui.activity.pk;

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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.ui.activity.pk.callback.FriendCancelType;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ImageLoader;

public class PkMatchView extends LinearLayout implements View.OnClickListener {

    public interface PkMatchCallback {
        void onCountdownEnd();
        void onCancel(FriendCancelType type);
    }

    private LayoutInflater inflater;
    private Context context;
    private PkMatchCallback callback;
    private LinearLayout rootLayout;
    private CircleImageView otherAvatar;
    private TextView otherName;
    private TextView otherDesc;
    private CircleImageView meAvatar;
    private TextView meName;
    private TextView meDesc;
    private TextView cancelText;
    private TextView msgText;
    private ImageView vsImage;
    private LinearLayout otherLayout;
    private LinearLayout meLayout;
    private AnimMatchView matchView;
    private LinearLayout cancelLayout;
    private boolean waiting = false;
    /**
     * The first number shown; setData resets it to 3 for each match, and decrementCountdown lowers
     * it to 1.
     */
    private int countdown = 3;  // 倒计时数字
    AnimationSet entryAnimSet = new AnimationSet(true);
    AnimatorSet slideSet = new AnimatorSet();

    public PkMatchView(Context c) {
        this(c, null);
    }

    public PkMatchView(Context c, AttributeSet attr) {
        this(c, attr, 0);
    }

    public PkMatchView(Context c, AttributeSet attr, int style) {
        super(c, attr, style);
        initView(c);
        prepareAnimations();
    }

    private void playMatchedAnim() {
        // Slides the message up from one text height below its place over 500 ms. Its text and
        // visibility are set in onAnimationStart, so it appears only once the slide runs.
        ObjectAnimator msgAnim = ObjectAnimator.ofFloat(msgText, View.TRANSLATION_Y, msgText.getHeight(), 0f);
        slideSet = new AnimatorSet();
        slideSet.play(msgAnim);
        slideSet.setDuration(500);
        slideSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                msgText.setVisibility(VISIBLE);
                msgText.setText("成功匹配，即将开始");
            }
        });
        slideSet.start();
        // Both the slide and this delay are 500 ms, so the countdown starts as the slide finishes.
        handler.sendMessageDelayed(handler.obtainMessage(1), 500);
    }

    private void initView(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
        View matchView = inflater.inflate(R.layout.view_pk_match, null);
        rootLayout = (LinearLayout) matchView.findViewById(R.id.llMatchRoot);
        otherAvatar = (CircleImageView) matchView.findViewById(R.id.imgAvatarOther);
        otherName = (TextView) matchView.findViewById(R.id.tvOtherName);
        otherDesc = (TextView) matchView.findViewById(R.id.tvOtherDesc);
        meAvatar = (CircleImageView) matchView.findViewById(R.id.imgAvatarMe);
        meName = (TextView) matchView.findViewById(R.id.tvMeName);
        meDesc = (TextView) matchView.findViewById(R.id.tvMeDesc);
        cancelText = (TextView) matchView.findViewById(R.id.tvCancel);
        cancelLayout = (LinearLayout) matchView.findViewById(R.id.linCancel);
        this.matchView = (AnimMatchView) matchView.findViewById(R.id.animMatchView);
        msgText = (TextView) matchView.findViewById(R.id.tvMsg);
        vsImage = (ImageView) matchView.findViewById(R.id.imgVS);
        otherLayout = (LinearLayout) matchView.findViewById(R.id.llOtherLayout);
        meLayout = (LinearLayout) matchView.findViewById(R.id.llMeLayout);
        LayoutParams params = new LayoutParams(-1, -1);
        rootLayout.setLayoutParams(params);
        cancelText.setOnClickListener(this);
        addView(matchView);
    }


    /**
     * Friend-match waiting layout: the VS image and cancel row replace the countdown view. The
     * opponent shows the friend placeholder avatar and a placeholder name with its description
     * hidden, and the player side is filled from me.
     */
    private void showWaiting(User me) {
        vsImage.setVisibility(VISIBLE);
        matchView.setVisibility(GONE);
        msgText.setVisibility(VISIBLE);
        msgText.setText("等待好友加入……");
        cancelLayout.setVisibility(VISIBLE);
        // 对手匹配图片
        ImageLoader.load(context, "", R.drawable.avatar_friend_match, otherAvatar);
        otherName.setText("神秘人");
        otherDesc.setVisibility(GONE);
        otherDesc.setText("?????");
        ImageLoader.load(context, me.onpic, R.drawable.avatar_default, meAvatar);
        meName.setText(me.uname);
        meDesc.setText(String.valueOf(me.gradename));
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the view. Message 1 shows the first number, 2 steps the count, and 3 reports the end.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showCountNumber();
                    break;
                case 2:
                    decrementCountdown();
                    break;
                case 3:
                    notifyCountdownEnd();
                    break;
                default:
                    break;
            }
        }
    };

    private void showCountNumber() {
        matchView.showNumber(countdown);
        handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
    }

    private void decrementCountdown() {
        // Trace from 3: message 1 shows 3, then 2 one second later, then 1. The next message 2
        // finds countdown - 1 equal to 0 and sends message 3 at once, so onCountdownEnd arrives
        // about three seconds after 3 appeared.
        if (countdown - 1 > 0) {
            countdown -- ;
            matchView.showNumber(countdown);
            handler.sendMessageDelayed(handler.obtainMessage(2), 1000);
        } else {
            handler.sendMessage(handler.obtainMessage(3));
        }
    }

    private void notifyCountdownEnd() {
        if (callback != null) {
            callback.onCountdownEnd();
        }
    }

    /**
     * Puts a 200 ms fade-in and a 300 ms scale from zero around the view's centre into
     * entryAnimSet; its constructor argument true makes the two share one interpolator.
     */
    private void prepareAnimations() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(200);

        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(300);

        entryAnimSet.addAnimation(fadeIn);
        entryAnimSet.addAnimation(scaleAnim);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                if (callback != null) {
                    callback.onCancel(FriendCancelType.MANUAL);
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing every message with a null token also cancels the countdown chain, so
        // onCountdownEnd is not called for a detached view.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets the countdown and switches from the waiting layout to the match layout, then fills in
     * the opponent from other and the player from me.
     */
    public void setData(MsgPkFind other, User me) {
        msgText.setVisibility(INVISIBLE);
        vsImage.setVisibility(GONE);
        matchView.setVisibility(VISIBLE);
        cancelLayout.setVisibility(GONE);
        countdown = 3;  // 数字递减数
        // 对手匹配图片
        ImageLoader.load(context, other.onpic, R.drawable.avatar_default, otherAvatar);
        otherName.setText(other.uname);
        otherDesc.setVisibility(VISIBLE);
        otherDesc.setText(String.valueOf(other.grade));
        // The grade is shown as the name DisplayUtil gives for it.
        otherDesc.setText(DisplayUtil.getGradeName(String.valueOf(other.grade)));
        // The two sides slide 200 pixels in from opposite directions over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(otherLayout, "translationX", -200f, 0f);
        animator.setDuration(1000);
        animator.start();
        // 学生图片
        ImageLoader.load(context, me.onpic, R.drawable.avatar_default, meAvatar);
        meName.setText(me.uname);
        meDesc.setText(String.valueOf(me.gradename));
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(meLayout, "translationX", 200f, 0f);
        animator2.setDuration(1000);
        animator2.start();
        // Only the player's slide has a listener; both slides last equally long, so its end marks
        // when both sides are in place.
        animator2.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A null window token means the view was detached during the slide, so the
                // countdown is not started.
                if (getWindowToken() != null) {
                    playMatchedAnim();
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

    public void setListener(PkMatchCallback listener) {
        this.callback = listener;
    }

    /**
     * Redraws the waiting layout whatever the value of on; me must be non-null because showWaiting
     * reads its fields.
     */
    public void setWaiting(boolean on, User me) {
        waiting = on;
        showWaiting(me);
    }
}
