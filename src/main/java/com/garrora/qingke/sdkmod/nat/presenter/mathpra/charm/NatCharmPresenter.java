/*
 * Loads a practice node's questions, merges the user's earlier answers into them, and submits new
 * answers for the same node. getExampleData fetches the node, stores its node, packet and lesson
 * ids in the shared courseSubmitInfo, joins the first question group's ids into a comma list and
 * hands them to getExampleInfos. getExampleInfos fetches the question details, and addUserRecord
 * fills each question's lastAnswer before the list reaches the view. commitAnswer reads the ids
 * that getExampleData stored, so it should run only after a successful load. Every network reply
 * arrives on the main thread and is bound to the view's lifecycle.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.charm;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.charm.CourseCharmContract;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm.NatCharmActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatCharmPresenter extends BaseQkPresenter<CourseCharmContract.View, NatCharmActivity> implements CourseCharmContract.Presenter {
	/**
	 * Submission state shared by loading and committing. The constructor fixes its types and
	 * progress, a successful load fills in the ids, and getRequestMap reads all of them.
	 */
	private CourseSubmitInfo courseSubmitInfo = new CourseSubmitInfo();
	
	@Inject
	public NatCharmPresenter() {
		// Fixed values sent with every commit: minorlearntype and honortype 2, progress 100, and a
		// fresh MinorLearnInfo.
		courseSubmitInfo.minorlearntype = 2;
		courseSubmitInfo.honortype = 2;
		courseSubmitInfo.progress = 100;
		courseSubmitInfo.minorlearn = new MinorLearnInfo();// 小课堂
	}
	
	//获取试题
	@Override
	public void getExampleData(String nodeId) {
		// The success and failure paths below hide this dialog again, except when the view has
		// already detached and the callback returns early.
		getView().showLoadingDialog();
		Observable<Result<GeneralNodeEntity>> observable = QkOkhttp.get(QuestionConstant.MATH_CHARM)
				.params("nodeid", nodeId)
				.converter(new JsonConvert<Result<GeneralNodeEntity>>(new TypeToken<Result<GeneralNodeEntity>>
						() {}.getType()))
				.adapt(new ObservableBody());
		// The request runs on the io scheduler and callbacks run on the main thread; binding to
		// the view's lifecycle ends the subscription when the view goes away.
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<GeneralNodeEntity>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						// The view may have detached while the request was in flight, so all UI
						// calls are skipped.
						if(getView() ==null){
							return;
						}
						getView().hideLoadingDialog();
						getView().showToastMsg(throwable.getMessage());
						getView().onGeneratePaperF();
					}
					
					@Override
					protected void onSuccess(Result<GeneralNodeEntity> response) {
						if(getView() ==null){
							return;
						}
						// Only the first qid group is used. A missing node or resource, an empty
						// group list, or an empty id list in that first group is reported as a
						// failed load.
						if (response.res == null || response.res.resource == null
								|| AppUtil.isEmptyColls(response.res.resource.qid)
								|| AppUtil.isEmptyColls(response.res.resource.qid.get(0).list)) {
							getView().hideLoadingDialog();
							getView().showToastMsg("没有试题数据");
							getView().onGeneratePaperF();
							return;
						}
						
						String questionIds = getQuestionIds(response.res.resource.qid.get(0).list);
						courseSubmitInfo.nodeid = nodeId;
						//记录服务器返回的packetid
						courseSubmitInfo.packetid = response.res.packetid;
						//记录服务器返回的lessonid
						courseSubmitInfo.lessonid = response.res.lessonid;
						//拿到用户答题记录
						List<AnswerItemW> record = response.res.record.answer != null ? response.res.record.answer.errlist : null;
						//获取试题信息
						getExampleInfos(record, questionIds,response.res);
					}
				});
	}

	/**
	 * 获取试题信息
	 * @param record 用户答题记录
	 * @param ids 试题ids
	 * @param questionResourcePracticeInfoWrap 节点数据
	 */
	private void getExampleInfos(final List<AnswerItemW> record, String ids,final GeneralNodeEntity questionResourcePracticeInfoWrap) {
		// The joined id string, for example "a,b,c", is resolved into full questions, and this
		// presenter is passed along with the request.
		CommGetQuestionDecUtils.getQuestionList(ids, NatCharmPresenter.this, new OnGetQuestionDecIm() {
			@Override
			public void onGetQuestionSuccess(QuestionArray array) {
				getView().hideLoadingDialog();
				// An empty question list counts as a failed load without a toast. Otherwise the
				// stored answers are merged in, and the node entity goes to the view with the
				// questions.
				if (AppUtil.isEmptyColls(array.list)){
					getView().onGeneratePaperF();
				} else {
					getView().onGeneratePaperS(addUserRecord(record, array.list),questionResourcePracticeInfoWrap);// 获取试题成功
				}
			}

			@Override
			public void onGetQuestionError(int code, String errorMsg) {
				getView().hideLoadingDialog();
				getView().showToastMsg(errorMsg);
				getView().onGeneratePaperF();
			}
		});
	}

	/** 拼装用户答题记录 */
	private List<Question> addUserRecord(List<AnswerItemW> record, List<Question> list) {
		// Returns the same list, changed in place. If either list is empty it is returned
		// untouched; otherwise each question takes the choice from the first record whose qid
		// equals its id.
		if (AppUtil.isEmptyColls(record) || AppUtil.isEmptyColls(list)) {
			return list;
		}
		for (Question question : list) {
			String qid = question.id;
			for (AnswerItemW answer : record) {
				// TextUtils.equals matches two nulls as equal. The break makes a later duplicate
				// record for the same qid have no effect.
				if (TextUtils.equals(answer.qid, qid)) {
					question.lastAnswer = answer.choice;
					break;
				}
			}
		}
		return list;
	}

	/**提交答案*/
	@Override
	public void commitAnswer(CommitW commitW) {
		getView().showLoadingDialog();
		// The answer list becomes the request map. On success the server result goes to the view
		// together with the packetid and lessonid stored during loading.
		SubStudyRecUtil.recordSubmitAnswer(getRequestMap(commitW.list), getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<QuestionAnswerResult>>() {
			@Override
			public void onError(ResponeThrowable throwable) {
				if(getView() ==null){
					return;
				}
				getView().hideLoadingDialog();
				getView().showToastMsg(throwable.getMessage());
				getView().onSubmitAnswerFailed();
			}

			@Override
			public void onSuccess(Result<QuestionAnswerResult> response) {
				if(getView() ==null){
					return;
				}
				getView().hideLoadingDialog();
				// 提交成功
				getView().showToastMsg("提交成功");
				getView().onSubmitAnswer(response.res,courseSubmitInfo.packetid,courseSubmitInfo.lessonid);
			}
		});
	}

	
	/**
	 * Joins ids with commas and no spaces; for example ["11","12","13"] gives "11,12,13", and an
	 * empty list gives "".
	 */
	private String getQuestionIds(List<String> list) {
		if (AppUtil.isEmptyColls(list)) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder(String.valueOf(list.get(0)));
		for (int i = 1; i < list.size(); i++) {
			stringBuilder.append(",").append(list.get(i));
		}
		return stringBuilder.toString();
	}
	
	/**获取请求map */
	private Map<String, String> getRequestMap(List<AnswerItemW> list) {
		// A TreeMap keeps the keys in sorted order. The answers are serialised to JSON under
		// minorlearn, and platform "1" and rtype "0" are constants.
		Map<String, String> map = new TreeMap<String, String>();
		map.put("packetid", courseSubmitInfo.packetid);
		map.put("lessonid", courseSubmitInfo.lessonid);
		map.put("nodeid", courseSubmitInfo.nodeid);
		map.put("honortype", String.valueOf(courseSubmitInfo.honortype));// 练习类型
		map.put("platform", String.valueOf(1));// 来源
		map.put("progress", String.valueOf(courseSubmitInfo.progress));// 代表进度
		map.put("minorlearntype", String.valueOf(courseSubmitInfo.minorlearntype));
		map.put("minorlearn", GsonUtil.GsonString(list));// 提交的答案
		map.put("rtype", "0");
		return map;
	}


}
