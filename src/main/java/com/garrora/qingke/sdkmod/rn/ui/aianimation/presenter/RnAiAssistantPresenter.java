/*
 * Fetches the teacher details for one lesson and passes them to the view. requestTeacherInfo sends
 * a GET with the lesson id, parses the JSON body into a Result wrapping a TeacherEntity, runs the
 * request on an I/O thread and delivers the outcome on the Android main thread, with the view's
 * lifecycle transformer applied to the stream. Success and error both hide the loading dialog, and
 * only a reply whose res and teacher are both present reaches showTeacherInfo.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.TeacherEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAssistantActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.contract.RnAiAssistantContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * getView() is dereferenced with no null check in this class, so a view must be attached before
 * requestTeacherInfo is called and while its callbacks run.
 */
public class RnAiAssistantPresenter extends BaseQkPresenter<RnAiAssistantContract.View,RnAssistantActivity>
        implements RnAiAssistantContract.Presenter {

    @Inject
    public RnAiAssistantPresenter() {
    }

    @Override
    public void requestTeacherInfo(final String stringId) {
        // stringId goes out as the lessonid query parameter. The anonymous TypeToken subclass
        // keeps the full generic type Result<TeacherEntity> at runtime, which JsonConvert needs in
        // order to build the nested objects.
        QkOkhttp
                .<Result<TeacherEntity>>get(RnUrl.aicourse_intro)
                .params("lessonid",stringId)
                .converter(new JsonConvert<Result<TeacherEntity>>(new TypeToken<Result<TeacherEntity>>(){}.getType()))
                .adapt(new ObservableBody<Result<TeacherEntity>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherEntity>>() {
                    @Override
                    protected void onSuccess(Result<TeacherEntity> teacherEntityResult) {
                        getView().hideLoadingDialog();
                        // A missing res or teacher shows nothing and gives no message; the dialog
                        // has already been hidden above.
                        if (teacherEntityResult.res != null && teacherEntityResult.res.teacher!=null){
                            getView().showTeacherInfo(teacherEntityResult.res.teacher);
                        }

                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        // The error's message text is shown as a toast unchanged.
                        getView().showToastMsg(throwable.getMessage());
                    }
                });
    }


}
