/*
 * Runs the open and close animations of a menu: the centre toggle button rotates, the title, pack
 * list and bottom bar slide, three menu items pop in or shrink, and visible pack list items
 * bounce. Each direction disables the toggle button first. Only the end listener of one item
 * animation turns it back on: llMenuObject when opening and ll_menu_skin when closing. This blocks
 * a second tap while views are moving. Opening makes the panels visible when its set starts, and
 * closing hides them with GONE when its set ends.
 */
package com.cyvitec.tiku.game.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;

import java.util.Random;

/**
 * menu 动画动效
 */
public class PopAnimUtil {


    public static void openMenu(RecyclerView packList, TextView tvTitle, ImageView ivOpenCloseMenu, View llExpMenu, View viewPackBottom, View ll_menu_object, View ll_menu_sprit, View ll_menu_skin) {
        ivOpenCloseMenu.setEnabled(false);
        // Rotates the button from 0 to 135 degrees; closeMenu turns it back from 135 to 0.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(ivOpenCloseMenu, "rotation", 0F, 45 + 90);
        scaleAnim.setDuration(200);
        scaleAnim.start();


        float viewPackButtonHeight = viewPackBottom.getHeight();
        // Before the first layout pass getHeight returns 0, so a dp fallback is used; each view
        // slides up from one own height below its resting position to 0.
        if (viewPackButtonHeight == 0)
            viewPackButtonHeight = DeviceUtil.dpToPx(80); //第一次绘制
        ObjectAnimator animatorButtonY = ObjectAnimator.ofFloat(viewPackBottom, "translationY", viewPackButtonHeight, 0);
        float packListHeight = packList.getHeight();
        if (packListHeight == 0)
            packListHeight = DeviceUtil.dpToPx(120); //第一次绘制
        ObjectAnimator animatorListY = ObjectAnimator.ofFloat(packList, "translationY", packListHeight, 0);

        float titleHeight = tvTitle.getHeight();
        if (titleHeight == 0)
            titleHeight = DeviceUtil.dpToPx(80); //第一次绘制
        ObjectAnimator animatorTitleY = ObjectAnimator.ofFloat(tvTitle, "translationY", titleHeight, 0);
        animatorTitleY.setDuration(300);
        animatorButtonY.setDuration(240);
        animatorListY.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (null != llExpMenu) llExpMenu.setVisibility(View.VISIBLE);
                if (null != packList) packList.setVisibility(View.VISIBLE);
                if (null != viewPackBottom) viewPackBottom.setVisibility(View.VISIBLE);
                // Bounces the items that have view holders when the slide starts.
                jumpItemAnimator(packList);
            }
        });

        // Runs the bounce again 100 ms later for items whose view holders were not yet bound when
        // the set started.
        packList.postDelayed(() -> {
            jumpItemAnimator(packList);
        }, 100);

        animatorSet.playTogether(animatorButtonY, animatorListY, animatorTitleY);//设置要同时执行的动画
        animatorSet.start();
        //item的动画效果
        ll_menu_object.setVisibility(View.VISIBLE);
        ll_menu_sprit.setVisibility(View.VISIBLE);
        ll_menu_skin.setVisibility(View.VISIBLE);
        // The three items get staggered durations of 480, 400 and 320 ms; the button comes back at
        // 400 ms, when llMenuObject finishes, while the sprite item is still growing.
        startItemAnim(ll_menu_sprit, 480 / 1, ivOpenCloseMenu);
        startItemAnim(ll_menu_object, 400 / 1, ivOpenCloseMenu);
        startItemAnim(ll_menu_skin, 320 / 1, ivOpenCloseMenu);
    }

    /**
     * 跳动动画
     * @param packList
     */
    public static void jumpItemAnimator(RecyclerView packList) {
        // Returns early for a null list, a missing adapter or an empty adapter.
        if (packList == null || packList.getAdapter() == null || packList.getAdapter().getItemCount() <= 0) {
            return;
        }
        int itemCount = packList.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = null;
            // Off-screen or not-yet-laid-out positions have no view holder and get no bounce.
            RecyclerView.ViewHolder viewHolder = packList.findViewHolderForAdapterPosition(i);
            if (viewHolder != null && viewHolder.itemView != null) {
                view = viewHolder.itemView;
                startItemAnimator(view);
            }
        }
    }

    private static void startItemAnimator(View view) {
        if (view.getAnimation() != null) {
            //取消正在执行的动画
            view.getAnimation().cancel();
        }
        // nextInt(10) gives 0 to 9, and the %10 leaves it unchanged, so the extra time is 10 to
        // 100 ms; a draw of 4 gives 50 and a duration of 350 ms.
        int delay = (new Random().nextInt(10) % 10 + 1) * 10;
        int duration = 300 + delay;
        // Moves the item 20 dp up and back to its place within one animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, -DeviceUtil.dpToPx(20), 0);
        animator.setDuration(duration);
        animator.start();
    }


    public static void closeMenu(RecyclerView packList, TextView tvTitle, View ivCamera, ImageView ivOpenCloseMenu, View llExpMenu, View viewPackBottom, View ll_menu_object, View ll_menu_sprit, View ll_menu_skin, FrameLayout fl_skin_menu) {
        ivOpenCloseMenu.setEnabled(false);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(ivOpenCloseMenu, "rotation", 90 + 45, 0F);
        scaleAnim.setDuration(200);
        scaleAnim.start();

        float viewPackButtonHeight = viewPackBottom.getHeight();
        if (viewPackButtonHeight == 0)
            viewPackButtonHeight = DeviceUtil.dpToPx(80); //第一次绘制
        // Slides downward by one own height, the reverse of openMenu, with the same fallback
        // heights before layout.
        ObjectAnimator animatorButtonY = ObjectAnimator.ofFloat(viewPackBottom, "translationY", 0, viewPackButtonHeight);
        animatorButtonY.setDuration(240);

        float packListHeight = packList.getHeight();
        if (packListHeight == 0)
            packListHeight = DeviceUtil.dpToPx(120); //第一次绘制
        ObjectAnimator animatorListY = ObjectAnimator.ofFloat(packList, "translationY", 0, packListHeight);
        animatorListY.setDuration(300);

        float titleHeight = tvTitle.getHeight();
        if (titleHeight == 0)
            titleHeight = DeviceUtil.dpToPx(80); //第一次绘制
        ObjectAnimator animatorTitleY = ObjectAnimator.ofFloat(tvTitle, "translationY", 0, titleHeight);
        animatorTitleY.setDuration(300);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Panels become GONE only after all three slides finish, so they stay visible
                // while moving; the camera view is shown at the same time.
                if (null != viewPackBottom) viewPackBottom.setVisibility(View.GONE);
                if (null != packList) packList.setVisibility(View.GONE);
                if (null != llExpMenu) llExpMenu.setVisibility(View.GONE);
                if (null != ivCamera) ivCamera.setVisibility(View.VISIBLE);
            }
        });

        animatorSet.playTogether(animatorButtonY, animatorListY, animatorTitleY);//设置要同时执行的动画
        animatorSet.start();

        //item的动画效果
        closeItemAnim(ll_menu_sprit, 300, fl_skin_menu, ivOpenCloseMenu);
        closeItemAnim(ll_menu_object, 380, fl_skin_menu, ivOpenCloseMenu);
        closeItemAnim(ll_menu_skin, 480, fl_skin_menu, ivOpenCloseMenu);

    }

    /**
     * 关闭 item的缩小动画动画
     * @param view               item view
     * @param duration           动画时间
     * @param fl_skin_menu       换肤菜单，动画结束后显示
     * @param ivOpenCloseMenu    中间的开始关闭按钮
     */
    public static void closeItemAnim(View view, int duration, FrameLayout fl_skin_menu, View ivOpenCloseMenu) {
        float scalePercent = 1.2f;
        AnimatorSet animatorObject = new AnimatorSet();
        // Jumps to 1.2, eases to 1.0 and shrinks to 0.
        animatorObject.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", scalePercent, 1.0f, 0),
                ObjectAnimator.ofFloat(view, "scaleY", scalePercent, 1.0f, 0));//设置要同时执行的动画
        animatorObject.setDuration(duration);
        animatorObject.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (null != view) {
                    // INVISIBLE keeps the item's layout space, so startItemAnim can scale it back
                    // in place.
                    view.setVisibility(View.INVISIBLE);
                    // Only the skin item triggers this, and the button is re-enabled only when
                    // fl_skin_menu is non-null; with a null skin menu the button stays disabled.
                    if (null != fl_skin_menu && view.getId() == R.id.ll_menu_skin) {
                        fl_skin_menu.setVisibility(View.VISIBLE);
                        if (null != ivOpenCloseMenu) ivOpenCloseMenu.setEnabled(true); //动画结束，恢复按钮可点击
                    }
                }
            }
        });
        animatorObject.start();
    }

    /**
     * 开启 item 的放大动画
     * @param view            item view
     * @param duration        动画时间
     * @param ivOpenCloseMenu 中间开启关闭按钮
     */
    public static void startItemAnim(View view, int duration, ImageView ivOpenCloseMenu) {
        float scalePercent = 1.2f;
        AnimatorSet animatorObject = new AnimatorSet();
        // Grows from 0 past full size to 1.2 and settles at 1.0.
        animatorObject.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0, scalePercent, 1.0f),
                ObjectAnimator.ofFloat(view, "scaleY", 0, scalePercent, 1.0f));//设置要同时执行的动画
        animatorObject.setDuration(duration);
        animatorObject.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //只由一个按钮恢复中间按钮的可点击状态
                if (view.getId() == R.id.llMenuObject) {
                    if (null != ivOpenCloseMenu) ivOpenCloseMenu.setEnabled(true);
                }
            }
        });
        animatorObject.start();
    }


}
