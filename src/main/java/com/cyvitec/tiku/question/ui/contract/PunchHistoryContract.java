/*
 * Declares the history screen's contract. The presenter loads history for a clock id, with a flag
 * marking the first load, and posts a punch-again action with a clock id and middle id. The view
 * has success, failure and top-details callbacks for history, success and failure callbacks for
 * punch-again, and one for opening a study red package from an egg.
 */
package com.cyvitec.tiku.question.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchHistoryRes;
import com.cyvitec.tiku.lib.entity.sku.punch.PunchState;

public interface PunchHistoryContract {

    interface View extends BaseQkView {

        void onPunchHistoryInfoSucc(PunchHistoryRes historyRes);

        void openStudyRedPackage(PunchState.Egg egg);

        void punchAgainSuccess(String msg);

        void punchAgainFail();

        void onPunchHistoryInfoFail();

        void onPunchHistoryTopDetails(PunchHistoryRes historyRes);
    }

    interface Presenter {
        void getPunchHistoryInfo(String clockid, boolean isFirstLoading);

        void postPunchAgainAction(String clockid, String middleid);
    }
}
