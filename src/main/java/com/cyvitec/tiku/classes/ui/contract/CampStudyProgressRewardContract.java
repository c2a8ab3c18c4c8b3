/*
 * Declares a view and presenter pair for one gift request: the presenter method takes three string
 * ids, and the view callback receives a GetGiftRes.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;

public interface CampStudyProgressRewardContract {

    interface View extends BaseQkView {
        void onGetGiftSuccess(GetGiftRes getGiftRes);

    }

    interface Presenter  {
        void getGift(String cid, String classId, String gid);
    }
}
