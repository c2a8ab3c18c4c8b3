/*
 * Presenter that loads the guide information for a class and hands it to an activity view. The
 * view shows a loading dialog for the request. The dialog is hidden on both success and error, and
 * errors also show a toast.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.ClassesGuideContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.ClassesGuideRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class ClassesGuidePresenter extends BaseQkPresenter<ClassesGuideContract.View, Activity> implements ClassesGuideContract.Presenter {

	@Inject
	StudyServiceApi studyServiceApi;
	@Inject
	public ClassesGuidePresenter() {
	}


	@Override
	public void getClassesGuideInfo(String classesId,String gid) {
		// The dialog is shown before the request. Both callbacks hide it, so it never stays open
		// after a response.
		getView().showLoadingDialog();
		studyServiceApi.getClassesGuide(classesId,gid)
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<ClassesGuideRes>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						getView().hideLoadingDialog();
						getView().showToastMsg(throwable.sMessage);
					}

					@Override
					protected void onSuccess(Result<ClassesGuideRes> result) {
						getView().hideLoadingDialog();
						// A missing result or body leaves the view unchanged apart from the hidden
						// dialog.
						if (result==null||result.res==null){
							return;
						}
						getView().onClassesGuideInfo(result.res);
					}
				});
	}
}
