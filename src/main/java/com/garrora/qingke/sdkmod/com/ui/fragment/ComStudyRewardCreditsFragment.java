/*
 * Shows a reward result screen as a fragment built from a RewardRes passed in its arguments.
 * onCreateView reads that data before inflating, because layoutId picks one of four layouts from
 * orientation and from whether a prop with a non-empty name was won. init then finds views, binds
 * the credits, crystal, ticket, time, rate and prop details, starts the light rotation and either
 * the light-spot view or the star animators, and may play a win sound. The static helpers add,
 * show or remove the single instance under one fixed tag in an activity's or a parent fragment's
 * manager. A configured button or the close icon clears animations, removes the fragment and
 * reports to a StudyRewardListener, taken from the host activity or set directly.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.qingke.sdkasr.nco.entity.RewardBean;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdkbase.wdt.customview.LightSpotView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.com.UiUtil;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.widget.StudyRewardButtonLayout;

import java.util.List;

/**
 * Uses the empty presenter and contract pair, so the screen keeps all its state in the fields
 * below, filled by initView and initData.
 */
public class ComStudyRewardCreditsFragment extends BaseQkFragment<EmptyPresenter> implements EmptyContract.View {
    /**
     * Cached root view; onCreateView inflates only while this is null, so a recreated view reuses
     * the first inflated layout.
     */
    private View view;
    ImageView ivLight;
    ImageView ivSpirit;
    ImageView ivPandaDoctor;
    ImageView ivClose;
    TextView tvSubTitle;
    TextView tvTime;
    TextView tvRightRate;
    TextView tvSpiritTitle;
    TextView tvSome;
    LinearLayout llRightRateLayout;
    StudyRewardButtonLayout studyRewardButtonLayout;
    LinearLayout rewardLayout;
    TextView tvCredits;
    TextView tvAddCrystal;
    TextView tvAddTicket;
    /**
     * Both star animators are kept so rationScaleXY and clearAnimation can cancel them; they stay
     * null in the plain layouts.
     */
    ObjectAnimator starMiddleAlpha;
    AnimatorSet circleAnim;
    /**
     * Filled from the "reward" argument in onCreateView; layoutId, initView, initData and init all
     * read it.
     */
    RewardRes rewardRes;
    private ImageView ivFlag;
    LightSpotView lightSportView;
    ImageView iv_start_01;
    ImageView iv_start_02;
    ImageView iv_start_03;
    /**
     * Set in onAttach when the host activity implements the interface, or via
     * setStudyRewardListener; null means button and close clicks only remove the fragment.
     */
    StudyRewardListener studyRewardListener;
    public static ComStudyRewardCreditsFragment newInstance(RewardRes rewardRes) {
        ComStudyRewardCreditsFragment fragment = new ComStudyRewardCreditsFragment();
        Bundle args = new Bundle();
        // The "reward" key must match the one onCreateView reads back.
        args.putParcelable("reward", rewardRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Activity添加Fragment
     */
    public static ComStudyRewardCreditsFragment addFragmentToActivity(FragmentActivity fragmentActivity,
                                                                     @IdRes int containerViewId, RewardRes rewardRes) {
        // Null data returns null without touching the manager, so callers must handle a null
        // result.
        if (rewardRes == null) {
            return null;
        }
        ComStudyRewardCreditsFragment repoListFragment;
        String fragmentTag = "ComStudyRewardCreditsFragment";
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // The fixed tag makes this lookup find an earlier instance, so repeated calls show that
        // one instead of adding a second; the existing instance keeps the reward it was created
        // with and this call's rewardRes is ignored.
        repoListFragment = (ComStudyRewardCreditsFragment) supportFragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        if (repoListFragment == null) {
            repoListFragment = newInstance(rewardRes);
            fragmentTransaction.add(containerViewId, repoListFragment, fragmentTag);
        } else {
            fragmentTransaction.show(repoListFragment);
        }
        // Commits synchronously so the returned fragment is already added when this returns; the
        // state-loss variant lets it run even after the activity saved its state.
        fragmentTransaction.commitNowAllowingStateLoss();
        return repoListFragment;
    }

    /**
     * 移除Fragment
     */
    public static void removeFragmentToActivity(FragmentActivity fragmentActivity) {
        // Must be the same tag the add helpers use, or the lookup finds nothing and nothing is
        // removed.
        String fragmentTag = "ComStudyRewardCreditsFragment";
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        ComStudyRewardCreditsFragment repoListFragment = (ComStudyRewardCreditsFragment) supportFragmentManager.findFragmentByTag(fragmentTag);
        if (repoListFragment != null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.remove(repoListFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }


    /**
     * 添加Fragment
     */
    public static ComStudyRewardCreditsFragment addFragmentToFragment(BaseQkFragment bseFragment,
                                                                     @IdRes int containerViewId, RewardRes rewardRes) {
        // Same rules as the activity helper, but the instance lives in the parent fragment's child
        // manager, so it is found and removed only through that parent.
        if (rewardRes == null) {
            return null;
        }
        ComStudyRewardCreditsFragment repoListFragment;
        String fragmentTag = "ComStudyRewardCreditsFragment";
        FragmentManager childFragmentManager = bseFragment.getChildFragmentManager();
        repoListFragment = (ComStudyRewardCreditsFragment) childFragmentManager.findFragmentByTag(fragmentTag);
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        if (repoListFragment == null) {
            repoListFragment = newInstance(rewardRes);
            fragmentTransaction.add(containerViewId, repoListFragment, fragmentTag);
        } else {
            fragmentTransaction.show(repoListFragment);
        }
        fragmentTransaction.commitNowAllowingStateLoss();
        return repoListFragment;
    }


    /**
     * 移除Fragment
     */
    public static void removeFragmentFromFragment(BaseQkFragment fragment) {
        String fragmentTag = "ComStudyRewardCreditsFragment";
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        // Lookup by the shared tag; if no instance is attached, the method does nothing.
        ComStudyRewardCreditsFragment componentcreateFragment = (ComStudyRewardCreditsFragment) childFragmentManager.findFragmentByTag(fragmentTag);
        if (componentcreateFragment != null) {
            FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
            fragmentTransaction.remove(componentcreateFragment);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Left empty because the arguments are read in onCreateView, where layoutId needs them.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }




    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only an activity host is picked up here; a parent fragment that wants callbacks must
        // call setStudyRewardListener.
        if (activity instanceof StudyRewardListener) {
            studyRewardListener = (StudyRewardListener) activity;
        }
    }

    @Override
    public void onDetach() {
        // Resets the shared sound player so the win sound started in init does not outlive the
        // fragment.
        AVPlayerSound.getInstance().reset();
        super.onDetach();
    }

    @Override
    public void initInjector() {
    }

    @Override
    public int layoutId() {
        // Layout choice depends on orientation and on whether a prop with a non-empty name was
        // won. A null rewardRes falls back to the plain portrait layout.
        if (rewardRes == null) {
            return R.layout.qkcom_activity_study_reward_port;
        }
        // Example: isPortrait false with a propdetail named non-empty yields the spirit landscape
        // layout; the same data with an empty name yields the plain landscape layout.
        if (rewardRes.isPortrait) {
            if (rewardRes.reward == null) {
                return R.layout.qkcom_activity_study_reward_port;
            }

            RewardBean.PropDetailBean propDetailBean = rewardRes.reward.propdetail;
            if (propDetailBean == null || TextUtils.isEmpty(propDetailBean.name)) {
                return R.layout.qkcom_activity_study_reward_port;
            } else {
                return R.layout.qkcom_activity_study_reward_spirit_port;
            }
        } else {
            if (rewardRes.reward == null) {
                return R.layout.qkcom_activity_study_reward_landscape;
            }
            RewardBean.PropDetailBean propDetailBean = rewardRes.reward.propdetail;
            if (propDetailBean == null || TextUtils.isEmpty(propDetailBean.name)) {
                return R.layout.qkcom_activity_study_reward_landscape;
            } else {
                return R.layout.qkcom_activity_study_reward_spirit_landscape;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater,  @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before layoutId, which picks the layout from rewardRes.
        if (getArguments() != null) {
            rewardRes = getArguments().getParcelable("reward");
        }
        // Inflating only once keeps the same view and the views found from it across repeated
        // onCreateView calls.
        if (view == null) {
            view = inflater.inflate(layoutId(), container, false);
        }
        return view;
    }


    @Override
    protected void init() {
        // initView has to come first, because initData and the animation steps use the views it
        // finds.
        initView();
        initData();
        startAnim();
        // Same test as layoutId: the plain layouts carry the light-spot view, the spirit layouts
        // carry the three stars.
        if (rewardRes.reward == null || rewardRes.reward.propdetail == null || TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
            lightSportView.start();
        } else {
            // Stars start at alpha 0; starAlphaAnim starts a pair of animators, and rationScaleXY
            // then cancels that pair and starts a new one, so the fields end up holding the second
            // pair.
            initStar();
            starAlphaAnim();
            rationScaleXY();

        }
        // The win sound plays only when the data asks for it; onPause stops it and onDetach resets
        // the player.
        if (rewardRes.isNeedPlay) {
            DataSource assetPathSource = AVPlayerSound.getAssetPathSource("music/sdkmod/com/rewardwin" + ".mp3");
            AVPlayerSound.getInstance().play(assetPathSource);
        }
    }


    @Override
    public void onPause() {
        AVPlayerSound.getInstance().stop();
        super.onPause();
    }

    /**
     * Looks up views in the inflated root; the views of whichever layout was not chosen stay null,
     * which is why later steps check tvSubTitle, ivPandaDoctor, tvTime and tvRightRate for null.
     */
    private void initView() {
        ivClose = (ImageView) view.findViewById(R.id.ivClose);
        ivLight = (ImageView) view.findViewById(R.id.ivLight);
        rewardLayout = (LinearLayout) view.findViewById(R.id.rewardLayout);
        tvCredits = (TextView) view.findViewById(R.id.tvCredits);
        tvAddCrystal = (TextView) view.findViewById(R.id.tvAddCrystal);
        tvAddTicket = (TextView) view.findViewById(R.id.tvAddTicket);
        UiUtil.setFonntsBebasNeue(getContext(),tvCredits);
        UiUtil.setFonntsBebasNeue(getContext(),tvAddCrystal);
        UiUtil.setFonntsBebasNeue(getContext(),tvAddTicket);
        tvAddCrystal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView(view);
            }
        });
        tvAddTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopView(view);
            }
        });
        studyRewardButtonLayout = (StudyRewardButtonLayout) view.findViewById(R.id.llRewardButtonLayout);
        llRightRateLayout = (LinearLayout) view.findViewById(R.id.llRightRateLayout);
        tvTime = (TextView) view.findViewById(R.id.tvTime);
        tvRightRate = (TextView) view.findViewById(R.id.tvRightRate);
        // The rate row is hidden when rewardRes.time is empty.
        if (llRightRateLayout != null) {
            llRightRateLayout.setVisibility(TextUtils.isEmpty(rewardRes.time) ? View.GONE : View.VISIBLE);
        }
        // Same prop test as layoutId, so only ids that exist in the chosen layout are looked up.
        if (rewardRes.reward == null || rewardRes.reward.propdetail == null || TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
            tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            ivPandaDoctor = (ImageView) view.findViewById(R.id.ivPandaDoctor);
            lightSportView = (LightSpotView) view.findViewById(R.id.lightSportView);
        } else {
            ivSpirit = (ImageView) view.findViewById(R.id.ivSpirit);
            ivFlag = (ImageView) view.findViewById(R.id.ivFlag);
            iv_start_01 = (ImageView) view.findViewById(R.id.iv_start_01);
            iv_start_02 = (ImageView) view.findViewById(R.id.iv_start_02);
            iv_start_03 = (ImageView) view.findViewById(R.id.iv_start_03);
            tvSome = (TextView) view.findViewById(R.id.tv_some);
            tvSpiritTitle = (TextView) view.findViewById(R.id.tvSpiritTitle);
        }
        List<RewardPageConfig> pageConfigList = rewardRes.pageConfigList;
        ivClose.setVisibility(rewardRes.isShowClose ? View.VISIBLE : View.GONE);
        // The button layout builds its buttons from the page configs and reports the tapped index
        // through the callback below.
        studyRewardButtonLayout.setButtonData(pageConfigList);
        studyRewardButtonLayout.setCallBack(index -> {
            // Animations stop before anything else; with no activity the click does nothing more,
            // otherwise the fragment removes itself and forwards the index.
            clearAnimation();
            if (getActivity() == null) {
                return;
            }
            removeSelf();
            if (studyRewardListener != null) {
                studyRewardListener.onButtonClick(index);
            }
        });
        // The close icon shares the public onClickListener, which removes the fragment and then
        // calls close.
        ivClose.setOnClickListener(onClickListener);
    }

