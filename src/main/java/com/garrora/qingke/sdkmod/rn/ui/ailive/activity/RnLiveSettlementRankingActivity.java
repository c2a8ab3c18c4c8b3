/*
 * Shows the lesson settlement ranking screen opened through the "/qkrn/settlementranking" route:
 * the user's avatar, name and rank, a title, a list of ranked users and a box animation that can
 * be tapped. init attaches the presenter, sets up the list and gradient background, and wires both
 * box views to showBoxGift. It then asks the presenter for ranking data with the injected nodeId,
 * packetId and lessonId. Results come back through the View callbacks, which fill the header,
 * replace the list, load and play the box animation, and open a reward overlay with a sound.
 * Dismissing that overlay finishes the activity.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.activity;

import android.animation.Animator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.RewardBean;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.ShapeBuilder;
import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.round.RoundTextView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUser;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveSettlementRankingInfo;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.LiveSettlementRankingAdapter;
import com.garrora.qingke.sdkmod.rn.ui.ailive.contract.RnLiveSettlementRankingContract;
import com.garrora.qingke.sdkmod.rn.ui.ailive.presenter.RnLiveSettlementRankingPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qkrn/settlementranking")
public class RnLiveSettlementRankingActivity extends BaseQkActivity<RnLiveSettlementRankingPresenter> implements RnLiveSettlementRankingContract.View {

    /**
     * Each field is set by the ButterKnife binding class from the view with the same id, and is
     * null before binding and after unbind.
     */
    @BindView(R2.id.tvRankingMineAvatar)
    CircleImageView tvRankingMineAvatar;
    @BindView(R2.id.tvTvUserName)
    AppCompatTextView tvTvUserName;
    @BindView(R2.id.tvTvUserRanking)
    RoundTextView tvTvUserRanking;
    @BindView(R2.id.lottieJumpBox)
    LottieAnimationView lottieJumpBox;
    @BindView(R2.id.tvRankingOpenBox)
    RoundTextView tvRankingOpenBox;
    @BindView(R2.id.rvSettlementRankingList)
    RecyclerView rvSettlementRankingList;
    @BindView(R2.id.tvSettlementRankingTitle)
    AppCompatTextView tvSettlementRankingTitle;
    @BindView(R2.id.viewLiveRankingBg)
    View viewLiveRankingBg;


    /**
     * These are filled from Intent extras of the same name by the ARouter injector; a missing one
     * only logs an error and leaves the field null. Of the eight, only nodeId, packetId and
     * lessonId are read in this class.
     */
    @Autowired(name = "packetId", desc = "课程包id", required = true)
    public String packetId;
    @Autowired(name = "nodeId", desc = "课时id", required = true)
    public String nodeId;
    @Autowired(name = "lessonId", desc = "课时ID", required = true)
    public String lessonId;
    @Autowired(name = "grade", desc = "年级", required = true)
    public String grade;
    @Autowired(name = "cid", desc = "学科", required = true)
    public String cid;
    @Autowired(name = "businesstype", desc = "业务方向", required = true)
    public String businesstype;
    @Autowired(name = "book", desc = "册别", required = true)
    public String book;
    @Autowired(name = "type", desc = "课节类型", required = true)
    public String type;


    /**
     * Set in initRecycler; each onUpdateRankingInfo call replaces its data.
     */
    private LiveSettlementRankingAdapter rankingAdapter;

    /**
     * Created in init and reused for each reward sound. onStop and onDestroy check it for null
     * because init may not have run.
     */
    private AVPlayer avPlayer;


    @Override
    protected int initContentView() {
        return R.layout.qkrn_ailive_activity_settlement_ranking;
    }

    @Override
    public void initInjector() {
        // init dereferences presenter, so presenter is only usable there once this Dagger
        // injection has run.
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }


    @Override
    protected void init() {
        // Attaches the view before any presenter request is made, so the View callbacks have a
        // target when data arrives.
        presenter.attachView(this, this);
        initRecycler();
        avPlayer = new AVPlayer();

        // Draws a three-stop gradient behind the ranking, from #335398 through #4857A5 to #555AAD,
        // at an angle of 270.
        viewLiveRankingBg.setBackground(ShapeBuilder.rectangle()
                //渐变-开始颜色
                .gStartColor(Color.parseColor("#335398"))
                //渐变-中心颜色
                .centerColor(Color.parseColor("#4857A5"))
                //渐变-结束颜色
                .gEndColor(Color.parseColor("#555AAD"))
                //渐变-角度
                .gradientAngle(270)
                .build());

        // Both the animation and the button call the same presenter action, so either tap behaves
        // the same.
        lottieJumpBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showBoxGift();
            }
        });

        tvRankingOpenBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showBoxGift();
            }
        });

        //获取排名信息
        presenter.getSettlementRankingInfo(nodeId, packetId, lessonId);
    }

    private void initRecycler() {
        rankingAdapter = new LiveSettlementRankingAdapter();
        // Items are spaced 6 dp apart, with 12 dp offsets at the top and bottom. DeviceUtil.dpToPx
        // converts each value to pixels for the device density.
        rvSettlementRankingList.addItemDecoration(new VerticalSpaceItemDecoration(DeviceUtil.dpToPx(6)).setTopOffset(DeviceUtil.dpToPx(12)).setBottomOffset(DeviceUtil.dpToPx(12)));
        // Tells RecyclerView that adapter changes do not alter its own size, so data updates do
        // not relayout the list view itself.
        rvSettlementRankingList.setHasFixedSize(true);
        rankingAdapter = new LiveSettlementRankingAdapter();
        rvSettlementRankingList.setAdapter(rankingAdapter);
    }

    @Override
    public void onUpdateRankingInfo(List<LiveAnswerUser> rankingList) {
        // Each call replaces the whole list shown with rankingList, rather than adding to it.
        rankingAdapter.setNewData(rankingList);
    }

    @Override
    public void onCreateSettlementRankingInfo(LiveSettlementRankingInfo rankingInfo) {
        // A null or empty name or title becomes an empty string, so the text never shows "null".
        tvTvUserName.setText(!TextUtils.isEmpty(rankingInfo.uname) ? rankingInfo.uname : "");
        tvSettlementRankingTitle.setText(!TextUtils.isEmpty(rankingInfo.title) ? rankingInfo.title : "");
        // The rank is formatted with %d after the fixed label; for example, rank 3 shows the label
        // followed by 3.
        tvTvUserRanking.setText(String.format("排名：%d", rankingInfo.rank));
        // Loads the avatar from onpic, falling back to qkbse_avatar_default.
        GlideUtils.loadAvatar(mContext, rankingInfo.onpic, R.drawable.qkbse_avatar_default, tvRankingMineAvatar);
        QkSdkNoticeUp.requestUserChange();
    }

    @Override
    public void onUpdateBoxState(LiveSettlementRankingInfo.SettlementReward reward) {
    }

    @Override
    public void onUpdateBoxUIState(String animationFolderPath, String animationPath) {
        // The assets folder is set before the animation file is loaded, so the images the
        // animation refers to are looked up in that folder.
        lottieJumpBox.setImageAssetsFolder(animationFolderPath);
        lottieJumpBox.setAnimation(animationPath);
    }

    @Override
    public void onShowBoxGiftBefore(final int cornucopia) {
        lottieJumpBox.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                lottieJumpBox.clearAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // Jumps to the end of the animation and then plays it. The listener above clears the view
        // animation once playback ends.
        lottieJumpBox.setProgress(1f);
        lottieJumpBox.playAnimation();
    }

    @Override
    public void onShowBoxGift(LiveSettlementRankingInfo.SettlementReward reward) {
        // The overlay is only built when the reward has a prop detail with a non-empty onpic; any
        // other reward shows the failure toast instead.
        if (reward.propdetail != null && !TextUtils.isEmpty(reward.propdetail.onpic)) {
            RewardRes rewardRes = new RewardRes();
            rewardRes.isPortrait = false;
            rewardRes.isShowClose = false;
            rewardRes.isNeedPlay = false;

            RewardBean rewardBean = new RewardBean();
            RewardBean.PropDetailBean propDetailBean = new RewardBean.PropDetailBean();
            // Prosperity is fixed at 100 for every reward shown here, and the prop's onpic is used
            // for both the icon and the onpic fields.
            propDetailBean.prosperity = 100;
            propDetailBean.name = reward.propdetail.name;
            propDetailBean.icon = reward.propdetail.onpic;
            propDetailBean.onpic = reward.propdetail.onpic;
            rewardBean.propdetail = propDetailBean;
            rewardBean.credits = reward.credits;
            rewardBean.crystal = reward.crystal;
            // currency and tickets arrive as strings and are parsed to int, so "20" becomes 20.
            // When a string is empty, the bean keeps its default value.
            if (!TextUtils.isEmpty(reward.currency)) {
                rewardBean.currency = Integer.parseInt(reward.currency);
            }
            if (!TextUtils.isEmpty(reward.tickets)) {
                rewardBean.tickets = Integer.parseInt(reward.tickets);
            }
            rewardRes.reward = rewardBean;

            List<RewardPageConfig> pageConfigList = new ArrayList<>();
            RewardPageConfig pageConfig = new RewardPageConfig();
            // A single page config with the fixed button text is added. The listener below
            // finishes on any button index.
            pageConfig.buttonText = "确定";
            pageConfigList.add(pageConfig);
            rewardRes.pageConfigList = pageConfigList;


            // The overlay is added to android.R.id.content, the activity's content root, so it
            // covers the ranking screen.
            ComStudyRewardCreditsFragment comStudyRewardCreditsFragment = ComStudyRewardCreditsFragment.addFragmentToActivity(this, android.R.id.content, rewardRes);
            // Closing the overlay and pressing any of its buttons both finish the activity, so the
            // screen ends once the reward is dismissed.
            comStudyRewardCreditsFragment.setStudyRewardListener(new ComStudyRewardCreditsFragment.StudyRewardListener() {
                @Override
                public void close() {
                    finish();
                }

                @Override
                public void onButtonClick(int buttonIndex) {
                    finish();
                }
            });
            DataSource ds = new DataSource();
            // Any earlier media source is released before the gift sound from assets is set and
            // started on the shared player.
            avPlayer.releaseMediaSource();
            ds.setAssetsPath("music/sdkbas/yw_syn/yw_syn_get_gift.mp3");
            avPlayer.setDataSource(ds);
            avPlayer.start();


        } else {
            MessageToast.showToast("领取失败");
        }
    }


    @Override
    public String getFuncName() {
        return "直播结算排名";
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Stops the reward sound when the activity leaves the foreground. The player itself is
        // kept until onDestroy.
        if (avPlayer != null) {
            avPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // Listeners are removed so that Lottie callbacks no longer reach this activity. The null
        // check covers the case where unbind has already cleared the field.
        if (lottieJumpBox != null) {
            lottieJumpBox.removeAllUpdateListeners();
            lottieJumpBox.removeAllAnimatorListeners();
            lottieJumpBox.clearAnimation();
        }
        if (avPlayer != null) {
            avPlayer.destroy();
        }
        super.onDestroy();
    }
}
