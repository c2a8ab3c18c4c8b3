/*
 * Drives a student's class home screen: it loads the student's class list, caches it, and lets the
 * view look up class ids and names by position. getClassList serves the cache when it has entries
 * and otherwise requests the list, ignoring calls while a request is running; the view gets only
 * names, whose positions match the cached list. checkOutClassIsDel, also run on every
 * EvJoinNewClass event, requests the list again, tells the view whether any class remains, and
 * reports each deleted class by name once, recording it through GuideOneSettingHelper.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.student.StudentHomePointRes;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.DeleteClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvJoinNewClass;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassStudentHomeContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassStudentHomePresenter extends BaseQkPresenter<IClassStudentHomeContract.View, ClassStudentHomeActivity>
        implements IClassStudentHomeContract.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;
    @Inject
    GuideOneSettingHelper guideHelper;

    /**
     * Cached list from the last successful request; null until then, and replaced by
     * checkOutClassIsDel when that call returns a non-empty list.
     */
    private List<TeacherClassListEntity> classList;

    /**
     * True while a getClassList request is running; both callbacks clear it, so calls made in
     * between return without doing anything. checkOutClassIsDel neither reads nor sets it.
     */
    private boolean isLoading;

    @Inject
    public ClassStudentHomePresenter() {

    }

    @Override
    public void attachView(IClassStudentHomeContract.View view, ClassStudentHomeActivity context) {
        super.attachView(view, context);
        // Each join event triggers a fresh class check, so the view hears whether the student now
        // has a class.
        RxBus.getDefault().toObserverable(EvJoinNewClass.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evJoinNewClass -> checkOutClassIsDel());
    }

    @Override
    public void getClassList() {

        if (isLoading) return;

        // A cached non-empty list is served without a request; a null or empty cache falls through
        // to the server, so an empty result is fetched again on the next call.
        if (!CollectionUtil.isEmpty(classList)) {
            emitData(classList);
            return;
        }

        isLoading = true;

        serviceApi.postTeacherClassList().compose(getView().getBindToLifecycle()).subscribe(
                new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        isLoading = false;
                        if (result.state == 1 && result.res != null) {
                            classList = result.res.list;
                            emitData(classList);
                        } else {
                            // The failure text comes from the app's string resources through the
                            // static application context, not from the server response.
                            getView().onGetClassListFail(StaticContext.getContext().getString(R.string.load_fail));
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        isLoading = false;
                        getView().onGetClassListFail(StaticContext.getContext().getString(R.string.load_fail));
                    }
                }
        );
    }

    /**
     * 必须在getClassList后调用
     */
    @Override
    public String getClassIdByIndex(int index) {
        // Returns null when the list is not loaded yet or the index is at or past its end: with 3
        // classes, index 3 gives null.
        if (!CollectionUtil.isEmpty(classList) && index < CollectionUtil.getCount(classList)) {
            return classList.get(index).id;
        }
        return null;
    }

    /**
     * 必须在getClassList后调用
     */
    @Override
    public String getClassNameByIndex(int index) {
        // Same bounds rule as getClassIdByIndex; a class with a null name returns null here, while
        // emitData showed it as an empty string.
        if (!CollectionUtil.isEmpty(classList) && index < CollectionUtil.getCount(classList)) {
            return classList.get(index).name;
        }
        return null;
    }

    @Override
    public void getNewTask() {
        serviceApi.getNewTask().compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<StudentHomePointRes>>() {
                    @Override
                    protected void onSuccess(Result<StudentHomePointRes> res) {
                        // Only a response with a body reaches the view; state is not checked, and
                        // errors are ignored, so the view hears nothing on failure.
                        if (res != null && res.res != null) {
                            getView().onGetNewTask(res.res.isNewTask);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }
                });
    }

    /**
     * 检测班级
     */
    @Override
    public void checkOutClassIsDel() {
        // This request neither uses the cache nor touches isLoading, so it can run at the same
        // time as getClassList.
        serviceApi.postTeacherClassList().compose(getView().getBindToLifecycle()).subscribe(
                new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        // A missing body, like any error, is ignored without telling the view;
                        // state is not checked here.
                        if (result.res != null) {
                            if (AppUtil.isEmptyColls(result.res.list)) {  //没有班级进入学生端主页刷新
                                getView().onStudentNoClass();
                            } else {
                                // Only a non-empty list replaces the cache; an empty one leaves
                                // the old cache in place while the view is told the student has no
                                // class.
                                classList = result.res.list;
                                getView().onStudentHasClass();
                            }
                            if (!AppUtil.isEmptyColls(result.res.dellist)) {
                                List<DeleteClassListEntity> list = result.res.dellist;
                                String str = collDelClassName(list);
                                // An empty string means every deleted class was already reported
                                // or had no name, so nothing is shown.
                                if (str.length() > 0) {
                                    getView().onHasClassDelete(str);
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }
                }
        );
    }

    /**
     * 收集被删除的班级名称
     */
    private String collDelClassName(List<DeleteClassListEntity> list) {
        // Builds a space-separated string of deleted class names not yet recorded: with A new, B
        // already recorded and C new, the result is "A C", and A and C are recorded. Recording
        // happens while collecting, so each class is reported once across calls; entries without a
        // name are skipped and not recorded.
        StringBuilder stringBuilder = new StringBuilder();
        for (DeleteClassListEntity delClass : list) {
            if (!TextUtils.isEmpty(delClass.name)) {
                if (!guideHelper.isClassDelete(delClass.id)) {
                    stringBuilder.append(delClass.name);
                    stringBuilder.append(" ");
                    guideHelper.setClassDelete(delClass.id);
                }
            }
        }
        // trim drops the separator after the last name.
        return stringBuilder.toString().trim();
    }

    private void emitData(List<TeacherClassListEntity> list) {
        // Null entries and entries without a name get an empty name, so positions here match
        // classList positions.
        List<String> classNameList = new ArrayList<>();

        if (!CollectionUtil.isEmpty(list)) {
            for (TeacherClassListEntity classEntity : list) {
                classNameList.add(classEntity != null && classEntity.name != null ? classEntity.name : "");
            }
        }

        // The view gets names only; ids stay in classList and are read back by position.
        getView().onGetClassListSuccess(classNameList);
    }

}
