/*
 * Shows a reward overlay whose content depends on config.type: 0 is a short countdown teaser that
 * removes itself, 1 is a treasure-chest progress bar, 2 lists the rewards won for a lesson, and 3
 * summarises a finished wrong-question review. Static helpers add, show, remove or query a single
 * instance kept under the fixed tag "ComStudyRewardFragment". init reads the arguments, builds the
 * type's view through initView, then either renders at once from params or asks the presenter,
 * whose answers come back through rewardProgressCallback or rewardObtainCallback. Closes and
 * button clicks go to the host activity when it implements ActionListener. The entry animations
 * start after layout and are cancelled in activityOnFinish.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdkbase.wdt.customview.progress.TransferBitmapProgress;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.FontsUtil;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.OutlineUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.ClassProgressInfo;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyRewardContract;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardConfig;
import com.garrora.qingke.sdkmod.com.ui.entity.reward.RewardParams;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComStudyRewardPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.ResourceObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the View side of ComStudyRewardContract. The presenter is injected in initInjector and
 * attached in init, and it reports back through the two callback methods.
 */
public class ComStudyRewardFragment extends BaseQkFragment<ComStudyRewardPresenter> implements ComStudyRewardContract.View {

    /**
     * Chooses the layout, the buttons and the flow through type. It is read from the arguments in
     * init, and after recreation bundleData can first restore it from saved state.
     */
    private RewardConfig config;
    /**
     * Carries values the caller already knows. A progress of 0 or more skips the progress request,
     * and the correct, total and credit counts drive the type 3 summary.
     */
    private RewardParams params;

    private FrameLayout flContainer;
    private ImageView ivClose;
    private TransferBitmapProgress tbpBar;
    private TextView tvBtnSingle;
    private TextView tvBtnLeft;
    private TextView tvBtnRight;
    private TextView tvTitle;

    // obtain
    private View propBg;
    private ImageView ivHalo;
    private ImageView ivReward;
    private ImageView ivRewardPanda;
    private ImageView ivFlower;
    private TextView tvFlowerNum;
    private Space spaceOffset1;
    private ImageView ivCrystal;
    private TextView tvCrystalNum;
    private Space spaceOffset2;
    private ImageView ivTicket;
    private TextView tvTicketNum;
    private TextView tvRightRate;
    private TextView tvConsumeTime;
    private TextView tvInfo;

    /**
     * Countdown subscriber for type 0. onPause disposes it, and onResume treats a disposed
     * observer as the signal to close the overlay.
     */
    private ResourceObserver<Long> observer;

    // anim
    private SpringAnimation rewardScaleX;
    private SpringAnimation rewardScaleY;
    private SpringAnimation pandaScaleX;
    private SpringAnimation pandaScaleY;
    private ObjectAnimator haloRotate;

    private ActionListener actionListener;
    /**
     * Read in init from the arguments with a default of 0. newInstance always stores 1, and
     * activityRestartRemove only removes an instance whose value is 0.
     */
    private int activeTag;

