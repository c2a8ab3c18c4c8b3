package com.garrora.qingke.sdkbas.bse.util;

/**
 * 红花流相关
 */

public class PowerUtil {

    /**
     * 更新分数 红花
     *
     * @param type
     */
    public static void updateScores(String type) {
    }

    /**
     * 更新任务
     *
     * @param type
     */
    public static void updateCredits(String type, boolean isAdd) {
    }

}
