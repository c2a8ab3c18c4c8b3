/*
 * Fetches the stored math experiment check result for a node and hands it to the result page.
 * getExperimentResult shows the loading dialog, sends the request on the io scheduler, and
 * delivers the reply on the main thread bound to the view's lifecycle. On any outcome other than a
 * detached view, the dialog is hidden and the view receives either the record or a failure
 * callback.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.check;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.result.CourseExperimentResultContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatExperimentResultActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/* 
 * Describe: 数学实验检查结果
 */
public class NatExperimentResultPresenter extends BaseQkPresenter<CourseExperimentResultContract.View, NatExperimentResultActivity>
		implements CourseExperimentResultContract.Presenter {


	@Inject
	public NatExperimentResultPresenter() {
	}

	@Override
	public void getExperimentResult(String nodeId) {
		getView().showLoadingDialog();
		Observable<Result<StudyRecordBean>> observable = QkOkhttp.get(StudyConstant.COURSE_EXPERIMENT_RESULT)
				.params("nodeid", nodeId)
				.converter(new JsonConvert<Result<StudyRecordBean>>(new TypeToken<Result<StudyRecordBean>>() {
				}.getType())).adapt(new ObservableBody());
		// The lifecycle binding drops the reply if the page is destroyed before the request
		// finishes.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<StudyRecordBean>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						// A detached view means nothing is shown, including the hiding of the
						// loading dialog.
						if (getView() == null) {
							return;
						}
						getView().hideLoadingDialog();
						getView().showToastMsg(throwable.getMessage());
						getView().onGetExperimentFail();
					}

					@Override
					protected void onSuccess(Result<StudyRecordBean> response) {
						if (getView() == null) {
							return;
						}
						getView().hideLoadingDialog();
						//获取结果成功
						if (response.res == null) {
							getView().showToastMsg("暂无结果记录");
							getView().onGetExperimentFail();
							return;
						}
						getView().onGetExperimentResultSuc(response.res);
					}
				});
	}
}
