/*
 * Fetches one training class's details for MyTrainingClassActivity. getTrainingInfo asks
 * StudyServiceApi for the class id, ties the request to the view's lifecycle, and passes either
 * the response payload or the error text back to the view. serviceApi has to be injected before
 * any request is made.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.contract.MyTrainingClassesContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class MyTrainingClassPresenter extends BaseQkPresenter<MyTrainingClassesContract.View , MyTrainingClassActivity>
		implements MyTrainingClassesContract.Presenter{

	/**
	 * Field injection sets this after the no-argument constructor runs, so it is null until
	 * MyTrainingClassPresenter_MembersInjector has run.
	 */
	@Inject
	StudyServiceApi serviceApi;

	@Inject
	public MyTrainingClassPresenter() {
	}

	@Override
	public void attachView(MyTrainingClassesContract.View view , MyTrainingClassActivity rxAppCompatActivity) {
		super.attachView(view , rxAppCompatActivity);
	}

	@Override
	public void getTrainingInfo(String classId) {

		// getView() must be non-null when this is called, because the lifecycle transformer is
		// taken from it. The callbacks check it again since they run later.
		serviceApi.getTraingingClassInfoV2(classId).compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<TrainingClassInfoResV2>>() {
			@Override
			protected void onError(ResponeThrowable e) {
				if (getView() != null) {
					getView().showToastMsg(e.sMessage);
				}
			}

			@Override
			protected void onSuccess(Result<TrainingClassInfoResV2> objectResult) {
				// A response that arrives after the view is gone is ignored.
				if (getView() == null) {
					return;
				}

				// A null result or a null res payload is dropped silently, with no callback and no
				// toast.
				if (objectResult != null && objectResult.res != null) {
					getView().onTrainingInfo(objectResult.res);
				}
			}
		});

	}
}
