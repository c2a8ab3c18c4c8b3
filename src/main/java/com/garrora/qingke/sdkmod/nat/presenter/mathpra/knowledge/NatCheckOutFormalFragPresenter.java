/*
 * Presenter for the formal questions of a checkpoint. It submits the answer list through
 * SubStudyRecUtil.recordSubmitAnswer. setCourseSubmitInfo must run first, because the request map
 * takes nodeid from courseSubmitInfo. The map carries no packetid or lessonid. Unlike the example
 * presenter, it shows the loading dialog itself before submitting. On success it passes the
 * submitted list back to the view with the server result.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointFormalContract;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatCheckPointFormalFragment;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatCheckOutFormalFragPresenter extends BaseQkPresenter<CourseCheckPointFormalContract.View, NatCheckPointFormalFragment> implements CourseCheckPointFormalContract.Presenter {
    /**
     * Read only for nodeid; it stays null until setCourseSubmitInfo, and a submission would then
     * throw a NullPointerException.
     */
    private CourseSubmitInfo courseSubmitInfo;

    @Inject
    public NatCheckOutFormalFragPresenter() {
    }

    public void setCourseSubmitInfo(CourseSubmitInfo courseSubmitInfo) {
        this.courseSubmitInfo = courseSubmitInfo;
    }

    @Override
    public void postAnswerInfo(CommitW w, boolean isCorrect, int nowProgress) {
        Map<String, String> map = getRequestMap(w.list);
        map.put("progress", String.valueOf(nowProgress));
        map.put("rtype", "0");
        // Shown before the request starts; each callback hides it again once the view is still
        // attached.
        getView().showLoadingDialog();
        SubStudyRecUtil.recordSubmitAnswer(map, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {

            @Override
            public void onError(ResponeThrowable throwable) {
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();
                getView().showToastMsg(throwable.getMessage());
            }

            @Override
            public void onSuccess(Result<QuestionAnswerResult> data) {
                // A detached view ends the callback before the completion event, so no event is
                // posted in that case.
                if (getView() == null)
                    return;

                getView().hideLoadingDialog();

                // The view sees the result before the completion event is posted, which is the
                // reverse order of the example presenter.
                getView().postAnswerSuccess(w.list, data.res,isCorrect);
                if (nowProgress == 100){
                    RxBus.getDefault().post(new EvClassDayStudyComp());
                }
            }
        });
    }

    /**
     * Builds only the answer fields; progress and rtype are added by the caller, and the TreeMap
     * keeps the keys in sorted order.
     */
    private Map<String, String> getRequestMap(List<AnswerItemW> info) {
        Map<String, String> map = new TreeMap<>();
        map.put("nodeid", courseSubmitInfo.nodeid);
        map.put("platform", String.valueOf(1));
        map.put("minorlearntype", String.valueOf(1));
        map.put("minorlearn", GsonUtil.GsonString(info));
        return map;
    }
}
