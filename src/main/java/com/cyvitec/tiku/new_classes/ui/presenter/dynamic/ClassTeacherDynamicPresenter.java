/*
 * Loads the teacher's class list once, caches it, and gives the view the class names plus the id
 * or name at a given position. getClassList either replays the cache or posts a request; the
 * request's observer clears the loading flag and then either caches the result or reports a load
 * failure. Both paths feed emitData, which filters the list and rewrites the cache so that the
 * indexes used by the two lookup methods match the positions of the names the view shows. Until a
 * load succeeds, both lookups return null.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.lib.StaticContext;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassTeacherDynamicContact;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassTeacherDynamicPresenter extends BaseQkPresenter<IClassTeacherDynamicContact.View,
    ClassTeacherDynamicActivity> implements
    IClassTeacherDynamicContact.Presenter {
    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public ClassTeacherDynamicPresenter() {
    }

    /**
     * Set while a request is in flight; a getClassList call made during that time returns without
     * notifying the view.
     */
    private boolean isLoading;
    private List<TeacherClassListEntity> classList;

    @Override
    public void getClassList() {
        if (isLoading) {
            return;
        }
        // A non-empty cache is replayed without a network call. An empty cache, for example after
        // a response with no usable entries, triggers a new request.
        if (!CollectionUtil.isEmpty(classList)) {
            emitData(classList);
            return;
        }
        isLoading = true;
        serviceApi.postTeacherClassList().compose(getView().getBindToLifecycle()).subscribe(new
            BaseRxObserver<Result<TeacherClassListRes>>() {
            @Override
            protected void onError(ResponeThrowable throwable) {
                // The flag is cleared before the view is told, so a retry made from the failure
                // callback is not dropped.
                isLoading = false;
                getView().onGetClassListFail(StaticContext.getContext().getString(R.string
                    .load_fail));
            }

            @Override
            protected void onSuccess(Result<TeacherClassListRes> result) {
                isLoading = false;
                // Success requires state 1 and a non-null body. A null list inside that body still
                // reaches emitData, which sends the view an empty name list.
                if (result.state == 1 && result.res != null) {
                    classList = result.res.list;
                    emitData(classList);
                } else {
                    getView().onGetClassListFail(StaticContext.getContext().getString(R.string
                        .load_fail));
                }
            }
        });
    }

    @Override
    public String getClassIdByIndex(int index) {
        // An empty cache or an index at or past the cached count yields null instead of reading
        // the list.
        if ((!CollectionUtil.isEmpty(classList)) && index < CollectionUtil.getCount(classList)) {
            return classList.get(index).id;
        }
        return null;
    }

    @Override
    public String getClassNameByIndex(int index) {
        if ((!CollectionUtil.isEmpty(classList)) && index < CollectionUtil.getCount(classList)) {
            return classList.get(index).name;
        }
        return null;
    }

    /**
     * Only non-null names are emitted. classList is replaced by the emitted entries so that
     * positions in the emitted list match indexes in classList.
     */
    private void emitData(List<TeacherClassListEntity> list) {
        List<String> classNameList = new ArrayList<>();
        List<TeacherClassListEntity> shownList = new ArrayList<>();
        // Example: the entries A, null, one with a null name, and B give the names [A, B] and a
        // cache holding A and B, so index 1 resolves to B.
        if (!CollectionUtil.isEmpty(list)) {
            for (TeacherClassListEntity classEntity : list) {
                if (classEntity != null && classEntity.name != null) {
                    classNameList.add(classEntity.name);
                    shownList.add(classEntity);
                }
            }
        }
        classList = shownList;
        // The cache is rewritten before the view callback runs, so lookups made inside the
        // callback already see the filtered list.
        getView().onGetClassListSuccess(classNameList);
    }
}
