package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.ui.view.BookListView;

import javax.inject.Inject;

/**
 * The textbook list's presenter; the screen builds its books itself and only attaches.
 */
public class BookPresenter {
    private BookListView view;

    @Inject
    public BookPresenter() {
    }

    public void attachView(BookListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }
}
