/*
 * Binds one room seat's RoomOnlineUser to the child views of this layout, and floats a "+score"
 * label when that user's score changes. onFinishInflate looks up the children by id, so it must
 * run before setInitData, which reads those fields. setInitData shows either an empty-seat look
 * (null user) or a filled seat with name, avatar, total score and a completion marker. It calls
 * playScoreAnimation only for a user who has started, has not completed and has isUpdateScore set.
 * A single animator is reused across calls and is stopped when the view leaves the window.
 */
package com.cyvitec.tiku.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;
import com.cyvitec.tiku.util.ImageLoader;

public class RoomRelativeLayout extends RelativeLayout {
    CircleImageView avatarView;
    RelativeLayout statusLayout;
    TextView tvEmpty;
    TextView statusText;
    TextView addScoreText;
    TextView scoreText;
    LinearLayout answerFinishText;
    TextView nicknameText;

    /**
     * 分数增加动画
     */
    ObjectAnimator addScoreAnimator;

    public RoomRelativeLayout(Context context) {
        super(context);
    }

    public RoomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放分数增加动画
     */
    private void playScoreAnimation(RoomOnlineUser roomUser){
        if (addScoreAnimator != null){
            // Listeners are removed before end() so that finishing the previous run does not fire
            // its onAnimationEnd reset; each call then attaches one fresh listener below.
            addScoreAnimator.removeAllListeners();
            addScoreAnimator.end();
            addScoreAnimator.cancel();
        }
        // For oneScore 5 the label reads "+5".
        addScoreText.setText("+" + roomUser.oneScore);
        if (addScoreAnimator == null){
            // The rise distance is tvEmpty's height, read only when the animator is first built,
            // and later plays reuse it. With a 60 px height the label moves from 0 to -60 while
            // alpha goes from 1 to 0 over 1500 ms.
            PropertyValuesHolder anim1 = PropertyValuesHolder.ofFloat("translationY", 0, -tvEmpty.getHeight());
            PropertyValuesHolder anim2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            addScoreAnimator = ObjectAnimator.ofPropertyValuesHolder(addScoreText, anim1, anim2);
            addScoreAnimator.setDuration(1500);
        }
        addScoreAnimator.setTarget(addScoreText);
        addScoreAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After each run, parks the now-transparent label one tvEmpty height below its
                // resting place.
                addScoreText.setTranslationY(tvEmpty.getHeight());
            }

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // Restores visibility and full alpha at the start of every run, because the
                // previous run ended at alpha 0 and setInitData may have hidden the label.
                addScoreText.setVisibility(View.VISIBLE);
                addScoreText.setAlpha(1.0f);
            }
        });
        addScoreAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so it no longer drives a detached view; listeners go first so
        // the end reset is not applied.
        if (addScoreAnimator != null){
            addScoreAnimator.removeAllListeners();
            addScoreAnimator.end();
            addScoreAnimator.cancel();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvEmpty = (TextView) findViewById(R.id.tvEmptyPerson);
        avatarView = (CircleImageView) findViewById(R.id.circleImageView);
        statusLayout = (RelativeLayout) findViewById(R.id.rlRoomStatus);
        statusText = (TextView) findViewById(R.id.tvRoomStatus);
        addScoreText = (TextView) findViewById(R.id.tvOneScore);
        scoreText = (TextView) findViewById(R.id.tvTotalScore);
        answerFinishText = (LinearLayout) findViewById(R.id.llAnswerComplete);
        nicknameText = (TextView) findViewById(R.id.tvNickname);
    }

    /**
     * 初始化每一个用户数据
     */
    public void setInitData(RoomOnlineUser roomUser, String ownerId) {
        // INVISIBLE rather than GONE keeps these views taking up space, so an empty seat keeps the
        // same layout as a filled one.
        if (roomUser == null){
            //房间当前没人，显示空位
            statusLayout.setVisibility(View.INVISIBLE);
            avatarView.setVisibility(View.INVISIBLE);
            nicknameText.setText("空位");
            // ARGB value for white at a low alpha, which dims the placeholder nickname.
            nicknameText.setTextColor(0x33ffffff);
        }else {
            //设置昵称
            nicknameText.setText(roomUser.uname);
            nicknameText.setTextColor(Color.WHITE);
            //设置头像
            ImageLoader.displayImage(getContext(), roomUser.onpic, R.drawable.avatar_default, avatarView);
            avatarView.setVisibility(View.VISIBLE);
            // The room owner's seat differs from other seats only in showing statusText. This
            // branch also hides the score views up front before deciding which to show.
            if (!TextUtils.isEmpty(ownerId) && ownerId.equals(roomUser.uid)){
                statusText.setVisibility(View.VISIBLE);
                answerFinishText.setVisibility(View.INVISIBLE);
                addScoreText.setVisibility(View.INVISIBLE);
                scoreText.setVisibility(View.INVISIBLE);

                if(roomUser.isStartAnswer){//已准备
                    //设置总分
                    scoreText.setText(String.valueOf(roomUser.totalScore));
                    scoreText.setVisibility(View.VISIBLE);
                    if (roomUser.isAnswerComplete){
                        answerFinishText.setVisibility(View.VISIBLE);
                    }else {
                        // The floating score plays only while the user is still answering; once
                        // isAnswerComplete is true, the completion marker shows instead and no
                        // animation starts.
                        if (roomUser.isUpdateScore)
                            playScoreAnimation(roomUser);
                        answerFinishText.setVisibility(View.INVISIBLE);
                    }
                }else{//未准备
                    scoreText.setVisibility(View.INVISIBLE);
                    addScoreText.setVisibility(View.INVISIBLE);
                    answerFinishText.setVisibility(View.INVISIBLE);
                }

            }else{
                // Seats other than the owner's never show statusText.
                statusText.setVisibility(View.INVISIBLE);
                if (roomUser.isStartAnswer){//已准备
                    //设置总分
                    scoreText.setText(String.valueOf(roomUser.totalScore));
                    scoreText.setVisibility(View.VISIBLE);
                    if (roomUser.isAnswerComplete){
                        answerFinishText.setVisibility(View.VISIBLE);
                    }else {
                        if (roomUser.isUpdateScore)
                            playScoreAnimation(roomUser);
                        answerFinishText.setVisibility(View.INVISIBLE);
                    }
                }else{//未准备
                    scoreText.setVisibility(View.INVISIBLE);
                    addScoreText.setVisibility(View.INVISIBLE);
                    answerFinishText.setVisibility(View.INVISIBLE);
                }
            }
            // Made visible for every non-null user, which undoes the hiding done for an empty seat
            // when the view is rebound.
            statusLayout.setVisibility(View.VISIBLE);
        }
    }

}
