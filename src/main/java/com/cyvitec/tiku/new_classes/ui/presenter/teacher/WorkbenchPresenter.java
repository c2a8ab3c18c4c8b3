/*
 * Runs the teacher workbench screen. Each resume reloads the teacher's profile, caches it in
 * mTeacher, writes three teacher limits to settings, and shows a greeting built from the time of
 * day and the teacher's real name. A separate call reads the class list only for its deleted-class
 * entries and reports each deleted class's name once per id, recording every id through the guide
 * settings helper. getTeacherInfo and isNeedCreateClass read the cached profile, so they reflect
 * only the last load that returned a teacher.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DeleteClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.WorkbenchContract;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class WorkbenchPresenter extends BaseQkPresenter<WorkbenchContract.View, WorkbenchActivity> implements WorkbenchContract.Presenter {


    @Inject
    SettingPrefHelper settingPrefHelper;
    @Inject
    ClassNewServiceApi serviceApi;
    @Inject
    GuideOneSettingHelper guideHelper;

    /**
     * The first argument is the time-of-day word from getTime, and the second is the teacher's
     * name, placed on a second line.
     */
    private static final String GREET_TEXT_TEMPLATE = "%1$s好，\n%2$s老师";

    @Inject
    public WorkbenchPresenter() {
    }

    @Override
    public void loadTeacherInfo() {
        getView().showLoadingDialog();
        serviceApi.fetchTeacherInfo()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherInfo>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<TeacherInfo> result) {
                        getView().hideLoadingDialog();
                        TeacherInfo teacher = result.res;
                        // A reply without a teacher keeps the earlier cached profile and greeting.
                        if (teacher == null) return;
                        mTeacher = teacher;
                        // The class, course and member limits are written to settings on every
                        // load that returns a teacher.
                        settingPrefHelper.saveTeacherTaskMaxClass(teacher.maxclassnum);
                        settingPrefHelper.saveTeacherTaskMaxCourse(teacher.maxcoursenum);
                        settingPrefHelper.saveTeacherTaskMemberNum(teacher.minmembers);
                        // The greeting is rebuilt only after mTeacher holds the new profile, so it
                        // uses the fresh name.
                        updateGreet();
                    }
                });
    }

    @Override
    public TeacherInfo getTeacherInfo(){
        return mTeacher;
    }

    private TeacherInfo mTeacher;

    @Override
    public void checkoutIsClassDel() {
        //从班级列表接口获取是否有班级被删除状态
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        // Without any deleted-class entries, nothing is marked and the view is not
                        // told.
                        if (result.res == null || AppUtil.isEmptyColls(result.res.dellist)) {
                            return;
                        }

                        List<DeleteClassListEntity> dellist = result.res.dellist;

                        String className = collDelClassName(dellist);
                        // The view is told only when at least one name is new. A list of
                        // already-seen or nameless entries yields an empty string.
                        if (className.length() > 0) {
                            getView().onHasClassDelete(className);
                        }
                    }
                });
    }

    private String collDelClassName(List<DeleteClassListEntity> list) {

        StringBuilder builder = new StringBuilder();

        for (DeleteClassListEntity entity : list) {
            // A name is added only when it is non-empty and its id has not been marked before.
            if (!TextUtils.isEmpty(entity.name) && !guideHelper.isClassDelete(entity.id)) {

                builder.append(entity.name);
                builder.append(" ");
            }

            // Every entry is marked, with or without a name, so a later check never reports the
            // same id again. For A (new), B (already marked) and one nameless entry, the result is
            // "A", and all three ids end up marked.
            guideHelper.setClassDelete(entity.id);
        }

        // trim drops the trailing separator, so "A B " becomes "A B".
        return builder.toString().trim();
    }

    public boolean isNeedCreateClass() {
        // Returns true both before any profile has loaded and when the loaded class count is zero
        // or below.
        return mTeacher == null || mTeacher.classnum <= 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadTeacherInfo returns before the request completes.
        loadTeacherInfo();
        // updateGreet therefore uses the profile cached from an earlier load, which refreshes the
        // time-of-day word at once. On the first resume mTeacher is still null, so it does nothing
        // until the load succeeds.
        updateGreet();
    }

    private void updateGreet() {
        if (mTeacher == null) return;
        String greet = String.format(GREET_TEXT_TEMPLATE, getTime(), mTeacher.realname);
        mView.showGreet(greet);
    }

    @NonNull
    private String getTime() {
        int time = Calendar.getInstance(Locale.getDefault()).get(Calendar.HOUR_OF_DAY);
        // The hour comes from the default locale's calendar. Hours 0–4 and 19–23 give 晚上, hours
        // 5–7 give 早上, hours 8–11 give 上午, and hours 12–18 give 下午. Hour 18 falls to the last
        // branch, because only hours above 18 count as evening.
        if (time < 5 || time > 18) {
            return "晚上";
        } else if (time < 8) {
            return "早上";
        } else if (time < 12) {
            return "上午";
        } else {
            return "下午";
        }
    }
}
