package com.cyvitec.tiku.entity.book;

import java.util.List;

/**
 * The textbooks of one edition (publisher).
 */
public class BookGroup {
    private String name;
    private List<Book> books;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Book> getBooks() {
        return books;
    }

    public void setBooks(List<Book> books) {
        this.books = books;
    }
}
