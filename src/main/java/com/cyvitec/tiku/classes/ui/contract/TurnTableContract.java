/*
 * Declares the turntable view and presenter. The presenter loads turntable info by class id and
 * requests a result with cid, userId and classId. The view gets the info, a GetGiftRes, or an
 * error message string.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.TurnTableRes;

public interface TurnTableContract   {

    interface View extends BaseQkView {

        void onTurnInfo(TurnTableRes turnTableRes);

        void onTurnResult(GetGiftRes getGiftRes);

        void onTurnResultError(String msg);

    }


    interface Presenter  {
        void getTurnInfo(String classId);

        void getTurnResult(String cid, String userId, String classId);


    }
}
