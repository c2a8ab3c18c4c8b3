package com.cyvitec.tiku.entity.book;

import java.util.List;

/**
 * A course's textbooks by edition, with the one the user has chosen (bookId, 0 when none) and
 * whether the choice may be changed.
 */
public class BookListResponse {
    private String cid;
    private int bookId;
    private boolean checkable;
    private List<BookGroup> groups;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getBookId() {
        return bookId;
    }

    public boolean isCheckable() {
        return checkable;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public List<BookGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<BookGroup> groups) {
        this.groups = groups;
    }
}
