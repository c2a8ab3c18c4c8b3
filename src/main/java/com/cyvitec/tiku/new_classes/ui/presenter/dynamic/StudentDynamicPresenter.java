/*
 * Supplies the student-side feed requests to BaseDynamicPresenter through the inherited service. A
 * refresh always asks for page 0; a load-more asks for the page last passed to setCurrentPageNum.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.dynamic;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.newclasses.dynamic.DynamicWrapper;

import io.reactivex.Observable;

import javax.inject.Inject;

public class StudentDynamicPresenter extends BaseDynamicPresenter {

    private int pageNum;

    @Inject
    public StudentDynamicPresenter() {
    }

    @Override
    public Observable<Result<DynamicWrapper>> realRefresh(String classId, int refreshCount) {
        return service.getDynamicForStudent(classId, refreshCount, 20, 0);
    }

    @Override
    public Observable<Result<DynamicWrapper>> realLoadMore(String classId, int refreshCount) {
        // pageNum starts at 0, so a load-more requests page 0 until setCurrentPageNum has been
        // called.
        return service.getDynamicForStudent(classId, refreshCount, 20, pageNum);
    }

    @Override
    public void setCurrentPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
