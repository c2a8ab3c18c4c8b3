/*
 * Renders the header for a paying member. It applies warm styling and shows the member card with
 * an expiry row and a flipper of sale messages, plus a light strip swept across the screen width.
 * setupVipInfo only wires listeners unless vipInfo reports isVip == 1, because the Factory also
 * picks this state when only User says VIP. Both the action button and the honor icon open
 * vipInfo.vipForward and record VipCenterClick, each with a different source page.
 */
package com.cyvitec.tiku.base.ui.fragment.home.state;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.mine.MineVipSaleEntity;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;
import com.cyvitec.tiku.lib.util.StringUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * VIP用户
 *
 */

public class MineVipState extends AbsMineVipState {

    /**
     * startFlowLight creates this on first use and reuses it afterwards, so repeated starts share
     * one animator.
     */
    private ObjectAnimator mFlowAnimator;

    public MineVipState(View headerRootView, View bgPlaceHolder) {
        super(headerRootView, bgPlaceHolder);
        // The strip is made visible here, but the sweep starts only when setupVipInfo or a
        // visibility event calls startFlowLight.
        mFlowLight.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupVipInfo(VipInfo vipInfo, List<MineVipSaleEntity> vipBannerMsg, List<MineVipSaleEntity> activity, MineVipSaleEntity vipExpansionMsg) {
        super.setupVipInfo(vipInfo, vipBannerMsg, activity, vipExpansionMsg);
        // If User says VIP but vipInfo is null or isVip is not 1, the layout keeps its existing
        // styling and only the listeners from super are set.
        if (vipInfo == null || vipInfo.isVip != 1) {
            return;
        }
        mBgPlaceHolder.setBackgroundResource(R.drawable.bg_mine_vip_header);
        mVipCardContainer.setBackgroundResource(R.drawable.bg_vip_card);
        mGradView.setTextColor(getColor(R.color.color_a14e0b));
        mGradView.setBackgroundResource(R.drawable.round_white60_10dp);
        mLevelView.setTextColor(getColor(R.color.color_a14e0b));
        mLevelView.setBackgroundResource(R.drawable.round_white60_10dp);
        mVipCardContainer.setVisibility(View.VISIBLE);
        mVipCardContainer1.setVisibility(View.GONE);
        // Cleared before rebuilding, so repeated calls do not stack rows.
        mBannerMsg2.removeAllViews();
        ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) mMenuContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams actionParams = (ViewGroup.MarginLayoutParams) mVipActionBtn.getLayoutParams();
        // 8 dp here, compared with 16 dp in the non-member states. The params are applied again
        // once the banner is built.
        actionParams.rightMargin = DensityUtil.dp2px(8);
        // An empty list hides the flipper. Otherwise null entries and entries with empty text are
        // skipped, so a list of only such entries leaves the flipper visible but empty.
        if (AppUtil.isEmptyColls(vipBannerMsg)) {
            mBannerMsg2.setVisibility(View.GONE);
        } else {
            mBannerMsg2.setVisibility(View.VISIBLE);
            for (MineVipSaleEntity message : vipBannerMsg) {
                if (message == null || TextUtils.isEmpty(message.msg)) {
                    continue;
                }
                TextView textView = createBannerView();
                textView.setText(StringUtils.filterLength(message.msg, 18));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        if (TextUtils.isEmpty(message.url)) {
                            return;
                        }
                        CyviTecProtocol.protocolGoActivity((Activity) textView.getContext(),
                                message.url, 3, "");
                    }
                });
                mBannerMsg2.addView(textView);
            }
            // Two valid messages, for example, cycle every BANNER_LOOP_INTERVAL, while a single
            // message stays still.
            if (mBannerMsg2.getChildCount() > 1) {
                mBannerMsg2.setFlipInterval(BANNER_LOOP_INTERVAL);
                mBannerMsg2.startFlipping();
            }
        }
        mMenuContainer.setLayoutParams(menuParams);
        mVipActionBtn.setLayoutParams(actionParams);

        // The expiry row is the vip_expire string formatted with expireTime, passed through
        // filterLength with 12. It is the only row, so this flipper never flips.
        mBannerMsg1.removeAllViews();
        TextView textView = createBannerView();
        textView.setText(StringUtils.filterLength(getString(R.string.vip_expire, vipInfo.expireTime), 12));
        mBannerMsg1.addView(textView);
        // Runs after the layout is set; startFlowLight skips starting if a sweep is already
        // running.
        startFlowLight();
    }

    @Override
    public void onResume() {
        if (mBannerMsg1 != null && mBannerMsg1.getChildCount() > 1) {
            mBannerMsg1.startFlipping();
        }
        if (mBannerMsg2 != null && mBannerMsg2.getChildCount() > 1) {
            mBannerMsg2.startFlipping();
        }
    }

    @Override
    public void onPause() {
        if (mBannerMsg1 != null && mBannerMsg1.isFlipping()) {
            mBannerMsg1.stopFlipping();
        }
        if (mBannerMsg2 != null && mBannerMsg2.isFlipping()) {
            mBannerMsg2.stopFlipping();
        }
    }

    @Override
    public void onFragmentVisibleHint(boolean visibleHint) {
        // Only becoming visible restarts the sweep; becoming hidden leaves it untouched.
        if (visibleHint) {
            startFlowLight();
        }
    }

    @Override
    public void onVipActionClick(View view, VipInfo vipInfo) {
        super.onVipActionClick(view, vipInfo);
        // super has already logged VipCardClick, so a tap that gets past this check logs both
        // VipCardClick and VipCenterClick.
        if (vipInfo == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        String url = vipInfo.vipForward;
        CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), url, 3, "");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("click_source_page", "UserCenterPage");
        SensorsAPI.track("VipCenterClick", params);
    }

    @Override
    public void onHonorClick(View view, VipInfo vipInfo) {
        // Same destination as the action button, but only VipCenterClick is logged, with source
        // UserCenterPageVipFlag.
        if (vipInfo == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        String url = vipInfo.vipForward;
        CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), url, 3, "");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("click_source_page", "UserCenterPageVipFlag");
        SensorsAPI.track("VipCenterClick", params);
    }

    /**
     * Animates translationX of the strip from 0 to the screen width over 2000 ms, so on a 1080 px
     * screen it moves 1080 px in two seconds. The width is read once, when the animator is first
     * built. The animator does not repeat, so each call plays a single sweep.
     */
    private void startFlowLight() {
        if (mFlowAnimator == null) {
            mFlowAnimator = ObjectAnimator.ofFloat(mFlowLight, "translationX",
                    0f, ScreenUtil.getScreenWidth(mHeaderRootView.getContext()));
            mFlowAnimator.setDuration(2000);
        }
        if (!mFlowAnimator.isRunning()) {
            mFlowAnimator.start();
        }
    }
}
