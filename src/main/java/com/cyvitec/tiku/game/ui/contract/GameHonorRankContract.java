/*
 * Pairs a presenter that requests the honor ranking for a plan with a view that renders one
 * ranking page or an empty state.
 */
package com.cyvitec.tiku.game.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.myhome.HonorRankingRes;

public interface GameHonorRankContract {

    interface View extends BaseQkRyView {
        void showEmpty();

        void rankInfo(int page, HonorRankingRes result);
    }

    interface Presenter {
        void getHonorRank(boolean isShowLoadingDialog, int planId);
    }
}
