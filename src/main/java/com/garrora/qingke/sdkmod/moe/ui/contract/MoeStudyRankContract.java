/*
 * View callbacks for a rank screen: a rank list result and a like change at a list position; the
 * presenter declares nothing.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract;

import com.garrora.qingke.sdkmod.moe.entity.RankRes;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

public interface MoeStudyRankContract {
    interface View extends CheSynBaseCourseStudyContract.View{
        void rankList(RankRes res);

        void likeOrCanSuc(int position);
    }

    interface Presenter{
    }
}
