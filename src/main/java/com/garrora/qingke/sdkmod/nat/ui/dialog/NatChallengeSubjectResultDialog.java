/*
 * Shows a full-screen challenge result dialog in one of four states: fail, success, success
 * without beating the previous best, and success beating it. It inflates one of two ViewStubs on
 * demand and forwards button clicks to a listener together with the current state. Callers choose
 * the state with setResultType, then call the matching updateUIFrom method to set texts and start
 * the star animation, then show the dialog. The star Lottie views play one after another through
 * counters shared by playStarsAnimator, executeStarsAnimation and the end listener.
 * SimpleChallengePageButtonClickAdapter maps view id, state and button text to named hooks.
 */
package com.garrora.qingke.sdkmod.nat.ui.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.util.LottieAnimationEntry;
import com.garrora.qingke.sdkbas.bse.util.LottieHelper;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.com.ViewUtils;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.nat.R;

public class NatChallengeSubjectResultDialog extends BaseDialog {

    /**
     * Success and fail stubs are each inflated at most once; the success stub serves both success
     * types and the fail stub serves fail and keep trying, so the inflated layouts are cached in
     * challengeSuccessLayout and chagengeFailLayout.
     */
    private ViewStub vsChagengeSuccess;
    private ViewStub vsChagengeFail;
    private LinearLayout chagengeFailLayout;
    private LinearLayout challengeSuccessLayout;
    private OnChallengePageButtonListener challengePageButtonListener;
    private TextView challengeFailLeftYellowButton;
    private TextView challengeFailRightGreenButton;
    private TextView challengeSuccessBuildDes;
    private ImageView challengeTopLeftWing;
    private ImageView challengeTopRightWing;
    private TextView redFlowerNumber;
    private ImageView chagengeResultTopBanner;
    private TextView tv_left_flower_number;
    private TextView challengeCenterGreenButton;
    private ImageView bgLightAnimation;
    private Context mContext;
    private TextView successLeftYellowButton;
    private TextView successRightGreenButton;
    private TextView beyondLastTimeRewardNumber;
    private TextView tv_challenge_success_lonely_flower_des1;
    private RelativeLayout challengeSuccessAlignLonelyFlowerLayout;

    /**
     * Number of stars to animate in the current run, clamped to 0..3 by playStarsAnimator; the end
     * listener stops the chain when currentAnimationIndex reaches it.
     */
    private int starAnimationTotal = 0;
    /**
     * Index of the star now playing, shared by executeStarsAnimation and the end listener; it must
     * be 0 when a run starts, so every path that ends a chain resets it.
     */
    private int currentAnimationIndex = 0;

    /**
     * Sets the layout and looks up the fixed views at once; the result-specific views only exist
     * after setResultType inflates a stub.
     */
    public NatChallengeSubjectResultDialog(Context context) {
        super(context, 0);
        this.mContext = context;
        setContentView(R.layout.qknat_dialog_challenge_result_subject);
        init();
    }

    /**
     * Only views outside the two stubs can be found here; anything inside a stub stays null until
     * the stub is inflated.
     */
    private void init() {
        vsChagengeFail = (ViewStub) findViewById(R.id.vs_challenge_fail_container);
        vsChagengeSuccess = (ViewStub) findViewById(R.id.vs_challenge_success_container);
        challengeTopLeftWing = (ImageView) findViewById(R.id.iv_challenge_top_left_wing);
        challengeTopRightWing = (ImageView) findViewById(R.id.iv_challenge_top_right_wing);
        chagengeResultTopBanner = (ImageView) findViewById(R.id.iv_challenge_result_top_banner);
        bgLightAnimation = (ImageView) findViewById(R.id.iv_dialog_bg_light_animation);
        // starsAnimationArray is declared further down, but instance field initializers run before
        // the constructor body, so the three-slot array already exists here; slots 0, 1 and 2 hold
        // the left, center and right star in play order.
        starsAnimationArray[0] = LottieHelper.generateLottieAnimationView(mContext, new LottieAnimationEntry
                ("lottie/sdkmod/nat/challenge/leftstar/images", "lottie/sdkmod/nat/challenge/leftstar/left_star.json"));
        starsAnimationArray[1] = LottieHelper.generateLottieAnimationView(mContext, new LottieAnimationEntry
                ("lottie/sdkmod/nat/challenge/centerstar/images", "lottie/sdkmod/nat/challenge/centerstar/star.json"));
        starsAnimationArray[2] = LottieHelper.generateLottieAnimationView(mContext, new LottieAnimationEntry
                ("lottie/sdkmod/nat/challenge/rightstar/images", "lottie/sdkmod/nat/challenge/rightstar/right_star.json"));
    }