    /**
     * The popup is focusable and sized to its content, with a transparent drawable as background;
     * measure(0, 0) passes an unspecified spec, so the measured size is the content's natural
     * size.
     */
    private PopupWindow getPopupWindow(View popWindowView) {
        PopupWindow it = new PopupWindow(popWindowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        it.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popWindowView.measure(0, 0);
        return it;
    }


    /**
     * Builds a fresh popup per tap and fills its title and text for the tapped label; ids other
     * than the crystal and ticket labels show nothing.
     */
    private void showPopView(View v) {
        int id = v.getId();
        View popWindowView = LayoutInflater.from(mContext).inflate(R.layout.qkcom_pop_magic_ticket, null, false);
        TextView popTitle = (TextView) popWindowView.findViewById(R.id.pop_title);
        TextView pop_content = (TextView) popWindowView.findViewById(R.id.pop_content);
        PopupWindow popupWindow = getPopupWindow(popWindowView);
        int[] location = new int[2];
        if (id == R.id.tvAddCrystal) {
            tvAddCrystal.getLocationOnScreen(location);
            popTitle.setText("魔法水晶");
            pop_content.setText("用于家园升级");
            popWindowView.measure(0, 0);
            // Centres the popup 30dp right of the label's left edge: with the label at x=500, a
            // popup 200px wide and 30dp=90px, x becomes 500-(100-90)=490, so the popup's centre
            // sits at 590.
            location[0] -= popWindowView.getMeasuredWidth() / 2 - DeviceUtil.dpToPx(30);
            // Moving up by the popup's own height puts its bottom edge on the label's top edge.
            location[1] -= popWindowView.getMeasuredHeight();
            popupWindow.showAtLocation(tvAddCrystal, Gravity.START | Gravity.TOP, location[0], location[1]);
        } else if (id == R.id.tvAddTicket) {
            tvAddTicket.getLocationOnScreen(location);
            popTitle.setText("练习场门票");
            pop_content.setText("用于练习场挑战");
            popWindowView.measure(0, 0);
            // Same placement as for the crystal label.
            location[0] -= popWindowView.getMeasuredWidth() / 2 - DeviceUtil.dpToPx(30);
            location[1] -= popWindowView.getMeasuredHeight();
            popupWindow.showAtLocation(tvAddTicket, Gravity.START | Gravity.TOP, location[0], location[1]);
        }

    }

    private void initData() {
        // The data is logged as JSON before the null check.
        Logger.d("奖励数据："+ GsonUtil.GsonString(rewardRes));
        if (rewardRes == null) {
            return;
        }
        QkSdkNoticeUp.requestUserChange();
        // Total credits add the top-level and reward values: 10 and 5 show "+15"; a total of zero
        // or less hides the label.
        int credits = rewardRes.credits;
        if (rewardRes.reward != null) {
            credits += rewardRes.reward.credits;
        }
        if (credits > 0) {
            tvCredits.setVisibility(View.VISIBLE);
            tvCredits.setText("+" + credits);
        } else {
            tvCredits.setVisibility(View.GONE);
        }

        // Crystal and ticket labels show only for positive amounts and hide when reward is null.
        if (rewardRes.reward != null && rewardRes.reward.crystal > 0) {
            tvAddCrystal.setVisibility(View.VISIBLE);
            tvAddCrystal.setText("+" + rewardRes.reward.crystal);
        } else {
            tvAddCrystal.setVisibility(View.GONE);
        }
        if (rewardRes.reward != null && rewardRes.reward.tickets > 0) {
            tvAddTicket.setVisibility(View.VISIBLE);
            tvAddTicket.setText("+" + rewardRes.reward.tickets);
        } else {
            tvAddTicket.setVisibility(View.GONE);
        }

        // The whole reward row hides only when credits are zero and a reward exists with zero
        // crystals and tickets; with a null reward it stays visible even though all three labels
        // are hidden.
        if (credits == 0 && rewardRes.reward != null && rewardRes.reward.crystal == 0 && rewardRes.reward.tickets == 0) {
            rewardLayout.setVisibility(View.GONE);
        } else {
            rewardLayout.setVisibility(View.VISIBLE);
        }


        // The time string is converted to an int and formatted as seconds; the rate gets a percent
        // sign.
        if (tvRightRate != null && tvTime != null) {
            tvTime.setText(DateUtils.formatSecondToTime(AppUtil.string2Int(rewardRes.time)));
            tvRightRate.setText(rewardRes.rightRate + "%");
        }

        // tvSubTitle exists only in the plain layouts and hides when the subtitle is empty.
        if (tvSubTitle != null) {
            if (!TextUtils.isEmpty(rewardRes.subTitle)) {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(rewardRes.subTitle);
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        }

        // The plain layouts get the panda picture and their own light image; the spirit layouts
        // get a different light image.
        if (rewardRes.reward == null || rewardRes.reward.propdetail == null || TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
            GlideUtils.loadImageView(getContext(), R.drawable.qkcom_study_reward_light, ivLight);
            if (ivPandaDoctor != null) {
                GlideUtils.loadImageView(getContext(), R.drawable.qkcom_study_reward_panda_image, ivPandaDoctor);
            }

        } else {
            GlideUtils.loadImageView(getContext(), R.drawable.qkcom_clas_light, ivLight);
        }
        // Everything below binds spirit-only views, which are null in the plain layouts.
        if (rewardRes.reward == null || rewardRes.reward.propdetail == null || TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
            return;
        }
        if (!TextUtils.isEmpty(rewardRes.reward.propdetail.name)) {
            tvSpiritTitle.setVisibility(View.VISIBLE);

            SpannableStringBuilder builder;
            // The fixed prefix is drawn white and the prop name green in one styled string.
            builder = SpannableStringUtils.getBuilder("恭喜获得")
                    .setForegroundColor(Color.parseColor("#ffffff"))
                    .append(rewardRes.reward.propdetail.name)
                    .setForegroundColor(Color.parseColor("#6ED56C"))
                    .create();
            tvSpiritTitle.setText(builder);

        } else {
            tvSpiritTitle.setVisibility(View.GONE);
        }
        // A prosperity of zero hides the line.
        if (rewardRes.reward.propdetail.prosperity != 0) {
            tvSome.setVisibility(View.VISIBLE);
            String format_some = String.format("%s", rewardRes.reward.propdetail.prosperity);
            String some = "可增加" + format_some + "家园繁荣度";

            SpannableStringBuilder builder2 = new SpannableStringBuilder(some);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFBF00"));
            // The span starts at index 3 because the fixed prefix is three characters, so it
            // colours just the number: prosperity 20 gives "20" and a span over 3 to 5.
            builder2.setSpan(colorSpan, 3, 3 + format_some.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvSome.setText(builder2);

        } else {
            tvSome.setVisibility(View.GONE);
        }

        // Quality 2 and 3 each get their own badge; any other value hides the badge.
        int quality = rewardRes.reward.propdetail.quality;
        if (quality == 2) {
            ivFlag.setImageResource(R.drawable.qkcom_icon_quality_2);
            ivFlag.setVisibility(View.VISIBLE);
        } else if (quality == 3) {
            ivFlag.setImageResource(R.drawable.qkcom_icon_quality_3);
            ivFlag.setVisibility(View.VISIBLE);
        } else {
            ivFlag.setVisibility(View.GONE);
        }
        // The prop picture comes from its onpic value.
        GlideUtils.loadImageView(getContext(), rewardRes.reward.propdetail.onpic, ivSpirit);
    }


    private void startAnim() {
        // Spins the light image around its own centre, one full turn every 8000ms, repeating
        // without end (-1) at constant speed.
        RotateAnimation operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        operatingAnim.setInterpolator(new LinearInterpolator());
        operatingAnim.setDuration(8000);
        operatingAnim.setRepeatCount(-1);
        operatingAnim.setFillAfter(true);
        operatingAnim.setStartOffset(10);
        // Clearing first keeps a repeated call from leaving an older rotation on the view.
        ivLight.clearAnimation();
        ivLight.setAnimation(operatingAnim);
    }
    
    /**
     * 初始化星星-- 透明度为0
     */
    private void initStar() {
        iv_start_01.setAlpha(0f);
        iv_start_02.setAlpha(0f);
        iv_start_03.setAlpha(0f);
    }

    private void starAlphaAnim(){
        // The middle star animator starts at once; the outer pair waits 500ms, with 1000 passed to
        // each helper.
        starMiddleAlpha = ExampleAnimUtil.starMiddle(iv_start_02, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(iv_start_01, iv_start_03, 1000);

        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    /**
     * 取消并重新开始星星动画
     */
    private void rationScaleXY(){
        if(circleAnim != null){
            circleAnim.cancel();
        }
        if(starMiddleAlpha != null){
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();
        }
        // New animators replace the cancelled ones so the fields always hold the pair that is
        // running.
        starMiddleAlpha = ExampleAnimUtil.starMiddle(iv_start_02, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(iv_start_01, iv_start_03, 1000);

        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }

    /**
     * Each target is null-checked because the star animators exist only in the spirit layouts.
     */
    private void clearAnimation(){
        if(ivLight != null) {
            ivLight.clearAnimation();
        }
        if(circleAnim != null){
            circleAnim.cancel();
        }
        if(starMiddleAlpha != null){
            starMiddleAlpha.cancel();
        }
    }

    /**
     * Removes the fragment through whichever manager holds it, so it works whether it was added to
     * an activity or to a parent fragment.
     */
    private void removeSelf() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
    }

    public void setStudyRewardListener(StudyRewardListener studyRewardListener) {
        // Overrides any listener taken from the host activity in onAttach.
        this.studyRewardListener = studyRewardListener;
    }

    /**
     * Any click routed here removes the fragment when an activity is attached, but only the close
     * icon's id goes on to call close.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (getActivity() == null) {
                return;
            }
            clearAnimation();
            removeSelf();
            if (id == R.id.ivClose) {
                if (studyRewardListener != null) {
                    studyRewardListener.close();
                }
            }
        }
    };

    /**
     * close follows the close icon; onButtonClick receives the index reported by the button layout
     * after the fragment has removed itself.
     */
    public interface StudyRewardListener {
        void close();

        void onButtonClick(int index);
    }
}
