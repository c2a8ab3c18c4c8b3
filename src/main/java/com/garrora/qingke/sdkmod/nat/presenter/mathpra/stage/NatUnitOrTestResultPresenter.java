/*
 * Fetches the stored result record for a node and passes it to the unit-or-test result view.
 * getUnitOrTestPaper sends only nodeid to the experiment-result endpoint and parses the body as a
 * Result holding a StudyRecordBean. The request runs on the IO scheduler, delivers on the main
 * thread and is bound to the view's lifecycle. Both outcomes hide the loading dialog, and a
 * missing record is reported as a failure.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage;

import android.annotation.SuppressLint;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.retrofit.request.GetRequest;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.stage.CourseUnitOrTestResultContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitOrTestResultActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NatUnitOrTestResultPresenter extends BaseQkPresenter<CourseUnitOrTestResultContract.View, NatUnitOrTestResultActivity> implements CourseUnitOrTestResultContract.Presenter {


    /**
     * The constructor sets up no state; the view and context come from attachView.
     */
    @Inject
    public NatUnitOrTestResultPresenter() {

    }

    /**
     * Only delegates to the base class, so attaching behaves exactly as in BaseQkPresenter.
     */
    @SuppressLint("CheckResult")
    @Override
    public void attachView(CourseUnitOrTestResultContract.View view, NatUnitOrTestResultActivity context) {
        super.attachView(view, context);
    }

    /**
     * A view must be attached when this is called, because getView() is used before any null
     * check. Unlike the speed-result request, there is no fallback nodeid and no lessonid or
     * packetid.
     */
    @Override
    public void getUnitOrTestPaper(String nodeid) {
        getView().showLoadingDialog();
        ((Observable) ((GetRequest) ((GetRequest) QkOkhttp.get(StudyConstant.COURSE_EXPERIMENT_RESULT)
                .params("nodeid", nodeid))
                .converter(new JsonConvert<Result<StudyRecordBean>>(new TypeToken<Result<StudyRecordBean>>() {
                }.getType())))
                .adapt(new ObservableBody<Result<StudyRecordBean>>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudyRecordBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().onGetUnitOrTestPaperFail();
                    }

                    @Override
                    protected void onSuccess(Result<StudyRecordBean> t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A missing res goes to the same onGetUnitOrTestPaperFail callback as a
                        // request error. Only the toast text differs: a fixed message here, the
                        // error's message there.
                        if (t.res == null) {
                            getView().showToastMsg("暂无结果记录");
                            getView().onGetUnitOrTestPaperFail();
                            return;
                        }
                        getView().onGetUnitOrTestPaperS(t.res);
                    }
                });

    }

}
