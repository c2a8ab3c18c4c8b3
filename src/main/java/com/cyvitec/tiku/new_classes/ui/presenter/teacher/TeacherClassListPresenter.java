/*
 * Loads the teacher's class list from the class service and drives the list screen through its
 * view: the loading dialog, a filled list, a failure, the empty state and the end of a refresh.
 * attachView must run first, because it stores the view and subscribes to RxBus events for the
 * life of that view. A renamed class triggers a fresh list load, and a deleted class is handed to
 * the view by its id. The presenter also posts a create-class or join-class event when the screen
 * reports an empty list, and it can filter a loaded list by entry type.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvChangeClassName;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvCreateNewClass;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvJoinNewClass;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvTeacherDeleteClass;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.TeacherClassListContract;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherJoinClassListFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TeacherClassListPresenter extends BaseQkPresenter<TeacherClassListContract.View, TeacherJoinClassListFragment> implements TeacherClassListContract.Presenter {

    @Inject
    ClassNewServiceApi serviceApi;

    @Inject
    public TeacherClassListPresenter() {
    }

    @Override
    public void attachView(TeacherClassListContract.View view, TeacherJoinClassListFragment fragment) {
        super.attachView(view, fragment);
        TeacherClassListPresenter presenter = this;

        // Both subscriptions are composed with the view's lifecycle binding, so they stop with the
        // view. A rename refetches the whole list instead of patching one entry.
        RxBus.getDefault().toObserverable(EvChangeClassName.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evChangeClassName -> {
                    // The event is skipped when no view is attached, since every following call
                    // goes through getView().
                    if (presenter.getView() == null) return;
                    presenter.getTeacherClassList();
                });

        RxBus.getDefault().toObserverable(EvTeacherDeleteClass.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evTcDeleteClass -> {
                    if (presenter.getView() == null) return;
                    presenter.getView().onClassDelete(evTcDeleteClass.classId);
                });
    }

    @Override
    public void getTeacherClassList() {
        getView().showLoadingDialog();
        serviceApi.postTeacherClassList()
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TeacherClassListRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        // On failure the dialog is hidden and refreshComplete is still called, so
                        // a refresh indicator does not keep running.
                        getView().hideLoadingDialog();
                        getView().onGetListFail();
                        getView().refreshComplete();
                    }

                    @Override
                    protected void onSuccess(Result<TeacherClassListRes> result) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        // A null result, a null payload and an empty list all lead to the empty
                        // view. Only a non-empty list reaches onGetListSucc.
                        if (result == null || result.res == null || AppUtil.isEmptyColls(result.res.list)) {
                            getView().showEmptyView();
                            return;
                        }
                        getView().onGetListSucc(result.res);
                    }
                });
    }

    @Override
    public void notifyClassListDataEmpty(int type) {
        // Type 1 posts EvCreateNewClass and type 2 posts EvJoinNewClass, each carrying the type.
        // Any other value posts nothing.
        if (type == 1) {
            RxBus.getDefault().post(new EvCreateNewClass(type));
        } else if (type == 2) {
            RxBus.getDefault().post(new EvJoinNewClass(type));
        }
    }

    /**
     * Returns a new list with the entries whose type equals the given type, in their original
     * order. For entry types 1, 2, 1 and a type of 1, it returns the first and third entries. The
     * input list must not be null and is left unchanged.
     */
    public List<TeacherClassListEntity> parseResultList(int type, List<TeacherClassListEntity> list) {
        List<TeacherClassListEntity> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TeacherClassListEntity entity = list.get(i);
            if (type == entity.type) {
                result.add(entity);
            }
        }
        return result;
    }
}
