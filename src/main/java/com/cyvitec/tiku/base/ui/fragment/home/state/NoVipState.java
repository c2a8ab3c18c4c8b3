/*
 * Hides the VIP tab and the light strip when vipInfo is null or showvip is not 1. It has no
 * flippers, and it ignores pause, resume and honor taps.
 */
package com.cyvitec.tiku.base.ui.fragment.home.state;

import android.view.View;

import com.cyvitec.tiku.lib.entity.mine.VipInfo;

/**
 * 无vip信息或不展示vip入口
 *
 */

public class NoVipState extends AbsMineVipState {
    public NoVipState(View headerRootView, View bgPlaceHolder) {
        super(headerRootView, bgPlaceHolder);
        mFlowLight.setVisibility(View.GONE);
        clVipTab.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onHonorClick(View view, VipInfo vipInfo) {
    }
}
