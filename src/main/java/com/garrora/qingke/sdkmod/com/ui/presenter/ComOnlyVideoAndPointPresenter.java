/*
 * Presenter that fetches resource info for one raw id. getVideoInfo shows a loading dialog, then
 * sends a GET to StudyConstant.RESOURCEINFO with the id as "rawidlist". The body is parsed as
 * Result<StudyExamBean> on an IO thread and delivered on the main thread, bound to the view's
 * lifecycle. Both outcomes hide the dialog: an error shows its message as a toast, and success
 * forwards the video only when res, resource and video are all present.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComOnlyVideoAndPointActivity;
import com.garrora.qingke.sdkmod.com.ui.contract.ComOnlyViewAndPointContract;
import com.garrora.qingke.sdkmod.com.ui.entity.target.StudyExamBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ComOnlyVideoAndPointPresenter extends BaseQkPresenter<ComOnlyViewAndPointContract.View, ComOnlyVideoAndPointActivity> implements ComOnlyViewAndPointContract.Presenter {

    @Inject
    public ComOnlyVideoAndPointPresenter() {
    }

    @Override
    public void getVideoInfo(String rawid) {
        // getView() is used without a null check, so the view must be attached before this is
        // called.
        getView().showLoadingDialog();
        // The anonymous TypeToken subclass keeps the full generic type, so JsonConvert can parse
        // the nested Result<StudyExamBean>.
        QkOkhttp.<Result<StudyExamBean>>get(StudyConstant.RESOURCEINFO)
                .params("rawidlist", rawid)
                .converter(new JsonConvert<Result<StudyExamBean>>(new TypeToken<Result<StudyExamBean>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<StudyExamBean>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudyExamBean>>() {
                    @Override
                    protected void onError(ResponeThrowable t) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(t.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<StudyExamBean> t) {
                        getView().hideLoadingDialog();
                        // If any link in this chain is null, the dialog is still hidden but the
                        // view receives no callback.
                        if (t.res != null && t.res.resource != null && t.res.resource.video != null) {
                            getView().getVideoInfo(t.res.resource.video, t.res);
                        }
                    }
                });
    }
}
