package com.cyvitec.tiku.model.book;

import java.util.List;

/**
 * The textbooks of one edition on the user's book list.
 */
public class BookGroup {
    private String name;
    private List<? extends BookItem> books;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<? extends BookItem> getBooks() {
        return books;
    }

    public void setBooks(List<? extends BookItem> books) {
        this.books = books;
    }
}
