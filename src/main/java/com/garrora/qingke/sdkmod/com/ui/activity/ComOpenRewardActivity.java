/*
 * Shows a reward box page. It reads ids from the launching intent, asks the presenter for reward
 * progress, and once the needed responses arrive fills the tips, the progress bar and up to four
 * prop icons, then runs a chain of entry, scale, star and progress animations. Which ids are
 * present decides which requests go out and which response drives the page, and the choice is
 * recorded in currentType. Tapping the main button asks the presenter to open the reward; on
 * success a Lottie box animation plays, and a reward fragment is then added whose buttons either
 * route to another page or post EvNextClassNode and finish. Animators are kept in fields so
 * onDestroy can cancel them, and callbacks check destroyed before touching views.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.LottieHelper;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvNextClassNode;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.ComOpenRewardContract;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComOpenRewardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 开宝箱
 */

@Route(path = "/qkcom/studyclassprogress")
public class ComOpenRewardActivity extends BaseQkActivity<ComOpenRewardPresenter> implements ComOpenRewardContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {

    /**
     * Sent to the presenter as the lesson argument when lessonRewardId is set, and again when a
     * type 2 reward is opened.
     */
    @Autowired(name = "lessonId", desc = "课时的id")
    String lessonId;
    /**
     * Used for the node request and for node reward opening, and posted in EvNextClassNode when
     * the page closes through back or close.
     */
    @Autowired(name = "nodeId", desc = "课节的id")
    String nodeId;

    /**
     * Only its emptiness is read: a non-empty value triggers the lesson request in init and
     * selects branches in initRewardData.
     */
    @Autowired(name = "lessonRewardId", desc = "课时奖励")
    String lessonRewardId;

    /**
     * Also read only for emptiness; a non-empty value triggers the node request.
     */
    @Autowired(name = "rewardId", desc = "课节奖励")
    String rewardId;


    @BindView(R2.id.tvTips)
    TextView tvTips;

    @BindView(R2.id.relExampleContent)
    ConstraintLayout relExampleContent;

    @BindView(R2.id.tvSpirit)
    ImageView tvSpirit;

    @BindView(R2.id.pbSpirt)
    ProgressBar pbSpirt;

    @BindView(R2.id.tvAwakeProcess)
    TextView tvAwakeProcess;

    @BindView(R2.id.ivProperty1)
    ImageView ivProperty1;

    @BindView(R2.id.ivProperty2)
    ImageView ivProperty2;

    @BindView(R2.id.ivProperty3)
    ImageView ivProperty3;

    @BindView(R2.id.ivProperty4)
    ImageView ivProperty4;

    @BindView(R2.id.tvComplete)
    TextView tvComplete;

    @BindView(R2.id.scrollView)
    ScrollView scrollView;

    @BindView(R2.id.ivStartMiddle)
    ImageView ivStartMiddle;

    @BindView(R2.id.ivStartLarge)
    ImageView ivStartLarge;

    @BindView(R2.id.ivStartSmall)
    ImageView ivStartSmall;

    @BindView(R2.id.llProcessContent)
    LinearLayout llProcessContent;

    @BindView(R2.id.flSpirtContent)
    FrameLayout flSpirtContent;

    @BindView(R2.id.llPropertyContent)
    LinearLayout llPropertyContent;

    /**
     * Kept as fields so onDestroy can strip their listeners and cancel them before the views go
     * away.
     */
    AnimatorSet circleAnim;
    ValueAnimator animatorProcess;

    @BindView(R2.id.ivBack)
    ImageView ivBack;