    /**
     * Packs config and params as parcelables so the framework can rebuild the fragment with the
     * same arguments.
     */
    public static ComStudyRewardFragment newInstance(RewardConfig config, RewardParams params) {
        ComStudyRewardFragment fragment = new ComStudyRewardFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", config);
        args.putParcelable("params", params);
        args.putInt("activeTag", 1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Convenience overload that passes a freshly constructed RewardParams as the params.
     */
    public static ComStudyRewardFragment addToActivity(FragmentActivity activity, @IdRes int containerViewId, @NonNull RewardConfig config) {
        return addToActivity(activity, containerViewId, config, new RewardParams());
    }

    /**
     * Keeps at most one instance per activity. If one already exists under the tag it is only
     * shown, so the config and params passed here are ignored in that case. The transaction is
     * committed synchronously, so the fragment is registered with the manager when this returns.
     */
    public static ComStudyRewardFragment addToActivity(FragmentActivity activity, @IdRes int containerViewId, @NonNull RewardConfig config, RewardParams params) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        ComStudyRewardFragment fragment = (ComStudyRewardFragment) fm.findFragmentByTag("ComStudyRewardFragment");
        if (fragment == null) {
            fragment = newInstance(config, params);
            fragmentTransaction.add(containerViewId, fragment, "ComStudyRewardFragment");
        } else {
            fragmentTransaction.show(fragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Does nothing for a null activity or when no fragment is registered under the tag. The
     * removal is committed synchronously and may run after the state is saved.
     */
    public static void removeFromActivity(FragmentActivity activity) {
        if (activity == null)
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        ComStudyRewardFragment fragment = (ComStudyRewardFragment) fm.findFragmentByTag("ComStudyRewardFragment");
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * True only when a fragment is found under the tag and it is currently added.
     */
    public static boolean isAddToActivity(FragmentActivity activity) {
        boolean isAdd = false;
        if (activity == null) {
            return false;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        ComStudyRewardFragment fragment = (ComStudyRewardFragment) fm.findFragmentByTag("ComStudyRewardFragment");
        if (fragment != null && fragment.isAdded()) {
            isAdd = true;
        }
        return isAdd;
    }

    /**
     * Meant for an activity's onCreate. It acts only on a recreation, signalled by a non-null
     * savedInstanceState, and it removes the restored fragment only when its activeTag is 0.
     */
    public static void activityRestartRemove(FragmentActivity activity, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return;
        if (activity == null)
            return;
        FragmentManager fm = activity.getSupportFragmentManager();
        ComStudyRewardFragment fragment = (ComStudyRewardFragment) fm.findFragmentByTag("ComStudyRewardFragment");
        if (fragment != null && fragment.isAdded() && fragment.activeTag == 0) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * The listener stays null when the activity does not implement ActionListener, and every
     * callback site checks for null before use.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActionListener) {
            actionListener = (ActionListener) activity;
        }
    }

    /**
     * Stores config so that bundleData can read it back after process or activity recreation.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (config != null)
            outState.putParcelable("config", config);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.qkcom_fragment_study_reward_container;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            config = savedInstanceState.getParcelable("config");
        }
    }

    @Override
    protected void init() {
        // The view must be attached before any presenter request below can call back into this
        // fragment.
        presenter.attachView(this, this);
        if (getArguments() != null) {
            config = getArguments().getParcelable("config");
            params = getArguments().getParcelable("params");
            activeTag = getArguments().getInt("activeTag", 0);
        }
        initView();

        // Type 1 renders from params when a progress of 0 or more is supplied, and otherwise loads
        // it for the lesson. Type 2 always fetches the reward from the presenter.
        if (config.type == 3) { // 改错本完成总结
            correctQueDone();
        } else if (config.type == 2) { // 获得奖励详情
            presenter.getReward(config.lessonId);
        } else if (config.type == 1) { // 宝箱进度
            if (params.getProgress() >= 0) {
                handleProgress(params.getProgress());
            } else {
                presenter.getRewardProgress(config.lessonId);
            }
        } else if (config.type == 0) {
            countDownHide();
        }
    }

    /**
     * Reuses the reward-obtained layout but hides the crystal, ticket, time and accuracy views and
     * both spacers. Only the flower count, taken from params credits, is shown.
     */
    private void correctQueDone() { // 改错本完成总结
        tvRightRate.setVisibility(View.GONE);
        tvConsumeTime.setVisibility(View.GONE);
        ivCrystal.setVisibility(View.GONE);
        tvCrystalNum.setVisibility(View.GONE);
        ivTicket.setVisibility(View.GONE);
        tvTicketNum.setVisibility(View.GONE);
        spaceOffset1.setVisibility(View.GONE);
        spaceOffset2.setVisibility(View.GONE);

        // The review counts as complete only when the correct count equals the total count. For
        // example, 5 of 5 shows the good image and the "all eliminated" text, while 3 of 5 shows
        // the bad image and a count sentence.
        boolean isCompleteCorrect = params.getCorrectNum() == params.getTotalNum();

        ivReward.setImageResource(R.drawable.qkcom_ic_reward_obtain_board);
        ivRewardPanda.setImageResource(isCompleteCorrect ? R.drawable.qkcom_ic_reward_obtain_good : R.drawable.qkcom_ic_reward_obtain_bad);
        tvInfo.setPaintFlags(tvInfo.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        if (isCompleteCorrect) tvInfo.setText("错题全部消灭");
        else {
            SpannableStringBuilder builder = SpannableStringUtils.getBuilder("共").setForegroundColor(Color.WHITE)
                    .append(String.valueOf(params.getTotalNum())).append("道错题 已改对")
                    .append(String.valueOf(params.getCorrectNum())).setForegroundColor(0xFFF2C91B)
                    .append("道").setForegroundColor(Color.WHITE).create();
            tvInfo.setText(builder);
        }

        ivFlower.setVisibility(View.VISIBLE);
        tvFlowerNum.setVisibility(View.VISIBLE);
        tvFlowerNum.setTypeface(FontsUtil.getInstance().getNumTypeface());
        // Prefixes the number with a plus sign, so 12 credits displays as "+12".
        tvFlowerNum.setText(String.format(Locale.getDefault(), "+%d", params.getCredits()));

        // Posting onto the halo view defers the animations until the view has been laid out.
        ivHalo.post(() -> {
            startRewardShowAnim();
            startSpotAnim();
        });
    }

    /**
     * Emits at 500 ms and then every 1000 ms. take(4) yields 0, 1, 2 and 3, which the map turns
     * into 3, 2, 1 and 0.
     */
    private void countDownHide() {
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        observer = new ResourceObserver<Long>() {
            @Override
            public void onError(Throwable e) {}

            @Override
            public void onNext(@NonNull Long aLong) {
                // The final value of 0 is not displayed, so the title reads 3s, 2s and 1s before
                // completion at about 3.5 s.
                if (aLong > 0) {
                    tvTitle.setText(String.format(Locale.getDefault(), "本讲学完会获得神秘宝箱哦 · %ds", aLong));
                }
            }

            // Runs only on normal completion. onError is empty, so a failed stream neither removes
            // the overlay nor notifies the listener.
            @Override
            public void onComplete() {
                removeFromActivity(getActivity());
                if (actionListener != null) {
                    actionListener.onRewardClose(config.type);
                }
            }
        };

        Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                .take(4)
                .map(aLong -> 3 - aLong)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getBindToLifecycle())
                .subscribe(observer);
    }

    /**
     * Expects getView() to be non-null, which means it runs after the container layout is
     * inflated. Views missing from the chosen inner layout stay null, and later code checks some
     * of them for null.
     */
    private void initView() {
        flContainer = getView().findViewById(R.id.fl_container);
        ivClose = getView().findViewById(R.id.iv_close);
        ivClose.setVisibility(config.showClose ? View.VISIBLE : View.GONE);

        int layoutId;
        // Types 3 and 2 share the obtain layouts. Type 0 and any unknown type always use the
        // landscape pre layout, whatever isPortrait is set to.
        switch (config.type) {
            case 3:
            case 2:
                layoutId = config.isPortrait ? R.layout.qkcom_layout_study_reward_obtain_portrait : R.layout.qkcom_layout_study_reward_obtain_landscape;
                break;
            case 1:
                layoutId = config.isPortrait ? R.layout.qkcom_layout_study_reward_progress_portrait : R.layout.qkcom_layout_study_reward_progress_landscape;
                break;
            case 0:
            default:
                layoutId = R.layout.qkcom_layout_study_reward_pre_landscape;
                break;
        }
        // Inflating without attaching and then calling addView gives the child the FrameLayout's
        // layout params.
        View view = getLayoutInflater().inflate(layoutId, flContainer, false);
        flContainer.addView(view);
        if (config.type == 3 || config.type == 2) {
            propBg = view.findViewById(R.id.prop_bg);
            ivFlower = view.findViewById(R.id.iv_flower);
            tvFlowerNum = view.findViewById(R.id.tv_flower_num);
            spaceOffset1 = view.findViewById(R.id.space_offset_1);
            ivCrystal = view.findViewById(R.id.iv_crystal);
            tvCrystalNum = view.findViewById(R.id.tv_crystal_num);
            spaceOffset2 = view.findViewById(R.id.space_offset_2);
            ivTicket = view.findViewById(R.id.iv_ticket);
            tvTicketNum = view.findViewById(R.id.tv_ticket_num);
            tvRightRate = view.findViewById(R.id.tv_right_rate);
            tvConsumeTime = view.findViewById(R.id.tv_consume_time);
            tvInfo = view.findViewById(R.id.tv_Info);
            ivHalo = view.findViewById(R.id.iv_halo);
            ivReward = view.findViewById(R.id.iv_reward);
            ivRewardPanda = view.findViewById(R.id.iv_reward_panda);

            tvBtnSingle = view.findViewById(R.id.tv_btn_single);
            tvBtnLeft = view.findViewById(R.id.tv_btn_left);
            tvBtnRight = view.findViewById(R.id.tv_btn_right);
        } else if (config.type == 1) {
            tbpBar = view.findViewById(R.id.tbp_bar);
            tvTitle = view.findViewById(R.id.tv_title);
            tvBtnLeft = view.findViewById(R.id.tv_btn_left);
            tvBtnRight = view.findViewById(R.id.tv_btn_right);
        } else if (config.type == 0) {
            tvTitle = view.findViewById(R.id.tv_title);
        }

        if (propBg != null) {
            OutlineUtil.setRound(propBg, ScreenUtil.dip2px(mContext, 20f));
        }

        if (tvBtnSingle != null) {
            // The single button is made visible only when it has its own text, but its label falls
            // back to the right button's text when that is empty.
            if (!TextUtils.isEmpty(config.singleBtnText)) {
                tvBtnSingle.setVisibility(View.VISIBLE);
            }
            OutlineUtil.setRound(tvBtnSingle, ScreenUtil.dip2px(mContext, 22f));
            tvBtnSingle.setPaintFlags(tvBtnSingle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            tvBtnSingle.setText(TextUtils.isEmpty(config.singleBtnText) ? config.rightBtnText : config.singleBtnText);
            // A color of 0 means the background from the layout is kept.
            if (config.singleBtnColor != 0) {
                tvBtnSingle.setBackgroundColor(config.singleBtnColor);
            }
        }

        // The pair of buttons appears only when both views exist and both texts are non-empty.
        // Otherwise their visibility stays as the layout defines it.
        if (tvBtnLeft != null && tvBtnRight != null && !TextUtils.isEmpty(config.leftBtnText) && !TextUtils.isEmpty(config.rightBtnText)) {
            tvBtnLeft.setVisibility(View.VISIBLE);
            tvBtnRight.setVisibility(View.VISIBLE);
            OutlineUtil.setRound(tvBtnLeft, ScreenUtil.dip2px(mContext, 22f));
            OutlineUtil.setRound(tvBtnRight, ScreenUtil.dip2px(mContext, 22f));
            tvBtnLeft.setPaintFlags(tvBtnLeft.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            tvBtnRight.setPaintFlags(tvBtnRight.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
            tvBtnLeft.setText(config.leftBtnText);
            tvBtnRight.setText(config.rightBtnText);
            if (config.leftBtnColor != 0) {
                tvBtnLeft.setBackgroundColor(config.leftBtnColor);
            }
            if (config.rightBtnColor != 0) {
                tvBtnRight.setBackgroundColor(config.rightBtnColor);
            }
        }

        // Must run after the views are bound, because it checks their visibility to decide which
        // listeners to attach.
        initClick();
    }

    private void initClick() {
        // The listener is attached only when the close icon is visible. Removal happens even on a
        // fast double click, and only the listener notification is suppressed in that case.
        if (ivClose.getVisibility() == View.VISIBLE) {
            ivClose.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                removeFromActivity(getActivity());
                if (!ClickUtil.isFastDoubleClick() && actionListener != null) {
                    actionListener.onRewardClose(config.type);
                }
            });
        }
        if (tvBtnSingle != null) {
            // The buttonType codes are 0 for the single button with its own text, 1 for left and 2
            // for right.
            tvBtnSingle.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!ClickUtil.isFastDoubleClick() && actionListener != null) {
                    // without its own text the single button acts as the right button
                    if (TextUtils.isEmpty(config.singleBtnText)) {
                        actionListener.onRewardButtonClick(config.type, 2);
                    } else {
                        actionListener.onRewardButtonClick(config.type, 0);
                    }
                }
            });
        }
        // The visibility checked here is fixed at init time. Buttons that rewardObtainCallback
        // shows later do not get listeners.
        if (tvBtnLeft != null && tvBtnLeft.getVisibility() == View.VISIBLE) {
            tvBtnLeft.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!ClickUtil.isFastDoubleClick() && actionListener != null) {
                    actionListener.onRewardButtonClick(config.type, 1);
                }
            });
        }
        if (tvBtnRight != null && tvBtnRight.getVisibility() == View.VISIBLE) {
            tvBtnRight.setOnClickListener(v -> {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (!ClickUtil.isFastDoubleClick() && actionListener != null) {
                    actionListener.onRewardButtonClick(config.type, 2);
                }
            });
        }
    }

