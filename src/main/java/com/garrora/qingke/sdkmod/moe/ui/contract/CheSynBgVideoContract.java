package com.garrora.qingke.sdkmod.moe.ui.contract;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkView;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;

/**
 * Video page contract: the presenter loads video info by key and submits playback progress;
 * results come back through the View callbacks.
 */
public interface CheSynBgVideoContract {

    interface View extends BaseQkView {
        void getPureVideoInfo(GeneralNodeEntity responseBeanModel);

        void getPureVideoFail();

        void submitProgressResult(boolean result);
    }

    interface Presenter {
        void getPureVideoInfo(String keyId);

        /**
         * 提交视频进度
         *
         * @param keyId     视频资源ID
         * @param sessionId sessionId
         * @param schedule  当前进度
         * @param isFirst   是否是第一次
         * @param isSubmit  是否提交
         * @param isFinish  是否完成
         */
        void submitVideoProgress(String keyId, String sessionId, int schedule, boolean isFirst, boolean isSubmit, boolean isFinish);
    }
}
