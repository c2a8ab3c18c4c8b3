/*
 * Lays out and binds a horizontal row of challenge boss cards, sizing each card to a third of the
 * screen's long side and centring short rows with outer margins. Item type 0 binds a blank
 * connector card, and type 1 binds a boss card that shows a grey Glide bitmap when locked or a
 * looping Lottie animation loaded by URL when unlocked. Async results are checked against the item
 * tagged on the boss view, and against a finishing activity, before they touch the view. The light
 * animation plays once, then clears the item's lightAnimation flag so later binds skip it.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;

import java.util.ArrayList;

public class TraningGroudChallengeAdapter extends BaseMultiItemQuickAdapter<TrainingChallengeBossEntity, BaseViewHolder> {

    /**
     * When true, loadLottie cancels the boss animation and returns before any network load, so
     * neither a composition nor the fallback image is applied.
     */
    private boolean isStop;

    public void setAnimationStatus(boolean canAnimation) {
        isStop = canAnimation;
    }

    /**
     * Starts with an empty list. The two item types map view type 0 to the blank card layout and 1
     * to the boss card layout.
     */
    public TraningGroudChallengeAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.qkrn_math_training_challenge_item_blank);
        addItemType(1, R.layout.qkrn_math_training_challenge_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingChallengeBossEntity item, int position) {
        ConstraintLayout itemView = holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) params;
        // Takes the larger of real width and height, so the card width follows the long side in
        // either orientation.
        int screenWith = Math.max(DeviceUtil.getScreenRealWidth(mContext), DeviceUtil.getScreenRealHeight((Activity) holder.itemView.getContext()));
        // Caps a card at the short side minus 56dp. For example, on a 2400x1080 screen at density
        // 3 the cap is 1080-168=912 and the third is 800, so w stays 800.
        int maxWidth = Math.min(DeviceUtil.getScreenRealWidth(mContext), DeviceUtil.getScreenRealHeight((Activity) holder.itemView.getContext())) - DeviceUtil.dip2px(mContext, 56);
        boolean showing = DeviceUtil.isNavigationBarShowing(mContext, true);
        if (showing){
            // The navigation bar is subtracted from the long side only.
            screenWith = screenWith - DeviceUtil.getNavigationBarHeight1(mContext);
        }
        int w = screenWith / 3;
        if (w > maxWidth){
            //取三等分与maxWidth中小的值
            w = maxWidth;
        }
        int allW = w * 3;
        // With fewer than three items, only the cards that exist count toward the used width, and
        // the rest becomes margin.
        if (getData().size() < 3){
            allW = w * getData().size();
        }
        int tmp = screenWith - allW;
        p.width = w;
        p.leftMargin = 0;
        p.rightMargin = 0;
        // Half the leftover goes before the first card and half after the last. For example, with
        // w=800 and two items, tmp=2400-1600=800, so the margins are 400 and 400. With a single
        // item, only the left margin is applied.
        if (tmp > 0){
            if (position == 0){
                p.leftMargin = tmp / 2;
            }else if(position == getData().size() - 1){
                p.rightMargin = tmp / 2;
            }else {
                // Cards in the middle get their margins reset to zero, because a recycled holder
                // may still carry the margins of an end card.
                p.leftMargin = 0;
                p.rightMargin = 0;
            }
        }
        itemView.setLayoutParams(p);
        if (holder.getItemViewType() == 0) {
            // Lifts the connector line by 70/375 of the screen height. For example, a height of
            // 1080 gives 75600/375, which is 201 after integer division.
            int itemBottom = DeviceUtil.getScreenRealHeight((Activity) mContext) * 70 / 375;
            ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) holder.getView(R.id.iv_blank).getLayoutParams();
            lineParams.bottomMargin = itemBottom;
            if (position == 0){
                holder.setImageResource(R.id.iv_blank, R.drawable.qkrn_math_training_line);
            }else if(position == getData().size() - 1){
                holder.setImageResource(R.id.iv_blank, R.drawable.qkrn_math_training_line_right);
            }
            holder.getView(R.id.iv_blank).setLayoutParams(lineParams);
            // Blank cards stop here, because none of the boss views below are bound for them.
            return;
        }
        LottieAnimationView bossView = holder.getView(R.id.lv_boss);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bossView.getLayoutParams();

        // The boss is a square of 155/225 of the card width, lifted by 45% of that width. For
        // example, w=800 gives 551 square with a 360 margin.
        layoutParams.width = p.width * 155 / 225;
        layoutParams.height = p.width * 155 / 225;
        layoutParams.bottomMargin = (int) (p.width * 0.45f);
        bossView.setLayoutParams(layoutParams);

        LottieAnimationView bossLight = holder.getView(R.id.lv_light);
        // The light view keeps its own LayoutParams and takes the boss view's size and margin, so
        // both get the same size and margins.
        ConstraintLayout.LayoutParams lightParams = (ConstraintLayout.LayoutParams) bossLight.getLayoutParams();
        lightParams.width = layoutParams.width;
        lightParams.height = layoutParams.height;
        lightParams.bottomMargin = layoutParams.bottomMargin;
        bossLight.setLayoutParams(lightParams);

        ImageView iv_lock = holder.getView(R.id.iv_lock);
        ConstraintLayout.LayoutParams lock_layoutParams = (ConstraintLayout.LayoutParams) iv_lock.getLayoutParams();
        // The lock, flower count and pass label are placed relative to the boss size. With a 551
        // boss they get 137 right, 110 top and 82 top.
        lock_layoutParams.rightMargin = layoutParams.width / 4;
        iv_lock.setLayoutParams(lock_layoutParams);

        TextView numTv = holder.getView(R.id.tv_boss_num);
        UiUtil.setFonntsBebasNeue(mContext, numTv);

        holder.setText(R.id.tv_boss_name, item.name)
                .setText(R.id.tv_boss_num, position + 1 + "");

        TextView flowerNum = holder.getView(R.id.tv_flower_num);
        flowerNum.setText("+" + item.credit);

        UiUtil.setFonntsBebasNeue(mContext, flowerNum);
        ConstraintLayout.LayoutParams flowerNumParams = (ConstraintLayout.LayoutParams) flowerNum.getLayoutParams();
        flowerNumParams.topMargin = layoutParams.height / 5;
        flowerNum.setLayoutParams(flowerNumParams);

        ((LottieAnimationView)holder.getView(R.id.lv_boss)).setRepeatCount(ValueAnimator.INFINITE);

        TextView passTv = holder.getView(R.id.tv_pass);
        ConstraintLayout.LayoutParams passTvParams = (ConstraintLayout.LayoutParams) passTv.getLayoutParams();
        passTvParams.topMargin = (int) (layoutParams.height * 0.15);
        passTv.setLayoutParams(passTvParams);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.qkrn_math_icon_training_state_comlpete);
        // The bounds must be set before setCompoundDrawables, which draws the icon at those
        // bounds: here 18dp square.
        drawable.setBounds(0, 0, DeviceUtil.dpToPx(18) ,DeviceUtil.dpToPx(18));
        passTv.setCompoundDrawables(drawable, null, null, null);
        passTv.setCompoundDrawablePadding(DeviceUtil.dpToPx(2));
        // The bound item is stored on the view so that an async callback arriving after the holder
        // is rebound can detect it and drop its result.
        bossView.setTag(R.id.lv_boss, item);

        if (item.getInterstate() == 0) {
            holder.setVisible(R.id.iv_lock, true)
                    .setGone(R.id.tv_pass, false)
                    .setGone(R.id.tv_flower_num, true);
            // Drops the listeners and stops any animation left from an earlier bind before the
            // static grey image is shown.
            bossView.removeAllAnimatorListeners();
            bossView.cancelAnimation();
            //还未解锁的boss显示boss的灰度图
            GlideUtils.loadFileAsBitmap(mContext, item.graypic, new GlideUtils.DefaultGlideCallBackListener<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (mContext instanceof Activity) {
                        Activity activity = (Activity) mContext;
                        if (activity.isFinishing()) {
                            return;
                        }
                    }
                    // Ignores the bitmap if this view now belongs to a different item, which stops
                    // a late load from overwriting a recycled card.
                    if (bossView.getTag(R.id.lv_boss) != item) {
                        return;
                    }
                    if (bossView != null) {
                        if (bitmap != null) {
                            bossView.setImageBitmap(bitmap);
                        } else {
                            bossView.setImageResource(R.drawable.qkrn_math_icon_training_boss_default);
                        }
                    }
                }
            });
        } else if (item.getInterstate() == 1) {//此时已解锁
            holder.setVisible(R.id.iv_lock, false);
            // lstate 0 and 1 select different zip URLs. Both use bigpic as the fallback image.
            if (item.lstate == 0) {
                holder.setGone(R.id.tv_pass, false)
                        .setGone(R.id.tv_flower_num, true);
                //未通关用zip动画
                loadLottie(bossView, item.successzip, item.bigpic);
                //第一次通关需要加播一次光动画
                if (item.lightAnimation) {
                    bossLight.setVisibility(View.VISIBLE);
                    bossLight.addAnimatorListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (mContext instanceof Activity) {
                                Activity activity = (Activity) mContext;
                                if (activity.isFinishing()) {
                                    return;
                                }
                            }
                            super.onAnimationEnd(animation);
                            // Clearing the flag on the shared item stops the light from playing
                            // again when the row is rebound or scrolled back into view.
                            item.lightAnimation = false;
                            bossLight.removeAllAnimatorListeners();
                            bossLight.cancelAnimation();
                            bossLight.setVisibility(View.INVISIBLE);
                        }
                    });
                    bossLight.setSpeed(0.7f);
                    bossLight.playAnimation();
                }
            } else if (item.lstate == 1) {
                holder.setGone(R.id.tv_pass, true)
                        .setGone(R.id.tv_flower_num, false);
                //通关用zip动画
                loadLottie(bossView, item.faildzip, item.bigpic);
            }
        }
        // Taps on the boss and light views are reported through the adapter's child-click
        // listener.
        holder.addOnClickListener(R.id.lv_boss)
                .addOnClickListener(R.id.lv_light);

    }

    /**
     * 加载boss的zip动画，失败时显示默认图
     */
    private void loadLottie(LottieAnimationView lottieAnimationView, String zipUrl, String defaultImg) {
        // Resets the reused view before the early return, so a card whose load is skipped does not
        // keep playing a previous item's animation.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.cancelAnimation();
        if (TextUtils.isEmpty(zipUrl) || isStop) {
            return;
        }
        LottieCompositionFactory
                .fromUrl(mContext, zipUrl)
                .addFailureListener(result -> {
                    if (mContext != null && lottieAnimationView != null) {
                        GlideUtils.loadImageView(mContext, defaultImg, lottieAnimationView);
                    }
                })
                .addListener(result -> {
                    if (result != null) {
                        if (lottieAnimationView != null) {
                            // An exception while setting or playing the composition also falls
                            // back to defaultImg.
                            try{
                                lottieAnimationView.setComposition(result);
                                lottieAnimationView.playAnimation();
                            }catch (Exception exception) {
                                GlideUtils.loadImageView(mContext, defaultImg, lottieAnimationView);
                            }
                        }
                    } else {
                        if (mContext != null && lottieAnimationView != null) {
                            GlideUtils.loadImageView(mContext, defaultImg, lottieAnimationView);
                        }
                    }
                });
    }
}