    /**
     * One spring is shared by the reward and panda scales. It starts at 0.8 and settles at 1.0,
     * and a damping ratio of 0.4 makes it overshoot and bounce before resting.
     */
    private void startRewardShowAnim() {
        SpringForce springForce = new SpringForce(1.0f).setDampingRatio(0.4f).setStiffness(200f);
        rewardScaleX = new SpringAnimation(ivReward, DynamicAnimation.SCALE_X)
                .setStartValue(0.8f).setSpring(springForce);
        rewardScaleY = new SpringAnimation(ivReward, DynamicAnimation.SCALE_Y)
                .setStartValue(0.8f).setSpring(springForce);
        // Rotates from 0 to 359 degrees every 6 s, linearly and without end, so only an explicit
        // cancel stops it.
        haloRotate = ObjectAnimator.ofFloat(ivHalo, "rotation", 0f, 359f).setDuration(6000);
        haloRotate.setRepeatCount(ObjectAnimator.INFINITE);
        haloRotate.setInterpolator(new LinearInterpolator());
        // The halo rotation starts when the reward's X spring ends, and end listeners are also
        // called when a spring is cancelled.
        rewardScaleX.addEndListener((animation, canceled, value, velocity) -> {
            haloRotate.start();
        });
        // The panda is animated only when it is visible. rewardObtainCallback hides it when a prop
        // image replaces the reward.
        if (ivRewardPanda.isShown()) {
            pandaScaleX = new SpringAnimation(ivRewardPanda, DynamicAnimation.SCALE_X)
                    .setStartValue(0.8f).setSpring(springForce);
            pandaScaleY = new SpringAnimation(ivRewardPanda, DynamicAnimation.SCALE_Y)
                    .setStartValue(0.8f).setSpring(springForce);
            pandaScaleX.start();
            pandaScaleY.start();
        }
        rewardScaleX.start();
        rewardScaleY.start();
    }

