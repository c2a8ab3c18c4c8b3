/*
 * Process-wide registry of decoder plans, kept in a static SparseArray keyed by plan id, plus the
 * default id and a network-event flag. AVPlayer reads it only when it builds its decoder, so
 * changes affect only players created afterwards.
 */
package com.garrora.qingke.sdklib.pbs.config;

import android.util.SparseArray;

import com.garrora.qingke.sdklib.pbs.entity.DecoderPlan;
import com.garrora.qingke.sdklib.pbs.player.SysMediaPlayer;

/**
 * 播放器的全局配置：可用的解码方案和默认方案。方案0为系统MediaPlayer，始终可用
 */
public class PlayerConfig {

    public static final int DEFAULT_PLAN_ID = 0;

    private static final SparseArray<DecoderPlan> mPlans = new SparseArray<>();
    private static int defaultPlanId = DEFAULT_PLAN_ID;
    private static boolean useDefaultNetworkEventProducer;

    static {
        addDecoderPlan(new DecoderPlan(DEFAULT_PLAN_ID, SysMediaPlayer.class.getName(), "MediaPlayer"));
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        // A plan with an id that is already registered replaces the earlier plan, and plan 0 can
        // be replaced this way too.
        mPlans.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return mPlans.get(planId);
    }

    public static void setDefaultPlanId(int planId) {
        // The id is stored without looking it up. An unknown id makes getDefaultPlan return null
        // and makes AVPlayer fall back to SysMediaPlayer.
        defaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return defaultPlanId;
    }

    public static DecoderPlan getDefaultPlan() {
        return getPlan(defaultPlanId);
    }

    /**
     * 是否由播放器监听网络变化
     */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
