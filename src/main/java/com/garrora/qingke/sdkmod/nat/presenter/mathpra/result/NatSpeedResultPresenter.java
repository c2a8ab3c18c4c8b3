/*
 * Loads a stored experiment result and hands it to the bound view. getExperimentResult shows a
 * loading dialog and builds a GET to the experiment-result endpoint. It parses the JSON body into
 * a Result wrapping a StudyRecordBean, runs the request on the IO scheduler and delivers callbacks
 * on the Android main thread, with the stream bound to the view's lifecycle. Each outcome hides
 * the dialog and then reports one of three things to the view: failure, an empty record, or the
 * record itself.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.result;

import android.text.TextUtils;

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
import com.garrora.qingke.sdkmod.nat.contract.mathpra.result.SpeedResultContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatBossResultActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class NatSpeedResultPresenter extends BaseQkPresenter<SpeedResultContract.View, NatBossResultActivity> implements SpeedResultContract.Presenter {


    /**
     * The constructor sets up no state, so the presenter relies on the base class for its view and
     * context.
     */
    @Inject
    public NatSpeedResultPresenter() {

    }

    /**
     * A view must already be attached, because getView() is called before any null check.
     */
    @Override
    public void getExperimentResult(String nodeid, String packetid, String lessonid) {
        getView().showLoadingDialog();
        GetRequest getRequest = QkOkhttp.get(StudyConstant.COURSE_EXPERIMENT_RESULT);
        // TextUtils.isEmpty is true for both null and "". In that case the request sends nodeid
        // "0" together with lessonid and packetid. When a nodeid is present, only nodeid is sent
        // and the other two arguments are not used.
        if (TextUtils.isEmpty(nodeid)) {
            ((GetRequest) ((GetRequest) getRequest.params("nodeid", "0"))
                    .params("lessonid", lessonid))
                    .params("packetid", packetid);
        } else {
            getRequest.params("nodeid", nodeid);
        }
        ((Observable) ((GetRequest) getRequest.converter(new JsonConvert<Result<StudyRecordBean>>(
                new TypeToken<Result<StudyRecordBean>>() {
                }.getType())))
                .adapt(new ObservableBody<Result<StudyRecordBean>>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudyRecordBean>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // The callback can run after the view has gone, so it returns before
                        // making any view call.
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().onGetExperimentFail();
                    }

                    @Override
                    protected void onSuccess(Result<StudyRecordBean> t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        // A successful response with no res counts as an empty result, not a
                        // failure. The view receives onGetExperimentEmp instead of
                        // onGetExperimentFail, after a fixed toast message.
                        if (t.res == null) {
                            getView().showToastMsg("暂无结果记录");
                            getView().onGetExperimentEmp();
                            return;
                        }
                        getView().onGetExperimentResultSuc(t.res);
                    }
                });
    }


}
