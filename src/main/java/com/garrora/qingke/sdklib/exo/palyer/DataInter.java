/*
 * Constants only; the covers exchange state through these event codes and group keys rather than
 * by referencing each other.
 */
package com.garrora.qingke.sdklib.exo.palyer;

/**
 * 视频控件与各Cover之间约定的事件码、GroupValue的key和Cover的key
 */
public interface DataInter {

    /**
     * Cover发给视频控件的事件码
     */
    interface Event {
        /**
         * Sent by GeneralErrorCover's back button with a null bundle.
         */
        int EVENT_CODE_REQUEST_BACK = -100;
        int EVENT_CODE_REQUEST_CLOSE = -101;
        int EVENT_CODE_REQUEST_TOGGLE_SCREEN = -104;
        /**
         * Sent by ErrorCover each time it becomes visible, with no bundle.
         */
        int EVENT_CODE_ERROR_SHOW = -111;
        /**
         * 控制栏显示、隐藏
         */
        int EVENT_CODE_CONTROLLER_SHOW = -800800000;
        int EVENT_CODE_CONTROLLER_HIDE = -800800001;
    }

    /**
     * GroupValue中的key
     */
    interface Key {
        String KEY_IS_LANDSCAPE = "isLandscape";
        String KEY_DATA_SOURCE = "data_source";
        /**
         * Written by ErrorCover and read by GestureCover, together with complete_show, to block
         * gestures.
         */
        String KEY_ERROR_SHOW = "error_show";
        String KEY_COMPLETE_SHOW = "complete_show";
        String KEY_CONTROLLER_TOP_ENABLE = "controller_top_enable";
        String KEY_CONTROLLER_GESTURE = "controller_gesture";
        String KEY_CONTROLLER_SCREEN_SWITCH_ENABLE = "screen_switch_enable";
        String KEY_TIMER_UPDATE_ENABLE = "timer_update_enable";
        /**
         * ErrorCover treats a missing value as true; false makes it ignore network_state producer
         * data.
         */
        String KEY_NETWORK_RESOURCE = "network_resource";
    }

    /**
     * 接收者组中Cover的key
     */
    interface ReceiverKey {
        String KEY_LOADING_COVER = "loading_cover";
        String KEY_CONTROLLER_COVER = "controller_cover";
        String KEY_GESTURE_COVER = "gesture_cover";
        String KEY_COMPLETE_COVER = "complete_cover";
        String KEY_ERROR_COVER = "error_cover";
    }
}
