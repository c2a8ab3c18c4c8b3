/*
 * Declares unlocking a flash card by a ctvId string. The view's success callback takes a ctvId
 * string, and its failure callback takes nothing.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface FlashCardContract {
    interface View extends BaseQkView {
        /**
         * 解锁成功
         * @param ctvId
         */
        void unlockSucceed(String ctvId);
        void unlockFail();
    }

    interface Presenter {
        /**
         * 解锁闪卡
         * @param ctvId ctvId
         */
        void unlockFlashCard(String ctvId);
    }
}
