/*
 * Defines integer event codes for the live video player on top of the player's base event set.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.interf;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;

public interface AILiveVideoEvent extends DataInter.Event {

    /**
     * 所有错误提示消失
     */
    int EVENT_CODE_ERROR_DISMISS = -112;


    /**
     * Every code here is negative and distinct, grouped as -1xx, -2xx, -3xx and -4xx.
     */
    int EVENT_CODE_REQUEST_ERROR_BACK = -102;

    int EVENT_CODE_REQUEST_NEXT = -200;

    int EVENT_CODE_MOTION_ACTION = -300;

    int EVENT_CODE_MARK_DATA = -400;

    int EVENT_CODE_HALFTIME_STOP = -401;

    int EVENT_CODE_SEEK_STOP_TRACKING = -402;
    /**
     * 弹幕开隐藏
     */
    int EVENT_CODE_CLICK_BULLET_ONOFF = -403;
    /**
     * 开关底部进度条
     */
    int EVENT_CODE_BOTTOM_SEEKBAR_SHOW = -404;
    int EVENT_CODE_NETRECONNECTED = -405;

    int EVETN_CODE_RESTORE_STUDY_RECORD =-406;

    int EVENT_CODE_AILIVE_LOOKBACK_CHATVIEW_SHOW_HIDE = -407;

}