    /**
     * 挑战结果类型--失败
     */
    public static final int TYPE_CHALLENGE_RESULT_FAIL = 0x00;
    /**
     * 挑战结果类型--成功
     */
    public static final int TYPE_CHALLENGE_RESULT_SUCCESS = 0x01;
    /**
     * 挑战结果类型--成功但未超越上次分数
     */
    public static final int TYPE_CHALLENGE_RESULT_KEEP_TRYING = 0x02;
    /**
     * 挑战结果类型--成功并超越上次分数
     */
    public static final int TYPE_CHALLENGE_RESULT_BEYOND_LAST_TIME = 0x03;

    /**
     * 当前结果类型
     */
    private int resultType = -1;

    /**
     * 不同类型对应的背景资源id
     */
    private int[] topBannerBgResId = new int[] {R.drawable.qknat_ic_challenge_result_banner_fail, R.drawable
            .qknat_ic_challenge_success, R.drawable.qknat_ic_banner_challenge_result_keep_trying, R.drawable
            .qknat_ic_challenge_success};

    /**
     * 控制不同奖励按钮的显示
     */
    public void setResultType(int type) {
        // Repeating the same type is ignored, so the views are not rebuilt and listeners not
        // rebound; updateUIFrom calls still work because the fields stay set.
        if (resultType == type) {
            return;
        }
        resultType = type;
        switch (resultType) {
            case TYPE_CHALLENGE_RESULT_FAIL:
                initResultFailView();
                break;
            case TYPE_CHALLENGE_RESULT_SUCCESS:
                initResultSuccessView();
                break;
            case TYPE_CHALLENGE_RESULT_KEEP_TRYING:
                initResultKeepTryingView();
                break;
            case TYPE_CHALLENGE_RESULT_BEYOND_LAST_TIME:
                initResultBeyondLastTimeView();
                break;
            // Unknown types change resultType but build no view, so the later updateUIFrom calls
            // would find their fields still null.
            default:
                break;
        }
    }

