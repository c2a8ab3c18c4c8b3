/*
 * Renders the header while a membership group buy is in progress. It uses the non-member card
 * styling, a fixed status title and a single row with the group-buy message. The action button
 * opens vipInfo.vipPin.url when one is present, and the honor icon does nothing. The pause and
 * resume hooks mirror MineNormalState.
 */
package com.cyvitec.tiku.base.ui.fragment.home.state;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.mine.MineVipSaleEntity;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;
import com.cyvitec.tiku.lib.entity.mine.VipPinEntity;
import com.cyvitec.tiku.lib.util.StringUtils;

import java.util.List;

/**
 * 会员拼团中
 */
public class MineVipPinState extends AbsMineVipState {

    public MineVipPinState(View headerRootView, View bgPlaceHolder) {
        super(headerRootView, bgPlaceHolder);
        // The light strip is shown only in the member state.
        mFlowLight.setVisibility(View.GONE);
    }

    @Override
    public void setupVipInfo(VipInfo vipInfo, List<MineVipSaleEntity> vipBannerMsg, List<MineVipSaleEntity> activity, MineVipSaleEntity vipExpansionMsg) {
        super.setupVipInfo(vipInfo, vipBannerMsg, activity,vipExpansionMsg);
        mBgPlaceHolder.setBackgroundResource(R.drawable.shape_mine_normal_header);
        mVipCardContainer.setBackgroundResource(R.drawable.bg_vip_card_disable);
        mGradView.setTextColor(getColor(R.color.color_1db4ff));
        mGradView.setBackgroundResource(R.drawable.round_white_10dp_nostroke);
        mLevelView.setTextColor(getColor(R.color.color_1db4ff));
        mLevelView.setBackgroundResource(R.drawable.round_white_10dp_nostroke);
        //替换非会员提示图
        mVipCardContainer.setVisibility(View.GONE);
        mVipCardContainer1.setVisibility(View.VISIBLE);

        mBanner1Msg2.removeAllViews();
        ViewGroup.MarginLayoutParams menuParams = (ViewGroup.MarginLayoutParams) mMenuContainer.getLayoutParams();
        ViewGroup.MarginLayoutParams actionParams = (ViewGroup.MarginLayoutParams) mVipActionBtn1.getLayoutParams();
        actionParams.rightMargin = DensityUtil.dp2px(16);
        // This state never shows an expansion message, so mBanner1Msg2 is cleared and hidden
        // whatever vipExpansionMsg holds.
        mBanner1Msg2.setVisibility(View.GONE);
        mVipTextView.setText("会员拼团中");
        mVipActionBtn1.setText("详情");
        mMenuContainer.setLayoutParams(menuParams);
        mVipActionBtn1.setLayoutParams(actionParams);
        //活动&拼团
        mBanner1Msg1.removeAllViews();
        // Relies on the Factory having checked that vipInfo is non-null before it built this
        // state. A missing vipPin leaves the flipper empty.
        if (vipInfo.vipPin == null) {
            return;
        }
        VipPinEntity vipPin = vipInfo.vipPin;
        TextView textView = createBannerView();
        textView.setText(StringUtils.filterLength(vipPin.msg, 12));
        mBanner1Msg1.addView(textView);
    }

    @Override
    public void onResume() {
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
        // super records VipCardClick first. Navigation then needs an Activity Context, a vipPin
        // and a non-empty url.
        if (vipInfo == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        if (vipInfo.vipPin != null) {
            String url = vipInfo.vipPin.url;
            if (!TextUtils.isEmpty(url)) {
                CyviTecProtocol.protocolGoActivity((Activity) view.getContext(), url, 3, "");
            }
        }
    }

    /**
     * The honor icon has no action while a group buy is pending.
     */
    @Override
    public void onHonorClick(View view, VipInfo vipInfo) {
    }
}
