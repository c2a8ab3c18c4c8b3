/*
 * Sends a teacher's task publish request to ClassNewServiceApi and relays the result to
 * ClassTaskChooseConfirmFragment's view. The request carries the class id, title, lesson id, and
 * start and end time strings. A loading dialog is shown before the call and hidden in both
 * callbacks. The subscription is composed with the view's lifecycle binding, and the response
 * carries no body to read.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskChooseConfirmContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseConfirmFragment;

import javax.inject.Inject;

public class ClassTaskChooseConfirmPresenter extends
			BaseQkPresenter<ClassTaskChooseConfirmContract.View, ClassTaskChooseConfirmFragment>
		implements ClassTaskChooseConfirmContract.Presenter {
	@Inject
	ClassNewServiceApi serviceApi;

	@Inject
	public ClassTaskChooseConfirmPresenter() {
	}

	@Override
	public void attachView(ClassTaskChooseConfirmContract.View view, ClassTaskChooseConfirmFragment fragment) {
			super.attachView(view, fragment);
	}

	@Override
	public void postTeacherPublishTask(String cid, String title, String lessonId, String startTime, String endTime) {
			getView().showLoadingDialog();

			serviceApi.postTeacherPublishTask(cid, title, lessonId, startTime, endTime)
					.compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<Void>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
							getView().hideLoadingDialog();
							// On failure, the error's sMessage is shown as a toast. There is no
							// separate failure callback on the view.
							getView().showToastMsg(throwable.sMessage);
					}

					@Override
					protected void onSuccess(Result<Void> voidResult) {
							// The result is typed Void, so no body check is made. Any response
							// that reaches onSuccess triggers onPublishTaskSucc.
							getView().hideLoadingDialog();
							getView().onPublishTaskSucc();
					}
			});
	}
}
