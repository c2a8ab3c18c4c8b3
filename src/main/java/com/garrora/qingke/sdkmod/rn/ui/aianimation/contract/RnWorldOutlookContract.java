/*
 * Presenter reports video playback progress; the view adds nothing to BaseQkView.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;

public interface RnWorldOutlookContract {
    interface Presenter {
        //上报视频播放进度
        void videoComplete(int progress);
    }

    interface View extends BaseQkView {
    }
}
