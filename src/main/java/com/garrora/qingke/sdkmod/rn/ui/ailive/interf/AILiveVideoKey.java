/*
 * Declares string keys for values exchanged with the live video player, extending the player's
 * base key set.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.interf;

import com.garrora.qingke.sdklib.exo.palyer.DataInter;

public interface AILiveVideoKey extends DataInter.Key {

    /**
     * Each string value is distinct, so no two keys here collide.
     */
    String KEY_CONTROLLER_GESTURE_ENABLE = "controller_gesture_enable";

    String KEY_CONTROLLER_CLICK_ENABLE = "controller_click_enable";

    String KEY_CONTROLLER_BOTTOM_ENABLE = "controller_bottom_enable";

    String KEY_CONTROLLER_BACK_VIDEO = "controller_back_video";

    String KEY_CONTROLLER_VIDEO_SLICES = "controller_video_slices";

    String KEY_DATA_VIDEOMARKS = "data_video_marks";

    String KEY_CONTROLLER_HALFTIME = "controller_halftime";

    String KEY_DATA_MARKS = "data_marks";

    /**
     * The constant name and its value differ; code matching on the string must use
     * "status_mobile".
     */
    String KEY_STATUS_ERROR_SHOW = "status_mobile";

    String KEY_CONTROLLER_HIDE_BACK = "controller_hide_back";
}
