/*
 * Declares a View that receives MoeCourseInfo and a no-argument like-or-cancel success callback,
 * with a Presenter interface that declares nothing.
 */
package com.garrora.qingke.sdkmod.moe.ui.contract.result;

import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.base.CheSynBaseCourseStudyContract;

public interface CheMyDuRecContract {
    interface View extends CheSynBaseCourseStudyContract.View{

        void courseStudyInfo(MoeCourseInfo data);


        void likeOrCanSuc();

    }

    interface Presenter{
    }
}
