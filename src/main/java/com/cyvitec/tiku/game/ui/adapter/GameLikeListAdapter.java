/*
 * Shows GameLikeItem rows with a user name, a title, an avatar and a like toggle. The toggle's
 * state is the string islike, where "1" shows "已赞" with the like icon and anything else shows "点赞"
 * with the un-like icon. When an item's playingAnimation flag is set, convert runs a two-stage
 * scale animation that swaps the icon from the old state to the new one and clears the flag at the
 * end. Clicks on the avatar and on ll_like_layout are registered through addOnClickListener.
 */
package com.cyvitec.tiku.game.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.myhome.GameLikeItem;

import java.util.ArrayList;

public class GameLikeListAdapter extends BaseQuickAdapter<GameLikeItem, BaseViewHolder> {

    public GameLikeListAdapter() {
        super(R.layout.game_adapter_like_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GameLikeItem item, int position) {
        helper.setText(R.id.tv_user_name, item.uname);
        helper.setText(R.id.tv_study_num, item.title);
        CircleImageView imageView = helper.getView(R.id.iv_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, imageView);

        TextView likeText = helper.getView(R.id.tv_like);
        ImageView ivLike = helper.getView(R.id.iv_like);
        // The icon goes from the opposite state to the current one. For example, islike "1"
        // animates from un-like to like.
        if (item.playingAnimation) {
            if (TextUtils.equals(item.islike, "1")) {
                startLikeAnimation(R.drawable.game_home_other_un_like, R.drawable.game_home_other_like, ivLike, item);
            } else {
                startLikeAnimation(R.drawable.game_home_other_like, R.drawable.game_home_other_un_like, ivLike, item);
            }
        } else {
            if (TextUtils.equals(item.islike, "1")) {
                likeText.setText("已赞");
                ivLike.setImageResource(R.drawable.game_home_other_like);
            } else {
                likeText.setText("点赞");
                ivLike.setImageResource(R.drawable.game_home_other_un_like);
            }
        }
        // Text always follows islike; the icon does too unless an animation was started above.
        if (TextUtils.equals(item.islike, "1")) {
            likeText.setText("已赞");
            if (!item.playingAnimation) ivLike.setImageResource(R.drawable.game_home_other_like);
        } else {
            likeText.setText("点赞");
            if (!item.playingAnimation) ivLike.setImageResource(R.drawable.game_home_other_un_like);
        }

        helper.addOnClickListener(R.id.iv_avatar);
        helper.addOnClickListener(R.id.ll_like_layout);
    }

    /**
     * The first set shrinks the icon from 1.0 to 0.1 in 200 ms while showing startId. The second
     * set grows it back to 1.0 in 200 ms while showing endId, so the whole swap takes 400 ms.
     */
    private void startLikeAnimation(int startId, int endId, ImageView ivLike, GameLikeItem item) {
        AnimatorSet setAnimatorLarger = new AnimatorSet();
        AnimatorSet setAnimatorSmaller = new AnimatorSet();
        setAnimatorSmaller.setDuration(200);
        setAnimatorLarger.setDuration(200);
        ObjectAnimator lanimatorAlphaSX = ObjectAnimator.ofFloat(ivLike, "scaleX", 1.0f, 0.1f);
        ObjectAnimator lanimatorAlphaSY = ObjectAnimator.ofFloat(ivLike, "scaleY", 1.0f, 0.1f);
        setAnimatorLarger.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Chaining through the end callback makes the grow stage start only after the
                // shrink stage has finished.
                setAnimatorSmaller.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The old-state icon goes on when shrinking starts, so that state is visible while
                // it collapses.
                ivLike.setImageResource(startId);
            }
        });

        setAnimatorSmaller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The flag is cleared only when the second stage ends. Until then, rebinding this
                // item starts the animation again.
                item.playingAnimation = false;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The new-state icon goes on at the smallest scale, so the swap happens while the
                // icon is least visible.
                ivLike.setImageResource(endId);
            }
        });
        ObjectAnimator animatorAlphaY = ObjectAnimator.ofFloat(ivLike, "scaleY", 0.1f, 1.0f);
        ObjectAnimator animatorAlphaX = ObjectAnimator.ofFloat(ivLike, "scaleX", 0.1f, 1.0f);
        setAnimatorLarger.playTogether(lanimatorAlphaSX, lanimatorAlphaSY);
        setAnimatorSmaller.playTogether(animatorAlphaY, animatorAlphaX);
        setAnimatorLarger.start();
    }

}
