/*
 * Builds ready-made view animations. Most methods create ObjectAnimator property animations of
 * translation, scale, alpha, rotation or width and return them, often grouped in an AnimatorSet
 * whose children run together, so the caller decides when to call start() and may cancel.
 * Durations, interpolators and repeat settings are fixed inside each method. When a set's duration
 * is given, it replaces its children's durations. takePicAnim starts a view Animation itself, the
 * two TranslateAnimation getters return unstarted ones, and no state is kept between calls.
 */
package com.garrora.qingke.sdkbase.wdt.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.ViewWrapper;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

/**
 * 具体的一些动画
 */
public class ExampleAnimUtil {

    /**
     * 左扫的动画的通用动画
     */
    public static AnimatorSet pageEnterAnim(LinearLayout translationView, FrameLayout coasterView, LinearLayout glassesView, TextView imgTitle,
                                            int translationValue, int spduration) {

        // translationView and glassesView start translationValue pixels to the left and
        // coasterView the same distance to the right, so they slide in from opposite sides; e.g.
        // 300 starts them at -300 and +300 and ends all three at 0.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(translationView, "translationX", -translationValue, 0f);
        ObjectAnimator coasterAnimator = ObjectAnimator.ofFloat(coasterView, "translationX", translationValue, 0);
        ObjectAnimator glassesAnimator = ObjectAnimator.ofFloat(glassesView, "translationX", -translationValue, 0);
        // Starts from the title's current translationY, so the caller must offset the title
        // beforehand; if it is already 0 this animator leaves it in place.
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(imgTitle, "translationY", imgTitle.getTranslationY(), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(translationAnimator).with(coasterAnimator).with(glassesAnimator).with(topAnimator);
        // setDuration on the set replaces each child's duration, so all four run for spduration
        // milliseconds.
        animSet.setDuration(spduration);
        // The set passes OvershootInterpolator to every child, so each view runs slightly past 0
        // before settling back.
        animSet.setInterpolator(new OvershootInterpolator());
        return animSet;
    }

    /**
     * 恒定的旋转动画
     */
    public static ObjectAnimator createInFiniteObjectRotateAnim(final View view, final int duration, float... values) {
        // With no values, the single 360 makes the animator read the view's current rotation as
        // its start, e.g. 0 to 360 for an unrotated view; any values given form the full keyframe
        // list.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", values.length > 0 ? values : new float[]{360});
        objectAnimator.setDuration(duration);
        // A large finite count rather than INFINITE: the animator runs 1000001 passes in all, each
        // restarting from the first value.
        objectAnimator.setRepeatCount(1000000);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Linear timing keeps the angular speed constant, so passes join without easing at the
        // seams.
        objectAnimator.setInterpolator(new LinearInterpolator());
        return objectAnimator;
    }

    /**
     * awake动画
     */
    public static AnimatorSet awakePageEnterAnim(LinearLayout translationView, TextView imgTitle,
                                                 int spduration) {

        // Both views return from wherever the caller left their translationX to 0; the title moves
        // on X here, unlike in pageEnterAnim.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(translationView, "translationX", translationView.getTranslationX(), 0f);
        ObjectAnimator topAnimator = ObjectAnimator.ofFloat(imgTitle, "translationX", imgTitle.getTranslationX(), 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(translationAnimator).with(topAnimator);
        animSet.setDuration(spduration);
        animSet.setInterpolator(new OvershootInterpolator());
        return animSet;
    }

    /**
     * view展开
     */
    public static AnimatorSet scaleXY(View view, int duration) {
        // Scaling from 0 hides the view on the first frame, and it grows about its pivot, which is
        // its center unless the pivot was changed.
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(x).with(y);
        animSet.setDuration(duration);
        animSet.setInterpolator(new OvershootInterpolator());
        return animSet;
    }

    /**
     * Same growth as the two-argument overload, with the caller's interpolator in place of
     * OvershootInterpolator.
     */
    public static AnimatorSet scaleXY(View view, int duration, TimeInterpolator interpolator) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(x).with(y);
        animSet.setDuration(duration);
        animSet.setInterpolator(interpolator);
        return animSet;
    }

    /**
     * 星星显隐动画
     */
    public static ObjectAnimator starMiddle(final ImageView view, int duration) {
        // Alpha goes 0 to 1 to 0 in each pass, so each RESTART repeat begins where the last pass
        // ended and the twinkle loops without a jump.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1, 0);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 背景旋转动画
     */
    public static ObjectAnimator lightRatation(View view, int duration) {
        // Runs from -1 to 359 degrees, one full turn per pass, spinning at a steady one turn per
        // duration.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", -1, 359);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(duration);
        return objectAnimator;
    }

    /**
     * 大小星动画
     */
    public static AnimatorSet starLargeSmall(ImageView largeView, ImageView smallView, int duration) {
        ObjectAnimator largeAnim = ObjectAnimator.ofFloat(largeView, "alpha", 0, 1, 0);
        ObjectAnimator smallAnim = ObjectAnimator.ofFloat(smallView, "alpha", 0, 1, 0);
        // Repeats are set on the children, and the set only gives their duration; the set does not
        // reach its end while they repeat forever.
        largeAnim.setRepeatCount(ObjectAnimator.INFINITE);
        smallAnim.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(largeAnim).with(smallAnim);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * 手上下动画
     */
    public static AnimatorSet handAnim(ImageView view, int offsetX, int offsetY) {
        // Each pass moves the view offsetX left and offsetY up, then back, so positive offsets
        // give an up-left swing.
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "translationX", 0, -offsetX, 0);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", 0, -offsetY, 0);
        AnimatorSet animSet = new AnimatorSet();
        // The set's 1500 ms is applied to both children, so the two axes stay in phase.
        animSet.setDuration(1500);
        x.setRepeatCount(ObjectAnimator.INFINITE);
        y.setRepeatCount(ObjectAnimator.INFINITE);
        animSet.playTogether(x, y);
        return animSet;
    }

    /**
     * 头像上下跳动动画
     */
    public static AnimatorSet avatarAnim(View view, int offsetY) {
        // Delegates with a 1500 ms pass length.
        return avatarAnim(view, offsetY, 1500);
    }

    /**
     * 头像上下跳动动画
     */
    public static AnimatorSet avatarAnim(View view, int offsetY, int duration) {
        // Each pass lifts the view offsetY pixels and returns it to 0, so the infinite repeats
        // bounce it without a jump.
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", 0, -offsetY, 0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(duration);
        y.setRepeatCount(ObjectAnimator.INFINITE);
        animSet.playTogether(y);
        return animSet;
    }

    /**
     * 花朵云朵移动动画
     */
    public static ObjectAnimator cloudAnim(ImageView view, int end1, int end2, int duration) {
        // The keyframes end1, end2, end1 return to the start in each pass; e.g. -20 and 40 swing
        // the view between 20 px left and 40 px right of its layout position.
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationX", end1, end2, end1);
        y.setRepeatCount(ObjectAnimator.INFINITE);
        y.setDuration(duration);
        return y;
    }

    /**
     * 开始你的学习之旅动画
     */
    public static AnimatorSet studyThisAnim(ImageView textView, int duration) {
        // Grows from 0 to 1.5 times its size and stays at 1.5 after the end.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1.5f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1.5f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(duration);
        return animSet;
    }

    public static AnimatorSet studyThisAnim(ImageView textView, ImageView shadowView, int duration) {
        // The final 1f keyframe brings both views back to normal size after they peak at 1.5, so
        // text and shadow pop and then settle together.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1.5f, 1f);
        ObjectAnimator sscaleX = ObjectAnimator.ofFloat(shadowView, "scaleX", 0f, 1.5f, 1f);
        ObjectAnimator sscaleY = ObjectAnimator.ofFloat(shadowView, "scaleY", 0f, 1.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY).with(sscaleX).with(sscaleY);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * 开始你的学习之旅
     */
    public static AnimatorSet studyThisAnim2(ImageView textView, int duration) {
        // Same pop-and-settle as the shadow overload, on one view.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1.5f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1.5f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * 学习页头像出来动画
     */
    public static AnimatorSet studyAvatarAnim(View avatarView, int duration) {
        // Scale and alpha both start at 0, so the avatar reaches full size and full opacity at the
        // same moment.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(avatarView, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(avatarView, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(avatarView, "alpha", 0f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(scaleX).with(scaleY).with(alpha);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * eng_session bg 云朵上下移动
     */
    public static ObjectAnimator EnglishSessionCloudAnim(ImageView view, int end1, int end2, int duration) {
        // Vertical counterpart of cloudAnim: the view bobs between end1 and end2 on Y, and each
        // pass ends where it began.
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "translationY", end1, end2, end1);
        y.setRepeatCount(ObjectAnimator.INFINITE);
        y.setDuration(duration);
        return y;
    }


    /**
     * 答题进入动画
     */
    public static AnimatorSet questionInAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The set gets no duration of its own, so each child keeps its 500 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        alphaAnimator.setDuration(500);
        // The view starts offset by DeviceUtil.getScreenW for its context and slides left to 0
        // while it fades in.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, DeviceUtil.getScreenW(view.getContext()), 0);
        translationXAnimator.setDuration(500);
        animatorSet.play(alphaAnimator).with(translationXAnimator);
        return animatorSet;
    }

    /**
     * 答题退出动画
     */
    public static AnimatorSet questionOutAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The view fades out while it leaves one full screen width to the left.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        alphaAnimator.setDuration(500);
        // Mirrors questionInAnim's offset with a negative end, so an outgoing view and an incoming
        // one both move leftward.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -DeviceUtil.getScreenW(view.getContext()));
        translationXAnimator.setDuration(500);
        animatorSet.play(alphaAnimator).with(translationXAnimator);
        return animatorSet;
    }


    /**
     * 拍照动画
     */
    public static void takePicAnim(View iconView, float start, float end) {
        // A view Animation, not a property animator: it turns from start to end degrees about the
        // view's center (0.5 of its own size) and is started here.
        Animation rotateAnim = new RotateAnimation(start, end, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // fillAfter keeps the end angle drawn, but the view's rotation property is unchanged, so
        // passing the previous end as the next start continues without a jump.
        rotateAnim.setFillAfter(true);
        rotateAnim.setDuration(500);
        iconView.startAnimation(rotateAnim);
    }


    /**
     * list item头像正常动画
     * y轴动画 跳动两次
     */
    public static AnimatorSet avatarBeatAnim(View avatarView, int offsetY) {
        ObjectAnimator y = ObjectAnimator.ofFloat(avatarView, "translationY", 0, -offsetY, 0);
        // One repeat gives two bounces, each 300 ms from the set's duration, so the beat ends 1100
        // ms after start() including the 500 ms delay.
        y.setRepeatCount(1);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(y);
        animSet.setDuration(300);
        animSet.setStartDelay(500);
        return animSet;
    }

    /**
     * 关闭红包按钮平移动画
     */
    public static AnimatorSet translationHideAnim(View view, int xDistance) {
        // The view shrinks horizontally to nothing while moving xDistance pixels right, or left if
        // negative.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "translationX", 0, xDistance);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(x).with(scaleX);
        animSet.setDuration(800);
        animSet.setStartDelay(100);
        return animSet;
    }


    /**
     * view缩放动画 && alpha 透明度改变
     */
    public static AnimatorSet scaleXYAndAplha(View view, int duration, int repeatMode, int repeatCount, float startScale, float endScale, float startAlpha, float endAlpha) {
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        ObjectAnimator y = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        ObjectAnimator z = ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha);
        // All three children get the same repeatMode (ValueAnimator.RESTART or REVERSE) and
        // repeatCount (a count or INFINITE), so they stay in step; e.g. REVERSE with INFINITE
        // pulses between the start and end values.
        x.setRepeatMode(repeatMode);
        y.setRepeatMode(repeatMode);
        x.setRepeatCount(repeatCount);
        y.setRepeatCount(repeatCount);
        z.setRepeatCount(repeatCount);
        z.setRepeatMode(repeatMode);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(x).with(y).with(z);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * 以中心为原点旋转动画
     */
    public static ObjectAnimator centerRotateAnim(View view, float startRotation, float endRotation, int repeatMode, int repeatCount, int duration) {
        // The pivot is centered from the measured size, so MATCH_PARENT and WRAP_CONTENT views
        // turn about their middle too. The view must already be measured.
        view.setPivotX(view.getMeasuredWidth() / 2f);
        view.setPivotY(view.getMeasuredHeight() / 2f);
        // The pivot is applied at call time, before start(); angles are in degrees.
        ObjectAnimator x = ObjectAnimator.ofFloat(view, "rotation", startRotation, endRotation);
        x.setRepeatMode(repeatMode);
        x.setRepeatCount(repeatCount);
        x.setDuration(duration);
        return x;
    }

    /**
     * 切换全屏 播放视频的动画
     */
    public static ObjectAnimator widthAnim(View qkSpecialVideoPlayer, final View animView, final View animSmallView, int duration) {
        // The cast requires FrameLayout.LayoutParams on animView; any other type throws
        // ClassCastException here.
        int leftMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).leftMargin;
        int rightMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).rightMargin;
        // The target width is the screen width minus both margins; e.g. 1080 with 24 and 24
        // margins gives 1032.
        final int endWidth = DeviceUtil.getScreenW(animView.getContext()) - leftMargin - rightMargin;
        ViewWrapper viewWrapper = new ViewWrapper(animView, animSmallView);
        // ObjectAnimator.ofInt finds a "width" setter on the ViewWrapper by reflection and calls
        // it each frame, starting from the leftMargin value.
        ObjectAnimator animator = ObjectAnimator.ofInt(viewWrapper, "width", leftMargin, endWidth);
        animator.setDuration(duration);
        // The listener hides the player for the run and shows it again at the end.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (qkSpecialVideoPlayer != null) {
                    qkSpecialVideoPlayer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animView != null) {
                    // Writes the final width into the layout params so it stays after the animator
                    // stops; onAnimationEnd also runs on cancel, so a cancelled run still snaps to
                    // endWidth.
                    animView.getLayoutParams().width = endWidth;
                    animView.requestLayout();
                }
                if (qkSpecialVideoPlayer != null) {
                    qkSpecialVideoPlayer.setVisibility(View.VISIBLE);
                }
                // The small view is hidden once the expansion ends or is cancelled.
                animSmallView.setVisibility(View.GONE);
            }
        });
        return animator;
    }


    /**
     * Same sequence as the View overload, but the cover image is hidden during the run; an
     * ImageView argument selects this overload because it is the more specific one.
     */
    public static ObjectAnimator widthAnim(ImageView ivVideoCover, final View animView, final View animSmallView, int duration) {
        int leftMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).leftMargin;
        int rightMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).rightMargin;
        final int endWidth = DeviceUtil.getScreenW(animView.getContext()) - leftMargin - rightMargin;
        ViewWrapper viewWrapper = new ViewWrapper(animView, animSmallView);
        ObjectAnimator animator = ObjectAnimator.ofInt(viewWrapper, "width", leftMargin, endWidth);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (ivVideoCover != null) {
                    ivVideoCover.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animView != null) {
                    animView.getLayoutParams().width = endWidth;
                    animView.requestLayout();
                }
                if (ivVideoCover != null) {
                    ivVideoCover.setVisibility(View.VISIBLE);
                }
                animSmallView.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    /**
     * 小金币闪烁动画
     */
    public static AnimatorSet starCoinMiddle(ImageView starView, ImageView coinView, int duration) {
        // Star and coin use the same repeating 0-1-0 alpha loop and the set's duration, so they
        // blink in unison.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(starView, "alpha", 0, 1, 0);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(coinView, "alpha", 0, 1, 0);
        anim.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(objectAnimator).with(anim);
        animatorSet.setDuration(duration);
        return animatorSet;
    }

    /**
     * 大小金币闪烁动画
     */
    public static AnimatorSet starCoinLargeSmall(ImageView largeView, ImageView smallView, ImageView largeShadowView, ImageView smallShadowView , int duration) {
        // Large, small and both shadows each repeat 0-1-0 alpha and start together with one
        // duration, so all four blink in phase.
        ObjectAnimator largeAnim = ObjectAnimator.ofFloat(largeView, "alpha", 0, 1, 0);
        largeAnim.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator smallAnim = ObjectAnimator.ofFloat(smallView, "alpha", 0, 1, 0);
        smallAnim.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator largeShadowAnim = ObjectAnimator.ofFloat(largeShadowView, "alpha", 0, 1, 0);
        largeShadowAnim.setRepeatCount(ObjectAnimator.INFINITE);
        ObjectAnimator smallShadowAnim = ObjectAnimator.ofFloat(smallShadowView, "alpha", 0, 1, 0);
        smallShadowAnim.setRepeatCount(ObjectAnimator.INFINITE);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(largeAnim).with(smallAnim).with(largeShadowAnim).with(smallShadowAnim);
        animSet.setDuration(duration);
        return animSet;
    }

    /**
     * 底部菜单栏弹出动画
     */
    public static TranslateAnimation getBottomShowAnim(){
        // Y starts one full height of the view below its place (1 relative to self) and ends at 0,
        // so the view slides up; the animation is returned unstarted, for View.startAnimation.
        TranslateAnimation showBottomAnima = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,1,Animation.RELATIVE_TO_SELF,0);
        showBottomAnima.setDuration(500);
        return showBottomAnima;
    }

    /**
     * 上方菜单栏弹出动画
     */
    public static TranslateAnimation getTopShowAnim(){
        // Mirror of getBottomShowAnim: starts one height above the view's place (-1) and slides
        // down to 0 in 500 ms.
        TranslateAnimation showTopAnima = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1,Animation.RELATIVE_TO_SELF,0);
        showTopAnima.setDuration(500);
        return showTopAnima;
    }
}
