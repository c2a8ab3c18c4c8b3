/*
 * Renders the header for a non-member who is offered membership. It applies light styling and
 * shows the alternate card with a fixed join prompt, an optional expansion message and a flipper
 * of activity rows. setupVipInfo rebuilds both flippers on each call, and onPause and onResume
 * stop and restart them. Both the action button and the honor icon open vipInfo.notVipForward.
 */
package com.cyvitec.tiku.base.ui.fragment.home.state;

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
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.mine.MineVipSaleEntity;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;
import com.cyvitec.tiku.lib.util.StringUtils;

import java.util.List;

/**
 * 非VIP用户
 *
 */
public class MineNormalState extends AbsMineVipState {

    public MineNormalState(View headerRootView, View bgPlaceHolder) {
        super(headerRootView, bgPlaceHolder);
        // Only MineVipState shows the light strip, so it is hidden as soon as this state is built.
        mFlowLight.setVisibility(View.GONE);
    }

    @Override
    public void setupVipInfo(VipInfo vipInfo, List<MineVipSaleEntity> vipBannerMsg, List<MineVipSaleEntity> activity, MineVipSaleEntity vipExpansionMsg) {
        super.setupVipInfo(vipInfo, vipBannerMsg, activity,vipExpansionMsg);
        // Each style is set explicitly, so the result does not depend on what the layout or
        // another state left on these shared views.
        mBgPlaceHolder.setBackgroundResource(R.drawable.shape_mine_normal_header);
        mVipCardContainer.setBackgroundResource(R.drawable.bg_vip_card_disable);
        mGradView.setTextColor(getColor(R.color.color_1db4ff));
        mGradView.setBackgroundResource(R.drawable.round_white_10dp_nostroke);
        mLevelView.setTextColor(getColor(R.color.color_1db4ff));
        mLevelView.setBackgroundResource(R.drawable.round_white_10dp_nostroke);
        //替换非会员提示图
        mVipCardContainer.setVisibility(View.GONE);
        mVipCardContainer1.setVisibility(View.VISIBLE);

        //“开通会员”提示
        mVipTextView.setText("开通会员");
        mVipActionBtn1.setText("开通");

        // Cleared before refilling, so a repeated setupVipInfo call does not stack old rows.
        mBanner1Msg2.removeAllViews();
        ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) mMenuContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams actionParams = (ViewGroup.MarginLayoutParams) mVipActionBtn1.getLayoutParams();
        // dp2px turns 16 dp into pixels for the device density. The params object is applied again
        // below so the margin takes effect.
        actionParams.rightMargin = DensityUtil.dp2px(16);
        // The expansion row appears only for a non-null message with non-empty text; otherwise the
        // flipper is hidden. The text goes through filterLength with 18, and a tap with an empty
        // url does nothing beyond the tracking call.
        if (vipExpansionMsg!=null&&!TextUtils.isEmpty(vipExpansionMsg.msg)){
            mBanner1Msg2.setVisibility(View.VISIBLE);
            TextView textView = createBannerView();
            textView.setText(StringUtils.filterLength(vipExpansionMsg.msg, 18));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (TextUtils.isEmpty(vipExpansionMsg.url)) {
                        return;
                    }
                    // Needs the row's Context, which comes from the header root, to be an
                    // Activity, or the cast fails.
                    CyviTecProtocol.protocolGoActivity((Activity) textView.getContext(),
                            vipExpansionMsg.url, 3, "");
                }
            });
            mBanner1Msg2.addView(textView);
        }else {
            mBanner1Msg2.setVisibility(View.GONE);
        }
        mMenuContainer.setLayoutParams(menuParams);
        mVipActionBtn1.setLayoutParams(actionParams);
        //活动&拼团提示
        mBanner1Msg1.stopFlipping();
        mBanner1Msg1.removeAllViews();
        if (AppUtil.isEmptyColls(activity)) {
            return;
        }
        for (MineVipSaleEntity s : activity) {
            // Null entries are skipped. Each remaining entry gets its own row, and its click
            // handler captures that entity.
            if (s == null) {
                continue;
            }
            TextView textView = createBannerView();
            textView.setText(StringUtils.filterLength(s.msg, 12));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    if (TextUtils.isEmpty(s.url)) {
                        return;
                    }
                    CyviTecProtocol.protocolGoActivity((Activity) textView.getContext(),
                            s.url, 3, "");
                }
            });
            mBanner1Msg1.addView(textView);
        }
        // A single row does not flip. With three activities, for example, the rows cycle one every
        // BANNER_LOOP_INTERVAL.
        if (mBanner1Msg1.getChildCount() > 1) {
            mBanner1Msg1.setFlipInterval(BANNER_LOOP_INTERVAL);
            mBanner1Msg1.startFlipping();
        }
    }

    @Override
    public void onResume() {
        // Restarts only flippers with at least two rows, the same rule that was used when they
        // were filled.
        if (mBanner1Msg1 != null && mBanner1Msg1.getChildCount() > 1) {
            mBanner1Msg1.startFlipping();
        }
        if (mBanner1Msg2 != null && mBanner1Msg2.getChildCount() > 1) {
            mBanner1Msg2.startFlipping();
        }
    }

    @Override
    public void onPause() {
        if (mBanner1Msg1 != null && mBanner1Msg1.isFlipping()) {
            mBanner1Msg1.stopFlipping();
        }
        if (mBanner1Msg2 != null && mBanner1Msg2.isFlipping()) {
            mBanner1Msg2.stopFlipping();
        }
    }

    @Override
    public void onVipActionClick(View view, VipInfo vipInfo) {
        super.onVipActionClick(view, vipInfo);
        // super has already recorded VipCardClick. Navigation still needs both a vipInfo and an
        // Activity Context.
        if (vipInfo == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        String url = vipInfo.notVipForward;
        CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), url, 3, "");
    }

    @Override
    public void onHonorClick(View view, VipInfo vipInfo) {
        // Same target as the action button, but no tracking event is sent.
        if (vipInfo == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        String url = vipInfo.notVipForward;
        CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), url, 3, "");
    }
}
