/*
 * Presenter for the dub-record screen. courseStudyInfo runs the inherited handling first and then
 * hands the same course object to the view. likeOrCanSuc ignores the record id and only notifies
 * the view.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.result;

import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.ui.contract.result.CheMyDuRecContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.base.CheSynBaseCourseStudyPresenter;

import javax.inject.Inject;

public class CheMyDubRecPresenter extends CheSynBaseCourseStudyPresenter<CheMyDuRecContract.View>
        implements CheMyDuRecContract.Presenter {

    @Inject
    public CheMyDubRecPresenter() {
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {
        // The base handling runs before the view is told, so anything it does with the course is
        // done by the time the view gets it.
        super.courseStudyInfo(moeCourseInfo);
        getView().courseStudyInfo(moeCourseInfo);
    }


    @Override
    public void likeOrCanSuc(int recordTopId) {
        getView().likeOrCanSuc();
    }
}
