/*
 * Fetches the lesson tree for a class and prepares it for lesson selection. getChooseLessonList
 * loads units, each holding a courseList of lessons, and passes the view both the raw units and a
 * flattened lesson list. getLastPubPostion and getLastUnit then find a lesson id in the flat list
 * and in the unit list. parseDataList writes each unit's id and title into its lesson items, so
 * entries in the flat list still identify their unit.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonItem;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskLessonUnit;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskChooseLessonkContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskChooseLessonFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassTaskChooseLessonPresenter extends
			BaseQkPresenter<ClassTaskChooseLessonkContract.View, ClassTaskChooseLessonFragment> implements
		ClassTaskChooseLessonkContract.Presenter {

	@Inject
	ClassNewServiceApi serviceApi;

	@Inject
	public ClassTaskChooseLessonPresenter() {
	}

	@Override
	public void attachView(ClassTaskChooseLessonkContract.View view, ClassTaskChooseLessonFragment fragment) {
			super.attachView(view, fragment);
	}

	@Override
	public void getChooseLessonList(String cid) {
			// The loading dialog is hidden in both callbacks. The request is composed with the
			// view's lifecycle binding.
			getView().showLoadingDialog();
			serviceApi.getChooseLessonList(cid).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<ClassTeacherTaskLessonRes>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
							getView().hideLoadingDialog();
							getView().onGetChooseLessonFail();
					}

					@Override
					protected void onSuccess(Result<ClassTeacherTaskLessonRes> classTeacherTaskLessonResResult) {
							getView().hideLoadingDialog();
							// If the result or its res is null, the dialog is hidden but no view
							// callback runs.
							if (classTeacherTaskLessonResResult == null || classTeacherTaskLessonResResult.res == null) {
									return;
							}

							// The view receives the unit list first and the flattened list second.
							// parseDataList requires res.list to be non-null.
							getView().onGetLessonUnitSucc(classTeacherTaskLessonResResult.res.list);

							getView().onGetChooseLessonSucc(classTeacherTaskLessonResResult.res, parseDataList(classTeacherTaskLessonResResult.res.list));
					}
			});
	}


	/**
	 * Flattens units into one list of lessons, in unit order and then course order, skipping units
	 * for which AppUtil.isEmptyColls(courseList) is true. Each item is changed in place: unitId
	 * and unitName are copied from its parent unit, so the same objects are shared with the unit
	 * list. For example, units A[l1,l2], B[], C[l3] give [l1,l2,l3], with l1 and l2 tagged A and
	 * l3 tagged C. dataSource must be non-null.
	 */
	public List<ClassTeacherTaskLessonItem> parseDataList(List<ClassTeacherTaskLessonUnit> dataSource) {
			List<ClassTeacherTaskLessonItem> dataList = new ArrayList<>();
			for (int i = 0; i < dataSource.size(); i++) {
					ClassTeacherTaskLessonUnit unit = dataSource.get(i);
					String unitId = unit.id;
					if (!AppUtil.isEmptyColls(unit.courseList)) {
							for (int k = 0; k < unit.courseList.size(); k++) {
									ClassTeacherTaskLessonItem item =  unit.courseList.get(k);
									item.unitId = unitId;
									item.unitName = unit.title;
									dataList.add(item);
							}
					}
			}
			return dataList;
	}

	/**
	 * Returns the index of the first item whose id equals lessonId. It returns 0 when the list is
	 * empty or nothing matches, so a missing lesson looks the same as a match at index 0. For
	 * example, lessonId "b" in [a,b,c] gives 1, and "z" gives 0.
	 */
	public int getLastPubPostion(String lessonId, List<ClassTeacherTaskLessonItem> dataList) {
			if (AppUtil.isEmptyColls(dataList)) {
					return 0;
			}

			for (int i = 0; i < dataList.size(); i++) {
					ClassTeacherTaskLessonItem item = dataList.get(i);
					if (TextUtils.equals(lessonId, item.id)) {
							return i;
					}
			}

			return 0;
	}

	/**
	 * Returns the index of the first unit whose courseList holds a lesson with id lessonId. It
	 * falls back to 0 when the list is empty or no unit contains the lesson. Units with empty
	 * course lists are skipped but still count toward the index. For example, units [U0(a), U1(),
	 * U2(b)] with lessonId "b" give 2.
	 */
	public int getLastUnit(String lessonId, List<ClassTeacherTaskLessonUnit> chooseLessonList) {
			if (AppUtil.isEmptyColls(chooseLessonList)) {
					return 0;
			}

			for (int i = 0; i < chooseLessonList.size(); i++) {
					ClassTeacherTaskLessonUnit unit = chooseLessonList.get(i);
					if (!AppUtil.isEmptyColls(unit.courseList)) {
							// isHave lets the inner loop stop at the first matching lesson. The
							// outer loop then returns that unit's index at once.
							boolean isHave = false;
							for (int j = 0; j < unit.courseList.size(); j++) {
									ClassTeacherTaskLessonItem item = unit.courseList.get(j);
									if (TextUtils.equals(lessonId, item.id)) {
											isHave = true;
											break;
									}
							}
							if (isHave) {
									return i;
							}
					}
			}
			return 0;
	}
}
