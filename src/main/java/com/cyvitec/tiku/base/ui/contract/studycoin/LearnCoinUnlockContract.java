/*
 * Declares the Presenter and View pair for unlocking content. The View receives the unlock result
 * and also has callbacks to start a video or enter a study target by id and title.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;

public interface LearnCoinUnlockContract {
    interface Presenter {
        void powernlock(boolean isPostPaperUnlock,String coinId,String contentId);

    }

    interface View extends BaseQkView {

        void onPowerUnlock(LearnCoinUnlockEntity res);

        void startWatchVideo(String video_id, String video_title);

        void enterStudyTarget(String contentId, String title,boolean isHistory);
    }
}
