/*
 * Drives the pre-challenge screen shown before a boss question round. init() picks the boss
 * message, sound and Lottie loop from jumpType and speedSource, and outside the map flow it also
 * shows the stars and reward. Tapping tvBottom fades out the start page, and AnimHandler then runs
 * a chain of messages: SHOW_POWER stops the boss animation and slides the player and boss panels
 * in. After that, START_TIME, a 3-2-1 countdown of UPDATE_TIME messages and END_TIME follow.
 * END_TIME opens the boss question route and finishes this screen, or defers that to onResume when
 * the app is in the background.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.contract.CommonContract;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.AnimMatchView;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.textview.StrokeTextView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall.NatChallBossPrePresenter;

import java.lang.ref.WeakReference;

/**
 * 挑战BOSS预页面
 */
@Route(path = "/qknat/challbosspre")
public class NatBossPreActivity extends BaseQkActivity<NatChallBossPrePresenter>
        implements CommonContract.View {

    /**
     * The start page is the first layer shown; hideStartPage fades it out to reveal the animation
     * page beneath it.
     */
    @BindView(R2.id.startPage)
    RelativeLayout startPage;
    @BindView(R2.id.llMeLayout)
    LinearLayout llMeLayout;
    @BindView(R2.id.tvBossName)
    TextView tvBossName;
    @BindView(R2.id.llBossLayout)
    LinearLayout llBossLayout;
    @BindView(R2.id.tvTitle1)
    TextView tvTitle1;
    @BindView(R2.id.animMatchView)
    AnimMatchView animMatchView;
    @BindView(R2.id.tvMsg)
    TextView tvMsg;
    @BindView(R2.id.tvBottom)
    TextView tvBottom;
    @BindView(R2.id.imgAvatarMe)
    CircleImageView imgAvatarMe;
    @BindView(R2.id.imgBoss)
    ImageView imgBoss;
    @BindView(R2.id.imgVS)
    ImageView imgVS;
    @BindView(R2.id.ivStar1)
    ImageView ivStar1;
    @BindView(R2.id.ivStar2)
    ImageView ivStar2;
    @BindView(R2.id.ivStar3)
    ImageView ivStar3;
    @BindView(R2.id.ivRewardExhibition)
    ImageView ivRewardExhibition;
    @BindView(R2.id.stvRewardNum)
    StrokeTextView stvRewardNum;
    @BindView(R2.id.tvDescribe)
    TextView tvDescribe;

    @BindView(R2.id.animPage)
    RelativeLayout animPage;
    @BindView(R2.id.imgAvatarBoss)
    CircleImageView imgAvatarBoss;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvUserGrade)
    TextView tvUserGrade;
    @BindView(R2.id.llMsgBoss)
    LinearLayout llMsgBoss;
    @BindView(R2.id.tvTitle2)
    TextView tvTitle2;
    @BindView(R2.id.tvMsgBoss)
    TextView tvMsgBoss;

    @BindView(R2.id.tvCancel)
    TextView tvCancel;

    /**
     * Routed fields are filled from intent extras by the routing injector before use; they are
     * forwarded in part to the boss question page.
     */
    @Autowired(name = "packetId")
    String packetId;
    @Autowired(name = "jumpType")
    String jumpType;
    @Autowired(name = "lessonId")
    String lessonId;
    @Autowired(name = "nodeId")
    String nodeId;
    /**
     * 星级详情
     */
    @Autowired(name = "taskStar")
    TaskStar taskStar;
    @Autowired(name = "speedSource")
    String speedSource;
    /**
     * Number of stars already earned; init lights that many of the three star icons.
     */
    @Autowired(name = "starNum")
    int starNum;

    @BindView(R2.id.animPageImg)
    LottieAnimationView lottieAnimationView;

    /**
     * Countdown value: startTime shows 3, and each UPDATE_TIME lowers it by one until moving below
     * 1 would reach 0, which ends the countdown.
     */
    private int currentIndex = 3;
    /**
     * Set when the countdown ends while the app is in the background; onResume consumes it to
     * perform the pending jump.
     */
    private boolean isNeedJumpBossPage;
    /**
     * Created at construction, so every delayed message of the countdown chain goes through this
     * one handler and can be cancelled in onDestroy.
     */
    private AnimHandler mHandler = new AnimHandler(this);

    private static final int START_TIME = 1;
    private static final int UPDATE_TIME = 2;
    private static final int END_TIME = 3;
    private static final int SHOW_POWER = 4;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_nat_boss_pre;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // The presenter is attached first so that later calls from the view can reach it.
        presenter.attachView(this, this);

        String musicPath;

        // Map-flow launches use the warrior orange boss and skip the star and reward block
        // entirely; only the other sources show stars and credits.
        if (TextUtils.equals(jumpType, "math_sync_map")) {
            tvMsgBoss.setText("小家伙,想要进入勇士秘境,\n必须得先通过我的考验!");
            musicPath = "music/sdkmod/nat/devil/warrior_road_boss.mp3";
            lottieAnimationView.setImageAssetsFolder("lottie/sdkmod/com/synchro/warrior/boss_images");
            lottieAnimationView.setAnimation("lottie/sdkmod/com/synchro/warrior/orange_boss.json");
        } else {
            // speedSource arrives as a string, so it is compared with the text "50", which selects
            // the orange boss but the devil sound.
            if (TextUtils.equals(speedSource, String.valueOf(50))) {
                tvMsgBoss.setText("来吧，是时候展示真正的实力了!");
                musicPath = "music/sdkmod/nat/devil/devil_come_on.mp3";
                lottieAnimationView.setImageAssetsFolder("lottie/sdkmod/com/synchro/warrior/boss_images");
                lottieAnimationView.setAnimation("lottie/sdkmod/com/synchro/warrior/orange_boss.json");
            } else {
                tvMsgBoss.setText("来吧，是时候展示真正的实力了!");
                lottieAnimationView.setImageAssetsFolder("lottie/sdkmod/com/synchro/devil/images");
                lottieAnimationView.setAnimation("lottie/sdkmod/com/synchro/devil/evil_stand.json");
                musicPath = "music/sdkmod/nat/devil/devil_come_on.mp3";
                // The cast requires the Lottie view's parent to be a RelativeLayout; the devil
                // animation is pushed down 45dp with no bottom margin.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        lottieAnimationView.getLayoutParams();
                layoutParams.topMargin = DeviceUtil.dip2px(mContext, 45);
                layoutParams.bottomMargin = 0;
                lottieAnimationView.setLayoutParams(layoutParams);
            }

            ivStar1.setVisibility(View.VISIBLE);
            ivStar2.setVisibility(View.VISIBLE);
            ivStar3.setVisibility(View.VISIBLE);

            tvDescribe.setVisibility(View.VISIBLE);
            ivRewardExhibition.setVisibility(View.VISIBLE);
            stvRewardNum.setVisibility(View.VISIBLE);

            tvDescribe.setText("全部答对点亮三颗星可获得");
            // taskStar must be non-null in this branch because its credits value is formatted into
            // the reward text.
            stvRewardNum.setText(getString(R.string.qklax_text_challenge_safflower_number,
                    taskStar.credits));
            // Example: starNum 2 lights stars 1 and 2, and star 3 keeps its layout image; values
            // above 3 behave like 3.
            if (starNum > 0)
                ivStar1.setImageResource(R.drawable.qknat_ic_challenge_star_light);
            if (starNum > 1)
                ivStar2.setImageResource(R.drawable.qknat_ic_challenge_star_light);
            if (starNum > 2)
                ivStar3.setImageResource(R.drawable.qknat_ic_challenge_star_light);
        }

        // 播放语音
        DataSource dataSource = AVPlayerSound.getAssetPathSource(musicPath);
        // musicPath is assigned in every branch above, so a sound always plays here.
        AVPlayerSound.getInstance().play(dataSource);

        // The boss animation loops until colseBossAnim cancels it when the animation page is
        // shown.
        lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
        lottieAnimationView.playAnimation();

        showTopMsgAnim();
    }

    @Override
    public void pageBrowseStatic(String evenType) {
        // The argument is ignored and the page is always reported as "sxstudy".
        super.pageBrowseStatic("sxstudy");
    }

    /**
     * 消息框播放动画
     */
    private void showTopMsgAnim() {

        // Keyframes make the message box pop in: it grows from 0 to 1, overshoots to 1.3, settles,
        // overshoots to 1.2 and returns to 1 over 1000ms.
        ObjectAnimator animX = ObjectAnimator.ofFloat(llMsgBoss, "scaleX",
                0, 1.0f, 1.3f, 1.0f, 1.2f, 1.0f);
        animX.setDuration(1000);

        ObjectAnimator animY = ObjectAnimator.ofFloat(llMsgBoss, "scaleY",
                0, 1.0f, 1.3f, 1.0f, 1.2f, 1.0f);
        animY.setDuration(1000);

        AnimatorSet anim = new AnimatorSet();
        // X and Y scale run together so the box keeps its proportions while bouncing.
        anim.play(animX).with(animY);
        anim.start();

    }


    @OnClick({R2.id.tvCancel, R2.id.tvBottom})
    public void onViewClicked(View view) {
        int id = view.getId();
        // 防止重复点击
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.tvCancel) {
            finish();
        } else if (id == R.id.tvBottom) {
            hideStartPage();
        }
    }

    private void startTime() {
        // The countdown view replaces the VS image, and the first UPDATE_TIME is queued one second
        // after 3 is shown.
        animMatchView.setVisibility(View.VISIBLE);
        tvMsg.setVisibility(View.VISIBLE);
        imgVS.setVisibility(View.GONE);

        animMatchView.startAnim(currentIndex);

        mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);

        // 播放语音
        DataSource dataSource = AVPlayerSound.getAssetPathSource(
                "music/sdkmod/rn/training/training_countdown.mp3");
        AVPlayerSound.getInstance().play(dataSource);
    }

    private void updateTime() {
        // Trace: currentIndex 3 becomes 2, then 1; at 1 the test (1-1)>0 fails, so END_TIME fires
        // about three seconds after startTime.
        if ((currentIndex - 1) > 0) {
            currentIndex = currentIndex - 1;
            animMatchView.startAnim(currentIndex);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(UPDATE_TIME), 1000);
        } else {
            // Sent without delay, so the jump happens right after the last digit's second has
            // passed.
            mHandler.sendMessage(mHandler.obtainMessage(END_TIME));
        }
    }

    private void endTime() {
        tvMsg.setVisibility(View.INVISIBLE);
        imgVS.setVisibility(View.GONE);
        // Navigation starts only while the app is in the foreground; otherwise it waits for
        // onResume.
        if (AppUtil.isAppForeground(this)) {
            jumpBossQuestionPage();
        } else {
            isNeedJumpBossPage = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 是否需要跳转到Boss页
        if (isNeedJumpBossPage) {
            // The flag is cleared before the jump so a later resume cannot navigate a second time.
            isNeedJumpBossPage = false;
            jumpBossQuestionPage();
        }
    }

    private void jumpBossQuestionPage() {
        // Only packetId, lessonId, nodeId and speedSource are forwarded; jumpType, starNum and
        // taskStar are not passed on.
        ARouter.getInstance().build("/qknat/bossquestion")
                .withString("packetId", packetId)
                .withString("lessonId", lessonId)
                .withString("nodeId", nodeId)
                .withString("speedSource", speedSource)
                .navigation(mContext);
        // Finishing removes this screen, so going back from the question page skips it.
        finish();
    }

    /**
     * 隐藏开始页
     */
    private void hideStartPage() {
        // Fades the start page's alpha from 1 to 0 over the set's 500ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(startPage, View.ALPHA, 1.0f, 0.0f);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(animator);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The view fields are checked because the animation can end after they have been
                // cleared.
                if (startPage == null) {
                    return;
                }
                startPage.setVisibility(View.GONE);

                if (mHandler == null) {
                    return;
                }
                // The next stage goes through the handler, so it runs from handleMessage and is
                // dropped if the activity is gone.
                mHandler.sendMessage(mHandler.obtainMessage(SHOW_POWER));
            }
        });
        set.start();
    }

    /**
     * 显示动画页
     */
    private void showAnimPage() {
        // 显示用户信息
        User userInfo = UserInfoCache.getInstance().getUser();
        // The cached user is dereferenced directly, so it must be present when this page opens.
        GlideUtils.loadAvatar(mContext, userInfo.onpic, R.drawable.qkbse_avatar_default, imgAvatarMe);
        tvUserName.setText(userInfo.uname);
        tvUserGrade.setText(QUtils.getGradeName(userInfo.grade));
        // 判断boss头像
        if (TextUtils.isEmpty(nodeId)) {
            imgAvatarBoss.setImageResource(R.drawable.qknat_icon_map_warrior_devil_head);
        } else {
            if (TextUtils.equals(speedSource, String.valueOf(50))) {
                imgAvatarBoss.setImageResource(R.drawable.qknat_icon_map_warrior_devil_head);
            } else {
                imgAvatarBoss.setImageResource(R.drawable.qknat_boss_avatar);
            }
        }
        tvBossName.setText("小魔王");

        // 显示动画
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(animPage, View.ALPHA, 0, 1.0f);

        // The player panel slides in from 200px to the left and the boss panel from 200px to the
        // right.
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(llMeLayout, "translationX", -200, 0);
        anim2.setDuration(1000);

        ObjectAnimator anim3 = ObjectAnimator.ofFloat(llBossLayout, "translationX", 200, 0);
        anim3.setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        // The set's 500ms duration applies to every child, so the fade takes 500ms and then both
        // slides run together for 500ms.
        set.setDuration(500);
        // The slides start only after the fade finishes.
        set.play(anim2).with(anim3).after(anim1);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (animPage == null) {
                    return;
                }
                animPage.setVisibility(View.VISIBLE);

                if (imgVS == null) {
                    return;
                }
                imgVS.setVisibility(View.VISIBLE);
            }
        });
        set.start();

        // START_TIME is timed from here rather than from the end of the animation, so with 1000ms
        // of animation the countdown begins 500ms after VS appears.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(START_TIME), 1500);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the countdown chain, so no navigation or view
        // update runs after destruction.
        AVPlayerSound.getInstance().reset();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound stops whenever the page loses focus, though the countdown messages keep running.
        AVPlayerSound.getInstance().stop();
    }

    /**
     * The view reference is dropped after cancelling, so a repeated call does nothing.
     */
    private void colseBossAnim() {
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
            lottieAnimationView = null;
        }
    }

    @Override
    public String getFuncName() {
        return "数学学习页";
    }

    /**
     * 弱引用Handler
     */
    public static class AnimHandler extends Handler {

        /**
         * The weak reference keeps queued delayed messages from holding a finished activity in
         * memory.
         */
        private final WeakReference<NatBossPreActivity> mTarget;

        public AnimHandler(NatBossPreActivity activity) {
            mTarget = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NatBossPreActivity activity = mTarget.get();
            // If the activity has already been collected, the message is ignored.
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case START_TIME:
                    activity.startTime();
                    break;
                case UPDATE_TIME:
                    activity.updateTime();
                    break;
                case END_TIME:
                    activity.endTime();
                    break;
                case SHOW_POWER:
                    // The looping boss animation is stopped before the avatar panels are shown.
                    activity.colseBossAnim();
                    activity.showAnimPage();
                    break;
                default:
                    break;
            }
        }
    }

}
