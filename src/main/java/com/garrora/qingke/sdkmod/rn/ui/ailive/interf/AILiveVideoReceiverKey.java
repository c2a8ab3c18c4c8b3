/*
 * Names the cover receivers of the live video player by string key, on top of the player's base
 * receiver keys.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.interf;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;

public interface AILiveVideoReceiverKey extends DataInter.ReceiverKey {

    String KEY_AILIVE_CONTROLLER_COVER = "ailive_controller_cover";


    String KEY_AILIVE_GESTURE_COVER = "ailive_gesture_cover";


    String KEY_AILIVE_ERROR_COVER = "ailive_error_cover";


    String KEY_AILIVE_LOADING_COVER = "ailive_loading_cover";


    /**
     * Each key here is a distinct string ending in "_cover".
     */
    String KEY_LITE_CONTROLLER_COVER = "lite_controller_cover";


    String KEY_HALFTIME_COVER = "halftime_cover";

    /**
     * 跳转功能
     */
    String KEY_JUMPSLICES_COVER = "jumpslices_cover";

}
