/*
 * Drives the study-plan screen. It listens on RxBus for close notices, loads a class's plan from
 * StudyServiceApi, submits a new plan with location and sign-in data, and reports each outcome to
 * the view. Every request is bound to the view's lifecycle, so getView() must be non-null when a
 * request starts. The remaining public helpers are pure lookups over a loaded StudyPlanRes and its
 * task and time lists, used to turn server data into PlanEntity rows and to find the selected task
 * or time.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.classes.ui.activity.StudyPlanActivity;
import com.cyvitec.tiku.classes.ui.contract.StudyPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.classes.StudyPlan;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanAddRes;
import com.cyvitec.tiku.lib.entity.classes.StudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.StudyTime;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvMapCloseNotice;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class StudyPlanPresenter extends BaseQkPresenter<StudyPlanContract.View , StudyPlanActivity>
		implements StudyPlanContract.Presenter {

	/**
	 * Injected after construction by StudyPlanPresenter_MembersInjector, and used by both network
	 * methods.
	 */
	@Inject
	StudyServiceApi studyServiceApi;

	@Inject
	public StudyPlanPresenter() {
	}

	@Override
	public void attachView(StudyPlanContract.View view , StudyPlanActivity rxAppCompatActivity) {
		super.attachView(view , rxAppCompatActivity);

		// super.attachView must run first so getView() returns the view whose lifecycle ends this
		// subscription. Any EvMapCloseNotice posted while the view is alive closes the page.
		RxBus.getDefault().toObserverable(EvMapCloseNotice.class).compose(getView().getBindToLifecycle())
				.subscribe(new Consumer<EvMapCloseNotice>() {
					@Override
					public void accept(EvMapCloseNotice evMapCloseNotice) throws Exception {
						if (getView() != null) {
							getView().closePage();
						}
					}
				});
	}

	@Override
	public void getStudyPlanInfo(String classId) {
		// Hides the loading dialog on both paths but never shows it; addStudyPlan is the method
		// here that shows it.
		studyServiceApi.getStudyPlanInfo(classId).compose(getView().getBindToLifecycle())
					   .subscribe(new BaseRxObserver<Result<StudyPlanRes>>() {
						   @Override
						   protected void onError(ResponeThrowable e) {
							   getView().hideLoadingDialog();
							   getView().showToastMsg(e.sMessage);
						   }

						   @Override
						   protected void onSuccess(Result<StudyPlanRes> objectResult) {
							   getView().hideLoadingDialog();
							   if (objectResult != null && objectResult.res != null) {
								   getView().onStudyPlanInfo(objectResult.res);
							   }
						   }
					   });
	}

	@Override
	public void addStudyPlan(String classId , String courseId , String longItude , String latitude , String location ,
			String signNum) {
		getView().showLoadingDialog();
		studyServiceApi.addStudyPlan(classId , courseId , longItude , latitude , location , signNum)
					   .compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<StudyPlanAddRes>>() {
			@Override
			protected void onError(ResponeThrowable e) {
				getView().hideLoadingDialog();
				getView().showToastMsg(e.sMessage);
			}

			@Override
			protected void onSuccess(Result<StudyPlanAddRes> objectResult) {
				getView().hideLoadingDialog();
				// Unlike getStudyPlanInfo, a non-null result goes to onAddStudyPlan even if res is
				// null. Only a null result counts as failure.
				if (objectResult != null) {
					getView().onAddStudyPlan(objectResult.res);
				}
				else {
					getView().onAddStudyPlanFail();
				}
			}
		});
	}

	/**
	 * Maps every task to a PlanEntity of name and id, keeping server order. A null plan or an
	 * empty task collection returns null rather than an empty list.
	 */
	public List<PlanEntity> packageTask(StudyPlanRes studyPlan) {
		if (studyPlan == null || AppUtil.isEmptyColls(studyPlan.task)) {
			return null;
		}

		List<PlanEntity> list = new ArrayList<>();
		for (StudyPlan task : studyPlan.task) {
			list.add(new PlanEntity(task.name , task.id));
		}

		return list;
	}

	/**
	 * taskName is compared against task.id, not task.name. Invalid input returns null, but an
	 * unmatched id returns an empty list.
	 */
	public List<PlanEntity> packageTime(StudyPlanRes studyPlan , String taskName) {
		if (studyPlan == null || AppUtil.isEmptyColls(studyPlan.task) || TextUtils.isEmpty(taskName)) {
			return null;
		}

		StudyPlan tgetStudy = null;

		// There is no break, so with duplicate ids the last match wins. For tasks with ids a, b, b
		// and taskName b, the second b is chosen.
		for (StudyPlan task : studyPlan.task) {
			if (task == null) {
				continue;
			}

			if (TextUtils.equals(task.id, taskName)) {
				tgetStudy = task;
			}
		}
		List<PlanEntity> list = new ArrayList<>();
		if (tgetStudy == null) {
			return list;
		}
		// Each cycle entry becomes a PlanEntity of name, etime and num.
		for (StudyTime task : tgetStudy.cycle) {
			list.add(new PlanEntity(task.name , task.etime , task.num));
		}

		return list;
	}

	/**
	 * Returns the task whose id equals curLesseonId, or null if none matches. When several tasks
	 * share an id, the last one wins. Unlike the other helpers, an empty task list passes the
	 * guard and simply finds nothing.
	 */
	public StudyPlan getLessonText(StudyPlanRes studyPlan , String curLesseonId) {
		if (studyPlan == null || studyPlan.task == null) {
			return null;
		}

		StudyPlan tgetStudy = null;

		for (StudyPlan task : studyPlan.task) {
			if (TextUtils.equals(curLesseonId , task.id)) {
				tgetStudy = task;
			}
		}

		return tgetStudy;
	}

	/**
	 * Used as the default selection: the first task, or null when there is none.
	 */
	public StudyPlan getLessonFirst(StudyPlanRes studyPlan) {
		if (studyPlan == null || AppUtil.isEmptyColls(studyPlan.task)) {
			return null;
		}

		return studyPlan.task.get(0);
	}

	/**
	 * Finds the StudyTime whose etime equals the given value. The last match wins, and the result
	 * is null when the list is null or nothing matches.
	 */
	public StudyTime getTimeText(List<StudyTime> list , String etime) {
		if (list == null) {
			return null;
		}

		StudyTime tgetStudy = null;

		for (StudyTime task : list) {
			if (TextUtils.equals(etime , task.etime)) {
				tgetStudy = task;
			}
		}

		return tgetStudy;
	}

	/**
	 * Returns the first time entry as a default, or null for a null or empty list.
	 */
	public StudyTime getTimeFirst(List<StudyTime> list) {
		if (AppUtil.isEmptyColls(list)) {
			return null;
		}

		return list.get(0);
	}
}
