/*
 * Shows a reward screen for up to four users of a lesson node, then reports who earned credits
 * when it closes. On init the presenter is asked for the reward list, and the answer arrives in
 * courseRewardList. That method fills each user slot, builds comma-joined uid and credit strings,
 * and starts a staggered slide-in of four Lottie views. When the last slide-in ends, a chain plays
 * the Lottie views one after another, each with a sound and then that user's reward items, and
 * only the final stage makes the panel tappable. A tap or a network failure calls finish, which
 * posts the collected uids and credits on RxBus and releases the player and animations.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.CourseUser;
import com.garrora.qingke.sdkbas.bse.entity.Reward;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiCourseRewardContract;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter.RnAiCourseRewardPresenter;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvCloseReward;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.rxbus.EvFinishCourseReward;

import java.util.List;

/**
 * Slots One to Four map to indices 0 to 3 of the reward list, and only the first three slots have
 * a rank image.
 */
public class RnAiCourseRewardActivity extends BaseQkActivity<RnAiCourseRewardPresenter> implements RnAiCourseRewardContract.View {

    @BindView(R2.id.circleImageViewOne)
    CircleImageView circleImageViewOne;
    @BindView(R2.id.circleImageViewTwo)
    CircleImageView circleImageViewTwo;
    @BindView(R2.id.circleImageViewThree)
    CircleImageView circleImageViewThree;
    @BindView(R2.id.circleImageViewFour)
    CircleImageView circleImageViewFour;
    @BindView(R2.id.tvNickNameOne)
    TextView tvNickNameOne;
    @BindView(R2.id.tvNickNameTwo)
    TextView tvNickNameTwo;
    @BindView(R2.id.tvNickNameThree)
    TextView tvNickNameThree;
    @BindView(R2.id.tvNickNameFour)
    TextView tvNickNameFour;
    @BindView(R2.id.tvUserOneFlow)
    TextView tvUserOneFlow;
    @BindView(R2.id.tvUserTwoFlow)
    TextView tvUserTwoFlow;
    @BindView(R2.id.tvUserThreeeFlow)
    TextView tvUserThreeeFlow;
    @BindView(R2.id.tvUserFourFlow)
    TextView tvUserFourFlow;
    @BindView(R2.id.lottieUserOne)
    LottieAnimationView lottieUserOne;
    @BindView(R2.id.lottieUserTwo)
    LottieAnimationView lottieUserTwo;
    @BindView(R2.id.lottieUserThree)
    LottieAnimationView lottieUserThree;
    @BindView(R2.id.lottieUserFour)
    LottieAnimationView lottieUserFour;
    @BindView(R2.id.llUserOneReward)
    LinearLayout llUserOneReward;
    @BindView(R2.id.llUserTwoReward)
    LinearLayout llUserTwoReward;
    @BindView(R2.id.llUserThreeReward)
    LinearLayout llUserThreeReward;
    @BindView(R2.id.llUserFourReward)
    LinearLayout llUserFourReward;
    @BindView(R2.id.rlRewardContent)
    RelativeLayout rlRewardContent;
    @BindView(R2.id.ivOneRank)
    ImageView ivOneRank;
    @BindView(R2.id.ivTwoRank)
    ImageView ivTwoRank;
    @BindView(R2.id.ivThreeRank)
    ImageView ivThreeRank;
    /**
     * Created in init and nulled once destroyed, so finish and onDestroy can both run without
     * destroying it twice.
     */
    private AVPlayer avPlayer;
    String lessonId;
    String nodeId;
    /**
     * Kept so each Lottie stage can look up its own user's rewards by index after that stage's
     * animation ends.
     */
    private List<CourseUser> list;
    /**
     * Comma-joined credit and uid strings built in courseRewardList and carried out in
     * EvCloseReward. They stay null if the activity finishes before data arrives.
     */
    public String credits;
    public String uids;
    /**
     * Its pending callbacks are cleared when the last stage ends and again in releaseLotie.
     */
    private Handler delayCloseHandler = new Handler();
    /**
     * Starts this screen with the lesson and node ids, under the same extra keys that bundleData
     * reads back.
     */
    public static void actionLuancher(Context context, String lessonId,String nodeId) {
        Intent intent = new Intent(context, RnAiCourseRewardActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("nodeId", nodeId);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_course_reward;
    }

    /**
     * Injects this activity through the module's Dagger component. init relies on the injected
     * presenter.
     */
    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    /**
     * Intent extras are read first, and a saved state, when present, overrides them, so a
     * recreated activity uses the ids stored by onSaveInstanceState.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            lessonId = intent.getStringExtra("lessonId");
            nodeId = intent.getStringExtra("nodeId");
        }
        if (savedInstanceState != null) {
            lessonId = savedInstanceState.getString("lessonId");
            nodeId = savedInstanceState.getString("nodeId");
        }
    }

    /**
     * Stores the ids under the keys that bundleData checks on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("lessonId", lessonId);
        outState.putString("nodeId", nodeId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Posts the finish event before calling finish(), which itself posts EvCloseReward, so
     * listeners see the two events in that order. Clicks arrive only after the last stage, because
     * the panel starts unclickable.
     */
    @OnClick({R2.id.rlRewardContent})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rlRewardContent) {
            RxBus.getDefault().post(new EvFinishCourseReward());
            finish();
        }
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        // Kept unclickable here, and invisible below, until data arrives and the last stage ends,
        // so a tap cannot close the screen mid-animation.
        rlRewardContent.setClickable(false);
        // Hidden here. Each view is shown by the start callback of its own slide-in animation.
        lottieUserOne.setVisibility(View.INVISIBLE);
        lottieUserTwo.setVisibility(View.INVISIBLE);
        lottieUserThree.setVisibility(View.INVISIBLE);
        lottieUserFour.setVisibility(View.INVISIBLE);
        avPlayer = new AVPlayer();
        lottieUserOne.setImageAssetsFolder("lottie/sdkmod/rn/reward/one/images");
        lottieUserOne.setAnimation("lottie/sdkmod/rn/reward/one/user_one.json");
        lottieUserTwo.setImageAssetsFolder("lottie/sdkmod/rn/reward/two/images");
        lottieUserTwo.setAnimation("lottie/sdkmod/rn/reward/two/user_two.json");
        lottieUserThree.setImageAssetsFolder("lottie/sdkmod/rn/reward/three/images");
        lottieUserThree.setAnimation("lottie/sdkmod/rn/reward/three/user_three.json");
        lottieUserFour.setImageAssetsFolder("lottie/sdkmod/rn/reward/four/images");
        lottieUserFour.setAnimation("lottie/sdkmod/rn/reward/four/user_four.json");
        rlRewardContent.setVisibility(View.INVISIBLE);
        // The result comes back through courseRewardList on success or through networkDataFail on
        // failure.
        presenter.getCourseReward(lessonId,nodeId);
    }

    /**
     * Replaces the player's source with the same asset and starts it. Each of the four stages
     * calls this when it starts, so the sound plays once per stage.
     */
    public void play() {
        DataSource dataSource = new DataSource();
        dataSource.setAssetsPath("music/sdkmod/rn/box_open.mp3");
        avPlayer.setDataSource(dataSource);
        avPlayer.start();
    }
    private TranslateAnimation enterOneAnim;
    private TranslateAnimation enterTwoAnim;
    private TranslateAnimation enterThreeAnim;
    private TranslateAnimation enterFourAnim;
    /**
     * Slides the four Lottie views in from the bottom with start offsets of 0, 200, 400 and 600 ms
     * and an overshoot at the end. Each view becomes visible only as its own slide starts.
     */
    private void performeEnterAnim() {
        enterOneAnim = ExampleAnimUtil.getBottomShowAnim();
        enterOneAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lottieUserOne.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        enterOneAnim.setInterpolator(new OvershootInterpolator());
        lottieUserOne.startAnimation(enterOneAnim);
        enterTwoAnim = ExampleAnimUtil.getBottomShowAnim();
        enterTwoAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lottieUserTwo.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        enterTwoAnim.setStartOffset(200);
        enterTwoAnim.setInterpolator(new OvershootInterpolator());
        lottieUserTwo.startAnimation(enterTwoAnim);
        enterThreeAnim = ExampleAnimUtil.getBottomShowAnim();
        enterThreeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lottieUserThree.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        enterThreeAnim.setStartOffset(400);
        enterThreeAnim.setInterpolator(new OvershootInterpolator());
        lottieUserThree.startAnimation(enterThreeAnim);
        enterFourAnim = ExampleAnimUtil.getBottomShowAnim();
        enterFourAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                lottieUserFour.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fourth slide is offset the most, and its end is what starts the staged
                // Lottie chain.
                perforeOneAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        enterFourAnim.setStartOffset(600);
        enterFourAnim.setInterpolator(new OvershootInterpolator());
        lottieUserFour.startAnimation(enterFourAnim);
    }

    @Override
    public void courseRewardList(List<CourseUser> list) {
        this.list = list;
        StringBuilder builderuIds = new StringBuilder();
        StringBuilder credit = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            CourseUser courseUser = list.get(i);
            if (i == 0) {
                setUserTopInfo(circleImageViewOne, ivOneRank, tvNickNameOne, tvUserOneFlow, courseUser);
            } else if (i == 1) {
                setUserTopInfo(circleImageViewTwo, ivTwoRank, tvNickNameTwo, tvUserTwoFlow, courseUser);
            } else if (i == 2) {
                setUserTopInfo(circleImageViewThree, ivThreeRank, tvNickNameThree, tvUserThreeeFlow, courseUser);
            } else if (i == 3) {
                setUserTopInfo(circleImageViewFour, null, tvNickNameFour, tvUserFourFlow, courseUser);
            }
            // Per user, only the first reward whose type is "1" counts. A user with no such reward
            // adds nothing but still gets a separating comma. Example: with three users where only
            // the second, uid u2, has a type "1" reward of credit 5, uids becomes ",u2," and
            // credits becomes ",5,".
            if (courseUser.reward != null) {
                for (Reward reward:courseUser.reward){
                    if (!TextUtils.isEmpty(reward.type)&&reward.type.equals("1")){
                        builderuIds.append(courseUser.uid);
                        credit.append(reward.credit);
                        break;
                    }
                }
            }

            // Commas go between entries and never after the last one, so positions in uids and
            // credits line up with positions in the list.
            if (i != list.size() - 1) {
                builderuIds.append(",");
                credit.append(",");
            }
        }
        uids = builderuIds.toString();
        credits = credit.toString();
        // Shown only now that the slots are filled, and then the slide-in begins.
        rlRewardContent.setVisibility(View.VISIBLE);
        performeEnterAnim();
    }

    /**
     * Stage one of four plays the first Lottie view with the sound. When it ends, the stage shows
     * that user's rewards and starts stage two.
     */
    private void perforeOneAnim() {
        lottieUserOne.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Each stage shows a reward only if the list has an entry at that index with a
                // non-null reward list, and always starts the next, so the fourth stage makes the
                // panel tappable however few users there are.
                if (list != null && list.size() > 0 && list.get(0).reward != null) {
                    addRewardContent(llUserOneReward, list.get(0));
                }
                perforeTwoAnim();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                play();
            }
        });
        lottieUserOne.playAnimation();
    }

    /**
     * Same pattern for index 1. The size check skips the rewards when fewer than two users came
     * back, but the chain still moves on.
     */
    private void perforeTwoAnim() {
        lottieUserTwo.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (list != null && list.size() > 1 && list.get(1).reward != null) {
                    addRewardContent(llUserTwoReward, list.get(1));
                }
                perforeThreeAnim();

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                play();
            }
        });
        lottieUserTwo.playAnimation();
    }

    /**
     * Same pattern for index 2, leading into the final stage.
     */
    private void perforeThreeAnim() {
        lottieUserThree.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (list != null && list.size() > 2 && list.get(2).reward != null) {
                    addRewardContent(llUserThreeReward, list.get(2));
                }
                perforeFourAnim();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                play();
            }
        });
        lottieUserThree.playAnimation();
    }

    /**
     * Final stage, for index 3. After it ends, no further stage is started.
     */
    private void perforeFourAnim() {
        lottieUserFour.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (list != null && list.size() > 3 && list.get(3).reward != null) {
                    addRewardContent(llUserFourReward, list.get(3));
                }
                delayCloseHandler.removeCallbacksAndMessages(null);
                // The panel becomes tappable only once the fourth stage ends.
                rlRewardContent.setClickable(true);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                play();
            }
        });
        lottieUserFour.playAnimation();
    }

    /**
     * Adds one inflated item per reward to the slot's row, in list order. Callers check that the
     * reward list is non-null first.
     */
    private void addRewardContent(LinearLayout llContent, CourseUser courseUser) {
        for (int i = 0; i < courseUser.reward.size(); i++) {
            Reward awardsBean = courseUser.reward.get(i);
            // Inflated without a parent, so the view gets LinearLayout params only when addView
            // runs. That is why addView comes before getLayoutParams below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.qkrn_reward_list_item, null);
            llContent.addView(view);
            ImageView ivRewardType = view.findViewById(R.id.ivRewardType);
            // Quality 2 loads a badge drawable, quality 3 keeps the layout's own image, and any
            // other quality hides the badge while keeping its space.
            if (awardsBean.quality == 2) {
                GlideUtils.loadImageView(this, R.drawable.qkrn_reward_xi_you, ivRewardType);
            } else if (awardsBean.quality != 3) {
                ivRewardType.setVisibility(View.INVISIBLE);
            }
            // Each item after the first gets a 3 dp left margin, converted to pixels, so the items
            // sit slightly apart.
            if (i > 0) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                linearParams.leftMargin = DeviceUtil.dip2px(mContext, 3);
                view.setLayoutParams(linearParams);
            }
            ImageView ivReward = view.findViewById(R.id.ivReward);
            TextView tvRewardName = view.findViewById(R.id.tvRewardName);
            GlideUtils.loadImageView(mContext, awardsBean.icon, ivReward);
            tvRewardName.setText(awardsBean.title);
        }
    }

    /**
     * Fills one user slot with the avatar (default placeholder while loading), the nickname, and
     * the credit with an "X" prefix, so a credit of 20 reads "X20".
     */
    private void setUserTopInfo(CircleImageView civ, ImageView rankImageView, TextView tvNickName, TextView tvCourseFlow, CourseUser user) {
        GlideUtils.loadImageView(mContext, user.onpic, civ, R.drawable.qkbse_avatar_default);
        tvNickName.setText(user.uname);
        tvCourseFlow.setText("X" + user.credit);
        // The signed-in user's slot is enlarged by 10 percent. Its rank image is enlarged too when
        // the slot has one, which the fourth slot does not.
        if (TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), user.uid)) {
            civ.setScaleX(1.1F);
            civ.setScaleY(1.1F);
            if (rankImageView != null) {
                rankImageView.setScaleX(1.1F);
                rankImageView.setScaleY(1.1F);
            }
        }
    }

    /**
     * 网络异常，做相应的处理
     */
    @Override
    public void networkDataFail() {
        // Closing here still posts EvCloseReward, with null uids and credits because no list
        // arrived.
        finish();
    }

    /**
     * Posts EvCloseReward with the current uids and credits on every finish, whatever triggered
     * it. It then stops the player and the animations before the activity closes.
     */
    @Override
    public void finish() {
        EvCloseReward evCloseReward = new EvCloseReward();
        evCloseReward.uids = uids;
        evCloseReward.credits = credits;
        RxBus.getDefault().post(evCloseReward);
        if (avPlayer != null) {
            avPlayer.destroy();
            avPlayer = null;
        }
        releaseLotie();
        super.finish();
    }

    /**
     * Repeats the release for a destroy that does not go through finish. The null check and the
     * listener removal let both paths run without side effects.
     */
    @Override
    protected void onDestroy() {
        if (avPlayer != null) {
            avPlayer.destroy();
            avPlayer = null;
        }
        releaseLotie();
        super.onDestroy();
    }

    /**
     * Clears the handler, then detaches and cancels the four Lottie animations and the four
     * slide-ins. Listeners are removed before cancelling because a cancel also reports an end.
     * Without that, cancelling would start the next stage or add rewards on a closing screen.
     */
    private void releaseLotie() {
        delayCloseHandler.removeCallbacksAndMessages(null);
        if (lottieUserOne != null) {
            lottieUserOne.removeAllAnimatorListeners();
            lottieUserOne.cancelAnimation();
        }
        if (lottieUserTwo != null) {
            lottieUserTwo.removeAllAnimatorListeners();
            lottieUserTwo.cancelAnimation();
        }
        if (lottieUserThree != null) {
            lottieUserThree.removeAllAnimatorListeners();
            lottieUserThree.cancelAnimation();
        }
        if (lottieUserFour != null) {
            lottieUserFour.removeAllAnimatorListeners();
            lottieUserFour.cancelAnimation();
        }
        if (enterOneAnim != null) {
            enterOneAnim.setAnimationListener(null);
            enterOneAnim.cancel();
        }
        if (enterTwoAnim != null) {
            enterTwoAnim.setAnimationListener(null);
            enterTwoAnim.cancel();
        }
        if (enterThreeAnim != null) {
            enterThreeAnim.setAnimationListener(null);
            enterThreeAnim.cancel();
        }
        if (enterFourAnim != null) {
            enterFourAnim.setAnimationListener(null);
            enterFourAnim.cancel();
        }
    }

    /**
     * Returns a fixed name for this screen.
     */
    @Override
    public String getFuncName() {
        return "课中宝箱";
    }
}
