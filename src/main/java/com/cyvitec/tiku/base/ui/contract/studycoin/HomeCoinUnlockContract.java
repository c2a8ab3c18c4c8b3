/*
 * Declares the Presenter and View pair for one coin unlock request. The request takes a flag and
 * six string identifiers and is answered with a LearnCoinUnlockEntity.
 */
package com.cyvitec.tiku.base.ui.contract.studycoin;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.studycoin.LearnCoinUnlockEntity;

public interface HomeCoinUnlockContract {
    interface Presenter {
        void coinUnlock(boolean isPostPaperUnlock, String courseId, String goods_id, String actionType,String postId,String groupType, String categoryName);
    }

    interface View extends BaseQkView {
        void onCoinUnlock(LearnCoinUnlockEntity res);
    }
}