    /**
     * Lays a full-size light-spot view over the container's existing children and plays the win
     * sound from the app's assets. onPause stops the sound.
     */
    private void startSpotAnim() {
        LightSpotView lightSpotView = new LightSpotView(getContext());
        lightSpotView.setId(View.generateViewId());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flContainer.addView(lightSpotView, layoutParams);
        lightSpotView.start();
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkmod/com/rewardwin.mp3"));
    }

    /**
     * Shows the remaining share of progress; for example, 30 gives "70%". The doubled percent sign
     * prints a literal percent.
     */
    private void handleProgress(int progress) {
        tbpBar.setProgressNum(progress);
        tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
        tvTitle.setText(String.format(Locale.getDefault(), "距离获得宝箱就差%d%%了", 100 - progress));
    }

    @Override
    public void rewardProgressCallback(ClassProgressInfo info) {
        handleProgress(info.progress);
    }

    /**
     * count tracks how many of the three reward items (flowers, crystals, tickets) end up visible.
     * It starts at 3 and loses one per missing item, and the result decides which spacers to hide.
     */
    @Override
    public void rewardObtainCallback(RewardRes rewardRes) {
        int sum = 0;
        int count = 3;
        if (rewardRes.reward != null) {
            // When a named prop is present, its picture replaces the reward image, the panda is
            // hidden and the info line names the prop.
            if (rewardRes.reward.propdetail != null && !TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
                GlideUtils.loadImageView(mContext, rewardRes.reward.propdetail.onpic, ivReward);
                ivRewardPanda.setVisibility(View.GONE);
                if (TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
                    tvInfo.setVisibility(View.GONE);
                } else {
                    SpannableStringBuilder builder = SpannableStringUtils.getBuilder("恭喜获得")
                            .setForegroundColor(Color.WHITE).append(rewardRes.reward.propdetail.name)
                            .setForegroundColor(0xFFF2C91B).create();
                    tvInfo.setText(builder);
                }
                // With a prop, the time line is always hidden, and the accuracy view is reused to
                // show the prosperity gain in a normal-weight typeface.
                if (rewardRes.reward.propdetail.prosperity == 0) {
                    tvConsumeTime.setVisibility(View.GONE);
                    tvRightRate.setVisibility(View.GONE);
                } else {
                    tvConsumeTime.setVisibility(View.GONE);
                    SpannableStringBuilder builder = SpannableStringUtils.getBuilder("可增加")
                            .setForegroundColor(Color.WHITE).append(String.valueOf(rewardRes.reward.propdetail.prosperity))
                            .setForegroundColor(0xFFF2C91B).append("家园繁荣度").setForegroundColor(Color.WHITE).create();
                    tvRightRate.setTypeface(tvRightRate.getTypeface(), Typeface.NORMAL);
                    tvRightRate.setText(builder);
                }
            } else {
                // When there is no prop and the single button is not visible, it is shown and the
                // left and right pair is hidden instead.
                if (!tvBtnSingle.isShown()) {
                    tvBtnSingle.setVisibility(View.VISIBLE);
                    tvBtnLeft.setVisibility(View.GONE);
                    tvBtnRight.setVisibility(View.GONE);
                }

                ivReward.setImageResource(R.drawable.qkcom_ic_reward_obtain_board);
                ivRewardPanda.setImageResource(R.drawable.qkcom_ic_reward_obtain_good);
                tvInfo.setText("本讲学习完成");
                if (TextUtils.isEmpty(rewardRes.time)) {
                    tvConsumeTime.setVisibility(View.GONE);
                } else {
                    // rewardRes.time is a string of seconds that is converted to an int and then
                    // formatted as a duration.
                    tvConsumeTime.setText(DateUtils.formatSecondToTime(AppUtil.string2Int(rewardRes.time)));
                }
                if (TextUtils.isEmpty(rewardRes.rightRate)) {
                    tvRightRate.setVisibility(View.GONE);
                } else {
                    tvRightRate.setText(TextUtils.concat(rewardRes.rightRate, "%"));
                }
            }

            if (rewardRes.reward.tickets > 0) {
                tvTicketNum.setVisibility(View.VISIBLE);
                ivTicket.setVisibility(View.VISIBLE);
                tvTicketNum.setTypeface(FontsUtil.getInstance().getNumTypeface());
                tvTicketNum.setText(String.format(Locale.getDefault(), "+%d", rewardRes.reward.tickets));
            } else {
                count--;
            }

            if (rewardRes.reward.crystal > 0) {
                tvCrystalNum.setVisibility(View.VISIBLE);
                ivCrystal.setVisibility(View.VISIBLE);
                tvCrystalNum.setTypeface(FontsUtil.getInstance().getNumTypeface());
                tvCrystalNum.setText(String.format(Locale.getDefault(), "+%d", rewardRes.reward.crystal));
            } else {
                count--;
            }

            sum += rewardRes.reward.credits;
        } else {
            ivReward.setImageResource(R.drawable.qkcom_ic_reward_obtain_board);
            ivRewardPanda.setImageResource(R.drawable.qkcom_ic_reward_obtain_good);
            tvInfo.setVisibility(View.GONE);
            tvConsumeTime.setVisibility(View.GONE);
            tvRightRate.setVisibility(View.GONE);
            tvTicketNum.setVisibility(View.GONE);
            ivTicket.setVisibility(View.GONE);
            tvCrystalNum.setVisibility(View.GONE);
            ivCrystal.setVisibility(View.GONE);
            count -= 2;
        }
        // The flower total adds the top-level credits to any reward credits. For example, reward
        // credits of 5 plus credits of 3 show "+8".
        sum += rewardRes.credits;
        if (sum > 0) {
            tvFlowerNum.setVisibility(View.VISIBLE);
            ivFlower.setVisibility(View.VISIBLE);
            tvFlowerNum.setTypeface(FontsUtil.getInstance().getNumTypeface());
            tvFlowerNum.setText(String.format(Locale.getDefault(), "+%d", sum));
        } else {
            count--;
        }
        // With one item both spacers go. With two items, spaceOffset2 goes when the flowers appear
        // with either other item, and spaceOffset1 goes when only crystals and tickets appear; for
        // example, 0 tickets with crystals and flowers gives a count of 2, which hides
        // spaceOffset2.
        switch (count) {
            case 1:
                spaceOffset1.setVisibility(View.GONE);
                spaceOffset2.setVisibility(View.GONE);
                break;
            case 2:
                if (ivFlower.isShown() && ivCrystal.isShown() || ivFlower.isShown() && ivTicket.isShown()) {
                    spaceOffset2.setVisibility(View.GONE);
                } else if (ivCrystal.isShown() && ivTicket.isShown()) {
                    spaceOffset1.setVisibility(View.GONE);
                }
                break;
            default:break;
        }
        // The item panel is shown only when at least one item remains.
        if (count > 0) {
            propBg.setVisibility(View.VISIBLE);
        }

        ivHalo.post(() -> {
            startRewardShowAnim();
            startSpotAnim();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause disposes the countdown, so returning from a pause closes the overlay instead of
        // resuming the countdown. The post defers the removal until after onResume returns.
        if (observer != null && observer.isDisposed()) {
            tvTitle.post(() -> {
                removeFromActivity(getActivity());
                if (actionListener != null) {
                    actionListener.onRewardClose(config.type);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the win sound and cancels any running countdown when the fragment leaves the
        // foreground.
        AVPlayerSound.getInstance().stop();
        if (observer != null) {
            observer.dispose();
        }
    }

    /**
     * Cancels only the animations that were created and are still running. The endless halo
     * rotation would not stop on its own.
     */
    @Override
    public void activityOnFinish() {
        super.activityOnFinish();

        if (rewardScaleX != null && rewardScaleX.isRunning()) {
            rewardScaleX.cancel();
        }
        if (rewardScaleY != null && rewardScaleY.isRunning()) {
            rewardScaleY.cancel();
        }
        if (pandaScaleX != null && pandaScaleX.isRunning()) {
            pandaScaleX.cancel();
        }
        if (pandaScaleY != null && pandaScaleY.isRunning()) {
            pandaScaleY.cancel();
        }
        if (haloRotate != null && haloRotate.isRunning()) {
            haloRotate.cancel();
        }
    }

    /**
     * type is the config.type of the overlay that raised the event. buttonType uses the codes from
     * initClick: 0 for single, 1 for left, 2 for right.
     */
    public interface ActionListener {
        void onRewardClose(int type);
        void onRewardButtonClick(int type, int buttonType);
    }
}
