/*
 * Binds training units into equal-width cards of one layout. Each card shows a title, a background
 * and flight marker that mark the unit matching studyingPosition, and up to eight small boss slots
 * from blist. Binding also starts a background Lottie download for the unit's zip until a download
 * succeeds. Alpha animators are stored in each view's tag under R.id.rl_root. startAlphaAnimation
 * always cancels the stored one first, which keeps recycled views from running two fades at once.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieCompositionFactory;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnit;

import java.util.ArrayList;

public class TraningGroudUnitAdapter extends BaseQuickAdapter<TrainingUnit, BaseViewHolder> {

    /**
     * Compared with each unit's unitid; the matching card gets the studying background and the
     * blinking flight marker.
     */
    private String studyingPosition = "";
    private SparseIntArray ids;

    public void setStudyingPosition(String position){
        studyingPosition = position;
    }

    public TraningGroudUnitAdapter() {
        super(R.layout.qkrn_math_training_unit_item, new ArrayList<>());
        // Maps slot index 0–7 to its container id. The binding loops assume blist has at most
        // eight entries, because SparseIntArray.get returns 0 for unmapped keys.
        ids = new SparseIntArray(8);
        ids.put(0, R.id.rl_0);
        ids.put(1, R.id.rl_1);
        ids.put(2, R.id.rl_2);
        ids.put(3, R.id.rl_3);
        ids.put(4, R.id.rl_4);
        ids.put(5, R.id.rl_5);
        ids.put(6, R.id.rl_6);
        ids.put(7, R.id.rl_7);
    }

    @Override
    protected void convert(BaseViewHolder holder, TrainingUnit item, int pos) {
        //宽度为屏幕长边去掉导航栏和两侧边距后的三分之一
        ConstraintLayout itemView = holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) params;
        float w = Math.max(DeviceUtil.getScreenRealWidth(holder.itemView.getContext()), DeviceUtil.getScreenRealHeight((Activity) holder.itemView.getContext()));
        boolean showing = DeviceUtil.isNavigationBarShowing(holder.itemView.getContext(), true);
        if (showing){
            w = w - DeviceUtil.getNavigationBarHeight1(holder.itemView.getContext());
        }
        int marginCount = ScreenUtil.dip2px(holder.itemView.getContext(), 29f);
        // The card width is (long side - 2×29dp) / 3. For example, 2400 with no navigation bar at
        // density 3 gives (2400-174)/3 = 742.
        p.width = (int) (((w - marginCount - marginCount) / 3f));
        itemView.setLayoutParams(p);

        holder.setText(R.id.iv_unit_num, item.title).setGone(R.id.iv_state,false);
        // Runs on every bind until the download succeeds, because only a success sets downReady.
        reTryDownLoadLottie(item);//重新检测下载boss
        ImageView img = holder.getView(R.id.iv_flight);

        // clearAnimation stops view animations, and cancelAlphaAnimation stops the property
        // animator kept in the tag. Both are needed because a recycled view may be running either
        // kind.
        if (img.getAnimation() != null) {
            img.clearAnimation();
        }
        cancelAlphaAnimation(img);
        if (item.state == 0) {
            //锁起来了，不完整boss赋值为空
            holder.setImageResource(R.id.iv_boss, R.drawable.qkrn_math_icon_training_boss_default)
                    .setImageResource(R.id.iv_bg, R.drawable.qkrn_math_icon_training_unit_bg_normal)
                    .setText(R.id.tv_content,"");
            holder.setVisible(R.id.iv_flight, false);
            holder.setGone(R.id.iv_state,false);
        } else {
            holder.setText(R.id.tv_content,item.subtitle);
            GlideUtils.loadImageView(holder.itemView.getContext(), item.pic, (ImageView) holder.getView(R.id.iv_boss), R.drawable.qkrn_math_icon_training_boss_default);
            if (item.lstate == 0){
                holder.setGone(R.id.iv_state,false);
            }else if (item.lstate == 1){
                holder.setGone(R.id.iv_state,true);
                holder.setImageResource(R.id.iv_state, R.drawable.qkrn_math_icon_training_state_comlpete);
            }
            if (TextUtils.equals(item.unitid,studyingPosition)){
                //有这个字段的显示 飞机动画
                holder.setVisible(R.id.iv_flight, true);
                // Blinks the marker between 0.3 and full alpha every 1300ms. The repeat count -1
                // makes it loop indefinitely.
                startAlphaAnimation(img, 1300, -1, null, 0.3f, 1, 0.3f);
                holder.setImageResource(R.id.iv_bg, R.drawable.qkrn_math_icon_training_unit_bg_studying);
            }else{
                holder.setVisible(R.id.iv_flight, false);
                holder.setImageResource(R.id.iv_bg, R.drawable.qkrn_math_icon_training_unit_bg_normal);
            }
        }

        // Locked units hide the whole boss strip even when blist has entries.
        if (AppUtil.isEmptyColls(item.blist) || item.state == 0) {
            holder.setGone(R.id.cl_0, false);
        } else {
            holder.setGone(R.id.cl_0, true);
            for (int i = 0; i < item.blist.size(); i++) {
                holder.setGone(ids.get(i), true);
                RelativeLayout bossRl = (RelativeLayout) holder.getView(ids.get(i));
                TrainingBossEntity entity = item.blist.get(i);
                if (entity.lstate == 1) {
                    //已经完赛
                    bossRl.getChildAt(1).setVisibility(View.VISIBLE);
                    ((ImageView)bossRl.getChildAt(1)).setImageResource(R.drawable.qkrn_math_icon_training_kill_boss);
                    if(entity.isNeedAnimation){
                        // Fades 1→0→1 over 420ms and repeats 3 times, so it plays 4 times. On end,
                        // the entity's flag is cleared so it does not replay. Because
                        // Animator.cancel also calls onAnimationEnd, a cancel on recycle clears
                        // the flag too.
                        startAlphaAnimation(bossRl.getChildAt(1), 420, 3, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                entity.isNeedAnimation = false;
                            }
                        }, 1, 0, 1);
                    }else{
                        if(bossRl.getChildAt(1).getAnimation() != null){
                            bossRl.getChildAt(1).clearAnimation();
                        }
                        cancelAlphaAnimation(bossRl.getChildAt(1));
                    }

                } else if(entity.lstate == 0){//未完赛
                        // INVISIBLE hides the mark and keeps its space, so the slot keeps the same
                        // layout.
                        bossRl.getChildAt(1).setVisibility(View.INVISIBLE);
                }
                GlideUtils.loadImageView(holder.itemView.getContext(), entity.smallpic, (ImageView) bossRl.getChildAt(0), R.drawable.qkrn_math_icon_training_boss_default);
            }
            // Hides the slots past the list size, so a recycled card does not show the previous
            // unit's bosses.
            for (int i = item.blist.size(); i < 8; i++) {
                holder.setGone(ids.get(i), false);
            }
        }
    }

    /**
     * 此处调用LottieCompositionFactory 预加载boss动画
     */
    private void reTryDownLoadLottie(TrainingUnit item) {
        if (TextUtils.isEmpty(item.zipfile) || item.downReady) {
            return;
        }
        LottieCompositionFactory.fromUrl(mContext, item.zipfile)
                .addListener(result -> {
                    if (result != null) {
                        item.downReady = true;
                    }
                    // Logged after every completed load, whether or not a composition was
                    // returned.
                    Logger.d("boss 下载完成" + item.zipfile);
                })
                .addFailureListener(throwable -> {
                    item.downReady = false;
                    Logger.d("boss 下载失败" + item.zipfile);
                });
    }

    private void startAlphaAnimation(View view, int duration, int repeatCount, Animator.AnimatorListener listener, float... values) {
        cancelAlphaAnimation(view);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", values);
        // Storing the animator on the view lets a later cancel find it even when this holder is
        // bound to a different item.
        view.setTag(R.id.rl_root, alpha);
        alpha.setRepeatCount(repeatCount);
        alpha.setDuration(duration);
        if(listener != null){
            alpha.addListener(listener);
        }
        alpha.start();
    }

    private void cancelAlphaAnimation(View view) {
        Object old = view.getTag(R.id.rl_root);
        if (old instanceof Animator) {
            ((Animator) old).cancel();
            view.setTag(R.id.rl_root, null);
            // Resets alpha to fully opaque, because a cancelled animator leaves the view at
            // whatever alpha it had reached.
            view.setAlpha(1f);
        }
    }

}