    /**
     * 初始化超越上次分数view
     */
    private void initResultBeyondLastTimeView() {
        // Used for the beyond-last-time result: the success stub with both bottom buttons, the
        // centered reward block and the star row.
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_result_stars_animation_container), View.VISIBLE);
        changeTitleBannerFromType(resultType);
        // The null check keeps the stub from being inflated a second time when switching between
        // the two success types.
        if (challengeSuccessLayout == null) {
            challengeSuccessLayout = (LinearLayout) vsChagengeSuccess.inflate();
            ViewUtils.setViewVisibility(vsChagengeSuccess, View.VISIBLE);
        }
        // These lookups run after inflation because the buttons and reward text live inside the
        // success stub.
        successLeftYellowButton = (TextView) findViewById(R.id.tv_challenge_success_left_yellow_button);
        successRightGreenButton = (TextView) findViewById(R.id.tv_challenge_success_right_green_button);
        challengeCenterGreenButton = (TextView) findViewById(R.id.tv_challenge_center_green_button);
        redFlowerNumber = (TextView) findViewById(R.id.stv_red_flower_number);
        beyondLastTimeRewardNumber = (TextView) findViewById(R.id.stv_challenge_beyond_last_time_reward_number);
        tv_challenge_success_lonely_flower_des1 = (TextView) findViewById(R.id
                .tv_challenge_success_lonely_flower_des1);
        ViewUtils.setViewVisibility(findViewById(R.id.rl_challenge_success_align_lonely_flower_layout), View
                .VISIBLE);
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_success_double_button_layout), View.VISIBLE);
        ViewUtils.setViewVisibility(successLeftYellowButton, View.VISIBLE);
        ViewUtils.setViewVisibility(successRightGreenButton, View.VISIBLE);
        // The left flower block and the single center button are hidden so only the two-button row
        // shows.
        ViewUtils.setViewVisibility(findViewById(R.id.rl_challenge_success_left_flower_layout), View.GONE);
        ViewUtils.setViewVisibility(challengeCenterGreenButton, View.GONE);

        successRightGreenButton.setText(R.string.dialog_text_retry);
        successLeftYellowButton.setOnClickListener(onDialogButtonClickListener);
        successRightGreenButton.setOnClickListener(onDialogButtonClickListener);
        // Must run before updateUIFromBeyondLastTime, since playStarsAnimator reads the
        // FrameLayouts collected here.
        initStarsAnimationContainer((LinearLayout) findViewById(R.id.ll_challenge_result_stars_animation_container));
    }

    /**
     * 初始化成功但未超越上次分数view
     */
    private void initResultKeepTryingView() {
        // Keep trying reuses the fail stub layout but shows the star row and swaps the center icon
        // and description.
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_result_stars_animation_container), View.VISIBLE);
        changeTitleBannerFromType(resultType);
        if (chagengeFailLayout == null) {
            chagengeFailLayout = (LinearLayout) vsChagengeFail.inflate();
            ViewUtils.setViewVisibility(vsChagengeFail, View.VISIBLE);
        }
        ImageView centerIcon = (ImageView) findViewById(R.id.iv_challenge_result_fail_center_icon);
        GlideUtils.loadImageView(mContext, "", centerIcon, R.drawable.qknat_ic_challenge_result_keep_trying);
        // Buttons are looked up inside the inflated fail layout; the left button text is set later
        // by updateUIFromKeepTrying.
        challengeFailRightGreenButton = (TextView) chagengeFailLayout.findViewById(R.id
                .tv_challenge_fail_right_green_button);
        challengeFailLeftYellowButton = (TextView) chagengeFailLayout.findViewById(R.id
                .tv_challenge_fail_left_yellow_button);
        challengeSuccessBuildDes = (TextView) findViewById(R.id.tv_challenge_keep_result_describe);

        challengeFailRightGreenButton.setText(R.string.dialog_text_retry);

        challengeSuccessBuildDes.setVisibility(View.VISIBLE);
        ((LinearLayout.LayoutParams) challengeSuccessBuildDes.getLayoutParams()).setMargins(0, DeviceUtil.dip2px
                (mContext, 0), 0, DeviceUtil.dip2px(mContext, 35));
        challengeSuccessBuildDes.setText("超过历史最高成绩才能获得奖励呦");
        challengeFailRightGreenButton.setOnClickListener(onDialogButtonClickListener);
        challengeFailLeftYellowButton.setOnClickListener(onDialogButtonClickListener);
        initStarsAnimationContainer((LinearLayout) findViewById(R.id.ll_challenge_result_stars_animation_container));
    }

    /**
     * 初始化成功view
     */
    private void initResultSuccessView() {
        // Plain success: single center button, hidden two-button row, star row visible.
        changeTitleBannerFromType(resultType);
        if (challengeSuccessLayout == null) {
            challengeSuccessLayout = (LinearLayout) vsChagengeSuccess.inflate();
        }
        challengeCenterGreenButton = (TextView) findViewById(R.id.tv_challenge_center_green_button);
        // On this path redFlowerNumber points at the reward text id the beyond path stores in
        // beyondLastTimeRewardNumber; updateUIFromChallengeSuccess writes through redFlowerNumber.
        redFlowerNumber = (TextView) findViewById(R.id.stv_challenge_beyond_last_time_reward_number);
        tv_left_flower_number = (TextView) findViewById(R.id.tv_left_flower_number);
        // Visibility is set here on every call because, unlike the beyond path, it is not inside
        // the inflation check.
        ViewUtils.setViewVisibility(vsChagengeSuccess, View.VISIBLE);
        ViewUtils.setViewVisibility(challengeCenterGreenButton, View.VISIBLE);
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_success_double_button_layout), View.GONE);
        ViewUtils.setViewVisibility(findViewById(R.id.rl_challenge_success_left_flower_layout), View.GONE);
        ViewUtils.setViewVisibility(findViewById(R.id.rl_challenge_success_align_lonely_flower_layout), View
                .VISIBLE);
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_result_stars_animation_container), View.VISIBLE);
        challengeCenterGreenButton.setOnClickListener(onDialogButtonClickListener);
        initStarsAnimationContainer((LinearLayout) findViewById(R.id.ll_challenge_result_stars_animation_container));
    }

    /**
     * 初始化失败view
     */
    private void initResultFailView() {
        // INVISIBLE rather than GONE keeps the star row's space, so the layout below it does not
        // move; no stars play on failure.
        ViewUtils.setViewVisibility(findViewById(R.id.ll_challenge_result_stars_animation_container), View.INVISIBLE);
        changeTitleBannerFromType(resultType);
        if (chagengeFailLayout == null) {
            chagengeFailLayout = (LinearLayout) vsChagengeFail.inflate();
            ViewUtils.setViewVisibility(vsChagengeFail, View.VISIBLE);
        }
        ImageView centerIcon = (ImageView) findViewById(R.id.iv_challenge_result_fail_center_icon);
        GlideUtils.loadImageView(mContext, "", centerIcon, R.drawable.qknat_ic_challenge_fail_icon);
        // Only the fail path swaps the top wing images to their fail variants.
        GlideUtils.loadImageView(mContext, "", challengeTopLeftWing, R.drawable
                .qknat_ic_challenge_result_left_wing_fail);
        GlideUtils.loadImageView(mContext, "", challengeTopRightWing, R.drawable
                .qknat_ic_challenge_result_right_wing_fail);
        challengeFailRightGreenButton = (TextView) findViewById(R.id.tv_challenge_fail_right_green_button);
        challengeFailLeftYellowButton = (TextView) findViewById(R.id.tv_challenge_fail_left_yellow_button);

        // initStarsAnimationContainer is not called here, so starsAnimationContainer stays
        // unfilled unless another type filled it earlier.
        challengeFailRightGreenButton.setOnClickListener(onDialogButtonClickListener);
        challengeFailLeftYellowButton.setOnClickListener(onDialogButtonClickListener);
    }

    /**
     * 根据结果类型切换顶部横幅
     */
    private void changeTitleBannerFromType(int resourceType) {
        // resourceType must be 0..3 or the array index throws; setResultType only calls this from
        // the four known cases.
        ImageView topBanner = (ImageView) chagengeResultTopBanner;
        GlideUtils.loadImageView(mContext, "", topBanner, topBannerBgResId[resourceType]);
    }

    /**
     * 监听不同类型按钮 点击
     */
    private final View.OnClickListener onDialogButtonClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The click is reported to Sensors analytics first, so it is tracked even when no page
            // listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            if (challengePageButtonListener != null) {
                challengePageButtonListener.onClick(v, resultType);
            }
        }
    };

    /**
     * Requires setResultType(TYPE_CHALLENGE_RESULT_KEEP_TRYING) first; isGoBack picks the left
     * button text, which the adapter reads back to pick return or next checkpoint.
     */
    public void updateUIFromKeepTrying(int starCount, boolean isGoBack){
        challengeFailLeftYellowButton.setText(isGoBack ? R.string.dialog_text_go_back : R.string
                .qknat_dialog_challenge_next_checkpoint);
        playStarsAnimator(starCount);
    }
    /**
     * 更新ui from TYPE_CHALLENGE_RESULT_SUCCESS
     */
    public void updateUIFromChallengeSuccess(int starCount, String flowerNumber, boolean isEnd) {
        redFlowerNumber.setText(mContext.getString(R.string.qklax_text_challenge_safflower_number, flowerNumber));
        if (isEnd) {
            // These two literals must match the ones the adapter compares against, since the
            // button text alone decides between close and next level.
            challengeCenterGreenButton.setText("完成");
        } else {
            challengeCenterGreenButton.setText("下一关");
        }
        playStarsAnimator(starCount);
    }

    /**
     * 更新ui from TYPE_CHALLENGE_RESULT_FAIL
     */
    public void updateUIFromFail() {
        challengeFailRightGreenButton.setText(R.string.dialog_text_retry);
        challengeFailLeftYellowButton.setText(R.string.dialog_text_go_back);
    }

    /**
     * 更新ui from TYPE_CHALLENGE_RESULT_BEYOND_LAST_TIME
     */
    public void updateUIFromBeyondLastTime(int starCount, String flowerNumber, boolean isEnd) {
        beyondLastTimeRewardNumber.setText(mContext.getString(R.string.qklax_text_challenge_safflower_number,
                flowerNumber));
        successLeftYellowButton.setText(isEnd ? R.string.dialog_text_go_back : R.string
                .qknat_dialog_challenge_next_checkpoint);
        playStarsAnimator(starCount);
    }

    /**
     * 挑战成功动画布局
     */
    private LinearLayout resultStarsAnimationLayout;
    /**
     * 每个挑战成功动画都需要盛放一个FrameLayout
     */
    private FrameLayout[] starsAnimationContainer = new FrameLayout[3];
    /**
     * 星星动画view
     */
    private LottieAnimationView[] starsAnimationArray = new LottieAnimationView[3];

    /**
     * 初始化动画容器，挂在对应FrameLayout下
     */
    private void initStarsAnimationContainer(LinearLayout resultStarsAnimationLayout) {
        // The layout must hold at most three FrameLayout children, each with the static star image
        // at index 0; a fourth child would overflow the three-slot array.
        this.resultStarsAnimationLayout = resultStarsAnimationLayout;
        int childCount = resultStarsAnimationLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            starsAnimationContainer[i] = (FrameLayout) resultStarsAnimationLayout.getChildAt(i);
        }
    }

    /**
     * 执行成功动画
     */
    private void playStarsAnimator(int count) {
        int maxCount = starsAnimationContainer.length;
        if (count >= maxCount) {
            count = maxCount;
        } else if (count <= 0) {
            count = 0;
        }
        this.starAnimationTotal = count;
        for (int i = 0; i < starsAnimationContainer.length; i++) {
            // Child 0 is the static star image and child 1 is a Lottie view left from a previous
            // run; removing it lets executeStarsAnimation add the view again without it already
            // having a parent.
            ViewUtils.setViewVisibility(starsAnimationContainer[i].getChildAt(0), View.VISIBLE);/*成功图片始终可见*/
            if (starsAnimationContainer[i].getChildAt(1) != null) {
                starsAnimationContainer[i].removeViewAt(1);
            }
        }
        //开始执行星星动画，设置监听，在执行完后预执行下一个
        if (count > 0) {
            // currentAnimationIndex is normally 0 here because every chain end, cancel or detach
            // resets it.
            executeStarsAnimation(starsAnimationArray[currentAnimationIndex]);
        }
    }

    /**
     * 执行星星动画
     */
    private void executeStarsAnimation(LottieAnimationView animationView) {
        // The listener is added before play so the end of this star triggers the next one; the
        // listener removes itself on end so it is not added twice on a replay.
        animationView.addAnimatorListener(starAnimatorExecuteEndListener);
        animationView.playAnimation();
        // Hiding the static image makes the Lottie view, added as child 1, take its place in the
        // same FrameLayout.
        if (starsAnimationContainer[currentAnimationIndex].getChildAt(0) != null) {
            ViewUtils.setViewVisibility(starsAnimationContainer[currentAnimationIndex].getChildAt(0), View.GONE);
        }
        starsAnimationContainer[currentAnimationIndex].addView(animationView);
    }

    /**
     * 监听动画完成
     */
    private final AnimatorListenerAdapter starAnimatorExecuteEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Removing itself first keeps this listener from firing again for this view on a later
            // run, when it is added back.
            animation.removeListener(this);
            currentAnimationIndex++;
            // With total 3 this runs for indexes 1 and 2; after the third star the index reaches 3
            // and the counters reset for the next run.
            if (currentAnimationIndex < starAnimationTotal) {
                executeStarsAnimation(starsAnimationArray[currentAnimationIndex]);
            } else {
                currentAnimationIndex = 0;
                starAnimationTotal = 0;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            super.onAnimationCancel(animation);
            // A cancelled star ends the chain without playing the rest and clears the counters so
            // the next run starts from star 0.
            currentAnimationIndex = 0;
            starAnimationTotal = 0;
        }
    };

    /**
     * 展示dialog
     */
    @Override
    public void show() {
        super.show();
        // The rotating light only runs for the three success types; it is decided by resultType at
        // show time, so setResultType must come before show.
        if (resultType != TYPE_CHALLENGE_RESULT_FAIL) {
            startAnim();
        }
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The light image is a square as wide as the screen; on phones it is pushed down by a
        // tenth of the screen height, e.g. 192px on a 1920px-high screen.
        linearParams.width = DeviceUtil.getScreenW(mContext);
        linearParams.height = DeviceUtil.getScreenW(mContext);
        linearParams.setMargins(0, isTablet() ? 0 : DeviceUtil.getScreenH(mContext) / 10, 0, 0);
        bgLightAnimation.setLayoutParams(linearParams);

        // Attributes are changed after super.show so the window exists; the dialog takes full
        // width and the full screen height.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DeviceUtil.getScreenH(mContext);
        getWindow().setAttributes(lp);
    }

    private void startAnim() {
        // One full turn around the image center every 8000ms with a linear interpolator, repeated
        // forever, so the speed stays constant.
        RotateAnimation anim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());// 设置插值器
        anim.setDuration(8 * 1000);
        anim.setRepeatCount(Animation.INFINITE);// 设置重复次数
        anim.setFillAfter(true);// 动画执行完后是否停留在执行完的状态
        anim.setStartOffset(10);// 执行前的等待时间
        // Clearing first replaces any rotation set by an earlier show instead of stacking a second
        // one.
        bgLightAnimation.clearAnimation();
        bgLightAnimation.setAnimation(anim);// 给这个ImageView设置Animation
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners are removed before cancelling, so cancelAnimation cannot advance the chain;
        // the star counters are reset here instead.
        for (LottieAnimationView animationView : starsAnimationArray) {
            if (animationView != null) {
                animationView.removeAllAnimatorListeners();
                animationView.removeAllUpdateListeners();
                animationView.cancelAnimation();
            }
        }
        // With the counters at 0, the next playStarsAnimator after the dialog is reattached starts
        // from the first star.
        currentAnimationIndex = 0;
        starAnimationTotal = 0;
    }

    private boolean isTablet() {
        // Masks the size bits of screenLayout, so both large and xlarge screens count as tablets
        // and get no top margin for the light.
        return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void setChallengePageButtonListener(OnChallengePageButtonListener challengePageButtonListener) {
        this.challengePageButtonListener = challengePageButtonListener;
    }

    /**
     * Receives the clicked view and the resultType current at click time.
     */
    public interface OnChallengePageButtonListener {

        /**
         * 按钮点击事件回调
         */
        void onClick(View v,int type);
    }

    /**
     * Base adapter: subclasses override only the hooks they need, as each hook does nothing by
     * default.
     */
    public static class SimpleChallengePageButtonClickAdapter implements OnChallengePageButtonListener {
        @Override
        public void onClick(View v, int type) {
            // Button ids repeat between types (fail and keep trying share the fail layout
            // buttons), so each branch checks id and type together.
            int id = v.getId();
            if (id == R.id.tv_challenge_center_green_button && type == TYPE_CHALLENGE_RESULT_SUCCESS) {
                String buttonText = ((TextView) v).getText().toString();
                // The choice depends on the text set by updateUIFromChallengeSuccess; any other
                // text calls neither hook.
                if ("下一关".equals(buttonText)) {
                    onSuccessNextPoint(v);
                } else if ("完成".equals(buttonText)) {
                    onSuccessClose(v);
                }
            } else if (id == R.id.tv_challenge_success_right_green_button && type == TYPE_CHALLENGE_RESULT_BEYOND_LAST_TIME) {
                onBeyondLastTimeRetry(v);
            } else if (id == R.id.tv_challenge_success_left_yellow_button && type == TYPE_CHALLENGE_RESULT_BEYOND_LAST_TIME) {
                String buttonText = ((TextView) v).getText().toString();
                // Any left button text other than this literal goes to the next checkpoint hook.
                if ("返回".equals(buttonText)) {
                    onBeyondLastTimeReturn(v);
                } else {
                    onBeyondLastTimeNextPoint(v);
                }
            } else if (id == R.id.tv_challenge_fail_left_yellow_button && type == TYPE_CHALLENGE_RESULT_FAIL) {
                onFailLeftReturn(v);
            } else if (id == R.id.tv_challenge_fail_right_green_button && type == TYPE_CHALLENGE_RESULT_FAIL) {
                onFailRetry(v);
            } else if (id == R.id.tv_challenge_fail_left_yellow_button && type == TYPE_CHALLENGE_RESULT_KEEP_TRYING) {
                String buttonText = ((TextView)v).getText().toString();
                // Same text test as the beyond branch; any text other than this literal calls
                // onKeepTryingNextPoint.
                if ("返回".equals(buttonText)){
                    onKeepTryingLeftReturn(v);
                }else{
                    onKeepTryingNextPoint(v);
                }
            } else if (id == R.id.tv_challenge_fail_right_green_button && type == TYPE_CHALLENGE_RESULT_KEEP_TRYING) {
                onKeepTryingRetry(v);
            }
        }

        /**
         * Called for the center button while its text is the next-level literal.
         */
        protected void onSuccessNextPoint(View v) {

        }

        /**
         * Called for the center button while its text is the finish literal.
         */
        protected void onSuccessClose(View v) {

        }

        /**
         * Called for the right button in the beyond-last-time state.
         */
        protected void onBeyondLastTimeRetry(View v) {

        }

        /**
         * Called for the left button in the beyond-last-time state when its text equals the return
         * literal.
         */
        protected void onBeyondLastTimeReturn(View v) {

        }

        /**
         * Called for the left button in the beyond-last-time state for any other text.
         */
        protected void onBeyondLastTimeNextPoint(View v){

        }

        /**
         * Called for the left button in the fail state.
         */
        protected void onFailLeftReturn(View v) {

        }

        /**
         * Called for the right button in the fail state.
         */
        protected void onFailRetry(View v) {

        }

        /**
         * Called for the left button in the keep trying state when its text equals the return
         * literal.
         */
        protected void onKeepTryingLeftReturn(View v){

        }
        /**
         * Called for the left button in the keep trying state for any other text.
         */
        protected void onKeepTryingNextPoint(View v){

        }
        /**
         * Called for the right button in the keep trying state.
         */
        protected void onKeepTryingRetry(View v){

        }

    }
}
