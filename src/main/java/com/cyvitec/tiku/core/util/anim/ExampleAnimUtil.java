/*
 * Static factory methods that build Android animations for page transitions, scale pop-ins,
 * looping fades, spins and drifts, and a width expansion for video views. Every method except
 * takePicAnim returns an animator that the caller must start, and takePicAnim starts its own view
 * animation at once. Many of the animators repeat forever (repeat count -1,
 * ValueAnimator.INFINITE), so the caller has to cancel them, for example when the page goes away.
 * No state is shared between calls, and each call builds new animator objects.
 */
package com.cyvitec.tiku.core.util.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

import com.cyvitec.tiku.core.customview.ViewWrapper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class ExampleAnimUtil {


    //    页面进入平移动画
    public static AnimatorSet pageEnterAnim(LinearLayout mRlEnterContent, FrameLayout mRgRbContainerContent, LinearLayout mLlIconContent, TextView mPageTitle, int screenW, int ANIM_DURATION_TIME) {
        // The content slides in from the left and the container from the right; with screenW 1080,
        // translationX runs from -1080 to 0 and from 1080 to 0, while the title moves from
        // wherever it sits now back to 0.
        ObjectAnimator pageEnterAnim = ObjectAnimator.ofFloat(mRlEnterContent, "translationX", -screenW, 0);
        ObjectAnimator RbContentAnim = ObjectAnimator.ofFloat(mRgRbContainerContent, "translationX", screenW, 0);
        ObjectAnimator IconContentAnim = ObjectAnimator.ofFloat(mLlIconContent, "translationX", -screenW, 0);
        ObjectAnimator pageTitleAnim = ObjectAnimator.ofFloat(mPageTitle, "translationY", mPageTitle.getTranslationY(), 0);
        AnimatorSet set = new AnimatorSet();
        // Chaining with() makes all four start together, and the set's duration below replaces
        // each child's own duration.
        set.play(pageEnterAnim).with(RbContentAnim).with(IconContentAnim).with(pageTitleAnim);
        set.setDuration(ANIM_DURATION_TIME);
        // The interpolator set on the AnimatorSet is passed to every child, so each view moves a
        // little past 0 and then settles back.
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }



    //    页面还原 平移动画
    public static AnimatorSet awakePageEnterAnim(LinearLayout mRlEnterContent,TextView mPageTitle, int ANIM_DURATION_TIME) {
        // Starting from the current translation, not a fixed offset, lets the page come back from
        // wherever an earlier animation left it.
        ObjectAnimator pageEnterAnim = ObjectAnimator.ofFloat(mRlEnterContent, "translationX", mRlEnterContent.getTranslationX(), 0);
        ObjectAnimator pageTitleAnim = ObjectAnimator.ofFloat(mPageTitle, "translationX", mPageTitle.getTranslationX(), 0);
        AnimatorSet set = new AnimatorSet();
        set.play(pageEnterAnim).with(pageTitleAnim);
        set.setDuration(ANIM_DURATION_TIME);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }

    //  缩放
    public static  AnimatorSet scaleXY(View view, int time){
        // Both axes grow from nothing; with the overshoot interpolator the scale goes briefly
        // above 1 before it rests at 1.
        ObjectAnimator bounceObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator bounceObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(bounceObjectAnimatorX).with(bounceObjectAnimatorY);
        set.setDuration(time);
        set.setInterpolator(new OvershootInterpolator());
        return set;
    }


    //    透明度动画
    public static  ObjectAnimator  starMiddle(ImageView iv,int time){
        // The keyframes 0, 1, 0 make one cycle a fade in and out over time ms, with the peak at
        // the halfway point; repeat -1 loops until cancelled.
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(iv, "alpha", 0f, 1f, 0f);
        alphaAnim.setRepeatCount(-1);
        alphaAnim.setDuration(time);
        return  alphaAnim;
    }

    //    旋转
    public static ObjectAnimator lightRatation(ImageView iv,int time){
        // -1 and 359 are the same angle, so each cycle turns a full 360 degrees and the linear
        // interpolator keeps the speed even with no seam between repeats.
        ObjectAnimator anim = ObjectAnimator.ofFloat(iv, "rotation", -1f, 359f);
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(time);
        return  anim;
    }


    //    星星大小透明动画
    public static AnimatorSet starLargeSmall(ImageView starLargeIv,ImageView starSmallIv,int time){
        ObjectAnimator starLargeAnim= ObjectAnimator.ofFloat(starLargeIv, "alpha", 0f, 1f, 0f);
        ObjectAnimator starSmallAnim = ObjectAnimator.ofFloat(starSmallIv, "alpha", 0f, 1f, 0f);
        starLargeAnim.setRepeatCount(-1);
        starSmallAnim.setRepeatCount(-1);

        // The set's duration sets each star's cycle length; since both children repeat forever,
        // the set never ends by itself.
        AnimatorSet set = new AnimatorSet();
        set.play(starLargeAnim).with(starSmallAnim);
        set.setDuration(time);
        return  set;
    }


//    手势晃动动画
    public static AnimatorSet  handAnim(ImageView iv,int x,int y){
        // The hand moves up and left and back; with x 20 and y 30 it peaks at (-20, -30) in the
        // middle of each cycle.
        ObjectAnimator handAnim = ObjectAnimator.ofFloat(iv, "translationX", 0, -x, 0);
        ObjectAnimator handAnim2 = ObjectAnimator.ofFloat(iv, "translationY",  0, -y, 0);
        AnimatorSet set = new AnimatorSet();
        // The fixed 1500 ms duration is passed down to both children.
        set.setDuration(1500);
        handAnim.setRepeatCount(-1);
        handAnim2.setRepeatCount(-1);
        set.playTogether(handAnim, handAnim2);
        return  set;
    }



    //    上下跳动
    public static AnimatorSet avatarAnim(View v,int translatey) {
        // Uses the default cycle length of 1500 ms.
        return avatarAnim(v,translatey,1500);
    }


    public static AnimatorSet avatarAnim(View v,int translatey,int time) {
        // Each cycle lifts the view by translatey pixels and brings it back to 0, so the loop
        // restarts from rest.
        ObjectAnimator headAnim= ObjectAnimator.ofFloat(v, "translationY", 0,-translatey ,0);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(time);
        headAnim.setRepeatCount(-1);
        set.playTogether(headAnim);
        return set;
    }

    //    云朵运动
    public static ObjectAnimator cloudAnim(ImageView cloudIv, int startX, int endX, int time){
        // Going startX to endX and back to startX makes each cycle end where it began, so repeats
        // don't jump.
        ObjectAnimator cloudAnim = ObjectAnimator.ofFloat(cloudIv, "translationX", startX, endX, startX);
        cloudAnim.setRepeatCount(-1);
        cloudAnim.setDuration(time);
        return cloudAnim ;
    }

    //    缩放弹出
    public static AnimatorSet studyThisAnim(ImageView iv,int time){
        // Here the scale stops and stays at 1.5, unlike the two overloads below, which settle back
        // to 1.
        ObjectAnimator xAnim= ObjectAnimator.ofFloat(iv,"scaleX",0, 1.5f);
        ObjectAnimator yAnim= ObjectAnimator.ofFloat(iv,"scaleY",0, 1.5f);
        AnimatorSet set=new AnimatorSet();
        set.play(xAnim).with(yAnim);
        set.setDuration(time);
        return  set;
    }

    //    缩放弹出
    public static AnimatorSet studyThisAnim(ImageView iv,ImageView beakIv,int time){
        // Both images grow past full size to 1.5 and come back to 1, moving in step.
        ObjectAnimator xAnim= ObjectAnimator.ofFloat(iv,"scaleX",0, 1.5f, 1f);
        ObjectAnimator yAnim= ObjectAnimator.ofFloat(iv,"scaleY",0, 1.5f, 1f);
        ObjectAnimator xAnim1= ObjectAnimator.ofFloat(beakIv,"scaleX",0, 1.5f, 1f);
        ObjectAnimator yAnim1= ObjectAnimator.ofFloat(beakIv,"scaleY",0, 1.5f, 1f);
        AnimatorSet set=new AnimatorSet();
        set.play(xAnim).with(yAnim).with(xAnim1).with(yAnim1);
        set.setDuration(time);
        return  set;
    }

    //    缩放弹出
    public static AnimatorSet studyThisAnim2(ImageView iv,int time){
        ObjectAnimator xAnim= ObjectAnimator.ofFloat(iv,"scaleX",0, 1.5f, 1f);
        ObjectAnimator yAnim= ObjectAnimator.ofFloat(iv,"scaleY",0, 1.5f, 1f);
        AnimatorSet set=new AnimatorSet();
        set.play(xAnim).with(yAnim);
        set.setDuration(time);
        return  set;
    }

    //    学习动画
    public static AnimatorSet studyAvatarAnim(View view, int time){
        // Scale and alpha both go from 0 to full over the same time, so the view grows and fades
        // in together.
        ObjectAnimator xAnim= ObjectAnimator.ofFloat(view,"scaleX",0, 1f);
        ObjectAnimator yAnim= ObjectAnimator.ofFloat(view,"scaleY",0, 1f);
        ObjectAnimator anim2= ObjectAnimator.ofFloat(view,"alpha",0, 1f);
        AnimatorSet set=new AnimatorSet();
        set.play(xAnim).with(yAnim).with(anim2);
        set.setDuration(time);
        return  set;
    }
    //英语云动画
    public static ObjectAnimator EnglishSessionCloudAnim(ImageView cloudIv, int startY, int endY, int time){
        // The vertical counterpart of cloudAnim: startY to endY and back, looping without a jump.
        ObjectAnimator cloudAnim = ObjectAnimator.ofFloat(cloudIv, "translationY", startY, endY, startY);
        cloudAnim.setRepeatCount(-1);
        cloudAnim.setDuration(time);
        return cloudAnim ;
    }


//    题目动画 显示

    public static AnimatorSet questionInAnim(View view){

        AnimatorSet animatorSet = new AnimatorSet();

        // Each child has its own 500 ms and the set has no duration, so both run 500 ms; the view
        // fades in while it slides from one screen width to the right.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        alpha.setDuration(500);

        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                QUtils.getScreenW(view.getContext()), 0);
        translation.setDuration(500);

        animatorSet.play(alpha).with(translation);
        return animatorSet;

    }

    //    题目动画 隐藏
    public static AnimatorSet questionOutAnim(View view){

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
        alpha.setDuration(500);

        // The mirror of questionInAnim: the view fades out while it moves one screen width to the
        // left.
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                0, -QUtils.getScreenW(view.getContext()));
        translation.setDuration(500);

        animatorSet.play(alpha).with(translation);
        return animatorSet;

    }


    //    拍照旋转动画
    public static void  takePicAnim(View view,float fromDegrees,float toDegrees){
        //传入参数,开始角度，结束角度
        RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // A view animation only changes how the view is drawn, so without fillAfter the view would
        // snap back to fromDegrees; the pivot at 0.5 of its own size is the view's centre.
        ra.setFillAfter(true);
        ra.setDuration(500);
        view.startAnimation(ra);
    }


    //    上下抖动动画
    public static AnimatorSet avatarBeatAnim(View view, int translationY) {

        // A repeat count of 1 plays the bounce twice; at 300 ms per pass after the 500 ms delay,
        // it ends about 1100 ms after start().
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationY", 0,-translationY ,0);
        transAnim.setRepeatCount(1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(transAnim);
        animatorSet.setDuration(300);
        animatorSet.setStartDelay(500);
        return animatorSet;

    }




    //    横向缩小并平移隐藏
    public static AnimatorSet translationHideAnim(View view, int translationX) {

        // With the default pivot at the centre, the view shrinks toward its middle while it moves
        // by translationX, which can be negative to go left.
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(view, "scaleX", 1, 0f);
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationX", 0, translationX);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(translationAnim).with(scaleAnim);
        // Both children run 800 ms and start together, 100 ms after start() is called.
        animatorSet.setDuration(800);
        animatorSet.setStartDelay(100);
        return animatorSet;

    }





    //    缩放和透明度
    public static  AnimatorSet scaleXYAndAplha(View view, int time, int repeatMode,int repeatCount, float scaleStart, float scaleEnd, float aplhaStart, float aplhaEnd){
        // Giving all three animators the same repeat mode and count keeps scale and alpha in step;
        // for example ValueAnimator.REVERSE with count 2 plays forward, back, then forward.
        ObjectAnimator bounceObjectAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleStart, scaleEnd);
        ObjectAnimator bounceObjectAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleStart, scaleEnd);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", aplhaStart, aplhaEnd);
        bounceObjectAnimatorX.setRepeatMode(repeatMode);
        bounceObjectAnimatorY.setRepeatMode(repeatMode);
        bounceObjectAnimatorX.setRepeatCount(repeatCount);
        bounceObjectAnimatorY.setRepeatCount(repeatCount);
        alphaAnim.setRepeatCount(repeatCount);
        alphaAnim.setRepeatMode(repeatMode);
        AnimatorSet set = new AnimatorSet();
        set.play(bounceObjectAnimatorX).with(bounceObjectAnimatorY).with(alphaAnim);
        // This is the length of one cycle for each child, not of the whole repeated run.
        set.setDuration(time);

        return set;
    }


    //  旋转
    public static  ObjectAnimator centerRotateAnim(View view,float startDegress,float endDegress,int repeatMode,int repeatCount,int time){
        // The pivot lands on the centre from the measured size, so MATCH_PARENT and WRAP_CONTENT
        // views turn about their middle too.
        view.setPivotX(view.getMeasuredWidth()/2f);
        // Before the first layout pass the measured sizes are 0, so the pivot would then fall on
        // the top-left corner.
        view.setPivotY(view.getMeasuredHeight()/2f);
        ObjectAnimator  anim1 = ObjectAnimator.ofFloat(view,"rotation",startDegress,endDegress);
        anim1.setRepeatMode(repeatMode);
        anim1.setRepeatCount(repeatCount);
        anim1.setDuration(time);
        return anim1;
    }


    //  视频播放动画
    public static ObjectAnimator widthAnim(final View qkSpecialVideoPlayer, final View animView, final View animSmallView, int time){

        // Both margins are read through FrameLayout.LayoutParams, so animView must sit directly in
        // a FrameLayout, or the cast throws ClassCastException.
        int leftMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).leftMargin;
        int rightMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).rightMargin;

        // The target width fills the screen between the margins; with a 1080 screen and margins 32
        // and 32, it is 1016, and the animated width runs from 32 to 1016.
        final int width = DeviceUtil.getScreenW(animView.getContext()) - leftMargin - rightMargin;
        // ObjectAnimator sets the "width" property by calling a setWidth(int) method on the
        // wrapper, not on the view itself.
        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(animView, animSmallView), "width",
                leftMargin, width);
        animator.setDuration(time);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (qkSpecialVideoPlayer != null) {
                    // The player stays hidden while the area widens and is shown again when the
                    // animation ends.
                    qkSpecialVideoPlayer.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animView != null) {
                     // Writing the final width into the layout params keeps the size after the
                     // animator stops, and requestLayout applies it.
                     animView.getLayoutParams().width = width;
                    animView.requestLayout();
                }
                if (qkSpecialVideoPlayer != null) {
                    qkSpecialVideoPlayer.setVisibility(View.VISIBLE);
                }
                // The small view is hidden once the expansion is done.
                animSmallView.setVisibility(View.GONE);
            }
        });

        return  animator;
    }

    //  视频播放动画
    public static ObjectAnimator widthAnim(final ImageView ivVideoCover, final View animView, final View animSmallView, int time){

        // The same expansion as the overload above, with a cover image hidden and shown instead of
        // a player; an argument typed as ImageView picks this overload.
        int leftMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).leftMargin;
        int rightMargin = ((FrameLayout.LayoutParams) animView.getLayoutParams()).rightMargin;

        final int width = DeviceUtil.getScreenW(animView.getContext()) - leftMargin - rightMargin;
        ObjectAnimator animator = ObjectAnimator.ofInt(new ViewWrapper(animView, animSmallView), "width",
                leftMargin, width);
        animator.setDuration(time);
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
                    animView.getLayoutParams().width = width;
                    animView.requestLayout();
                }
                if (ivVideoCover != null) {
                    ivVideoCover.setVisibility(View.VISIBLE);
                }
                animSmallView.setVisibility(View.GONE);
            }
        });

        return  animator;
    }


    //      金币的闪烁发亮
    public static AnimatorSet starCoinMiddle(ImageView iv1, ImageView iv2, int time){
        // Both images share one duration and fade in and out in lockstep, looping forever.
        ObjectAnimator alphaAnim1 = ObjectAnimator.ofFloat(iv1, "alpha", 0f, 1f, 0f);
        alphaAnim1.setRepeatCount(-1);
        ObjectAnimator alphaAnim2 = ObjectAnimator.ofFloat(iv2, "alpha", 0f, 1f, 0f);
        alphaAnim2.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.play(alphaAnim1).with(alphaAnim2);
        set.setDuration(time);
        return  set;
    }

    //    四个星星的大小透明闪烁效果
    public static AnimatorSet starCoinLargeSmall(ImageView starLtIv,ImageView starRtIv,ImageView starLbIv,ImageView starRbIv,int time){
        // All four corner stars blink together, because they are started by the same set with the
        // same duration.
        ObjectAnimator starLtAnim= ObjectAnimator.ofFloat(starLtIv, "alpha", 0f, 1f, 0f);
        starLtAnim.setRepeatCount(-1);
        ObjectAnimator starRtAnim= ObjectAnimator.ofFloat(starRtIv, "alpha", 0f, 1f, 0f);
        starRtAnim.setRepeatCount(-1);
        ObjectAnimator starLbAnim = ObjectAnimator.ofFloat(starLbIv, "alpha", 0f, 1f, 0f);
        starLbAnim.setRepeatCount(-1);
        ObjectAnimator starRbAnim = ObjectAnimator.ofFloat(starRbIv, "alpha", 0f, 1f, 0f);
        starRbAnim.setRepeatCount(-1);
        AnimatorSet set = new AnimatorSet();
        set.play(starLtAnim).with(starRtAnim).with(starLbAnim).with(starRbAnim);
        set.setDuration(time);
        return  set;
    }


    public static TranslateAnimation getBottomShowAnim() {
        // RELATIVE_TO_SELF 1.0 puts the start one full height of the view below its place, and it
        // slides up to its resting spot in 500 ms.
        TranslateAnimation bottomShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0f);
        bottomShowAnim.setDuration(500);
        return bottomShowAnim;
    }

    public static TranslateAnimation getTopShowAnim() {
        // Starts one full height above its place and slides down into it in 500 ms.
        TranslateAnimation topShowAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0f);
        topShowAnim.setDuration(500);
        return topShowAnim;
    }



}
