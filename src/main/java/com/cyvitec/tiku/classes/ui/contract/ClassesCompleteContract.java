/*
 * Pairs a paged ranking view, which extends BaseQkRyView, with a presenter offering two paged list
 * requests keyed by class id.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;

public interface ClassesCompleteContract {

    interface View extends BaseQkRyView {
        void planRank(int page, PlanRankEntity entity);

        void showEmpty();

    }


    interface Presenter {
        /**
         * Both requests take an isRefresh flag and a page number; only getPlanRank also takes cid.
         */
        void getPlanRank(boolean isRefresh, String cid, String classId, int page);
        void getTrainingFinishPlanList(boolean isRefresh, String classId, int page);

    }
}
