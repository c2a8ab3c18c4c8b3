/*
 * Serves the math experiment check page with three independent requests and keeps no state between
 * them. getCheckDialogData loads the tasks and stars for a lesson's check dialog. getExampleData
 * only checks whether the node has questions and does not pass any question to the view.
 * postExperimentReward posts the earned stars with a signed request and, on success, broadcasts
 * EvClassDayStudyComp on RxBus. Each request shows the loading dialog, runs on the io scheduler,
 * delivers on the main thread and is bound to the view's lifecycle.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.check;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.StudyConstant;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.check.CheckExperimentContract;
import com.garrora.qingke.sdkmod.nat.entity.TaskStar;
import com.garrora.qingke.sdkmod.nat.ui.activity.check.NatCheckExperimentPageActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONObject;

public class NatCheckExperimentPresenter extends BaseQkPresenter<CheckExperimentContract.View, NatCheckExperimentPageActivity>
		implements CheckExperimentContract.Presenter {

	@Inject
	public NatCheckExperimentPresenter() {
	}

	/**
	 * Adds nothing to the base attach; the view and activity are stored by BaseQkPresenter.
	 */
	@Override
	public void attachView(CheckExperimentContract.View mView, NatCheckExperimentPageActivity baseActivity) {
		super.attachView(mView, baseActivity);
	}
	
	/**
	 * 获取检查对话框中的任务以及星星
	 */
	@Override
	public void getCheckDialogData(int type, String lessonId) {

		getView().showLoadingDialog();

		Observable<Result<List<TaskStar>>> observable = QkOkhttp
				.get(StudyConstant.MAP_CHECK_EXPERIMENT)
				.params("type", type)
				.params("lessonid", lessonId)
				.converter(
						new JsonConvert<Result<List<TaskStar>>>(
								new TypeToken<Result<List<TaskStar>>>() {
								}.getType())).adapt(new ObservableBody());

		// Network work runs on the io scheduler and results are delivered on the main thread; the
		// lifecycle binding stops delivery once the page is gone.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<List<TaskStar>>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						// Skips all UI work when the view detached before the reply came back.
						if(getView() == null ){
							return;
						}
						getView().hideLoadingDialog();
						getView().onGetDialogDataFail(throwable.getMessage());
					}

					@Override
					protected void onSuccess(Result<List<TaskStar>> response) {
						if(getView() == null ){
							return;
						}
						getView().hideLoadingDialog();
						// An empty task list is reported as a failure with a fixed message, so
						// onGetDialogDataSuc only ever receives a non-empty list.
						if (AppUtil.isEmptyColls(response.res)) {
							getView().onGetDialogDataFail("获取数据失败!");
						} else {
							getView().onGetDialogDataSuc(response.res);
						}
					}
				});
	}

	@Override
	public void postExperimentReward(String nodeId, String honorType, int star) {
		getView().showLoadingDialog();
		// The same parameters are built twice, once as the body and once to compute the KY-UKEY
		// signature header. getRequestMap depends only on its arguments, so both copies match, and
		// any new parameter must go through getRequestMap to stay covered by the signature.
		Observable<Result<StudyRecordBean>> observable = QkOkhttp
				.post(StudyConstant.MATH_CHARM_REWARD)
				.params(getRequestMap(nodeId, honorType,star))// 请求参数
				.headers("KY-UKEY", RequestHeaderUtil.postSign(getRequestMap(nodeId, honorType,star)))// 请求签名
				.converter(new JsonConvert<Result<StudyRecordBean>>(new TypeToken<Result<StudyRecordBean>>() {
					}.getType()))
				.adapt(new ObservableBody());
		
		observable.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<StudyRecordBean>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						if(getView() == null ){
							return;
						}
						getView().hideLoadingDialog();
						// A failed post only shows a toast; the view gets no failure callback.
						getView().showToastMsg(throwable.getMessage());
					}

					@Override
					protected void onSuccess(Result<StudyRecordBean> response) {
						if(getView() == null ){
							return;
						}
						// Success has no view callback of its own; the completion event on RxBus
						// notifies its subscribers instead.
						getView().hideLoadingDialog();
						// 提交成功
						RxBus.getDefault().post(new EvClassDayStudyComp());
					}
		});
	}

	/**
	 * 获取请求map
	 */
	private Map<String, String> getRequestMap(String nodeId, String honor,int star) {
		// honor carries a JSON object with one star field; for example, star 3 becomes {"star":3}.
		// If building it throws, the honor key is left out and the remaining fixed fields are
		// still sent.
		Map<String, String> map = new TreeMap<String, String>();
		try {
			JSONObject jObjs = new JSONObject();
			jObjs.put("star",star);
			map.put("honor", jObjs.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		map.put("nodeid", nodeId);
		map.put("progress", "100");// 代表进度
		map.put("platform", "1");// 来源
		map.put("honortype", honor);// 练习类型
		map.put("rtype", "0");
		return map;
	}
	
	//获取试题
	@Override
	public void getExampleData(String nodeId) {
		// Uses the same validity check as the charm loader, but an empty node leads to
		// onGeneratePaperNoQuestion, which keeps it apart from the network failure path
		// onGeneratePaperF.
		getView().showLoadingDialog();
		Observable<Result<GeneralNodeEntity>> observable = QkOkhttp.get(StudyConstant.MATH_CHARM)
				.params("nodeid", nodeId)
				.converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>()
						{}.getType())).adapt(new ObservableBody());
		
		observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						if(getView() == null ){
							return;
						}
						getView().hideLoadingDialog();
						getView().showToastMsg(throwable.getMessage());
						getView().onGeneratePaperF();
					}
					
					@Override
					protected void onSuccess(Result<GeneralNodeEntity> response) {
						if(getView() == null ){
							return;
						}
						if (response.res == null || response.res.resource == null
								|| AppUtil.isEmptyColls(response.res.resource.qid)
								|| AppUtil.isEmptyColls(response.res.resource.qid.get(0).list)) {
							getView().hideLoadingDialog();
							getView().onGeneratePaperNoQuestion();
							return;
						}
						// Only the presence of questions is reported; null is passed because no
						// question data is handed on.
						getView().onGeneratePaperS(null);
					}
				});
	}

}
