package com.cyvitec.tiku.ui.adapter.study;

import android.content.Context;

import com.cyvitec.tiku.entity.book.BookGroup;
import com.cyvitec.tiku.ui.adapter.BookAdapter;

import java.util.List;

/**
 * A course's textbooks by edition, drawn as the user's book list; books may be picked when the
 * list is checkable.
 */
public class BookExpandAdapter extends BookAdapter {

    public BookExpandAdapter(Context context, List<BookGroup> groups, int selectedBookId, boolean checkable) {
        super(context, groups, selectedBookId, checkable);
    }

    public void setCheckable(boolean checkable) {
        setEditable(checkable);
    }
}