    /**
     * Filled from type 1 responses and shown when currentType is 1.
     */
    private ClassProgressInfo mLessonProgressInfo;
    /**
     * Filled from type 2 responses; its lprogress and progress drive the progress bar animation.
     */
    private ClassProgressInfo mClassProgressInfo;
    ObjectAnimator starMiddleAlpha;

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_open_reward;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * The node request is made when rewardId is set, and the lesson request when lessonRewardId is
     * set. With neither id, nothing loads and the content stays as the layout leaves
     * it.
     */
    @Override
    protected void init() {
        // The view is attached before any request so that responses can reach
        // onGetPreRewardListSuccess.
        presenter.attachView(this, this);

        initView();

        // Both requests may go out. Each carries only one id, and the other argument is an empty
        // string.
        if (isHasClassReward()) {
            presenter.getPreRewardList("", nodeId);
        }
        if (isHasLessonReward()) {
            presenter.getPreRewardList(lessonId, "");
        }

    }

    /**
     * Shows or hides the scrollable content and the main button together; it is called with true
     * once data has arrived.
     */
    private void controlView(boolean isShow) {
        scrollView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvComplete.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    private boolean isHasClassReward() {
        return !TextUtils.isEmpty(rewardId);
    }

    private boolean isHasLessonReward() {
        return !TextUtils.isEmpty(lessonRewardId);
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // Stored for the enter animation, which first shifts panels a full screen width off to
        // either side.
        screenWidth = DeviceUtil.getScreenW(mContext);

        // The stars start fully transparent so that starAlphaAnim can fade them in.
        ivStartMiddle.setAlpha(0);
        ivStartSmall.setAlpha(0);
        ivStartLarge.setAlpha(0);
    }

    /**
     * Fixes the scroll area to the screen height minus 115dp. For example, a 2000px screen at
     * density 3 gives 2000 - 345 = 1655px.
     */
    private void setScrollViewHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) scrollView.getLayoutParams();
        layoutParams.height = DeviceUtil.getScreenH(this) - DeviceUtil.dip2px(this, 115);
        scrollView.setLayoutParams(layoutParams);
    }


    /**
     * Uses two one-shot listeners: the layout listener moves panels to their start positions once
     * sizes are measured, and the pre-draw listener then starts the animation.
     */
    private void initPageEnterAnim() {
        relExampleContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so that later layout passes do not push the panels off screen
                // again during or after the animation.
                relExampleContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (destroyed) return;

                ConstraintLayout.LayoutParams tvCompleteLayoutParam = (ConstraintLayout.LayoutParams) tvComplete.getLayoutParams();
                // Shifting by the measured height plus the bottom margin puts the button just
                // below the bottom edge. This needs a finished layout, so it waits for
                // onGlobalLayout.
                int height = tvComplete.getMeasuredHeight() + tvCompleteLayoutParam.bottomMargin;

                tvComplete.setTranslationY(height);
                llProcessContent.setTranslationX(-screenWidth);
                flSpirtContent.setTranslationX(screenWidth);
                llPropertyContent.setTranslationX(-screenWidth);
            }
        });

        relExampleContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                relExampleContent.getViewTreeObserver().removeOnPreDrawListener(this);
                pageEnterAnim();
                // Returning false cancels this draw, so the panels are not shown once in their
                // final positions before animating in.
                return false;
            }
        });
    }


    /**
     * Slides the four panels in over 500 ms after a 200 ms delay, then hands on to scanXYAnim; the
     * destroyed check stops the chain if the activity has closed meanwhile.
     */
    private void pageEnterAnim() {
        AnimatorSet enterAnim = ExampleAnimUtil.pageEnterAnim(llProcessContent, flSpirtContent, llPropertyContent,
                tvComplete, screenWidth, 500);
        enterAnim.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (destroyed) return;
                scanXYAnim();
            }
        });
        enterAnim.setStartDelay(200);
        enterAnim.start();
    }

    /**
     * Scales the tips in, starts the star glow and schedules the progress bar 600 ms later, all
     * from the same call.
     */
    private void scanXYAnim() {
        AnimatorSet scaleAnim = ExampleAnimUtil.scaleXY(tvTips, 500);
        scaleAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // tvTips becomes visible only when its scale animation starts.
                if (tvTips == null) return;
                if (destroyed) return;
                tvTips.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
            }
        });
        scaleAnim.start();

        starAlphaAnim();

        startProcessAnim(600);
    }

    private void startProcessAnim(int mDelay) {
        // Only type 2 pages animate the bar; type 1 pages and missing class data leave it
        // untouched.
        if (mClassProgressInfo == null) return;
        if (currentType == 1) return;

        // Counts the gain from lprogress to progress. For example, lprogress 30 and progress 70
        // give ofInt(0, 40), so over 1000 ms the bar moves from 30 to 70 and the text reads 30% to
        // 70%.
        animatorProcess = ValueAnimator.ofInt(0, mClassProgressInfo.progress - mClassProgressInfo.lprogress);
        animatorProcess.setDuration(1000);
        animatorProcess.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (destroyed) return;
                Integer value = (Integer) animation.getAnimatedValue();
                pbSpirt.setProgress(mClassProgressInfo.lprogress + value);
                tvAwakeProcess.setText(mClassProgressInfo.lprogress + value + "%");
            }
        });
        animatorProcess.setStartDelay(mDelay);
        animatorProcess.start();
    }

    /**
     * 星星发光动画
     */
    private void starAlphaAnim() {
        // The middle star and the large/small pair each run for 1000 ms; the pair starts 500 ms
        // later.
        starMiddleAlpha = ExampleAnimUtil.starMiddle(ivStartMiddle, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(ivStartLarge, ivStartSmall, 1000);
        circleAnim.setStartDelay(500);

        circleAnim.start();
        starMiddleAlpha.start();

    }


    @Override
    protected void onDestroy() {


        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise run callbacks against a closing activity.
        if (circleAnim != null) {
            circleAnim.removeAllListeners();
            circleAnim.cancel();

        }

        if (ligthRationAnim != null) {
            ligthRationAnim.removeAllListeners();
            ligthRationAnim.cancel();

        }

        if (animatorProcess != null) {
            animatorProcess.removeAllUpdateListeners();
            animatorProcess.cancel();

        }
        if (starMiddleAlpha != null) {
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();

        }

        if (lottieAnimationView != null) {
            lottieAnimationView.removeAllAnimatorListeners();
            lottieAnimationView.clearAnimation();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Posts the next-node event before the normal back handling finishes the page, as close
        // does.
        RxBus.getDefault().post(new EvNextClassNode(nodeId));
        super.onBackPressed();
    }

    /**
     * Fills the page from one response, then lays it out and starts the entry animation chain. A
     * null info leaves everything hidden.
     */
    private void updatePreRewardView(ClassProgressInfo curInfo) {
        if (curInfo == null) return;

        // INVISIBLE rather than GONE keeps the space of the progress row when there is no
        // progress.
        if (curInfo.progress > 0) {
            llProcessContent.setVisibility(View.VISIBLE);
        } else {
            llProcessContent.setVisibility(View.INVISIBLE);

        }

        // Progress of 100 or more counts as complete for the type 2 text.
        updateTile(curInfo.progress >= 100, currentType);

        if (AppUtil.isEmptyColls(curInfo.proplist)) {
            llPropertyContent.setVisibility(View.GONE);

        } else {
            llPropertyContent.setVisibility(View.VISIBLE);
            // Up to four icons are shown, one per slot. Props beyond the fourth are ignored, and
            // missing ones leave their slot unloaded.
            if (!AppUtil.isIllegalIndex(curInfo.proplist, 0)) {
                GlideUtils.loadImageView(this, QUtils.getImgResizeForReward(curInfo.proplist.get(0).icon, 100), ivProperty1);
            }
            if (!AppUtil.isIllegalIndex(curInfo.proplist, 1)) {
                GlideUtils.loadImageView(this, QUtils.getImgResizeForReward(curInfo.proplist.get(1).icon, 100), ivProperty2);
            }
            if (!AppUtil.isIllegalIndex(curInfo.proplist, 2)) {
                GlideUtils.loadImageView(this, QUtils.getImgResizeForReward(curInfo.proplist.get(2).icon, 100), ivProperty3);
            }
            if (!AppUtil.isIllegalIndex(curInfo.proplist, 3)) {
                GlideUtils.loadImageView(this, QUtils.getImgResizeForReward(curInfo.proplist.get(3).icon, 100), ivProperty4);
            }
        }
        controlView(true);
        setScrollViewHeight();
        initPageEnterAnim();
    }

    /**
     * 更新界面的提示
     */
    private void updateTile(boolean isComplete, int currentType) {
        // Type 1 always offers opening. Type 2 offers opening only when complete and otherwise
        // shows encouragement. Any other type keeps the layout's text.
        if (currentType == 1) {
            tvTips.setText("恭喜成功获得神秘宝箱\n 快去打开看看有什么好东西吧！");
            tvComplete.setText("立即开启");
        } else if (currentType == 2) {
            if (isComplete) {
                tvTips.setText("恭喜成功获得神秘宝箱\n 快去打开看看有什么好东西吧！");
                tvComplete.setText("立即开启");
            } else {
                tvTips.setText("继续努力\n 很快就能得宝箱了啦！");
                tvComplete.setText("继续努力");
            }

        }
    }


    @Override
    public void onGetPreRewardListSuccess(int type, ClassProgressInfo classProgressInfo) {
        initRewardData(type, classProgressInfo);

    }

    /**
     * Stores the response by type, then decides whether enough has arrived to show the page. The
     * branch taken depends only on which reward ids came in the intent.
     */
    private void initRewardData(int type, ClassProgressInfo classProgressInfo) {

        if (type == 1) {
            mLessonProgressInfo = classProgressInfo;
        } else if (type == 2) {
            mClassProgressInfo = classProgressInfo;
        }
        // Node reward only: the page waits for a type 1 response.
        if (isHasClassReward() && !isHasLessonReward()) {

            if (mLessonProgressInfo != null) {
                currentType = 1;
                updatePreRewardView(mLessonProgressInfo);
            }

        } else if (isHasLessonReward() && !isHasClassReward()) {
            // Lesson reward only: the type 2 data is shown at once. If the stored response was not
            // type 2, mClassProgressInfo is still null and updatePreRewardView returns without
            // changes.
            currentType = 2;
            updatePreRewardView(mClassProgressInfo);

        } else if (isHasLessonReward() && isHasClassReward()) {
            // Both ids: the page waits until both responses have arrived, then shows the type 1
            // data.
            if (mLessonProgressInfo != null && mClassProgressInfo != null) {
                currentType = 1;
                updatePreRewardView(mLessonProgressInfo);
            }

        }
    }


    @Override
    public void onGetPreRewardListFailed() {

    }

    /**
     * Stays 0 until initRewardData picks a page; 1 is the box-ready page and 2 the progress page.
     * It selects the texts, the open request and which open responses are accepted.
     */
    private int currentType;
    private LottieAnimationView lottieAnimationView;
    /**
     * Set in initView and used as the off-screen offset for the sliding panels.
     */
    int screenWidth;
    ObjectAnimator ligthRationAnim;
    /**
     * Set when the reward fragment gets a detail button; it then decides what button index 0
     * means.
     */
    private boolean isHasProdetial;

    @OnClick({R2.id.tvComplete, R2.id.ivBack})
    public void onClick(View view) {

        int id = view.getId();
        // Repeated taps in quick succession are dropped, so one burst of taps cannot send two open
        // requests.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (id == R.id.tvComplete) {

            if (currentType == 1) {
                presenter.openReward("", nodeId);
            } else if (currentType == 2) {
                // The button text set by updateTile tells a completed type 2 page (open) from an
                // incomplete one (close). Changing those strings changes this branch.
                if (tvComplete.getText().equals("立即开启")) {
                    presenter.openReward(lessonId, "");
                } else {
                    close();
                }
            }
        } else if (id == R.id.ivBack) {
            finish();
        }
    }

    @Override
    public void onOpenRewardSuccess(int type, RewardRes res) {
        // Responses for a type other than the current page are ignored.
        if (currentType != type) return;
        showBoxBiuBiuAnimator(res);


    }

    /**
     * Plays the box-opening Lottie over the content; when it ends, the Lottie is removed and the
     * reward is shown.
     */
    private void showBoxBiuBiuAnimator(RewardRes res) {
        AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Listeners are cleared first so that the cancel call cannot fire this end handler
                // again.
                animation.removeAllListeners();
                animation.cancel();
                if (lottieAnimationView != null) {
                    if (relExampleContent != null) {
                        relExampleContent.removeView(lottieAnimationView);
                    }
                }
                showRewardFragment(res);
            }
        };

        // Kept in the field so that onDestroy can stop it if the page closes while it plays.
        lottieAnimationView = LottieHelper.openBoxAnimator(mContext, animatorListenerAdapter);

        relExampleContent.addView(lottieAnimationView);


        lottieAnimationView.playAnimation();

    }

    private void showRewardFragment(RewardRes res) {
        // Without reward data, a toast is shown and the page stays as it is.
        if (res == null || res.reward == null) {
            MessageToast.showToast("暂无奖品");
            return;
        }

        res.isPortrait = true;
        res.isShowClose = true;
        res.isNeedPlay = true;
        List<RewardPageConfig> pageConfigList = new ArrayList<>();
        RewardPageConfig statusConfig = new RewardPageConfig();
        statusConfig.buttonText = "确定";
        statusConfig.buttonTextColor = RewardPageConfig.whiteColor;
        statusConfig.buttonBgColor = RewardPageConfig.yellowColor;

        // The detail button is added first, so it becomes index 0 and the confirm button becomes
        // index 1. Without detail, confirm alone is index 0.
        if (res.reward.propdetail != null && !TextUtils.isEmpty(res.reward.propdetail.id)) {
            RewardPageConfig prodetailConfig = new RewardPageConfig();
            prodetailConfig.buttonText = "前往查看";
            prodetailConfig.buttonTextColor = RewardPageConfig.whiteColor;
            prodetailConfig.buttonBgColor = RewardPageConfig.blueColor;
            pageConfigList.add(prodetailConfig);
            isHasProdetial = true;
        }

        pageConfigList.add(statusConfig);
        res.pageConfigList = pageConfigList;
        ComStudyRewardCreditsFragment fragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this,
                R.id.relExampleContent, res);
        if (fragment != null) {
            fragment.setStudyRewardListener(this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onOpenRewardFailed() {
        // Finishes first; the toast is still shown afterwards.
        finish();
        showToastMsg("奖品领取失败");
    }


    @Override
    public void close() {
        // Announces the node to move on to before finishing.
        RxBus.getDefault().post(new EvNextClassNode(nodeId));
        finish();
    }

    @Override
    public void onButtonClick(int buttonIndex) {
        // With a detail button, index 0 opens the game index page for the current user and
        // finishes without posting EvNextClassNode. Otherwise index 0 is the confirm button and
        // closes the page.
        if (buttonIndex == 0) {
            if (isHasProdetial) {
                ARouter.getInstance()
                        .build("/game/index")
                        .withString("uid", UserInfoCache.getInstance().getCurrUid())
                        .withString("uname", UserInfoCache.getInstance().getUser().uname)
                        .withString("source", "家园繁荣度")
                        .withBoolean("isPortrait", true)
                        .navigation(mContext);
                finish();
            } else {
                close();
            }

        } else if (buttonIndex == 1) {
            // Index 1 exists only when a detail button was added, and in that case it is the
            // confirm button.
            close();
        }
    }

    @Override
    public String getFuncName() {
        return "开启宝箱";
    }
}
