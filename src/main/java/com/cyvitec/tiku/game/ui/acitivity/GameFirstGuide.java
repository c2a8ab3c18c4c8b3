/*
 * Runs a first-visit walkthrough as a chain of overlay views added to and removed from the shared
 * RelativeLayout. Steps one to seven start from showFirstGuide and each step's click handler
 * removes its own overlay and starts the next one. Step three shows the reward held in the
 * GiveObject. Step seven hands control back to the host through guideFirstBuild, and
 * showEightGuide is public so it can close the guide later. Text tips play a voice clip through
 * the shared ForcegroundMusicPlayer, each skip label ends the guide through guideComplete, and the
 * animator fields let cancelAnim stop whatever is still running.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.customview.guide.GuideHandView;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.player.ForcegroundMusicPlayer;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.util.GameEidtListener;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.myhome.GiveObject;
import com.cyvitec.tiku.lib.util.ClickUtil;

/**
 * 首次进入引导
 */

public class GameFirstGuide {
    /**
     * Reward data; steps three and four read its send fields (quality, tid, name, onpic,
     * prosperity).
     */
    private GiveObject giveObject;
    /**
     * Only used by step seven, which calls frameTo(4) before building the highlight region.
     */
    private TileViewContent tileViewContent;
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Parent of every overlay, and also searched by id for host views (ivOpenCloseMenu,
     * recyclerView), so it must already contain them.
     */
    private RelativeLayout rlGameContent;
    /**
     * Holds only the most recent entrance animation, because each showAnimatorSet call replaces
     * it.
     */
    private AnimatorSet animatorSet;

