/*
 * Holds path constants under /eng/ for the English special-practice map, phonetic audio practice
 * and report pages.
 */
package com.cyvitec.tiku.core.util.router.constant;

public interface EnglishARouterURI {

    /**
     * 进入英语专项地图页面
     */
    String ACTIVITY_ENGLISH_SPECIAL_MAP = "/eng/specialmap";

    /**
     * 英语专项：音标强化练习：
     */
    String ACTIVITY_ENGLISH_SPECIAL_AUDIO_PRACTICE = "/eng/audiopractice";

    /**
     * 英语专项：学习报告
     */
    String ACTIVITY_ENGLISH_SPECIAL_REPORT = "/eng/specialreport";

}
