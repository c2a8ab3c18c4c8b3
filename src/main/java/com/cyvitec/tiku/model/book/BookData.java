package com.cyvitec.tiku.model.book;

import java.util.List;

/**
 * The user's book list by edition. The chosen book's id is set as text and read as a number
 * (0 when it is not one).
 */
public class BookData {
    private String bookId;
    private boolean editable;
    private List<BookGroup> groups;

    public int getBookId() {
        try {
            return Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public List<BookGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<BookGroup> groups) {
        this.groups = groups;
    }
}
