package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.ui.view.MySubjectView;

import javax.inject.Inject;

/**
 * The subject list's presenter; the screen lists its subjects itself and only attaches.
 */
public class MySubjectPresenter {
    private MySubjectView view;

    @Inject
    public MySubjectPresenter() {
    }

    public void attachView(MySubjectView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