    /**
     * The context is cast to GameEidtListener in click handlers and to Activity in step seven, so
     * it must be an Activity implementing that interface.
     */
    public GameFirstGuide(TileViewContent tileViewContent,GiveObject giveObject,Context context,RelativeLayout relativeLayout) {
        mContext = context;
        this.tileViewContent = tileViewContent;
        this.giveObject = giveObject;
        rlGameContent = relativeLayout;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 第一步提示
     */
    public void showFirstGuide() {
        // Inflated with the parent for layout params but not attached; addView further down
        // attaches it after the animation has been set up.
        View view = inflater.inflate(R.layout.game_guide_txt_tip,rlGameContent,false);
        TextView tvGameGuide = view.findViewById(R.id.tvGameGuide);
        ImageView ivPerson = view.findViewById(R.id.iv_person);
        View viewBottom = view.findViewById(R.id.view_bottom);
        TextView tvJump = view.findViewById(R.id.tv_jump);


        // Runs before addView, so the views have zero size and showAnimatorSet falls back to its
        // dp offsets.
        showAnimatorSet(1, ivPerson, viewBottom, tvGameGuide, tvJump);

        tvGameGuide.setGravity(Gravity.TOP);
        tvGameGuide.setText(mContext.getResources().getString(R.string.game_txt_tip_one));
        rlGameContent.addView(view);
        // The voice clip runs until a tap on the tip or skip label stops it.
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_guide_one.mp3");
        // Skip ends the whole guide; no later step is shown.
        tvJump.setOnClickListener(view12 -> {
            ((GameEidtListener)mContext).guideComplete();
            ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
            rlGameContent.removeView(view);
        });

        // Tapping anywhere else on the tip advances to the gift step.
        view.setOnClickListener(view1 -> {
            ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
            rlGameContent.removeView(view);
            showTwoGuide();
        });



    }

    /**
     * Builds the entrance for a text tip: the character slides in from the left, the bottom panel
     * slides up, then the text and the skip label fade in. Each view is made visible only when its
     * own animator starts, and step 8 keeps the skip label at its layout visibility.
     */
    private void showAnimatorSet(int step, View icon, View bg, View content, View bottom){

        // If the icon is not laid out yet its width is 0 and it starts 103 dp to the left;
        // otherwise it starts 13 dp plus its width to the left, e.g. a 200 px icon starts 13 dp
        // plus 200 px off its final spot.
        ObjectAnimator objectAnimatortranslationX = ObjectAnimator.ofFloat(icon, "translationX", icon.getWidth() == 0 ? -DeviceUtil.dpToPx(103) : -DeviceUtil.dpToPx(13) - icon.getWidth(),0);
        objectAnimatortranslationX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                icon.setVisibility(View.VISIBLE);
            }
        });
        // Starts one view-height below its resting place, or 93 dp below when the height is still
        // 0.
        ObjectAnimator objectAnimatorTranslationY = ObjectAnimator.ofFloat(bg, "translationY", bg.getHeight() == 0 ? DeviceUtil.dpToPx(93): bg.getHeight(),0);
        objectAnimatorTranslationY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bg.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator objectAnimatorAlpha1 = ObjectAnimator.ofFloat(content, "alpha", 0f, 1f);
        objectAnimatorAlpha1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                content.setVisibility(View.VISIBLE);
            }
        });
        ObjectAnimator objectAnimatorAlpha2 = ObjectAnimator.ofFloat(bottom, "alpha", 0f, 1f);
        objectAnimatorAlpha2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Step 8 is the only caller whose tip has no skip handler, so its skip label is
                // not revealed.
                if (step != 8) {
                    bottom.setVisibility(View.VISIBLE);
                }
            }
        });
        animatorSet = new AnimatorSet();
        // An AnimatorSet duration applies to every child, so the four sequential animations take
        // 600 ms each, about 2.4 s in total.
        animatorSet.setDuration(600);
        animatorSet.playSequentially(objectAnimatortranslationX,objectAnimatorTranslationY,objectAnimatorAlpha1,objectAnimatorAlpha2);
        animatorSet.start();
    }

    /**
     * 第二步提示
     */
    LottieAnimationView lottieHandAnim;
    /**
     * Background rotation shared by steps two and three; starAlphaAnim overwrites it, and
     * cancelAnim stops whichever instance is current.
     */
    ObjectAnimator ligthRationAnim ;
    /**
     * Per-instance flag so the opening animation is started at most once, even if the closed gift
     * is tapped again.
     */
    boolean isOpenGift = false;
    private final String TAG = GameFirstGuide.class.getSimpleName();
    /**
     * Shows a closed gift with a rotating light behind it; tapping it plays the opening animation,
     * and the end of that animation leads into step three.
     */
    private void showTwoGuide() {
        View rootView = inflater.inflate(R.layout.game_guide_gift,rlGameContent,false);
        rlGameContent.addView(rootView);
        final LottieAnimationView lottieOpenBefroe = rootView.findViewById(R.id.lottieOpenBefroe);
        final LottieAnimationView lottieOpenAfter = rootView.findViewById(R.id.lottieOpenAfter);
        lottieHandAnim = rootView.findViewById(R.id.lottieHandAnim);
        ImageView ivBackgroundAnim = rootView.findViewById(R.id.ivBackgroundAnim);
        // The 8000 value is passed straight through to ExampleAnimUtil.lightRatation.
        ligthRationAnim = ExampleAnimUtil.lightRatation(ivBackgroundAnim,8000);
        ligthRationAnim.start();
        lottieOpenBefroe.playAnimation();
        // Every tap stops the idle animations and hides the closed gift before the isOpenGift
        // check, so only the first tap reaches the opening animation.
        lottieOpenBefroe.setOnClickListener(v -> {
            lottieOpenBefroe.cancelAnimation();
            ligthRationAnim.cancel();
            lottieHandAnim.cancelAnimation();
            lottieOpenBefroe.setVisibility(View.GONE);
            ivBackgroundAnim.setVisibility(View.GONE);
            if (isOpenGift) return;
            isOpenGift = true;
            lottieOpenAfter.setVisibility(View.VISIBLE);
            lottieOpenAfter.playAnimation();
        });
        // The listener is attached to the opening view once, when the step is built, and fires
        // when the opening animation finishes.
        lottieOpenAfter.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlGameContent == null)  {
                    return;
                }
                lottieOpenAfter.cancelAnimation();
                // Listeners are removed first so the teardown and the move to step three run only
                // once for this view.
                lottieOpenAfter.removeAllAnimatorListeners();
                super.onAnimationEnd(animation);
                rlGameContent.removeView(rootView);
                showThreeGuide();
            }
        });

    }


    /**
     * 第三步提示
     */
    private void showThreeGuide() {
        // Reward card: a quality badge, a category title, the name, an image and the prosperity
        // gain, with star and light animations until the complete button is pressed.
        View roowView = inflater.inflate(R.layout.game_guide_gift_object,rlGameContent,false);

        rlGameContent.addView(roowView);
        final Button btn_complete = roowView.findViewById(R.id.btn_complete);
        TextView tvCourseTitle = roowView.findViewById(R.id.tvCourseTitle);
        TextView tvRewardDesc = roowView.findViewById(R.id.tvRewardDesc);
        TextView tv_honor_num = roowView.findViewById(R.id.tv_honor_num);
        ImageView ivReward = roowView.findViewById(R.id.ivReward);
        ImageView ivBackgroundAnim = roowView.findViewById(R.id.ivBackgroundAnim);
        ImageView start1 = roowView.findViewById(R.id.start1);
        ImageView start2 = roowView.findViewById(R.id.start2);
        ImageView start3 = roowView.findViewById(R.id.start3);
        ImageView iv_achieve_quality = roowView.findViewById(R.id.iv_achieve_quality);

        // Quality "0" and "1" hide the badge, "2" and "3" show their icons, and an empty or any
        // other value leaves the badge as the layout defines it.
        if (!TextUtils.isEmpty(giveObject.send.quality)){
            if ("0".equals(giveObject.send.quality)){
                iv_achieve_quality.setVisibility(View.INVISIBLE);
            } else if ("1".equals(giveObject.send.quality)){
                iv_achieve_quality.setVisibility(View.INVISIBLE);
            }else if("2".equals(giveObject.send.quality)){
                iv_achieve_quality.setVisibility(View.VISIBLE);
                iv_achieve_quality.setImageResource(R.drawable.icon_quality_2);
            }else if("3".equals(giveObject.send.quality)){
                iv_achieve_quality.setVisibility(View.VISIBLE);
                iv_achieve_quality.setImageResource(R.drawable.icon_quality_3);
            }
        }

        String desc = "";
        // tid 1 gives "building", tid 2 gives "sprite", and any other value, including 0, gives
        // "land".
        if (giveObject.send.tid == 1){
            desc = "建筑";
        }else if (giveObject.send.tid == 2){
            desc = "精灵";
        }else {
            desc = "土地";
        }


        // The white "congratulations, you got" text is followed by the category in green.
        tvCourseTitle.setText(SpannableStringUtils.getBuilder("恭喜获得")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(desc).setForegroundColor(Color.parseColor("#6ed56c"))
                .create());
        tvRewardDesc.setText(giveObject.send.name);

        // book_cover_default is passed to GlideUtils as the fallback image for onpic.
        GlideUtils.loadImageView(mContext, giveObject.send.onpic, ivReward, R.drawable.book_cover_default);

        //获得的家园繁荣度
        tv_honor_num.setText(SpannableStringUtils.getBuilder("可增加")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(giveObject.send.prosperity)
                .setForegroundColor(Color.parseColor("#F8E71C"))
                .append("家园繁荣度")
                .create());

        // Starts animators stored in fields, which is why the complete handler calls cancelAnim
        // after removing the card.
        starAlphaAnim(ivBackgroundAnim,start1,start2,start3);

        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // The card is removed before cancelAnim, which stops the light, star and hand
                // animations and the last entrance set before step four starts.
                rlGameContent.removeView(roowView);
                cancelAnim();
                showFourGuide();
            }
        });

    }
    /**
     * 第四步提示
     */
    private void showFourGuide() {
        // Same tip layout as step one, with different text, voice clip and next step.
        View view = inflater.inflate(R.layout.game_guide_txt_tip,rlGameContent,false);
        TextView tvGameGuide = view.findViewById(R.id.tvGameGuide);
        ImageView ivPerson = view.findViewById(R.id.iv_person);
        View viewBottom = view.findViewById(R.id.view_bottom);
        TextView tvJump = view.findViewById(R.id.tv_jump);


        // The 4 only matters in showAnimatorSet's step-8 check, so the skip label is revealed
        // here.
        showAnimatorSet(4, ivPerson, viewBottom, tvGameGuide, tvJump);

        tvGameGuide.setGravity(Gravity.CENTER_VERTICAL);
        // The string resource is a format pattern that receives the reward name.
        tvGameGuide.setText(String.format(mContext.getResources().getString(R.string.game_txt_tip_two),giveObject.send.name));
        rlGameContent.addView(view);
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false,"music/game/game_guide_two.mp3");

        tvJump.setOnClickListener(view12 -> {
            ((GameEidtListener)mContext).guideComplete();
            ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
            rlGameContent.removeView(view);
        });

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
                // v is the tip view itself, so this removes the same overlay that was clicked.
                rlGameContent.removeView(v);
                showFiveGuide();
            }
        });


    }

    /**
     * Animators stopped by cancelAnim; circleAnim and starMiddleAlpha are set by starAlphaAnim.
     */
    AnimatorSet circleAnim;
    ObjectAnimator  starMiddleAlpha;
    AnimatorSet  handAnimSet;
    /**
     * 引导第五步
     */
    private void showFiveGuide() {
        // Looked up in the host layout, not in the overlay, so the mask can cut a hole around the
        // host's own menu button.
        ImageView ivOpenCloseMenu = rlGameContent.findViewById(R.id.ivOpenCloseMenu);
        View view = inflater.inflate(R.layout.game_guide_hand_bottom,rlGameContent,false);
        TextView tvJump = view.findViewById(R.id.tv_jump);
        GuideHandView guidHandView = view.findViewById(R.id.guideHandView);
        rlGameContent.addView(view);
        guidHandView.setMaskBlur();

        // Highlights the menu button with 10 dp padding on each axis; the 33 and the flag are
        // passed through as given.
        guidHandView.addHightView(true, 33,
                new int[]{DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 10)}, ivOpenCloseMenu);
        // Replaces the shared hand reference, so cancelAnim now affects this step's hand.
        lottieHandAnim = view.findViewById(R.id.lottieHandAnim);
        tvJump.setOnClickListener(view12 -> {
            ((GameEidtListener)mContext).guideComplete();
            lottieHandAnim.cancelAnimation();
            rlGameContent.removeView(view);
        });

        // Only a tap on the highlighted area advances the guide; the rest of the mask does not.
        guidHandView.setHightLightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieHandAnim.cancelAnimation();
                rlGameContent.removeView(view);
                ((GameEidtListener)mContext).guideEnterEditMode();
                // showSixGuide is posted 610 ms later instead of called directly; it needs the
                // RecyclerView and the holder for item 0 to exist by then.
                rlGameContent.postDelayed(() -> showSixGuide(), 610);
            }
        });

    }


    /**
     * 引导第六步：东西挂载，指向滑动控件
     */
    private void showSixGuide() {
        // If the list is empty the method returns before adding any overlay, so nothing further is
        // shown by this class.
        RecyclerView recyclerView = rlGameContent.findViewById(R.id.recyclerView);
        if (recyclerView.getAdapter().getItemCount()<=0) return;
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        // The holder is null when item 0 has no laid-out view; the mask is then shown without a
        // highlight and the hand keeps its layout position.
        View hightView = holder == null ? null : holder.itemView;

        View view = inflater.inflate(R.layout.game_guide_hand, rlGameContent, false);
        TextView tvJump = view.findViewById(R.id.tv_jump);
        GuideHandView guidHandView = view.findViewById(R.id.guideHandView);
        rlGameContent.addView(view);
        lottieHandAnim = view.findViewById(R.id.lottieHandAnim);

        guidHandView.setMaskBlur();

        if (hightView != null) {
            int[] viewLoc = new int[2];
            // The item's screen coordinates become the hand's margins, so its top-left corner sits
            // on the item's top-left corner.
            hightView.getLocationOnScreen(viewLoc);// 获取左上角坐标
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lottieHandAnim.getLayoutParams();
            layoutParams.topMargin = viewLoc[1];
            layoutParams.leftMargin = viewLoc[0];

            guidHandView.addHightView(true, 33,
                    new int[]{DeviceUtil.dip2px(mContext, 10), DeviceUtil.dip2px(mContext, 10)}, hightView);
        }
        // Skip ends the guide without notifying the host of any selection.
        tvJump.setOnClickListener(view12 -> {
            ((GameEidtListener)mContext).guideComplete();
            lottieHandAnim.cancelAnimation();
            rlGameContent.removeView(view);
        });

        // Tapping the highlighted item tells the host to select pack item 0 and then moves
        // straight to step seven.
        guidHandView.setHightLightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lottieHandAnim.cancelAnimation();
                rlGameContent.removeView(view);
                ((GameEidtListener)mContext).onGuidePackSelectItem(0);
                showSevenGuide();
            }
        });
    }

    /**
     * 引导第七步：指向屏幕中央的空白区域
     */
    private void showSevenGuide() {
        // The 4 matches the value later passed to guideFirstBuild.
        tileViewContent.frameTo(4);

        // The highlight is the size of one unselected object, centered on the screen.
        int oWidth = GameUtil.getObjectUnSelectedWidth(mContext);
        int oHeight = GameUtil.getObjectUnSelectedHeight(mContext);
        RectF rect = new RectF();
        // oWidth / 2 and oHeight / 2 are integer divisions, e.g. width 1080, oWidth 301 gives left
        // 390 and right 691, and real height 2340, oHeight 201 gives top 1070 and bottom 1271.
        rect.left = GameUtil.getWidth(mContext) / 2f - oWidth / 2;
        rect.top = DeviceUtil.getScreenRealHeight((Activity) mContext) / 2 - oHeight / 2;
        rect.right = rect.left + oWidth;
        rect.bottom = rect.top + oHeight;

        View view = inflater.inflate(R.layout.game_guide_hand, rlGameContent, false);
        TextView tvJump = view.findViewById(R.id.tv_jump);
        GuideHandView guidHandView = view.findViewById(R.id.guideHandView);
        rlGameContent.addView(view);

        guidHandView.setMaskBlur();
        guidHandView.addHightRegion(33, rect, new int[]{DeviceUtil.dpToPx(10), DeviceUtil.dpToPx(10)});

        lottieHandAnim = view.findViewById(R.id.lottieHandAnim);
        // The hand sits on the top edge of the highlight at its horizontal center.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lottieHandAnim.getLayoutParams();
        layoutParams.topMargin = DeviceUtil.getScreenRealHeight((Activity) mContext) / 2 - oHeight / 2;
        layoutParams.leftMargin = (int) (GameUtil.getWidth(mContext) / 2f);

        tvJump.setOnClickListener(view12 -> {
            ((GameEidtListener)mContext).guideComplete();
            lottieHandAnim.cancelAnimation();
            rlGameContent.removeView(view);
        });

        guidHandView.setHightLightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double taps are ignored so guideFirstBuild is not called twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                lottieHandAnim.cancelAnimation();
                rlGameContent.removeView(view);
                ((GameEidtListener)mContext).guideFirstBuild(4);
            }
        });
    }

    /**
     * 引导第八步：点击建造
     */
    public void showEightGuide() {
        // Not called inside this class; it shows the final tip, and tapping it completes the
        // guide.
        View view = inflater.inflate(R.layout.game_guide_txt_tip,rlGameContent,false);
        TextView tvGameGuide = view.findViewById(R.id.tvGameGuide);
        ImageView ivPerson = view.findViewById(R.id.iv_person);
        View viewBottom = view.findViewById(R.id.view_bottom);
        TextView tvJump = view.findViewById(R.id.tv_jump);

        tvGameGuide.setGravity(Gravity.TOP);
        tvGameGuide.setText(mContext.getResources().getString(R.string.game_txt_tip_three));

        // Passing 8 keeps the skip label from being revealed; the whole tip acts as the finish
        // button.
        showAnimatorSet(8, ivPerson, viewBottom, tvGameGuide, tvJump);

        rlGameContent.addView(view);
        ForcegroundMusicPlayer.getInstance().playForcegoundMusic(false, "music/game/game_guide_three.mp3");
        view.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Fast repeat taps are dropped so guideComplete runs once.
            if (ClickUtil.isFastDoubleClick()){
                return;
            }
            ((GameEidtListener)mContext).guideComplete();
            ForcegroundMusicPlayer.getInstance().stopBackgroundMusic();
            rlGameContent.removeView(v);
        });
    }




    /**
     * Lifecycle hooks that only forward pause and resume to the shared player, so a playing voice
     * clip follows the host screen.
     */
    public void onResume(){
        ForcegroundMusicPlayer.getInstance().resumeBackgroundMusic();
    }

    public void onPause(){
        ForcegroundMusicPlayer.getInstance().pauseBackgroundMusic();
    }

    /**
     * Each animator is checked for null because most are only created by particular steps.
     * Listeners are removed before cancel, so listeners registered on these objects get no cancel
     * or end callbacks.
     */
    public void cancelAnim(){
        if (circleAnim != null){
            circleAnim.removeAllListeners();
            circleAnim.cancel();
        }
        if (ligthRationAnim != null){
            ligthRationAnim.removeAllListeners();
            ligthRationAnim.cancel();
        }
        if (starMiddleAlpha != null){
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();
        }
        if (handAnimSet != null){
            handAnimSet.removeAllListeners();
            handAnimSet.cancel();
        }
        // Stops only the hand view from the most recent step, since each step overwrites this
        // field.
        if (lottieHandAnim != null){
            lottieHandAnim.cancelAnimation();
        }
        if (animatorSet != null){
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

    }

    /**
     * The light rotation starts right away, the middle star uses a 1000 value, and the two outer
     * stars start after a 500 ms delay.
     */
    private void starAlphaAnim(ImageView ivBackgroundAnim, ImageView start1, ImageView start2,ImageView start3){
        ligthRationAnim = ExampleAnimUtil.lightRatation(ivBackgroundAnim,8000);
        ligthRationAnim.start();
        starMiddleAlpha = ExampleAnimUtil.starMiddle(start1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(start2, start3, 1000);
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();

    }

}
