/*
 * Drives the header of a profile tab through one of four state subclasses, which the nested
 * Factory picks from the user, the VipInfo and a splash setting. The base constructor finds each
 * shared view once from the header root, so every subclass works on the same widgets. A subclass
 * only decides which card shows, how it is styled and where clicks lead. Callers create a state,
 * call setupVipInfo with the data, and then forward pause, resume and visibility events to it.
 */
package com.cyvitec.tiku.base.ui.fragment.home.state;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.SplashSetSp;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.mine.MineVipSaleEntity;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;

import java.util.List;
import java.util.TreeMap;

/**
 * 我的tab业务状态管理
 *
 */
public abstract class AbsMineVipState {
    /**
     * Passed to ViewFlipper.setFlipInterval in milliseconds, so a banner with two or more rows
     * advances every three seconds.
     */
    protected static final int BANNER_LOOP_INTERVAL = 3000;

    /**
     * Shared views are found once in the constructor. Subclass constructors call methods on
     * several of them straight away, so the header layout must contain these ids.
     */
    protected ImageView mVipHonorView;
    protected TextView mGradView;
    protected TextView mLevelView;
    protected View mMenuContainer;
    protected ImageView mFlowLight;
    protected ConstraintLayout clVipTab;

    /**
     * Member card group, filled by MineVipState: mBannerMsg1 holds the expiry row and mBannerMsg2
     * the sale messages.
     */
    protected View mVipCardContainer;
    protected ImageView mVipImageView;
    protected ViewFlipper mBannerMsg1;
    protected ViewFlipper mBannerMsg2;
    protected TextView mVipActionBtn;
    //非会员（活动或拼团提示）
    protected View mVipCardContainer1;
    /**
     * The normal and pin states fill this group instead. mBanner1Msg1 carries activity or
     * group-buy rows and mBanner1Msg2 at most one expansion message.
     */
    protected TextView mVipTextView;
    protected ViewFlipper mBanner1Msg1;
    protected ViewFlipper mBanner1Msg2;
    protected TextView mVipActionBtn1;

    /**
     * mHeaderRootView supplies the Context for resources and inflation, and each state repaints
     * the background of mBgPlaceHolder.
     */
    protected View mHeaderRootView;
    protected View mBgPlaceHolder;

    public static class Factory {

        /**
         * A non-member state is chosen only when user.isVip() is false and vipInfo is not an
         * object with isVip == 1. In that case a null vipInfo gives NoVipState, a group buy in
         * progress gives MineVipPinState, showvip == 1 gives MineNormalState and any other showvip
         * value gives NoVipState. Example: isVip() false, isVip 0, not pining and showvip 0 give
         * NoVipState. If either VIP flag is set, the result is MineVipState. user must be
         * non-null, and splashSetSp is read only on the last branch.
         */
        public static AbsMineVipState createState(SplashSetSp splashSetSp, User user, VipInfo vipInfo, View headerRootView, View bgPlaceHolder) {
            if (!user.isVip() && (vipInfo == null || vipInfo.isVip != 1)) {
                if (vipInfo == null) {
                    return new NoVipState(headerRootView, bgPlaceHolder);
                }
                if (vipInfo.isVipPining()) {
                    return new MineVipPinState(headerRootView, bgPlaceHolder);
                }
                if (splashSetSp.showvip == 1) {
                    return new MineNormalState(headerRootView, bgPlaceHolder);
                } else {
                    return new NoVipState(headerRootView, bgPlaceHolder);
                }
            } else {
                return new MineVipState(headerRootView, bgPlaceHolder);
            }
        }
    }

    /**
     * The lookups must finish before subclass constructors run, because those constructors touch
     * mFlowLight and clVipTab right after super returns.
     */
    public AbsMineVipState(View headerRootView, View bgPlaceHolder) {
        this.mBgPlaceHolder = bgPlaceHolder;
        this.mHeaderRootView = headerRootView;
        mVipHonorView = headerRootView.findViewById(R.id.iv_vip_honor);
        mGradView = headerRootView.findViewById(R.id.tv_grade);
        mLevelView = headerRootView.findViewById(R.id.tv_level);
        mMenuContainer = headerRootView.findViewById(R.id.mine_menu_container);
        mFlowLight = headerRootView.findViewById(R.id.mine_flow_light);
        clVipTab = headerRootView.findViewById(R.id.clVipTab);

        //mine_vip_card
        mVipCardContainer = headerRootView.findViewById(R.id.mine_vip_card);
        mVipImageView = headerRootView.findViewById(R.id.mine_vip_text_iv);
        mBannerMsg1 = headerRootView.findViewById(R.id.mine_vip_message1);
        mBannerMsg2 = headerRootView.findViewById(R.id.mine_vip_message2);
        mVipActionBtn = headerRootView.findViewById(R.id.mine_vip_action);
        //mine_vip_card1
        mVipCardContainer1 = headerRootView.findViewById(R.id.mine_vip_card1);
        mVipTextView = headerRootView.findViewById(R.id.mine_vip_text_tv1);
        mBanner1Msg1 = headerRootView.findViewById(R.id.mine_vip1_message1);
        mBanner1Msg2 = headerRootView.findViewById(R.id.mine_vip1_message2);
        mVipActionBtn1 = headerRootView.findViewById(R.id.mine_vip_action1);
    }

    protected int getColor(int color) {
        return mHeaderRootView.getContext().getResources().getColor(color);
    }

    /**
     * getDimension returns pixels as a float and the cast truncates, so 12.7 px becomes 12.
     */
    protected int getDimens(int dimens) {
        return (int) mHeaderRootView.getContext().getResources().getDimension(dimens);
    }

    protected String getString(int stringId, Object... formatArgs) {
        return mHeaderRootView.getContext().getResources().getString(stringId, formatArgs);
    }

    /**
     * Inflates one row with no parent, so it has no container layout params until a ViewFlipper
     * adds it. The layout's root must be a TextView for the cast to succeed.
     */
    protected TextView createBannerView() {
        return (TextView) LayoutInflater.from(mHeaderRootView.getContext())
                .inflate(R.layout.item_vip_card_banner, null);
    }

    /**
     * vipInfo is captured in three listeners. The honor icon calls onHonorClick and both action
     * buttons call onVipActionClick, so a click uses the vipInfo from the latest call. Overriding
     * subclasses call this first and then fill their views from the lists.
     */
    public void setupVipInfo(VipInfo vipInfo, List<MineVipSaleEntity> vipBannerMsg, List<MineVipSaleEntity> activity, MineVipSaleEntity vipExpansionMsg) {
        mVipHonorView.setOnClickListener(v -> onHonorClick(v, vipInfo));
        mVipActionBtn.setOnClickListener(v -> onVipActionClick(v, vipInfo));
        mVipActionBtn1.setOnClickListener(v -> onVipActionClick(v, vipInfo));
    }

    /**
     * Does nothing by default; MineVipState restarts its light sweep when the fragment becomes
     * visible.
     */
    public void onFragmentVisibleHint(boolean visibleHint) {
    }

    /**
     * Records a VipCardClick event for every action-button tap. Overriding subclasses call this
     * before they navigate.
     */
    public void onVipActionClick(View view, VipInfo vipInfo) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("click_source_page", "UserCenterPage");
        SensorsAPI.track("VipCardClick", params);
    }

    public abstract void onPause();

    public abstract void onResume();

    /**
     * The pin and no-VIP states leave this empty.
     */
    public abstract void onHonorClick(View view, VipInfo vipInfo);
}
