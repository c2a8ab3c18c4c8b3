/*
 * Loads a teacher's course permission data for a class id and filters course items for
 * ClassTaskAllCourseFragment. getTeacherPowerList shows a loading dialog and subscribes to the
 * service call, composed with the view's lifecycle binding. It reports the outcome through the
 * view's success or failure callback. getCurTypeList is a pure helper that works on a list the
 * caller already holds.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherCoursePowerRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassTeacherTaskCourseItem;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.ClassTaskAllCourseContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.ClassTaskAllCourseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassTaskAllCoursePresenter extends
			BaseQkPresenter<ClassTaskAllCourseContract.View, ClassTaskAllCourseFragment> implements
		ClassTaskAllCourseContract.Presenter {
	@Inject
	ClassNewServiceApi serviceApi;

	@Inject
	public ClassTaskAllCoursePresenter() {
	}

	@Override
	public void attachView(ClassTaskAllCourseContract.View view, ClassTaskAllCourseFragment fragment) {
			super.attachView(view, fragment);
	}

	@Override
	public void getTeacherPowerList(String cid) {
			// Both callbacks hide this dialog, so it is cleared whether onError or onSuccess is
			// reached.
			getView().showLoadingDialog();
			serviceApi.getTeacherPowerList(cid).compose(getView().getBindToLifecycle()).subscribe(new BaseRxObserver<Result<ClassTeacherCoursePowerRes>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
							getView().hideLoadingDialog();
							getView().onTeacherPowerListFail();
					}

					@Override
					protected void onSuccess(Result<ClassTeacherCoursePowerRes> classTeacherCoursePowerResResult) {
							getView().hideLoadingDialog();
							// If the result or its res is null, the dialog is hidden but neither
							// view callback runs, so the view gets no success or failure notice.
							if (classTeacherCoursePowerResResult == null || classTeacherCoursePowerResResult.res == null) {
									return;
							}

							getView().onTeacherPowerListSuc(classTeacherCoursePowerResResult.res);
					}
			});
	}

	/**
	 * Returns a new list of the items whose cid equals type, in their original order. For example,
	 * type "7" over items with cid "7", "3", "7" yields the first and third items.
	 * TextUtils.equals treats two nulls as equal, so a null type matches items whose cid is null.
	 * content must be non-null.
	 */
	public List<ClassTeacherTaskCourseItem> getCurTypeList(String type, List<ClassTeacherTaskCourseItem> content) {
			List<ClassTeacherTaskCourseItem> dataList = new ArrayList<>();
		for (int i = 0; i <  content.size(); i++) {
				 ClassTeacherTaskCourseItem item = content.get(i);
					if (TextUtils.equals(type, item.cid)) {
							dataList.add(item);
					}
			}
			return dataList;
	}

}
